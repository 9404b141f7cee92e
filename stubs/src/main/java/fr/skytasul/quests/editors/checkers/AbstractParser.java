// Replacement for BeautyQuests' AbstractParser: turns a chat line into a value, or tells the player why not.
package fr.skytasul.quests.editors.checkers;

import org.bukkit.entity.Player;

public interface AbstractParser<T> {

	/** The value, or null after telling the player why the text is refused. */
	T parse(Player p, String msg);

}
