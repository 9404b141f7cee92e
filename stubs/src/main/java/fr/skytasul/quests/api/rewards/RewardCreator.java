// Replacement for BeautyQuests' RewardCreator.
package fr.skytasul.quests.api.rewards;

import java.util.function.Supplier;

import org.bukkit.inventory.ItemStack;

import fr.skytasul.quests.api.objects.QuestObjectCreator;

public class RewardCreator extends QuestObjectCreator<AbstractReward> {

	public RewardCreator(String id, Class<? extends AbstractReward> clazz, ItemStack item, Supplier<? extends AbstractReward> newObjectSupplier) {
		super(id, clazz, item, newObjectSupplier);
	}

}
