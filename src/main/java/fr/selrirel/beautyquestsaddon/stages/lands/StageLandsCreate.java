/*
 * Defines a quest stage that finishes after a player's lands get a set number of newly created
 * lands. The nested Creator asks for that number in chat while the quest is being edited, then
 * builds the stage from it. The stage saves the number in the quest config and copies it into a
 * countdown for each player under the key "amount". Each LandCreateEvent for a player on this
 * stage lowers the countdown until the stage finishes.
 */
package fr.selrirel.beautyquestsaddon.stages.lands;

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

import me.angeschossen.lands.api.events.LandCreateEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageLandsCreate extends AbstractStage {

	private int amount;

	public static class Creator extends StageCreation<StageLandsCreate> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);

			// Slot 6 of the editor line is the clickable item that reopens the count prompt;
			// setAmount writes the current count into its lore.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageLandsCreate stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageLandsCreate finishStage(QuestBranch branch) {
			return new StageLandsCreate(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_LANDSCREATE.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// The count stays 0 until a number is entered, so cancelling the first prompt
				// removes the unfinished stage line instead of keeping it with no target.
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<Integer>(Integer.class, true)).enter();
		}

	}


	public StageLandsCreate(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onLandCreateEvent(LandCreateEvent e) {
		Player p = e.getLandPlayer().getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Only players whose current stage on this branch is this stage are counted.
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;

		// With a stored value of 3, events leave 2 and then 1, and the third event finishes the
		// stage; a stored value of 1 or less finishes on the next event.
		int amount = getPlayerAmount(acc);
		if (amount <= 1) {
			finishStage(p);
		} else {
			updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0) finishStage(p);
		}

	}

	@Override
	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// Shows the player's remaining count in place of {0}, not the configured total.
		return (Language.STAGE_LANDSCREATE.toString().replace("{0}", getPlayerAmount(acc) + ""));
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[] { Language.STAGE_LANDSCREATE.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Seeds the player's countdown with the configured total; getPlayerAmount reads it back
		// and the event handler lowers it.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}

	@Override
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageLandsCreate deserialize(ConfigurationSection map, QuestBranch branch) {
		// getInt gives 0 when the key is absent, and a stage with 0 finishes on its first event.
		return new StageLandsCreate(branch, map.getInt("amount"));
	}

}
