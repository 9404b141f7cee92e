/*
 * Counts McRPG ability unlocks toward a per-player target in a quest stage. The nested Creator
 * takes the target from a chat number editor bound to slot 6 of its GUI line and builds the stage
 * with it. When the stage starts for a player, initPlayerDatas stores the target in that player's
 * data under "amount". Each unlock event lowers that value until the stage finishes. Only the
 * configured target is saved and loaded.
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

public class StageMcRPGAbilityUnlock extends AbstractStage {

	public static class Creator extends StageCreation<StageMcRPGAbilityUnlock> {

		private int amount;

		public Creator(final Line line, final boolean ending) {
			super(line, ending);

			// The chest in slot 6 reopens the count editor when clicked.
			this.line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
				(p, item) -> this.launchEditor(p));
		}

		public void setAmount(final int amount) {
			this.amount = amount;
			// Mirrors the count into the item's lore so the GUI shows it.
			this.line.editItem(6, ItemUtils.lore(this.line.getItem(6), String.valueOf(amount)));
		}

		@Override
		public void start(final Player p) {
			super.start(p);
			// A newly added stage goes straight into the count editor.
			this.launchEditor(p);
		}

		@Override
		public void edit(final StageMcRPGAbilityUnlock stage) {
			super.edit(stage);
			this.setAmount(stage.getAmount());
		}

		@Override
		public StageMcRPGAbilityUnlock finishStage(final QuestBranch branch) {
			return new StageMcRPGAbilityUnlock(branch, this.amount);
		}

		public void launchEditor(final Player p) {
			Language.EDITOR_MCRPGABILLITYUNLOCK.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Cancelling while the count is still 0 discards the stage, since no target was
				// ever given.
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

	public StageMcRPGAbilityUnlock(final QuestBranch branch, final int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return this.amount;
	}

	@EventHandler (priority=EventPriority.MONITOR)
	public void onAbilityUnlockEvent(final AbilityUnlockEvent e) {

		final Player p = e.getMcRPGPlayer().getPlayer();

		final PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Only players whose running stage in this branch is this one are counted.
		if (!this.branch.hasStageLaunched(acc, this))
			return;
		if (!this.canUpdate(p))
			return;

		// Remaining unlocks for this player, seeded from the target and lowered on each event.
		final int amount = this.getPlayerAmount(acc);

		// A target of 2 stores 1 on the first unlock and finishes on the second; a remaining value
		// of 1 or less finishes at once, so 0 behaves like 1.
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
		// {0} becomes the player's remaining count, not the configured total.
		return Language.STAGE_MCRPGABILLITYUNLOCK.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc)));
	}

	@Override
	protected Object[] descriptionFormat(final PlayerAccount acc, final QuestBranch.Source source) {
		return new String[] {Language.STAGE_MCRPGABILLITYUNLOCK.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc)))};
	}

	@Override
	protected void initPlayerDatas(final PlayerAccount acc, final Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Per-player copy of the target; each player counts down separately from the same start.
		datas.put("amount", this.getAmount());
	}

	private int getPlayerAmount(final PlayerAccount acc) {
		return (Integer) this.getData(acc, "amount");
	}

	@Override
	public void serialize(final ConfigurationSection map) {
		map.set("amount", this.amount);
	}

	public static StageMcRPGAbilityUnlock deserialize(final ConfigurationSection map, final QuestBranch branch) {
		// getInt falls back to 0 when the key is absent, which finishes on the first unlock.
		return new StageMcRPGAbilityUnlock(branch, map.getInt("amount"));
	}

}
