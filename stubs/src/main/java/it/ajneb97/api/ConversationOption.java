// Stand-in for Interactions' conversation option: an option known by its name.
package it.ajneb97.api;

public class ConversationOption {

	private final String optionName;

	public ConversationOption(String optionName) {
		this.optionName = optionName;
	}

	public String getOptionName() {
		return optionName;
	}
}
