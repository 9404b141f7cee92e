// Replacement for BeautyQuests' stages editor: a line and its creation for each stage picked or edited.
package fr.skytasul.quests.gui.creation.stages;

import org.bukkit.entity.Player;

import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.api.stages.StageType;

public class StagesGUI {

	private final Player p;

	public StagesGUI(Player p) {
		this.p = p;
	}

	/** The author picks a stage type: a line is made and its creation starts. */
	public <T extends AbstractStage> StageCreation<T> create(StageType<T> type) {
		StageCreation<T> creation = type.getCreationSupplier().supply(new Line(this), false);
		creation.setType(type);
		creation.start(p);
		return creation;
	}

	/** An existing stage opened for editing. */
	@SuppressWarnings("unchecked")
	public <T extends AbstractStage> StageCreation<T> edit(T stage) {
		StageType<T> type = (StageType<T>) stage.getType();
		StageCreation<T> creation = type.getCreationSupplier().supply(new Line(this), false);
		creation.setType(type);
		creation.edit(stage);
		return creation;
	}

	public void remove(StageCreation<?> creation) {
	}

	public void reopen(Player p, boolean reImplement) {
		p.getInventory().setOpen(this);
	}

}
