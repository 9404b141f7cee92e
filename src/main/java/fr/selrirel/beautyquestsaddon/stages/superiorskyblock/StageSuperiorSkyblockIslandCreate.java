/*
 * Defines a quest stage that finishes after a player creates a set number of islands, listening
 * for the island-creation event of the SuperiorSkyblock API. The Creator asks for that number in
 * chat and builds the stage from it. Each event is mapped to the online Bukkit player by UUID and
 * checked against this stage. It then counts down the player's remaining total, which is held in
 * player data. Only the configured number is saved, under "amount".
 */
package fr.selrirel.beautyquestsaddon.stages.superiorskyblock;

import com.bgsoftware.superiorskyblock.api.events.IslandCreateEvent;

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

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageSuperiorSkyblockIslandCreate extends AbstractStage {

	/**
	 * Configured number of islands; each player's countdown is seeded from it.
	 */
	private int amount;

	public static class Creator extends StageCreation<StageSuperiorSkyblockIslandCreate> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);

			// Slot 6 holds the chest item; clicking it reopens the number editor, and setAmount
			// writes the count into its lore.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			// A newly added stage asks for its count at once.
			launchEditor(p);
		}

		@Override
		public void edit(StageSuperiorSkyblockIslandCreate stage) {
			super.edit(stage);
			// Uses setAmount so the lore reflects the loaded count.
			setAmount(stage.getAmount());
		}

		@Override
		public StageSuperiorSkyblockIslandCreate finishStage(QuestBranch branch) {
			return new StageSuperiorSkyblockIslandCreate(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_ASKYBLOCKNEW.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Cancelling with no count set yet (0) removes the line.
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				// The lambda parameter shadows the field; setAmount stores the parsed value.
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser(Integer.class, true)).enter();
		}

	}

	public StageSuperiorSkyblockIslandCreate(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onIslandCreateEvent(IslandCreateEvent e) {
		// The event's player is resolved through Bukkit.getPlayer by UUID, which yields null for
		// someone offline.
		Player p = Bukkit.getPlayer(e.getPlayer().getUniqueId());
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Island creations by players who are not on this stage, or whom canUpdate rejects, are
		// ignored.
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;

		// Trace for a configured 2: the first island reads 2 and stores 1; the second reads 1 and
		// finishes the stage.
		int amount = getPlayerAmount(acc);
		if (amount <= 1)
			finishStage(p);
		else {
			updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0)
				finishStage(p);
		}
	}

	@Override
	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// {0} is the player's remaining island count.
		return Language.STAGE_ASKYBLOCKNEW.toString().replace("{0}", getPlayerAmount(acc) + "");
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[] { Language.STAGE_ASKYBLOCKNEW.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Seeds the counter that onIslandCreateEvent decrements.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		// The cast unboxes an Integer and throws ClassCastException for any other stored type.
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		// Per-player progress is not written here; only the configured total is.
		map.set("amount", amount);
	}

	public static StageSuperiorSkyblockIslandCreate deserialize(ConfigurationSection map, QuestBranch branch) {

			// A missing "amount" key yields 0 from getInt.
			return new StageSuperiorSkyblockIslandCreate(branch, map.getInt("amount"));
			

	}

}
