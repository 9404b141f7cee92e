// Stand-in for LiveCompass' API: the way in to its player manager.
package api.praya.livecompass.main;

import api.praya.livecompass.manager.player.PlayerManagerAPI;

public class LiveCompassAPI {

	private static final LiveCompassAPI instance = new LiveCompassAPI();
	private final PlayerManagerAPI playerManagerAPI = new PlayerManagerAPI();

	public static LiveCompassAPI getInstance() {
		return instance;
	}

	public PlayerManagerAPI getPlayerManagerAPI() {
		return playerManagerAPI;
	}
}
