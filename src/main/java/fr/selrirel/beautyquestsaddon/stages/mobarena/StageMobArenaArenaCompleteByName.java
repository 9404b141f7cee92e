/*
 * Defines a quest stage that counts completions of one named MobArena arena for each surviving
 * player and finishes when that player's count is used up. The stage holds the target count and
 * the arena name. Per-player progress is kept under "amount": initPlayerDatas seeds it and the
 * completion handler lowers it. The nested Creator first asks for the count, then chains to a
 * second chat editor for the arena name. serialize and deserialize store both fields.
 */
package fr.selrirel.beautyquestsaddon.stages.mobarena;

import com.garbagemule.MobArena.events.ArenaCompleteEvent;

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
import fr.skytasul.quests.structure.QuestBranch.Source;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageMobArenaArenaCompleteByName extends AbstractStage {

	private int amount;
	/**
	 * Compared exactly with arenaName() of the completed arena.
	 */
	private String name;

	public StageMobArenaArenaCompleteByName(QuestBranch branch, String name, int amount) {
		super(branch);
		this.amount = amount;
		this.name = name;
	}

	public int getAmount() {
		return amount;
	}

	public String getName() {
		return name;
	}

	/**
	 * Runs at MONITOR priority. Each survivor is handled inside the lambda, where return skips
	 * only that survivor and the loop goes on.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onArenaCompleteEvent(ArenaCompleteEvent e) {
		e.getSurvivors().forEach(p -> {

			PlayerAccount acc = PlayersManager.getPlayerAccount(p);
			if (!branch.hasStageLaunched(acc, this))
				return;
			if (!canUpdate(p))
				return;

			// Completions of other arenas are ignored; a null name never matches.
			if (!e.getArena().arenaName().equals(name))
				return;

			int amount = getPlayerAmount(acc);

			// With 1 or less left this completion finishes the stage; with 4 left the stored value
			// becomes 3.
			if (amount <= 1) {
				finishStage(p);
			} else {
				updateObjective(acc, p, "amount", amount - 1);
				if (amount <= 0) {
					finishStage(p);
				}
			}
		});
	}

	public String descriptionLine(PlayerAccount acc, Source source) {
		// {0} is the remaining count and {1} the arena name.
		return Language.STAGE_MOBARENACOMPLETEBYNAME.toString().replace("{0}", getPlayerAmount(acc) + "").replace("{1}", getName());
	}

	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new String[]{Language.STAGE_MOBARENACOMPLETEBYNAME.toString().replace("{0}", getPlayerAmount(acc) + "").replace("{1}", getName())};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Every player starts with the full target under "amount".
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		// Unboxes the Integer placed by initPlayerDatas.
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
		map.set("name", name);
	}

	public static StageMobArenaArenaCompleteByName deserialize(ConfigurationSection map, QuestBranch branch) {
		// Absent keys give null for the name and 0 for the amount.
		return new StageMobArenaArenaCompleteByName(branch, map.getString("name"), map.getInt("amount"));
	}

	public static class Creator extends StageCreation<StageMobArenaArenaCompleteByName> {

		private int amount;
		private String name;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			// The chest in slot 6 reopens the count editor, and the name editor follows it.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			// Shows the count in the lore of the slot 6 item; the name is not shown there.
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public void start(Player p) {
			super.start(p);
			// A new stage asks for its count at once.
			launchEditor(p);
		}

		@Override
		public void edit(StageMobArenaArenaCompleteByName stage) {
			super.edit(stage);
			// Copies both values from an existing stage, so a cancel does not see them as unset.
			setAmount(stage.getAmount());
			setName(stage.getName());
		}

		@Override
		public StageMobArenaArenaCompleteByName finishStage(QuestBranch branch) {
			return new StageMobArenaArenaCompleteByName(branch, name, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_MOBARENACOMPLETE.sendmsg(p);
			// Cancelling while the count is 0 removes the stage line. A parsed integer is stored
			// and the name prompt follows.
			new TextEditor<>(p, () -> {
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
				launchEditor2(p);
			}, new NumberParser<>(Integer.class, true)).enter();
		}

		public void launchEditor2(Player p) {
			Language.EDITOR_MOBARENACOMPLETEBYNAME.sendmsg(p);
			// Cancelling while no name is set removes the stage line. A typed name is stored
			// exactly as entered.
			new TextEditor<String>(p, () -> {
				if (name == null)
					remove();
				reopenGUI(p, true);
			}, name -> {
				setName(name);
				reopenGUI(p, false);
			}).enter();
		}
	}
}
