// Stand-in for MMOCore's PlayerClass: a class's display name.
package net.Indyuce.mmocore.api.player.profess;

public class PlayerClass {
	private final String name;

	public PlayerClass(String id, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
