/*
 * Quest stage that completes once a player has discovered a set number of regions, counting each
 * RegionDiscoverEvent the player triggers while the stage is active. The configured total is
 * copied into each player's stage data under "amount" when the stage starts for them. The event
 * handler counts that per-player copy down, and the description shows it. The nested Creator asks
 * for the total in a chat text editor and builds the stage from it, while serialize and
 * deserialize save and restore the total under the same key.
 */
package fr.selrirel.beautyquestsaddon.stages.rpgregions;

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

import net.islandearth.rpgregions.api.events.RegionDiscoverEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageRPGRegionsRegionDiscover extends AbstractStage {

	/**
	 * Configured total of discoveries. Each player's remaining count is kept separately in their
	 * stage data.
	 */
	private int amount;

	public StageRPGRegionsRegionDiscover(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}
	public int getAmount() {
		return amount;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onRegionDiscoverEvent(RegionDiscoverEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// An event only counts if this branch has this stage launched for the player's account and
		// canUpdate allows it. Each counted discovery lowers the stored count by one, and the
		// event that finds 1 or less finishes the stage. With a total of 3, the first event leaves
		// 2, the second leaves 1, and the third finishes.
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;
		int amount = getPlayerAmount(acc);
		if (amount <= 1) finishStage(p);
		else {
			updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0) finishStage(p);
		}
	}

	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// Fills "{0}" with the player's remaining count, not the configured total, so the text
		// shrinks as discoveries are made.
		return Language.STAGE_RPGREGIONSREGIONDISCOVER.toString().replace("{0}", String.valueOf(getPlayerAmount(acc)));
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[] { Language.STAGE_RPGREGIONSREGIONDISCOVER.toString().replace("{0}", String.valueOf(getPlayerAmount(acc))) };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Seeds the per-player countdown with the configured total, under the key that
		// getPlayerAmount and updateObjective use.
		datas.put("amount", getAmount());
	}
	private int getPlayerAmount(PlayerAccount acc) {
		// The cast unboxes the stored object, so the value under "amount" must be an Integer.
		return ((int) getData(acc, "amount"));
	}
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}
	public static StageRPGRegionsRegionDiscover deserialize(ConfigurationSection map, QuestBranch branch) {
		// Bukkit's getInt returns 0 when "amount" is absent.
		return new StageRPGRegionsRegionDiscover(branch, map.getInt("amount"));
	}
	public static class Creator extends StageCreation<StageRPGRegionsRegionDiscover> {
		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			// Slot 6 is the edit button: a click reopens the amount prompt, and setAmount writes
			// the current value into its lore.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}
		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), String.valueOf(amount)));
		}
		@Override
		public void start(Player p) {
			super.start(p);
			// A freshly added stage asks for its amount straight away.
			launchEditor(p);
		}
		@Override
		public void edit(StageRPGRegionsRegionDiscover stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}
		@Override
		public StageRPGRegionsRegionDiscover finishStage(QuestBranch branch) {
			return new StageRPGRegionsRegionDiscover(branch, amount);
		}
		public void launchEditor(Player p) {
			Language.EDITOR_RPGREGIONSREGIONDISCOVER.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Cancelling while the amount is still 0, meaning nothing was ever entered,
				// removes the stage line.
				if (amount == 0) remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser(Integer.class, true)).enter();
		}
	}
}
