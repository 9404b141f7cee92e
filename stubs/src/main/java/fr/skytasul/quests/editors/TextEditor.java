// Replacement for BeautyQuests' TextEditor: takes the player's next chat line, parsed into a value.
package fr.skytasul.quests.editors;

import java.util.function.Consumer;

import org.bukkit.entity.Player;

import fr.skytasul.quests.editors.checkers.AbstractParser;

public class TextEditor<T> extends Editor {

	private final Consumer<T> end;
	private final AbstractParser<? extends T> parser;

	public TextEditor(Player p, Runnable cancel, Consumer<T> end) {
		this(p, cancel, end, null);
	}

	public TextEditor(Player p, Runnable cancel, Consumer<T> end, AbstractParser<? extends T> parser) {
		super(p, cancel);
		this.end = end;
		this.parser = parser;
	}

	/** "cancel" runs the cancel action; a value the parser refuses gets its message and the editor keeps waiting. */
	@SuppressWarnings("unchecked")
	@Override
	protected boolean chat(String message) {
		if (super.chat(message)) return true;
		T value;
		if (parser == null) value = (T) message;
		else {
			value = parser.parse(p, message);
			if (value == null) return true;
		}
		leave();
		end.accept(value);
		return true;
	}

}
