// Replacement for BeautyQuests' WaitBlockClick: gives the author an item and waits for a block clicked with it.
package fr.skytasul.quests.editors;

import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class WaitBlockClick extends WaitClick {

	private final Consumer<Location> end;

	public WaitBlockClick(Player p, Runnable cancel, Consumer<Location> end, ItemStack item) {
		super(p, cancel, item, null);
		this.end = end;
	}

	@Override
	protected void click(PlayerInteractEvent e) {
		if (e.getClickedBlock() == null || !item.equals(e.getItem())) return;
		e.setCancelled(true);
		leave();
		end.accept(e.getClickedBlock().getLocation());
	}

}
