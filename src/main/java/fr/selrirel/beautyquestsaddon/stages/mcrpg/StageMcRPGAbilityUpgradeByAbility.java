/*
 * Defines a quest stage that counts upgrades of one named McRPG ability for each player and
 * finishes when that player's remaining count runs out. The stage holds the configured target
 * count and ability name. Each player's progress lives in player data under "amount":
 * initPlayerDatas seeds it and the upgrade event handler lowers it. The nested Creator asks for
 * the count and then the name through two chat editors in turn, and builds the stage from both
 * values. serialize and deserialize keep the same two fields under "amount" and "name".
 */
package fr.selrirel.beautyquestsaddon.stages.mcrpg;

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
import fr.skytasul.quests.structure.QuestBranch.Source;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

import us.eunoians.mcrpg.api.events.mcrpg.AbilityUpgradeEvent;

public class StageMcRPGAbilityUpgradeByAbility extends AbstractStage {

	/**
	 * Target number of upgrades each player starts with; per-player progress is kept separately in
	 * player data.
	 */
	private int amount;
	/**
	 * Compared exactly, case included, with the toString() of the upgraded ability.
	 */
	private String name;

	public StageMcRPGAbilityUpgradeByAbility(QuestBranch branch, String name, int amount) {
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

	/**
	 * Runs at MONITOR priority, after listeners of every other priority. Players whose branch is
	 * not on this stage, or whom canUpdate refuses, are dropped before the ability name is
	 * checked.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onAbilityUpgradeEvent(AbilityUpgradeEvent e) {
		Player p = e.getMcRPGPlayer().getPlayer();

		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;

		// A null name never matches, since equals(null) returns false.
		if (!e.getAbilityUpgrading().toString().equals(name)) return;

		// Remaining upgrades for this player, for example 3 means three more matching upgrades are
		// needed.
		int amount = getPlayerAmount(acc);

		// With 1 or less left this upgrade is the last one, so the stage finishes; with 3 left the
		// stored value becomes 2 and the stage stays active.
		if (amount <= 1) {
			finishStage(p);
		} else {
			updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0) {
				finishStage(p);
			}
		}
	}

	public String descriptionLine(PlayerAccount acc, Source source) {
		// {0} becomes the player's remaining count and {1} the ability name.
		return Language.STAGE_MCRPGABILLITYUPGRADEBYABILLITY.toString().replace("{0}", getPlayerAmount(acc) + "").replace("{1}", getName());
	}

	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new String[]{Language.STAGE_MCRPGABILLITYUPGRADEBYABILLITY.toString().replace("{0}", getPlayerAmount(acc) + "").replace("{1}", getName())};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Gives each player the full target, so getPlayerAmount finds an Integer under "amount".
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		// Unboxes the stored Object, which must be an Integer such as the one initPlayerDatas puts
		// there.
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
		map.set("name", name);
	}

	public static StageMcRPGAbilityUpgradeByAbility deserialize(ConfigurationSection map, QuestBranch branch) {
		// Bukkit's getString gives null and getInt gives 0 when the key is absent.
		return new StageMcRPGAbilityUpgradeByAbility(branch, map.getString("name"), map.getInt("amount"));
	}

	public static class Creator extends StageCreation<StageMcRPGAbilityUpgradeByAbility> {

		private int amount;
		private String name;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			// Clicking the chest in slot 6 of the creation line reopens the count editor.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			// Shows the chosen count in the lore of the slot 6 item.
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public void start(Player p) {
			super.start(p);
			// A newly added stage prompts for its count at once.
			launchEditor(p);
		}

		@Override
		public void edit(StageMcRPGAbilityUpgradeByAbility stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
			setName(stage.getName());
		}

		@Override
		public StageMcRPGAbilityUpgradeByAbility finishStage(QuestBranch branch) {
			return new StageMcRPGAbilityUpgradeByAbility(branch, name, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_MCRPGABILLITYUPGRADE.sendmsg(p);
			// The first callback runs on cancel: if no count was ever entered (still 0) the stage
			// line is removed, then the GUI reopens. The second receives the parsed integer,
			// stores it, reopens the GUI and chains to the name editor.
			new TextEditor<>(p, () -> {
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
				launchEditor2(p);
			}, new NumberParser<>(Integer.class, true)).enter();
		}

		public void launchEditor2(Player p) {
			Language.EDITOR_MCRPGABILLITYUPGRADEBYABILLITY.sendmsg(p);
			// Cancelling while no name is set removes the stage line. A typed name is stored
			// exactly as entered.
			new TextEditor<String>(p, () -> {
				if (name == null)
					remove();
				reopenGUI(p, true);
			}, name -> {
				setName(name);
				reopenGUI(p, false);
			}).enter();
		}
	}
}
