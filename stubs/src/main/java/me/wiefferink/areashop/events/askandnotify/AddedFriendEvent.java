// Stand-in for AreaShop's AddedFriendEvent: a friend added to a region, and who added them.
package me.wiefferink.areashop.events.askandnotify;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AddedFriendEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final CommandSender by;

	public AddedFriendEvent(CommandSender by) {
		this.by = by;
	}

	public CommandSender getBy() {
		return by;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
