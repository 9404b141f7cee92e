// Stand-in for MyPet's MyPetFeedEvent: a pet is fed and gains saturation.
package de.Keyle.MyPet.api.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import de.Keyle.MyPet.api.entity.MyPet;

public class MyPetFeedEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final MyPet myPet;
	private final double saturation;

	public MyPetFeedEvent(MyPet myPet, double saturation) {
		this.myPet = myPet;
		this.saturation = saturation;
	}

	public MyPet getMyPet() {
		return myPet;
	}

	public double getSaturation() {
		return saturation;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
