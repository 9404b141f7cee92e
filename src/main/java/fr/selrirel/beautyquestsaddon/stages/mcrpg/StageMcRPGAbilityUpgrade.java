/*
 * Counts McRPG ability upgrades toward a per-player target in a quest stage. The nested Creator
 * gets the target through a chat number editor tied to slot 6 of its GUI line and builds the stage
 * from it. When the stage starts for a player, initPlayerDatas stores the target as that player's
 * "amount". Every upgrade event lowers it until the stage finishes, and only the configured target
 * is saved or loaded.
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
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

import us.eunoians.mcrpg.api.events.mcrpg.AbilityUpgradeEvent;

public class StageMcRPGAbilityUpgrade extends AbstractStage {

	public static class Creator extends StageCreation<StageMcRPGAbilityUpgrade> {

		private int amount;

		public Creator(final Line line, final boolean ending) {
			super(line, ending);

			// The slot 6 chest reopens the count editor on click.
			this.line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
				(p, item) -> this.launchEditor(p));
		}

		public void setAmount(final int amount) {
			this.amount = amount;
			// Keeps the item's lore in step with the chosen count.
			this.line.editItem(6, ItemUtils.lore(this.line.getItem(6), String.valueOf(amount)));
		}

		@Override
		public void start(final Player p) {
			super.start(p);
			// A new stage asks for its count as soon as it is added.
			this.launchEditor(p);
		}

		@Override
		public void edit(final StageMcRPGAbilityUpgrade stage) {
			super.edit(stage);
			this.setAmount(stage.getAmount());
		}

		@Override
		public StageMcRPGAbilityUpgrade finishStage(final QuestBranch branch) {
			return new StageMcRPGAbilityUpgrade(branch, this.amount);
		}

		public void launchEditor(final Player p) {
			Language.EDITOR_MCRPGABILLITYUPGRADE.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Cancelling with the count still 0 removes the stage rather than keeping one with
				// no target.
				if (this.amount == 0)
					this.remove();
				this.reopenGUI(p, true);
			}, amount -> {
				this.setAmount(amount);
				this.reopenGUI(p, false);
			}, new NumberParser(Integer.class, true)).enter();
		}

	}

	private int amount;

	public StageMcRPGAbilityUpgrade(final QuestBranch branch, final int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return this.amount;
	}

	@EventHandler (priority=EventPriority.MONITOR)
	public void onAbilityUpgradeEvent(final AbilityUpgradeEvent e) {

		final Player p = e.getMcRPGPlayer().getPlayer();

		final PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Upgrades by players not currently on this stage are ignored.
		if (!this.branch.hasStageLaunched(acc, this))
			return;
		if (!this.canUpdate(p))
			return;

		// Reads the remaining count kept for this player.
		final int amount = this.getPlayerAmount(acc);

		// With a target of 4, upgrades store 3, 2 and 1, and the fourth upgrade finishes; 0 or 1
		// finishes on the first.
		if (amount <= 1)
			this.finishStage(p);
		else {
			this.updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0)
				this.finishStage(p);
		}

	}

	@Override
	public String descriptionLine(final PlayerAccount acc, final QuestBranch.Source source) {
		// Shows the player's remaining count in place of {0}.
		return Language.STAGE_MCRPGABILLITYUPGRADE.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc)));
	}

	@Override
	protected Object[] descriptionFormat(final PlayerAccount acc, final QuestBranch.Source source) {
		return new String[] {Language.STAGE_MCRPGABILLITYUPGRADE.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc)))};
	}

	@Override
	protected void initPlayerDatas(final PlayerAccount acc, final Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Each player starts from the configured target and counts down on their own.
		datas.put("amount", this.getAmount());
	}

	private int getPlayerAmount(final PlayerAccount acc) {
		return (Integer) this.getData(acc, "amount");
	}

	@Override
	public void serialize(final ConfigurationSection map) {
		map.set("amount", this.amount);
	}

	public static StageMcRPGAbilityUpgrade deserialize(final ConfigurationSection map, final QuestBranch branch) {
		// When "amount" is absent, getInt yields 0, so one upgrade finishes the stage.
		return new StageMcRPGAbilityUpgrade(branch, map.getInt("amount"));
	}

}
