/*
 * Defines a quest stage that finishes after a player gives a set number of MarriageMaster hugs.
 * The nested Creator asks for that count in chat during quest editing and creates the stage with
 * it. The stage keeps the count in its config and starts each player's own countdown under
 * "amount" at that value. Every HugEvent from a player on this stage lowers the countdown until
 * the final hug finishes the stage.
 */
package fr.selrirel.beautyquestsaddon.stages.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.HugEvent;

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

public class StageMarriageMasterHug extends AbstractStage {

	private int amount;

	public static class Creator extends StageCreation<StageMarriageMasterHug> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			
			// Slot 6 on the editor line reopens the count prompt when clicked, and its lore shows
			// the current count.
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
		public void edit(StageMarriageMasterHug stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageMarriageMasterHug finishStage(QuestBranch branch) {
			return new StageMarriageMasterHug(branch, amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_MARRIAGEMASTERHUG.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Cancelling before any number is entered leaves the count at 0, so the unfinished
				// stage line is removed.
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<Integer>(Integer.class, true)).enter();
		}

	}

	
	public StageMarriageMasterHug(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}
	
	public int getAmount() {
		return amount;
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onHugEvent(HugEvent e) {
		// The hugging player is resolved to the online Bukkit player, and their account decides
		// whether the hug counts.
		Player p = e.getPlayer().getPlayerOnline();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;
		
		// For example, 2 stored becomes 1 after the first hug, and the second hug finishes the
		// stage.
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
		// Fills {0} with the hugs this player still has to give.
		return (Language.STAGE_MARRIAGEMASTERHUG.toString().replace("{0}", getPlayerAmount(acc) + ""));
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] { Language.STAGE_MARRIAGEMASTERHUG.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Copies the total into the player's stage data so each player counts down separately.
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}

	@Override
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageMarriageMasterHug deserialize(ConfigurationSection map, QuestBranch branch) {
		// A missing "amount" key reads as 0, so the first hug would finish the stage.
		return new StageMarriageMasterHug(branch, map.getInt("amount"));
	}

}
