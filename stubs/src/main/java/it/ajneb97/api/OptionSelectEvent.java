// Stand-in for Interactions' OptionSelectEvent: a player selects an option in a conversation.
package it.ajneb97.api;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class OptionSelectEvent extends PlayerEvent {

	private static final HandlerList handlers = new HandlerList();
	private final Conversation conversation;
	private final ConversationOption option;

	public OptionSelectEvent(Player player, Conversation conversation, ConversationOption option) {
		super(player);
		this.conversation = conversation;
		this.option = option;
	}

	public Conversation getConversation() {
		return conversation;
	}

	public ConversationOption getOption() {
		return option;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
