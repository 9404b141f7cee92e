// Replacement for BeautyQuests' OptionStarterNPC: the NPC that starts a quest.
package fr.skytasul.quests.options;

import fr.skytasul.quests.api.npcs.BQNPC;
import fr.skytasul.quests.api.options.QuestOption;

public class OptionStarterNPC extends QuestOption<BQNPC> {
}
