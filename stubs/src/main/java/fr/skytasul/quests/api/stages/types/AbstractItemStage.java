// Replacement for BeautyQuests' AbstractItemStage: a stage counting items, each with the amount still to go.
package fr.skytasul.quests.api.stages.types;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import fr.skytasul.quests.api.comparison.ItemComparisonMap;
import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.structure.QuestBranch.Source;

public abstract class AbstractItemStage extends AbstractStage {

	protected final Map<Integer, Entry<ItemStack, Integer>> objects;
	protected final ItemComparisonMap comparisons;

	protected AbstractItemStage(QuestBranch branch, Map<Integer, Entry<ItemStack, Integer>> objects, ItemComparisonMap comparisons) {
		super(branch);
		this.objects = objects;
		this.comparisons = comparisons;
	}

	protected AbstractItemStage(QuestBranch branch, ConfigurationSection section) {
		super(branch);
		objects = new LinkedHashMap<>();
		ConfigurationSection items = section.getConfigurationSection("items");
		if (items != null) for (String key : items.getKeys(false)) {
			ConfigurationSection item = items.getConfigurationSection(key);
			objects.put(Integer.parseInt(key), new SimpleEntry<>(new ItemStack(Material.valueOf(item.getString("type"))), item.getInt("amount")));
		}
		comparisons = new ItemComparisonMap();
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		Map<Integer, Integer> remaining = new HashMap<>();
		objects.forEach((id, entry) -> remaining.put(id, entry.getValue()));
		datas.put("remaining", remaining);
	}

	@SuppressWarnings("unchecked")
	private Map<Integer, Integer> getRemaining(PlayerAccount acc) {
		return (Map<Integer, Integer>) getData(acc, "remaining");
	}

	/** Counts the amount of an item the player used; the stage finishes once nothing is left to do. */
	public boolean event(PlayerAccount acc, Player p, ItemStack item, int amount) {
		if (!canUpdate(p)) return false;
		Map<Integer, Integer> remaining = new HashMap<>(getRemaining(acc));
		boolean matched = false;
		for (Entry<Integer, Entry<ItemStack, Integer>> en : objects.entrySet()) {
			if (!comparisons.isSimilar(en.getValue().getKey(), item) || remaining.get(en.getKey()) <= 0) continue;
			remaining.put(en.getKey(), remaining.get(en.getKey()) - amount);
			matched = true;
		}
		if (!matched) return false;
		if (remaining.values().stream().allMatch(left -> left <= 0)) finishStage(p);
		else updateObjective(acc, p, "remaining", remaining);
		return true;
	}

	@Override
	protected String descriptionLine(PlayerAccount acc, Source source) {
		Map<Integer, Integer> remaining = getRemaining(acc);
		List<String> lines = new ArrayList<>();
		objects.forEach((id, entry) -> {
			int left = remaining == null ? entry.getValue() : remaining.get(id);
			if (left > 0) lines.add(entry.getKey().getType().name() + " x" + left);
		});
		return String.join(", ", lines);
	}

	@Override
	protected void serialize(ConfigurationSection section) {
		objects.forEach((id, entry) -> {
			section.set("items." + id + ".type", entry.getKey().getType().name());
			section.set("items." + id + ".amount", entry.getValue());
		});
	}

	public abstract static class Creator<T extends AbstractItemStage> extends StageCreation<T> {

		private final Map<Integer, Entry<ItemStack, Integer>> items = new LinkedHashMap<>();

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, getEditItem(), (p, item) -> {
				pickItem(p);
				reopenGUI(p, true);
			});
		}

		/** The author's held item is the one to count, with its stack size as the amount. */
		private void pickItem(Player p) {
			ItemStack held = p.getInventory().getItemInMainHand();
			if (held == null) return;
			ItemStack item = held.clone();
			item.setAmount(1);
			items.put(items.size(), new SimpleEntry<>(item, held.getAmount()));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			pickItem(p);
		}

		@Override
		public void edit(T stage) {
			super.edit(stage);
			items.putAll(stage.objects);
		}

		protected abstract ItemStack getEditItem();

		protected abstract T finishStage(QuestBranch branch, Map<Integer, Entry<ItemStack, Integer>> itemsMap, ItemComparisonMap comparisons);

		@Override
		public T finishStage(QuestBranch branch) {
			return finishStage(branch, new LinkedHashMap<>(items), new ItemComparisonMap());
		}

	}

}
