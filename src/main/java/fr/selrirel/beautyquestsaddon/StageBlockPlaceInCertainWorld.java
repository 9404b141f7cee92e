/*
 * Defines a quest stage like the plain block-place stage that counts only placements made while
 * the player is in one named world, plus a Creator that asks for the amount and then the world
 * name. Progress is the per-player "amount" value, lowered by one on each counted placement. The
 * world name is saved as a string next to the amount.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.structure.QuestBranch.Source;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockPlaceEvent;

public class StageBlockPlaceInCertainWorld extends AbstractStage {

	private int amount;
	/**
	 * World name, compared exactly and case-sensitively with the name of the player's current
	 * world.
	 */
	private String world;

	public StageBlockPlaceInCertainWorld(QuestBranch branch, int amount, String world) {
		super(branch);
		this.amount = amount;
		this.world = world;
	}

	public static class Creator extends StageCreation<StageBlockPlaceInCertainWorld> {

		private int amount;
		private String world;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			// Slot 6 edits the amount and slot 7 the world; each item's lore shows the current
			// value.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
			line.setItem(7, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor2(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		public void setWorld(String world) {
			this.world = world;
			line.editItem(7, ItemUtils.lore(line.getItem(7), world));
		}

		/**
		 * start runs the amount editor, and a valid amount then opens the world editor, so a new
		 * stage asks for both values in that order.
		 */
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		public void edit(StageBlockPlaceInCertainWorld stage) {
			super.edit(stage);

			setAmount(stage.getAmount());
			// A null world leaves slot 7 without a world lore line.
			if (stage.getWorld() != null)
				setWorld(stage.getWorld());
		}

		public StageBlockPlaceInCertainWorld finishStage(QuestBranch branch) {
			return new StageBlockPlaceInCertainWorld(branch, amount, world);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_BLOCKPLACE.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// An amount of 0 means none was entered, so cancelling deletes the line.
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, (amount) -> {
				setAmount(amount);
				reopenGUI(p, false);
				// The world prompt follows directly after a valid amount; cancelling it while no
				// world is set also deletes the line.
				launchEditor2(p);
			}, new NumberParser<>(Integer.class, true)).enter();
		}

		public void launchEditor2(Player p) {
			Language.EDITOR_BLOCKPLACE.sendmsg(p);
			new TextEditor<String>(p, () -> {
				if (world == null)
					remove();
				reopenGUI(p, true);
			}, (world) -> {
				// The typed text is stored as is; it only has to equal a world's name for
				// placements there to count.
				setWorld(world);
				reopenGUI(p, false);
			}).enter();
		}

	}

	public int getAmount() {
		return amount;
	}

	public String getWorld() {
		return world;
	}

	/**
	 * Runs at MONITOR priority so the cancelled flag is final; placements cancelled by other
	 * handlers never count.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onBlockPlaceEvent(BlockPlaceEvent e) {
		if (e.isCancelled())
			return;

		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this))
			return;
		// The check uses the player's world, not the block's; if world is null, equals returns
		// false and no placement counts.
		if (!p.getWorld().getName().equals(world))
			return;
		if (!canUpdate(p))
			return;
		// With amount 3, placements in the named world store 2 and then 1, and the third finishes
		// the stage; placements in other worlds leave the count unchanged.
		int amount = getPlayerAmount(acc);
		if (amount <= 1)
			finishStage(p);
		else {
			updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0)
				finishStage(p);
		}
	}

	@Override
	public String descriptionLine(PlayerAccount acc, Source source) {
		// Only the remaining count fills the text; the world name is not shown.
		return Language.STAGE_BLOCKPLACE.toString().replace("{0}", this.getPlayerAmount(acc) + "");
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new String[] { Language.STAGE_BLOCKPLACE.toString().replace("{0}", this.getPlayerAmount(acc) + "") };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);

		datas.put("amount", this.getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		// The cast requires the stored value to be an Integer, which initPlayerDatas provides.
		return (int) super.getData(acc, "amount");
	}

	@Override
	protected void serialize(ConfigurationSection section) {
		section.set("amount", this.amount);
		section.set("world", this.world);
	}

	public static StageBlockPlaceInCertainWorld deserialize(ConfigurationSection section, QuestBranch branch) {
		// A missing world reads as null and a missing amount as 0.
		return new StageBlockPlaceInCertainWorld(branch, section.getInt("amount"), section.getString("world"));
	}
}
