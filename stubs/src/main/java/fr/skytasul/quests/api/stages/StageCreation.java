// Replacement for BeautyQuests' StageCreation: the editor of one stage, on its line of the stages editor.
package fr.skytasul.quests.api.stages;

import org.bukkit.entity.Player;

import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.structure.QuestBranch;

public abstract class StageCreation<T extends AbstractStage> {

	protected final Line line;
	private StageType<T> type;

	public StageCreation(Line line, boolean ending) {
		this.line = line;
	}

	public Line getLine() {
		return line;
	}

	public StageType<T> getType() {
		return type;
	}

	public void setType(StageType<T> type) {
		this.type = type;
	}

	/** The stage was just picked by the author. */
	public void start(Player p) {
	}

	/** An existing stage is edited: the subclasses copy its values. */
	public void edit(T stage) {
	}

	public abstract T finishStage(QuestBranch branch);

	public T finish(QuestBranch branch) {
		T stage = finishStage(branch);
		stage.setType(type);
		return stage;
	}

	protected void remove() {
		line.getGUI().remove(this);
	}

	protected void reopenGUI(Player p, boolean reImplement) {
		line.getGUI().reopen(p, reImplement);
	}

}
