/*
 * Turns completed ASkyBlock challenges into a quest stage that ends after a configured number of
 * completions, and builds such stages in the quest editor. The stage holds a configured amount.
 * When the stage starts for a player, that amount is copied into the player's data under "amount",
 * and each challenge completion lowers the copy until the stage finishes. The nested Creator
 * collects the amount in chat, shows it as lore on slot 6 of the creation line, and passes it to
 * the stage in finishStage. serialize and deserialize move the same value to and from
 * configuration.
 */
package fr.selrirel.beautyquestsaddon.stages.askyblock;

import com.wasteofplastic.askyblock.events.ChallengeCompleteEvent;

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

public class StageASkyBlockChallengeComplete extends AbstractStage {

	/**
	 * Target count set at creation; each player's progress is kept in the stage data, not in this
	 * field.
	 */
	private int amount;

	public StageASkyBlockChallengeComplete(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount(){
		return amount;
	}

	/**
	 * MONITOR priority makes Bukkit run this after other listeners for the event. A stored count
	 * of 3 needs three completions: 3 becomes 2, 2 becomes 1, and at 1 the stage finishes.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onChallengeCompleteEvent(ChallengeCompleteEvent e){
		Player p = e.getPlayer();

		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Events from players whose account does not have this stage launched in the branch are
		// ignored.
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
		return Language.STAGE_ASKYBLOCKCHALLENGECOMPLETE.toString().replace("{0}", String.valueOf(getPlayerAmount(acc)));
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source){
		return new String[]{ Language.STAGE_ASKYBLOCKCHALLENGECOMPLETE.toString().replace("{0}", String.valueOf(getPlayerAmount(acc))) };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Seeds the player's remaining count from the configured amount; getPlayerAmount later
		// casts this entry back to int.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc){
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageASkyBlockChallengeComplete deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageASkyBlockChallengeComplete(branch, map.getInt("amount"));
	}

	public static class Creator extends StageCreation<StageASkyBlockChallengeComplete> {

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
		public void edit(StageASkyBlockChallengeComplete stage){
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageASkyBlockChallengeComplete finishStage(QuestBranch branch){
			return new StageASkyBlockChallengeComplete(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_ASKYBLOCKCHALLENGECOMPLETE.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// The amount field stays 0 until a value is accepted, so this callback drops the
				// stage from the creation GUI when no amount was ever given.
				if (amount == 0) remove();
				reopenGUI(p, true);
			}, (amount) -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<Integer>(Integer.class, true)).enter();
		}
	}
}
