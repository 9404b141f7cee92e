// Stand-in for Interactions' conversation: a conversation known by its name.
package it.ajneb97.api;

public class Conversation {

	private final String name;

	public Conversation(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
