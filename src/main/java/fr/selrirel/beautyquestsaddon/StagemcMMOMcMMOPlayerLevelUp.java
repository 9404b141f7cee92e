/*
 * Defines a quest stage that ends once a player has gained a set number of mcMMO levels. Each
 * player starts with the configured amount as their remaining levels, stored under "amount". Every
 * level-up event subtracts the levels it brings until none are left. There is no Creator here, so
 * the count comes only from the constructor or from deserialize reading the config section.
 */
package fr.selrirel.beautyquestsaddon;

import com.gmail.nossr50.events.experience.McMMOPlayerLevelUpEvent;

import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StagemcMMOMcMMOPlayerLevelUp extends AbstractStage{

	private int amount;
	
	public StagemcMMOMcMMOPlayerLevelUp(QuestBranch branch,int amount) {
		super(branch);
		this.amount = amount;		
	}
	
	
	public int getAmount() {
		return amount;
	}
	
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onMcMMOPlayerLevelUpEvent(McMMOPlayerLevelUpEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;

		int amount = getPlayerAmount(acc);
		// With 1 or fewer left, any level-up finishes the stage, whatever number of levels it
		// brings.
		if (amount <= 1) {
			finishStage(p);
		}else {
			// Example: 5 left and 3 levels gained stores 2. A gain that reaches or overshoots the
			// count finishes the stage.
			updateObjective(acc, p, "amount", amount - e.getLevelsGained());
			if(amount - e.getLevelsGained() <= 0)
				finishStage(p);
		}
	}
	
	
	@Override
	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// Builds the sentence directly, putting the remaining count in place of {0}.
		return "Gain {0} more mcMMO levels".replace("{0}", getPlayerAmount(acc) + "");
	}
	
	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		// Gives only the raw remaining count as the format argument.
		return new String[] {getPlayerAmount(acc) + ""};
	}
	
	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Each player starts from the configured count, and getPlayerAmount later reads this same
		// key.
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}
	
	@Override
	public void serialize(ConfigurationSection section) {
		section.set("amount", amount);
	}
	
	
	public static AbstractStage deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StagemcMMOMcMMOPlayerLevelUp(branch, map.getInt("amount"));
	}
	

}
