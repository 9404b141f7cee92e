// Replacement for BeautyQuests' TargetNumberRequirement: a player's number compared with a target.
package fr.skytasul.quests.api.requirements;

import java.util.Map;

import org.bukkit.entity.Player;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.utils.ComparisonMethod;

public abstract class TargetNumberRequirement extends AbstractRequirement {

	protected double target;
	protected ComparisonMethod comparison;

	protected TargetNumberRequirement(double target, ComparisonMethod comparison) {
		this.target = target;
		this.comparison = comparison;
	}

	public abstract double getPlayerTarget(Player p);

	public abstract Class<? extends Number> numberClass();

	public abstract void sendHelpString(Player p);

	@Override
	public boolean test(Player p) {
		return comparison.test(getPlayerTarget(p), target);
	}

	@Override
	protected void save(Map<String, Object> datas) {
		datas.put("target", target);
		datas.put("comparison", comparison.name());
	}

	@Override
	protected void load(Map<String, Object> savedDatas) {
		target = ((Number) savedDatas.get("target")).doubleValue();
		if (savedDatas.containsKey("comparison")) comparison = ComparisonMethod.valueOf((String) savedDatas.get("comparison"));
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		sendHelpString(e.getPlayer());
		new TextEditor<Number>(e.getPlayer(), () -> {
			if (e.isInCreation()) e.getGUI().remove(this);
			e.reopenGUI();
		}, number -> {
			target = number.doubleValue();
			e.reopenGUI();
		}, new NumberParser<>(numberClass(), false)).enter();
	}

}
