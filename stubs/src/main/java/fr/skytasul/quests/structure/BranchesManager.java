// Replacement for BeautyQuests' BranchesManager: a quest's branches by id.
package fr.skytasul.quests.structure;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class BranchesManager {

	private final Map<Integer, QuestBranch> branches = new LinkedHashMap<>();

	public void addBranch(QuestBranch branch) {
		branches.put(branch.getID(), branch);
	}

	public QuestBranch getBranch(int id) {
		return branches.get(id);
	}

	public Collection<QuestBranch> getBranches() {
		return branches.values();
	}

}
