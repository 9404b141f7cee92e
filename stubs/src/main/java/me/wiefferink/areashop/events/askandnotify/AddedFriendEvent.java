// Stand-in for AreaShop's AddedFriendEvent: a friend added to a region, and who added them.
package me.wiefferink.areashop.events.askandnotify;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import me.wiefferink.areashop.regions.GeneralRegion;

public class AddedFriendEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final GeneralRegion region;
	private final UUID friend;
	private final CommandSender by;

	public AddedFriendEvent(GeneralRegion region, UUID friend, CommandSender by) {
		this.region = region;
		this.friend = friend;
		this.by = by;
	}

	public GeneralRegion getRegion() {
		return region;
	}

	public UUID getFriend() {
		return friend;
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
