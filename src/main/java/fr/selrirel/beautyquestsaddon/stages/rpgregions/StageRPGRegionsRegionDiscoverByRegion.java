/*
 * Quest stage that completes once a player has discovered a named region a set number of times. A
 * RegionDiscoverEvent counts only when its region equals the configured name. Each player's
 * remaining count is seeded from the configured amount and stored under "amount", and the
 * description shows both that count and the region name. The nested Creator asks first for the
 * amount and then for the name, in two chained chat editors. serialize and deserialize keep both
 * values under "amount" and "name".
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

public class StageRPGRegionsRegionDiscoverByRegion extends AbstractStage {

	/**
	 * Configured number of matching discoveries. Player progress lives in stage data, not here.
	 */
	private int amount;
	/**
	 * Region name that an event's region must equal to count.
	 */
	private String name;

	public StageRPGRegionsRegionDiscoverByRegion(QuestBranch branch, String name, int amount) {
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

	@EventHandler(priority = EventPriority.MONITOR)
	public void onRegionDiscoverEvent(RegionDiscoverEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// The launched-stage and canUpdate checks come before the region filter, so events from
		// other quests or players return early. A matching event lowers the stored count by one,
		// and the event that finds 1 or less finishes the stage. With an amount of 2, the first
		// matching discovery leaves 1 and the second finishes.
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;
		if (!e.getRegion().equals(name)) return;
		int amount = getPlayerAmount(acc);
		if (amount <= 1) finishStage(p);
		else {
			updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0) finishStage(p);
		}
	}

	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// "{0}" becomes the player's remaining count and "{1}" becomes the region name.
		return Language.STAGE_RPGREGIONSREGIONDISCOVERBYREGION.toString().replace("{0}", String.valueOf(getPlayerAmount(acc))).replace("{1}", getName());
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[] { Language.STAGE_RPGREGIONSREGIONDISCOVERBYREGION.toString().replace("{0}", String.valueOf(getPlayerAmount(acc))).replace("{1}", getName()) };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Starts the player's countdown at the configured amount.
		datas.put("amount", getAmount());
	}
	private int getPlayerAmount(PlayerAccount acc) {
		// The unboxing cast needs the value stored under "amount" to be an Integer.
		return ((int) getData(acc, "amount"));
	}
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
		map.set("name", name);
	}
	public static StageRPGRegionsRegionDiscoverByRegion deserialize(ConfigurationSection map, QuestBranch branch) {
		// Bukkit returns null for a missing "name" and 0 for a missing "amount".
		return new StageRPGRegionsRegionDiscoverByRegion(branch, map.getString("name"), map.getInt("amount"));
	}
	public static class Creator extends StageCreation<StageRPGRegionsRegionDiscoverByRegion> {
		private int amount;
		private String name;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}
		public void setAmount(int amount) {
			this.amount = amount;
			// Shows only the amount in slot 6's lore. The name is stored but not displayed on the
			// item.
			line.editItem(6, ItemUtils.lore(line.getItem(6), String.valueOf(amount)));
		}
		public void setName(String name) {
			this.name = name;
		}
		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}
		@Override
		public void edit(StageRPGRegionsRegionDiscoverByRegion stage) {
			// Loads an existing stage's values so that finishStage rebuilds it with the same
			// amount and name unless they are changed.
			super.edit(stage);
			setAmount(stage.getAmount());
			setName(stage.getName());
		}
		@Override
		public StageRPGRegionsRegionDiscoverByRegion finishStage(QuestBranch branch) {
			return new StageRPGRegionsRegionDiscoverByRegion(branch, name, amount);
		}
		public void launchEditor(Player p) {
			Language.EDITOR_RPGREGIONSREGIONDISCOVER.sendmsg(p);
			// Inside this lambda, amount is the creator's field, so a cancel before any amount was
			// entered removes the stage line.
			new TextEditor<Integer>(p, () -> {
				if (amount == 0) remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
				launchEditor2(p);
			}, new NumberParser(Integer.class, true)).enter();
		}
		public void launchEditor2(Player p) {
			Language.EDITOR_RPGREGIONSREGIONDISCOVERBYREGION.sendmsg(p);
			new TextEditor<String>(p, () -> {
				// Cancelling the name prompt removes the stage only when no name has been set yet.
				// An edited stage keeps its previous name.
				if (name == null) remove();
				reopenGUI(p, true);
			}, name -> {
				setName(name);
				reopenGUI(p, false);
			}).enter();
		}
	}
}
