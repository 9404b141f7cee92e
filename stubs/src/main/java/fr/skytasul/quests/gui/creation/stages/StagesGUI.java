// Replacement for BeautyQuests' stages editor: one line per stage being created, each with its creation.
package fr.skytasul.quests.gui.creation.stages;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.api.stages.StageType;
import fr.skytasul.quests.structure.QuestBranch;

public class StagesGUI {

	private final Player p;
	private final List<StageCreation<?>> creations = new ArrayList<>();

	public StagesGUI(Player p) {
		this.p = p;
	}

	/** The author picks a stage type: a line is made and its creation starts. */
	public <T extends AbstractStage> StageCreation<T> create(StageType<T> type) {
		StageCreation<T> creation = type.getCreationSupplier().supply(new Line(this), false);
		creation.setType(type);
		creations.add(creation);
		creation.start(p);
		return creation;
	}

	/** An existing stage opened for editing. */
	@SuppressWarnings("unchecked")
	public <T extends AbstractStage> StageCreation<T> edit(T stage) {
		StageType<T> type = (StageType<T>) stage.getType();
		StageCreation<T> creation = type.getCreationSupplier().supply(new Line(this), false);
		creation.setType(type);
		creations.add(creation);
		creation.edit(stage);
		return creation;
	}

	public void remove(StageCreation<?> creation) {
		creations.remove(creation);
	}

	public List<StageCreation<?>> getCreations() {
		return creations;
	}

	public void reopen(Player p, boolean reImplement) {
		p.getInventory().setOpen(this);
	}

	/** Builds the stages of the branch from the lines, in order. */
	public List<AbstractStage> finish(QuestBranch branch) {
		List<AbstractStage> stages = new ArrayList<>();
		for (StageCreation<?> creation : creations) stages.add(creation.finish(branch));
		return stages;
	}

}
