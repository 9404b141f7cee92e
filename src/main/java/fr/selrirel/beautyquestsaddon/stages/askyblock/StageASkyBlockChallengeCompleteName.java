/*
 * Counts down each player's completions of one ASkyBlock challenge, matched by its exact name, as
 * a quest stage, and builds such stages in the quest editor. The configured amount is copied into
 * each player's data under "amount" and lowered on each matching completion until the stage
 * finishes. The Creator asks first for the amount and, once that is accepted, for the challenge
 * name. It keeps both values and shows them as slot 6 lore. Both values are saved to and read from
 * configuration under "amount" and "name".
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

public class StageASkyBlockChallengeCompleteName extends AbstractStage {

	private int amount;
	/**
	 * Compared case-sensitively with the completed challenge's name, so only an exact match
	 * counts.
	 */
	private String name;

	public StageASkyBlockChallengeCompleteName(QuestBranch branch, String name, int amount) {
		super(branch);
		this.amount = amount;
		this.name = name;
	}

	public int getAmount(){
		return amount;
	}

	public String getName() {
		return name;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onChallengeCompleteEvent(ChallengeCompleteEvent e){
		Player p = e.getPlayer();

		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) return;

		if (!canUpdate(p)) return;

		// Runs after the launch and canUpdate checks, so completions of other challenges leave the
		// count unchanged.
		if (!e.getChallengeName().equals(name)) return;

		int amount = getPlayerAmount(acc);
		// With a stored count of 2, the first matching completion writes 1 and the second finishes
		// the stage.
		if (amount <= 1) {
			finishStage(p);
		} else {
			updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0) finishStage(p);
		}
	}

	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// {0} takes the player's remaining count and {1} takes the challenge name.
		return Language.STAGE_ASKYBLOCKCHALLENGECOMPLETEBYNAME.toString().replace("{0}", String.valueOf(getPlayerAmount(acc))).replace("{1}", getName());
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source){
		return new String[]{ Language.STAGE_ASKYBLOCKCHALLENGECOMPLETEBYNAME.toString().replace("{0}", String.valueOf(getPlayerAmount(acc))).replace("{1}", getName()) };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc){
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
		map.set("name", name);
	}

	public static StageASkyBlockChallengeCompleteName deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageASkyBlockChallengeCompleteName(branch, map.getString("name"), map.getInt("amount"));
	}

	public static class Creator extends StageCreation<StageASkyBlockChallengeCompleteName> {

		private int amount;
		private String name;

		public Creator(Line line, boolean ending) {
			super(line, ending);

			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount){
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), new String[]{ "" + amount }));
		}

		public void setName(String name){
			this.name = name;
			// Writes both the amount and the name into the slot 6 lore.
			line.editItem(6, ItemUtils.lore(line.getItem(6), new String[]{ "" + amount, "" + name }));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageASkyBlockChallengeCompleteName stage){
			super.edit(stage);
			setAmount(stage.getAmount());
			// Assigns the field directly, so the slot 6 lore shows only the amount when editing an
			// existing stage.
			this.name = stage.getName();
		}

		@Override
		public StageASkyBlockChallengeCompleteName finishStage(QuestBranch branch){
			return new StageASkyBlockChallengeCompleteName(branch, name, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_ASKYBLOCKCHALLENGECOMPLETE.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Removes the stage if the amount was never set, before any name prompt runs.
				if (amount == 0) remove();
				reopenGUI(p, true);
			}, (amount) -> {
				setAmount(amount);
				reopenGUI(p, false);
				// Chains the name prompt after the amount, so a new stage collects both values in
				// that order.
				launchEditor2(p);
			}, new NumberParser<Integer>(Integer.class, true)).enter();
		}

		public void launchEditor2(Player p) {
			Language.EDITOR_ASKYBLOCKCHALLENGECOMPLETEBYNAME.sendmsg(p);
			new TextEditor<String>(p, () -> {
				// A null name means no name was ever entered, so the stage is dropped from the
				// GUI.
				if (name == null) remove();
				reopenGUI(p, true);
			}, (name) -> {
				setName(name);
				reopenGUI(p, false);
			}).enter();
		}
	}
}
