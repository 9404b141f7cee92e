/*
 * Defines a quest stage that finishes after a player sends a set number of MarriageMaster gifts.
 * The nested Creator asks for the number in chat while the quest is edited and creates the stage
 * with it. The stage keeps that total in its config and gives each player their own countdown
 * under "amount" when the stage begins. Each GiftEvent from a player on this stage lowers their
 * countdown, and the stage ends when the last required gift is counted.
 */
package fr.selrirel.beautyquestsaddon.stages.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.GiftEvent;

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

public class StageMarriageMasterGift extends AbstractStage {

	private int amount;

	public static class Creator extends StageCreation<StageMarriageMasterGift> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			
			// Clicking slot 6 on the editor line reopens the prompt; setAmount keeps its lore in
			// step with the count.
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
		public void edit(StageMarriageMasterGift stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageMarriageMasterGift finishStage(QuestBranch branch) {
			return new StageMarriageMasterGift(branch, amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_MARRIAGEMASTERGIFT.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// A count of 0 means no number was ever entered, so cancelling drops the stage
				// line instead of leaving a stage with no target.
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<Integer>(Integer.class, true)).enter();
		}

	}

	
	public StageMarriageMasterGift(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}
	
	public int getAmount() {
		return amount;
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onGiftEvent(GiftEvent e) {
		// The event's player is turned into the online Bukkit player whose account and stage
		// progress are checked.
		Player p = e.getPlayer().getPlayerOnline();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;
		
		// With 3 stored, two gifts leave 1, and the third gift finishes the stage; 1 or less
		// stored finishes on the next gift.
		int amount = getPlayerAmount(acc);
		if (amount <= 1) {
			finishStage(p);
		} else {
			updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0) finishStage(p);
		}
	}

	@Override
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// {0} shows how many gifts this player still has to send.
		return (Language.STAGE_MARRIAGEMASTERGIFT.toString().replace("{0}", getPlayerAmount(acc) + ""));
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] { Language.STAGE_MARRIAGEMASTERGIFT.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Per-player copy of the total, read by getPlayerAmount and lowered by onGiftEvent.
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}

	@Override
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageMarriageMasterGift deserialize(ConfigurationSection map, QuestBranch branch) {
		// getInt falls back to 0 for a missing key, and such a stage finishes on the first gift.
		return new StageMarriageMasterGift(branch, map.getInt("amount"));
	}

}
