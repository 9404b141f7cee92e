// Stand-in for BossMania's ActiveBoss: a spawned boss and its kind.
package it.dado997.BossMania.Objects;

public class ActiveBoss {

	private final Boss type;

	public ActiveBoss(Boss type) {
		this.type = type;
	}

	public Boss getType() {
		return type;
	}
}
