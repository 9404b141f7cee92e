// Stand-in for MyPet's MyPet: a pet and its owner.
package de.Keyle.MyPet.api.entity;

import de.Keyle.MyPet.api.player.MyPetPlayer;

public class MyPet {
	private final MyPetPlayer owner;

	public MyPet(MyPetPlayer owner) {
		this.owner = owner;
	}

	public MyPetPlayer getOwner() {
		return owner;
	}
}
