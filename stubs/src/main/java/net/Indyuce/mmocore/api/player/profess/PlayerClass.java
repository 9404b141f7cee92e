// Stand-in for MMOCore's PlayerClass: a class's id and display name.
package net.Indyuce.mmocore.api.player.profess;

public class PlayerClass {
	private final String id;
	private final String name;

	public PlayerClass(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
