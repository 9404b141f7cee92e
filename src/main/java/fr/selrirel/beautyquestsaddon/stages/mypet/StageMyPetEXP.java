/*
 * Defines a quest stage that counts a per-player amount down as the player's pet gains experience,
 * plus a GUI creator for setting the starting amount. The stage keeps the configured total in a
 * field, saves it under "amount" and copies it into each player's data when the stage starts. The
 * MyPet experience handler then reads the player's remaining value, subtracts the gained
 * experience, stores the result through updateObjective and finishes the stage once it reaches
 * zero or less. The Creator holds the chosen amount, shows it as lore on the slot 6 item and
 * builds the stage from it.
 */
package fr.selrirel.beautyquestsaddon.stages.mypet;

import de.Keyle.MyPet.api.event.MyPetExpEvent;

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

public class StageMyPetEXP extends AbstractStage {

	/**
	 * Configured total; each player's remaining progress is kept separately in stage data under
	 * "amount".
	 */
	private double amount;

	public StageMyPetEXP(QuestBranch branch, double amount) {
		super(branch);
		this.amount = amount;
	}

	public double getAmount() {
		return amount;
	}

	/**
	 * MONITOR is the last Bukkit priority, so this handler sees the event after other listeners
	 * have acted on it.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onMyPetExpEvent(MyPetExpEvent e) {
		Player p = e.getOwner().getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);

		// Players not on this stage, or refused by canUpdate, are skipped, so only the owner's own
		// progress changes.
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;

		double exp = e.getExp();
		// This local shadows the field: it is the player's remaining value, not the configured
		// total.
		double amount = this.getPlayerAmount(acc);

		if (amount <= 1) {
			finishStage(p);
		} else {
			// Example: remaining 50 and 20 exp stores 30; 60 exp gives -10, which also ends the
			// stage below.
			updateObjective(acc, p, "amount", amount - exp);

			if (amount - exp <= 0)
				finishStage(p);

			p.sendMessage(amount - exp + "");
		}
	}

	/**
	 * Puts the player's current remaining value into the {0} placeholder.
	 */
	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		return Language.STAGE_MYPETEXP.toString().replace("{0}", getPlayerAmount(acc) + "");
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[] { Language.STAGE_MYPETEXP.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	public void serialize(ConfigurationSection section) {
		section.set("amount", amount);
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);

		// Seeds the per-player counter with the configured total; getPlayerAmount reads it back as
		// a double.
		datas.put("amount", getAmount());
	}

	private double getPlayerAmount(PlayerAccount acc) {
		return (double) getData(acc, "amount");
	}

	/**
	 * Reads the key written by serialize; Bukkit's getDouble yields 0 when the key is absent.
	 */
	public static StageMyPetEXP deserialize(ConfigurationSection section, QuestBranch branch) {
		return new StageMyPetEXP(branch, section.getDouble("amount"));
	}

	public static class Creator extends StageCreation<StageMyPetEXP> {
		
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
			// Shows the chosen value as lore on the same item.
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			// A newly added stage asks for its amount straight away.
			launchEditor(p);
		}

		@Override
		public void edit(StageMyPetEXP stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageMyPetEXP finishStage(QuestBranch branch) {
			return new StageMyPetEXP(branch, amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_MYPETEXP.sendmsg(p);
			new TextEditor<Double>(p, () -> {
				// On cancel, a line whose amount was never set (still 0) is removed before the GUI
				// reopens.
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser(Double.class, true)).enter();
		}
		
	}

}
