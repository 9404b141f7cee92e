// Replacement for BeautyQuests' RequirementCreator.
package fr.skytasul.quests.api.requirements;

import java.util.function.Supplier;

import org.bukkit.inventory.ItemStack;

import fr.skytasul.quests.api.objects.QuestObjectCreator;

public class RequirementCreator extends QuestObjectCreator<AbstractRequirement> {

	public RequirementCreator(String id, Class<? extends AbstractRequirement> clazz, ItemStack item, Supplier<? extends AbstractRequirement> newObjectSupplier) {
		super(id, clazz, item, newObjectSupplier);
	}

}
