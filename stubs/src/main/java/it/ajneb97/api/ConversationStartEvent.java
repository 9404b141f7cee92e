// Stand-in for Interactions' ConversationStartEvent: a player starts a conversation.
package it.ajneb97.api;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class ConversationStartEvent extends PlayerEvent {

	private static final HandlerList handlers = new HandlerList();
	private final Conversation conversation;

	public ConversationStartEvent(Player player, Conversation conversation) {
		super(player);
		this.conversation = conversation;
	}

	public Conversation getConversation() {
		return conversation;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
