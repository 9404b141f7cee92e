// Stand-in for MyPet's MyPetPickupItemEvent: a pet picks up an item lying on the ground.
package de.Keyle.MyPet.api.event;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import de.Keyle.MyPet.api.entity.MyPet;
import de.Keyle.MyPet.api.player.MyPetPlayer;

public class MyPetPickupItemEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final MyPet myPet;
	private final Item item;

	public MyPetPickupItemEvent(MyPet myPet, Item item) {
		this.myPet = myPet;
		this.item = item;
	}

	public MyPetPlayer getOwner() {
		return myPet.getOwner();
	}

	public Item getItem() {
		return item;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
