/*
 * Defines a quest stage that counts a per-player item total down as the player's pet picks up item
 * stacks, plus a GUI creator for setting that total. The configured whole number is saved under
 * "amount" and copied into each player's data when the stage starts. The MyPet pickup handler
 * subtracts the picked-up stack size from the player's remaining count, stores it through
 * updateObjective and finishes the stage at zero or below. The Creator holds the chosen integer,
 * shows it as lore on the slot 6 item and builds the stage from it.
 */
package fr.selrirel.beautyquestsaddon.stages.mypet;

import de.Keyle.MyPet.api.event.MyPetPickupItemEvent;

import fr.selrirel.beautyquestsaddon.Language;
import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.inventory.ItemStack;

public class StagePickupItemMyPet extends AbstractStage {

	/**
	 * Configured item total; the per-player remaining count is kept in stage data under "amount".
	 */
	private int amount;

	public StagePickupItemMyPet(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onMyPetPickupItemEvent(MyPetPickupItemEvent e) {
		Player p = e.getOwner().getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);

		// Pickups by pets of players not on this stage, or refused by canUpdate, are ignored.
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;

		ItemStack item = e.getItem().getItemStack();

		// Whole stacks count: one pickup of 5 items lowers the count by 5, not by 1.
		int itemAmount = item.getAmount();
		// This local shadows the field and holds the player's remaining count.
		int amount = this.getPlayerAmount(acc);

		// Example: remaining 16 and a stack of 5 stores 11; a stack of 20 stores -4 and ends the
		// stage.
		updateObjective(acc, p, "amount", amount - itemAmount);

		if (amount - itemAmount <= 0)
			finishStage(p);

		p.sendMessage(amount - itemAmount + "");
	}

	/**
	 * Shows the remaining count in the {0} placeholder.
	 */
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		return Language.STAGE_PICKUPITEMAMOUNTMYPET.toString().replace("{0}", getPlayerAmount(acc) + "");
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] { Language.STAGE_PICKUPITEMAMOUNTMYPET.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	public void serialize(ConfigurationSection section) {
		section.set("amount", amount);
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);

		// Seeds the player's counter with the configured total; getPlayerAmount casts it back to
		// int.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}

	/**
	 * Reads the key written by serialize; Bukkit's getInt yields 0 when the key is absent.
	 */
	public static StagePickupItemMyPet deserialize(ConfigurationSection section, QuestBranch branch) {
		return new StagePickupItemMyPet(branch, section.getInt("amount"));
	}

	public static class Creator extends StageCreation<StagePickupItemMyPet> {
		
		/**
		 * Chosen total, 0 until the editor supplies a value.
		 */
		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			
			// Clicking the slot 6 item reopens the integer editor.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> {
				launchEditor(p);
			});
		}

		public void setAmount(int amount) {
			this.amount = amount;
			// Mirrors the value as lore on the same item.
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			// A newly added stage asks for its total straight away.
			launchEditor(p);
		}

		@Override
		public void edit(StagePickupItemMyPet stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StagePickupItemMyPet finishStage(QuestBranch branch) {
			return new StagePickupItemMyPet(branch, amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_PICKUPITEMAMOUNTMYPET.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Cancelling while no total is set (still 0) removes the line before the GUI
				// reopens.
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				// Stores the parsed integer through setAmount so the field and lore stay in step.
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser(Integer.class, true)).enter();
		}
		
	}

}
