// Stand-in for BossMania's boss manager: the list of bosses, looked up by key.
package it.dado997.BossMania.Managers;

import it.dado997.BossMania.Objects.Boss;

import java.util.ArrayList;
import java.util.List;

public class BossManager {

	private final List<Boss> bosses = new ArrayList<>();

	public void add(Boss boss) {
		bosses.add(boss);
	}

	public List<Boss> get() {
		return bosses;
	}

	public Boss find(String key) {
		for (Boss boss : bosses) {
			if (boss.getKey().equals(key)) return boss;
		}
		return null;
	}
}
