/*
 * Turns the creation of new ASkyBlock islands into a quest stage that ends after a configured
 * number of them, and builds such stages in the quest editor. When the stage starts for a player,
 * their data gets a copy of the amount under "amount". Each island creation event for that player
 * lowers the copy until the stage finishes. The Creator collects the amount through a chat number
 * editor, shows it as slot 6 lore, and hands it to the new stage. Only the amount is saved to
 * configuration.
 */
package fr.selrirel.beautyquestsaddon.stages.askyblock;

import com.wasteofplastic.askyblock.events.IslandNewEvent;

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

public class StageASkyBlockIslandNew extends AbstractStage {

	private int amount;

	public StageASkyBlockIslandNew(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount(){
		return amount;
	}

	/**
	 * Runs at MONITOR priority, after other listeners. With a stored count of 2, the first new
	 * island writes 1 and the second finishes the stage.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onIslandNewEvent(IslandNewEvent e){
		Player p = e.getPlayer();

		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) return;

		if (!canUpdate(p)) return;

		int amount = getPlayerAmount(acc);
		if (amount <= 1) {
			finishStage(p);
		} else {
			updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0) finishStage(p);
		}
	}

	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// {0} is replaced with the player's remaining count, not the configured amount.
		return Language.STAGE_ASKYBLOCKNEW.toString().replace("{0}", String.valueOf(getPlayerAmount(acc)));
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source){
		return new String[]{ Language.STAGE_ASKYBLOCKNEW.toString().replace("{0}", String.valueOf(getPlayerAmount(acc))) };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc){
		// Relies on initPlayerDatas having put an int under "amount" for this account.
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageASkyBlockIslandNew deserialize(ConfigurationSection map, QuestBranch branch) {
		// A missing "amount" key reads as 0 through the default of getInt.
		return new StageASkyBlockIslandNew(branch, map.getInt("amount"));
	}

	public static class Creator extends StageCreation<StageASkyBlockIslandNew> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);

			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount){
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), new String[]{ "" + amount }));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageASkyBlockIslandNew stage){
			super.edit(stage);
			// Goes through setAmount so an existing stage's amount also appears in the slot 6
			// lore.
			setAmount(stage.getAmount());
		}

		@Override
		public StageASkyBlockIslandNew finishStage(QuestBranch branch){
			return new StageASkyBlockIslandNew(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_ASKYBLOCKNEW.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				if (amount == 0) remove();
				reopenGUI(p, true);
			}, (amount) -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<Integer>(Integer.class, true)).enter();
		}
	}
}
