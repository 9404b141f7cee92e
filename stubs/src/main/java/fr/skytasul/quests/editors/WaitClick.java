// Replacement for BeautyQuests' WaitClick: gives the author an item and waits for a click with it.
package fr.skytasul.quests.editors;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class WaitClick extends Editor {

	protected final ItemStack item;
	private final Runnable end;
	private ItemStack held;

	public WaitClick(Player p, Runnable cancel, ItemStack item, Runnable end) {
		super(p, cancel);
		this.item = item;
		this.end = end;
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
		if (!item.equals(e.getItem())) return;
		e.setCancelled(true);
		leave();
		end.run();
	}

}
