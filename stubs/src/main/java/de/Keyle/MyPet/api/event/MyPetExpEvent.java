// Stand-in for MyPet's MyPetExpEvent: a pet gains experience.
package de.Keyle.MyPet.api.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import de.Keyle.MyPet.api.entity.MyPet;
import de.Keyle.MyPet.api.player.MyPetPlayer;

public class MyPetExpEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final MyPet myPet;
	private final double exp;

	public MyPetExpEvent(MyPet myPet, double exp) {
		this.myPet = myPet;
		this.exp = exp;
	}

	public MyPetPlayer getOwner() {
		return myPet.getOwner();
	}

	public double getExp() {
		return exp;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
