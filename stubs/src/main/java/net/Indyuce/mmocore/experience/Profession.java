// Stand-in for MMOCore's Profession: a profession's id and display name.
package net.Indyuce.mmocore.experience;

public class Profession {
	private final String id;
	private final String name;

	public Profession(String id, String name) {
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
