// Replacement for BeautyQuests' WaitBlockClick: gives the author an item and waits for a block clicked with it.
package fr.skytasul.quests.editors;

import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class WaitBlockClick extends Editor {

	private final Consumer<Location> end;
	private final ItemStack item;
	private ItemStack held;

	public WaitBlockClick(Player p, Runnable cancel, Consumer<Location> end, ItemStack item) {
		super(p, cancel);
		this.end = end;
		this.item = item;
	}

	@Override
	protected void begin() {
		held = p.getInventory().getItemInMainHand();
		p.getInventory().setItemInMainHand(item);
	}

	@Override
	protected void end() {
		p.getInventory().setItemInMainHand(held);
	}

	@Override
	protected void click(PlayerInteractEvent e) {
		if (e.getClickedBlock() == null || !item.equals(e.getItem())) return;
		e.setCancelled(true);
		leave();
		end.accept(e.getClickedBlock().getLocation());
	}

}
