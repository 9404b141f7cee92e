// Replacement for BeautyQuests' Lang: the texts of BeautyQuests that this code shows.
package fr.skytasul.quests.utils;

import org.bukkit.entity.Player;

public enum Lang {
	editMessage("Edit"),
	blockLocation("Block location"),
	CLICK_BLOCK("Click the block with the stick."),
	Remove("Click to remove"),
	Items("Items"),
	EatDrink("Eat or drink"),
	Exp("Experience"),
	XP_GAIN("Write the experience amount."),
	REQUIREMENT_JOB("You need the job level {0}."),
	MOVE_TELEPORT_POINT("Click the point with the item."),
	MYTHICMOB_LIST("MythicMobs list"),
	editFishes("Edit the fishes"),
	stageEatDrinkItems("Items to eat or drink"),
	SCOREBOARD_CHAT("Write {0}"),
	SCOREBOARD_EAT_DRINK("Eat or drink {0}"),
	SCOREBOARD_FISH("Fish {0}"),
	NUMBER_INVALID("{0} is not a valid number."),
	NUMBER_NEGATIVE("The number must be positive."),
	NUMBER_ZERO("The number cannot be 0.");

	private final String value;

	Lang(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}

	public String format(Object... replace) {
		return Utils.format(value, replace);
	}

	public void send(Player p, Object... replace) {
		p.sendMessage(format(replace));
	}

}
