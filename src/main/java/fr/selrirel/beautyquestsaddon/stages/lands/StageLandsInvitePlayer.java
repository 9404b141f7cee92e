/*
 * Defines a quest stage that finishes after a set number of land invitations. The nested Creator
 * asks for that number in chat during quest editing and builds the stage from it. The stage saves
 * the number under "amount" and seeds each player's countdown with it when the stage starts for
 * them. On each LandInvitePlayerEvent, the owner of the land is credited, not the player named in
 * the event, and only while the owner is online.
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

import me.angeschossen.lands.api.events.LandInvitePlayerEvent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageLandsInvitePlayer extends AbstractStage {

	private int amount;

	public static class Creator extends StageCreation<StageLandsInvitePlayer> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);

			// Slot 6 of the editor line opens the count prompt when clicked; its lore later shows
			// the chosen count.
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
		public void edit(StageLandsInvitePlayer stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageLandsInvitePlayer finishStage(QuestBranch branch) {
			return new StageLandsInvitePlayer(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_LANDSINVITEPLAYER.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Until a number has been entered the count is 0, so cancelling then removes the
				// stage line instead of keeping a stage with no target.
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<Integer>(Integer.class, true)).enter();
		}

	}


	public StageLandsInvitePlayer(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onLandInvitePlayerEvent(LandInvitePlayerEvent e) {
		// The owner is looked up by UUID among online players; an offline owner gives null, and
		// the event is then skipped.
		Player p = Bukkit.getPlayer(e.getLand().getOwnerUID());
		if (p == null) return;
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;

		// A stored value of 2 becomes 1 on the first invitation, and the second invitation
		// finishes the stage because 1 is not above 1.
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
		// {0} is filled with the player's remaining count from their stage data.
		return (Language.STAGE_LANDSINVITEPLAYER.toString().replace("{0}", getPlayerAmount(acc) + ""));
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[] { Language.STAGE_LANDSINVITEPLAYER.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Starts the player's countdown at the configured total; the event handler then lowers
		// this stored copy, not the field.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}

	@Override
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageLandsInvitePlayer deserialize(ConfigurationSection map, QuestBranch branch) {
		// A missing key reads as 0, which makes the first counted invitation finish the stage.
		return new StageLandsInvitePlayer(branch, map.getInt("amount"));
	}

}
