// Stand-in for MyPet's MyPetPlayer: the owner of pets, wrapping a Bukkit player.
package de.Keyle.MyPet.api.player;

import org.bukkit.entity.Player;

public class MyPetPlayer {
	private final Player player;

	public MyPetPlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
