package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.npcs.BQNPC;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.options.OptionEndRewards;
import fr.skytasul.quests.options.OptionStarterNPC;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.structure.QuestBranch;

import java.util.List;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * PlaceholderAPI expansion answering %beautyquestsaddon_...% requests with quest data looked up by
 * numeric quest ID.
 */
public class Placeholders extends PlaceholderExpansion {
	
    /**
     * Returning true keeps the expansion registered when PlaceholderAPI reloads.
     */
    public boolean persist()
    {
        return true;
    }
    
    @Override
    public boolean canRegister()
    {
        return true;
    }
    
    public String getAuthor()
    {
        return Main.instance.getDescription().getAuthors().toString();
    }
 
    public String getIdentifier()
    {
        return "beautyquestsaddon";
    }
 
    public String getVersion()
    {
        return Main.instance.getDescription().getVersion();
    }	
 
    @Override
    public String onPlaceholderRequest(Player p, String identifier)
    {
	// The whole identifier is lower-cased and split on underscores, so a value containing an
	// underscore would be cut into several arguments; for "queststage_3_0_2" args is [queststage,
	// 3, 0, 2].
	String[] args  = identifier.toLowerCase().split("_");
        switch (args[0])
        {
            //%beautyquestsaddon_questrewards_questID_rewardID%
        	case "questrewards": {
        		// args[1] is the quest ID and args[2] a zero-based index into that quest's
        		// end-reward list; a non-numeric argument throws NumberFormatException, and an
        		// unknown quest or an index past the last reward gives null.
        		Quest quest = QuestsAPI.getQuests().getQuest(Integer.parseInt(args[1]));
        		List<?> rewards = quest == null ? null : quest.getOptionValueOrDef(OptionEndRewards.class);
        		int reward = Integer.parseInt(args[2]);
        		return rewards == null || reward >= rewards.size() ? null : ((AbstractReward) rewards.get(reward)).getName();
        	}
        	//%beautyquestsaddon_questname_questID%
        	case "questname": {
        		Quest quest = QuestsAPI.getQuests().getQuest(Integer.parseInt(args[1]));
        		return quest == null ? null : quest.getName();
        	}
        	//%beautyquestsaddon_questnpc_questID%
        	case "questnpc": {
        		Quest quest = QuestsAPI.getQuests().getQuest(Integer.parseInt(args[1]));
        		BQNPC npc = quest == null ? null : quest.getOptionValueOrDef(OptionStarterNPC.class);
        		return npc == null ? null : npc.getName();
        	}
        	//%beautyquestsaddon_queststage_questID_branch_stage%
        	case "queststage": {
        		// args[2] picks the branch and args[3] the regular stage inside it; the result is
        		// the stage type's name, not a stage description, and null where either is missing.
        		Quest quest = QuestsAPI.getQuests().getQuest(Integer.parseInt(args[1]));
        		QuestBranch branch = quest == null ? null : quest.getBranchesManager().getBranch(Integer.parseInt(args[2]));
        		int stage = Integer.parseInt(args[3]);
        		return branch == null || stage >= branch.getRegularStages().size() ? null : branch.getRegularStage(stage).getType().name;
        	}
        	//%beautyquestsaddon_questnpcloc_questID%
        	case "questnpcloc": {
        		Quest quest = QuestsAPI.getQuests().getQuest(Integer.parseInt(args[1]));
        		BQNPC npc = quest == null ? null : quest.getOptionValueOrDef(OptionStarterNPC.class);
        		if (npc == null) return null;
        		Location loc = npc.getLocation();
        		// Only block coordinates are joined, as "x, y, z", with no world name.
        		return loc.getBlockX() + ", " + loc.getBlockY() + ", " + loc.getBlockZ();
        	}
        	default:
        		// Returning null tells PlaceholderAPI the identifier is not handled by this
        		// expansion.
        		return null;
        }
    }
}
