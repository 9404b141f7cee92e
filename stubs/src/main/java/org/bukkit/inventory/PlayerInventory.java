// Stand-in for Bukkit's PlayerInventory: the hands and the GUI the player has open.
package org.bukkit.inventory;

public class PlayerInventory {

	private ItemStack mainHand, offHand;
	private Object open;

	public ItemStack getItemInMainHand() {
		// Null when nothing is set, where Bukkit gives an AIR stack.
		return mainHand;
	}

	public void setItemInMainHand(ItemStack item) {
		mainHand = item;
	}

	public ItemStack getItemInOffHand() {
		return offHand;
	}

	public void setItemInOffHand(ItemStack item) {
		offHand = item;
	}

	/** The GUI the player has open (a BeautyQuests inventory), or null. */
	public Object getOpen() {
		return open;
	}

	public void setOpen(Object open) {
		this.open = open;
	}

}
