/*
 * Defines a quest stage that finishes after a player has shouted a set number of times. The nested
 * Creator asks for that number through a chat editor and builds the stage from it. The stage keeps
 * the configured number and copies it into each player's data under "amount". Each
 * PlayerShoutEvent then counts that player's copy down. Only the configured number is written to
 * and read from the configuration section.
 */
package fr.selrirel.beautyquestsaddon.stages.skyrimrpg;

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

import main.dartanman.skyrimshouts.events.custom.PlayerShoutEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageSkyrimRPGPlayerShout extends AbstractStage {

	/**
	 * Configured total. Each player's remaining count starts from this value but is stored
	 * separately in player data.
	 */
	private int amount;

	public static class Creator extends StageCreation<StageSkyrimRPGPlayerShout> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);

			// Slot 6 of the creation line holds the chest item; clicking it reopens the number
			// editor, and setAmount rewrites its lore to show the chosen count.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			// A newly added stage prompts for its count straight away.
			launchEditor(p);
		}

		@Override
		public void edit(StageSkyrimRPGPlayerShout stage) {
			super.edit(stage);
			// Goes through setAmount rather than the field so the slot 6 lore shows the existing
			// count.
			setAmount(stage.getAmount());
		}

		@Override
		public StageSkyrimRPGPlayerShout finishStage(QuestBranch branch) {
			return new StageSkyrimRPGPlayerShout(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_SKYRIMRPGPLAYERSHOUT.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Cancelling while no count has been set yet (still 0) removes the line instead of
				// keeping a stage with a zero target.
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				// The lambda parameter shadows the field; setAmount stores the parsed number and
				// refreshes the lore.
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser(Integer.class, true)).enter();
		}

	}

	public StageSkyrimRPGPlayerShout(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerShoutEvent(PlayerShoutEvent e) {
		// The event's getPlayer result is unwrapped with a second getPlayer call to reach the
		// Bukkit Player.
		Player p = e.getPlayer().getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Shouts from players who are not on this stage, or whom canUpdate refuses, leave the
		// counter untouched.
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;

		// Trace for a configured 3: shouts read 3 and store 2, then read 2 and store 1; the third
		// reads 1 and finishes the stage without storing 0.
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
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// {0} is filled with the player's remaining count, not the configured total.
		return Language.STAGE_SKYRIMRPGPLAYERSHOUT.toString().replace("{0}", getPlayerAmount(acc) + "");
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] { Language.STAGE_SKYRIMRPGPLAYERSHOUT.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Seeds the per-player counter that onPlayerShoutEvent decrements.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		// The cast from Object unboxes an Integer; a value of any other type throws
		// ClassCastException.
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		// Only the configured total is written here; per-player remaining counts are not part of
		// this section.
		map.set("amount", amount);
	}

	public static StageSkyrimRPGPlayerShout deserialize(ConfigurationSection map, QuestBranch branch) {
	    
			// getInt returns 0 when "amount" is absent.
			return new StageSkyrimRPGPlayerShout(branch, map.getInt("amount"));
			
	    
	}

}
