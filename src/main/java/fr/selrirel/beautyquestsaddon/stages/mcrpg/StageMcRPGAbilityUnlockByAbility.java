/*
 * Counts unlocks of one named McRPG ability toward a per-player target in a quest stage. The
 * nested Creator asks in chat for a count and then for the ability name. The name editor opens
 * only after a count is accepted, and the stage is built from both values. When the stage starts
 * for a player, initPlayerDatas seeds that player's remaining count under "amount". Unlock events
 * whose ability text matches the stored name lower it until the stage finishes. Both the count and
 * the name are persisted.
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

import us.eunoians.mcrpg.api.events.mcrpg.AbilityUnlockEvent;

public class StageMcRPGAbilityUnlockByAbility extends AbstractStage {

	public static class Creator extends StageCreation<StageMcRPGAbilityUnlockByAbility> {

		private int amount;
		private String name;

		public Creator(final Line line, final boolean ending) {
			super(line, ending);

			// Clicking slot 6 restarts the two-step editor, count first.
			this.line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
				(p, item) -> this.launchEditor(p));
		}

		public void setAmount(final int amount) {
			this.amount = amount;
			this.line.editItem(6, ItemUtils.lore(this.line.getItem(6), String.valueOf(amount)));
		}

		/**
		 * Unlike setAmount, this leaves the GUI item's lore unchanged.
		 */
		public void setName(final String name) {
			this.name = name;
		}

		@Override
		public void start(final Player p) {
			super.start(p);
			this.launchEditor(p);
		}

		@Override
		public void edit(final StageMcRPGAbilityUnlockByAbility stage) {
			super.edit(stage);
			this.setAmount(stage.getAmount());
			// Loads both stored values so finishing the creator rebuilds the stage with the same
			// name and count.
			this.setName(stage.getName());
		}

		@Override
		public StageMcRPGAbilityUnlockByAbility finishStage(final QuestBranch branch) {
			return new StageMcRPGAbilityUnlockByAbility(branch, this.name, this.amount);
		}

		public void launchEditor(final Player p) {
			Language.EDITOR_MCRPGABILLITYUNLOCK.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Cancelling the count prompt with no count set discards the stage.
				if (this.amount == 0)
					this.remove();
				this.reopenGUI(p, true);
			}, amount -> {
				this.setAmount(amount);
				this.reopenGUI(p, false);
				// Chains straight into the name prompt, so a new stage is only complete after both
				// inputs.
				this.launchEditor2(p);
			}, new NumberParser(Integer.class, true)).enter();
		}

		public void launchEditor2(final Player p) {
			Language.EDITOR_MCRPGABILLITYUNLOCKBYABILLITY.sendmsg(p);
			new TextEditor<String>(p, () -> {
				// Cancelling the name prompt before any name was set discards the stage.
				if (this.name == null)
					this.remove();
				this.reopenGUI(p, true);
			}, name -> {
				this.setName(name);
				this.reopenGUI(p, false);
			}).enter();
		}
	}

	private int amount;
	private String name;

	public StageMcRPGAbilityUnlockByAbility(final QuestBranch branch, final String name, final int amount) {
		super(branch);
		this.amount = amount;
		this.name = name;
	}

	public int getAmount() {
		return this.amount;
	}

	public String getName() {
		return this.name;
	}

	@EventHandler (priority=EventPriority.MONITOR)
	public void onAbilityUnlockEvent(final AbilityUnlockEvent e) {

		final Player p = e.getMcRPGPlayer().getPlayer();

		final PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!this.branch.hasStageLaunched(acc, this))
			return;
		if (!this.canUpdate(p))
			return;
		// The match compares the ability's toString text to the stored name exactly, case
		// included; unlocks of other abilities leave the count alone.
		if (!e.getAbilityToUnlock().toString().equals(this.name))
			return;

		final int amount = this.getPlayerAmount(acc);

		// Only matching unlocks reach here. With a target of 2, the first stores 1 and the second
		// finishes, while any remaining value of 1 or less finishes at once.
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
		// {0} is the remaining count and {1} the ability name.
		return Language.STAGE_MCRPGABILLITYUNLOCKBYABILLITY.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc))).replace("{1}", this.getName());
	}

	@Override
	protected Object[] descriptionFormat(final PlayerAccount acc, final QuestBranch.Source source) {
		return new String[] {Language.STAGE_MCRPGABILLITYUNLOCKBYABILLITY.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc))).replace("{1}", this.getName())};
	}

	@Override
	protected void initPlayerDatas(final PlayerAccount acc, final Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Only the count is per-player; the name comes from the stage itself.
		datas.put("amount", this.getAmount());
	}

	private int getPlayerAmount(final PlayerAccount acc) {
		return (Integer) this.getData(acc, "amount");
	}

	@Override
	public void serialize(final ConfigurationSection map) {
		map.set("amount", this.amount);
		// Both values are saved so deserialize can rebuild the stage.
		map.set("name", this.name);
	}

	public static StageMcRPGAbilityUnlockByAbility deserialize(final ConfigurationSection map, final QuestBranch branch) {
		// A missing "name" gives null and a missing "amount" gives 0 from these getters.
		return new StageMcRPGAbilityUnlockByAbility(branch, map.getString("name"), map.getInt("amount"));
	}

}
