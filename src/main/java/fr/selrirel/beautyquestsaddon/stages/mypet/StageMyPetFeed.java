/*
 * Defines a quest stage that counts a per-player amount down by the saturation the player's pet
 * receives when fed, plus a GUI creator for setting the starting amount. The configured total is
 * saved under "amount" and copied into each player's data when the stage starts. The MyPet feed
 * handler finds the owner through the pet, subtracts the event's saturation from the remaining
 * value, stores it through updateObjective and finishes the stage at zero or below. The Creator
 * holds the chosen amount, mirrors it as lore on the slot 6 item and builds the stage from it.
 */
package fr.selrirel.beautyquestsaddon.stages.mypet;

import de.Keyle.MyPet.api.event.MyPetFeedEvent;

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

public class StageMyPetFeed extends AbstractStage {

	/**
	 * Configured total; the per-player remaining value lives in stage data under "amount".
	 */
	private double amount;

	public StageMyPetFeed(QuestBranch branch, double amount) {
		super(branch);
		this.amount = amount;
	}

	public double getAmount() {
		return amount;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onMyPetFeedEvent(MyPetFeedEvent e) {
		// The owner is reached through the pet itself.
		Player p = e.getMyPet().getOwner().getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);

		// Events for players not on this stage, or refused by canUpdate, leave progress untouched.
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;

		double saturation = e.getSaturation();
		double amount = this.getPlayerAmount(acc);

		// Example: remaining 10 and saturation 4 stores 6; saturation 12 stores -2 and ends the
		// stage.
		updateObjective(acc, p, "amount", amount - saturation);

		if (amount - saturation <= 0)
			finishStage(p);

		p.sendMessage(amount - saturation + "");
	}

	/**
	 * Shows the player's remaining value in the {0} placeholder.
	 */
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		return Language.STAGE_MYPETFEED.toString().replace("{0}", getPlayerAmount(acc) + "");
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] { Language.STAGE_MYPETFEED.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	public void serialize(ConfigurationSection section) {
		section.set("amount", amount);
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);

		// Seeds the player's counter with the configured total when the stage starts for them.
		datas.put("amount", getAmount());
	}

	private double getPlayerAmount(PlayerAccount acc) {
		return (double) getData(acc, "amount");
	}

	/**
	 * Reads the key written by serialize; Bukkit's getDouble yields 0 when the key is absent.
	 */
	public static StageMyPetFeed deserialize(ConfigurationSection section, QuestBranch branch) {
		return new StageMyPetFeed(branch, section.getDouble("amount"));
	}

	public static class Creator extends StageCreation<StageMyPetFeed> {
		
		private double amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			
			// Clicking the slot 6 item reopens the number editor.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> {
				launchEditor(p);
			});
		}

		public void setAmount(double amount) {
			this.amount = amount;
			// Mirrors the value as item lore so the author sees it in the GUI.
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			// A newly added stage prompts for its amount immediately.
			launchEditor(p);
		}

		@Override
		public void edit(StageMyPetFeed stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageMyPetFeed finishStage(QuestBranch branch) {
			return new StageMyPetFeed(branch, amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_MYPETFEED.sendmsg(p);
			new TextEditor<Double>(p, () -> {
				// Cancelling before any amount was set (still 0) removes the line, then the GUI
				// reopens.
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				// Storing through setAmount keeps the field and the lore in step.
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser(Double.class, true)).enter();
		}
		
	}

}
