// Replacement for BeautyQuests' OptionEndRewards: a quest's end rewards.
package fr.skytasul.quests.options;

import java.util.List;

import fr.skytasul.quests.api.options.QuestOption;
import fr.skytasul.quests.api.rewards.AbstractReward;

public class OptionEndRewards extends QuestOption<List<AbstractReward>> {
}
