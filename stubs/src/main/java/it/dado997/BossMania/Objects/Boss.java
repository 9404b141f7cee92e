// Stand-in for BossMania's Boss: a boss kind with its key, display name and stats.
package it.dado997.BossMania.Objects;

import it.dado997.BossMania.Objects.Stats.MobStats;
import it.dado997.BossMania.Objects.Stats.StatsManager;

public class Boss {

	private final String key;
	private final String displayName;
	private final StatsManager statsManager;

	public Boss(String key, String displayName, MobStats mobStats) {
		this.key = key;
		this.displayName = displayName;
		this.statsManager = new StatsManager(mobStats);
	}

	public String getKey() {
		return key;
	}

	public String getDisplayName() {
		return displayName;
	}

	public StatsManager getStatsManager() {
		return statsManager;
	}
}
