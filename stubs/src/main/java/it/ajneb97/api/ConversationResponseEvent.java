// Stand-in for Interactions' ConversationResponseEvent: a player gives a response in a conversation.
package it.ajneb97.api;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class ConversationResponseEvent extends PlayerEvent {

	private static final HandlerList handlers = new HandlerList();
	private final Conversation conversation;
	private final String response;

	public ConversationResponseEvent(Player player, Conversation conversation, String response) {
		super(player);
		this.conversation = conversation;
		this.response = response;
	}

	public Conversation getConversation() {
		return conversation;
	}

	public String getResponse() {
		return response;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
