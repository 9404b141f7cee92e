// Stand-in for BossMania's stats manager: holds a boss's mob stats.
package it.dado997.BossMania.Objects.Stats;

public class StatsManager {

	private final MobStats mobStats;

	public StatsManager(MobStats mobStats) {
		this.mobStats = mobStats;
	}

	public MobStats getMobStats() {
		return mobStats;
	}
}
