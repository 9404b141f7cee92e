// Stand-in for LiveCompass' PlayerManagerAPI: holds the track manager.
package api.praya.livecompass.manager.player;

public class PlayerManagerAPI {

	private final PlayerTrackManagerAPI playerTrackManagerAPI = new PlayerTrackManagerAPI();

	public PlayerTrackManagerAPI getPlayerTrackManagerAPI() {
		return playerTrackManagerAPI;
	}
}
