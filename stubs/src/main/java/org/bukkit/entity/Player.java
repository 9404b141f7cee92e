// Stand-in for Bukkit's Player: keeps what it is given (messages, food level, inventory).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.projectiles.ProjectileSource;

public class Player extends LivingEntity implements OfflinePlayer, CommandSender, ProjectileSource {

	private final String name;
	private final List<String> messages = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private int foodLevel = 20;
	private boolean online = true;
	private ItemStack effectItem;

	public Player(String name) {
		super(EntityType.PLAYER, new Location(Bukkit.getWorld("world"), 0, 64, 0));
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Player getPlayer() {
		return online ? this : null;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/** What was sent to this player, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	/** The player types a chat line: fires the chat event as the server does. */
	public void chat(String message) {
		Bukkit.getPluginManager().callEvent(new AsyncPlayerChatEvent(true, this, message));
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	/** Remembers the item held in the off hand when an effect plays, as the client shows it. */
	@Override
	public void playEffect(EntityEffect effect) {
		super.playEffect(effect);
		effectItem = inventory.getItemInOffHand();
	}

	public ItemStack getEffectItem() {
		return effectItem;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void closeInventory() {
		inventory.setOpen(null);
	}

	@Override
	public String toString() {
		return "Player{" + name + "}";
	}

}
