// Stand-in for Jobs Reborn's main class: the way in to its player manager.
package com.gamingmesh.jobs;

public class Jobs {

	private static final PlayerManager playerManager = new PlayerManager();

	public static PlayerManager getPlayerManager() {
		return playerManager;
	}
}
