// Stand-in for BossMania's api: gives the boss manager.
package it.dado997.BossMania.API;

import it.dado997.BossMania.Managers.BossManager;

public class BossManiaAPI {

	private final BossManager bosses = new BossManager();

	public BossManager getBosses() {
		return bosses;
	}
}
