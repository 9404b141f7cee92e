/*
 * Defines a quest stage that counts down a player's uses of one named shout. Its Creator chains
 * two chat editors: first the count, then, once a number is accepted, the shout name. It builds
 * the stage from both values. On each shout event the stage checks that the player is on this
 * stage and that the shout matches the stored name. It then decrements the player's remaining
 * count, which is held in player data. The count and the name are saved under "amount" and "name".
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

public class StageSkyrimRPGPlayerShoutByName extends AbstractStage {

	private int amount;
	/**
	 * Shout name that the event's getShout() result is compared to with equals.
	 */
	private String name;

	public static class Creator extends StageCreation<StageSkyrimRPGPlayerShoutByName> {

		private int amount;
		private String name;

		public Creator(Line line, boolean ending) {
			super(line, ending);

			// Slot 6 of the line opens the editor chain when clicked, and setAmount shows the
			// count in its lore.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		public void setName(String name) {
			// Unlike setAmount, this leaves the item lore unchanged, so the name is not shown on
			// the line.
			this.name = name;
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageSkyrimRPGPlayerShoutByName stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
			// Restores both values so that finishStage rebuilds the same stage if nothing is
			// re-entered.
			setName(stage.getName());
		}

		@Override
		public StageSkyrimRPGPlayerShoutByName finishStage(QuestBranch branch) {
			return new StageSkyrimRPGPlayerShoutByName(branch, name, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_SKYRIMRPGPLAYERSHOUT.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Cancelling the number prompt removes the line only while no count has been set
				// (still 0).
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
				// The name prompt opens only after a number is accepted, so a new stage collects
				// count then name in that order.
				launchEditor2(p);
			}, new NumberParser(Integer.class, true)).enter();
		}

		public void launchEditor2(Player p) {
			Language.EDITOR_SKYRIMRPGPLAYERSHOUTBYNAME.sendmsg(p);
			new TextEditor<String>(p, () -> {
				// Cancelling the name prompt removes the line only while no name has been set; an
				// earlier name is otherwise kept.
				if (name == null)
					remove();
				reopenGUI(p, true);
			}, name -> {
				setName(name);
				reopenGUI(p, false);
			}).enter();
		}

	}

	public StageSkyrimRPGPlayerShoutByName(QuestBranch branch, String name, int amount) {
		super(branch);
		this.amount = amount;
		this.name = name;
	}

	public int getAmount() {
		return amount;
	}

	public String getName() {
		return name;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerShoutEvent(PlayerShoutEvent e) {

		// Unlike the unnamed shout stage, getPlayer() is used here directly as the Bukkit Player.
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;

		// This check runs after the stage checks; a shout under any other name leaves the counter
		// unchanged.
		if (!e.getShout().equals(name))
			return;

		// Trace for a configured 2: the first matching shout reads 2 and stores 1; the second
		// reads 1 and finishes the stage.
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
	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// {0} gets the remaining count and {1} the shout name.
		return Language.STAGE_SKYRIMRPGPLAYERSHOUTBYNAME.toString().replace("{0}", getPlayerAmount(acc) + "")
				.replace("{1}", getName());
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[] { Language.STAGE_SKYRIMRPGPLAYERSHOUTBYNAME.toString()
				.replace("{0}", getPlayerAmount(acc) + "").replace("{1}", getName()) };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Only the count is tracked per player; the name belongs to the stage.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		// Unboxing cast: the stored "amount" must be an Integer.
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
		// Both settings share this section, so deserialize reads the same two keys.
		map.set("name", name);
	}

	public static StageSkyrimRPGPlayerShoutByName deserialize(ConfigurationSection map, QuestBranch branch) {
		
			// If a key is absent, getString gives null for "name" and getInt gives 0 for "amount".
			return new StageSkyrimRPGPlayerShoutByName(branch, map.getString("name"), map.getInt("amount"));
			
		
	}

}
