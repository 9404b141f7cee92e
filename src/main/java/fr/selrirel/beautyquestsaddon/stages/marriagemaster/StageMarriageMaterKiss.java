/*
 * Counts kisses toward a per-player target in a quest stage. The nested Creator asks for the
 * target through a chat number editor tied to slot 6 of its GUI line, then builds the stage from
 * it. When the stage starts for a player, initPlayerDatas copies the target into that player's
 * data under "amount". Each kiss event then lowers that stored value until the stage finishes.
 * serialize and deserialize persist only the configured target.
 */
package fr.selrirel.beautyquestsaddon.stages.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.KissEvent;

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

public class StageMarriageMaterKiss extends AbstractStage {

	public static class Creator extends StageCreation<StageMarriageMaterKiss> {

		private int amount;

		public Creator(final Line line, final boolean ending) {
			super(line, ending);

			// Clicking the chest in slot 6 reopens the count editor, so the value can be changed
			// after creation.
			this.line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
				(p, item) -> this.launchEditor(p));
		}

		public void setAmount(final int amount) {
			this.amount = amount;
			// Puts the number into the slot's lore so the GUI shows the current target.
			this.line.editItem(6, ItemUtils.lore(this.line.getItem(6), String.valueOf(amount)));
		}

		@Override
		public void start(final Player p) {
			super.start(p);
			// Opening the editor on start makes a new stage ask for its count before the GUI comes
			// back.
			this.launchEditor(p);
		}

		@Override
		public void edit(final StageMarriageMaterKiss stage) {
			super.edit(stage);
			this.setAmount(stage.getAmount());
		}

		@Override
		public StageMarriageMaterKiss finishStage(final QuestBranch branch) {
			return new StageMarriageMaterKiss(branch, this.amount);
		}

		public void launchEditor(final Player p) {
			Language.EDITOR_MARRIAGEMASTERKISS.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// On cancel, a count still at 0 means none was ever entered, so the unfinished
				// stage is removed instead of kept.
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

	public StageMarriageMaterKiss(final QuestBranch branch, final int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return this.amount;
	}

	@EventHandler (priority=EventPriority.MONITOR)
	public void onKissEvent(final KissEvent e) {

		final Player p = e.getPlayer().getPlayerOnline();

		final PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Events arrive for every player; only those for whom this stage is the running one in the
		// branch go on.
		if (!this.branch.hasStageLaunched(acc, this))
			return;
		if (!this.canUpdate(p))
			return;

		// This is the player's remaining count from stage data, not the configured total.
		final int amount = this.getPlayerAmount(acc);

		// With a target of 3, kisses store 2 and then 1, and the third kiss sees 1 and finishes,
		// so the target equals the number of kisses; a target of 0 or 1 finishes on the first
		// kiss.
		if (amount <= 1)
			this.finishStage(p);
		else {
			this.updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0)
				this.finishStage(p);
		}

	}

	@Override
	protected String descriptionLine(final PlayerAccount acc, final QuestBranch.Source source) {
		return Language.STAGE_MARRIAGEMASTERKISS.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc)));
	}

	@Override
	protected Object[] descriptionFormat(final PlayerAccount acc, final QuestBranch.Source source) {
		return new Object[] {Language.STAGE_MARRIAGEMASTERKISS.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc)))};
	}

	@Override
	protected void initPlayerDatas(final PlayerAccount acc, final Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Seeds the remaining count that getPlayerAmount reads back and updateObjective lowers.
		datas.put("amount", this.getAmount());
	}

	private int getPlayerAmount(final PlayerAccount acc) {
		return (Integer) this.getData(acc, "amount");
	}

	@Override
	public void serialize(final ConfigurationSection map) {
		map.set("amount", this.amount);
	}

	public static StageMarriageMaterKiss deserialize(final ConfigurationSection map, final QuestBranch branch) {
		// A missing key gives 0 from getInt, and the stage then finishes on the first kiss.
		return new StageMarriageMaterKiss(branch, map.getInt("amount"));
	}

}
