/*
 * Counts base pay from McJobs skill-up events against a per-player remainder, and finishes the
 * quest stage when that remainder drops to zero or below. The configured amount seeds each
 * player's "amountdamage" entry, and each event for a player on this stage subtracts the event's
 * base pay and stores the result through updateObjective. No creator is defined here, so stages
 * come from the constructor or from deserialize.
 */
package fr.selrirel.beautyquestsaddon;

import com.dmgkz.mcjobs.events.McJobsEventSkillUp;

import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;

import java.text.DecimalFormat;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

public class StageMcJobs extends AbstractStage {

private double amount;
	

	public StageMcJobs(QuestBranch branch, double amount){
		super(branch);
		this.amount = amount;
	}
	
	/**
	 * The template comes from the "msg.stage.makedamage" config key. Its {0} gets the remainder
	 * with at most one decimal, e.g. 7.26 as "7.3".
	 */
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source){
		
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(1);
			String s = Main.config.getString("msg.stage.makedamage");
			return s.replace("{0}", df.format(getPlayerAmount(acc)));
		
	}
			
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(1);
		String s = Main.config.getString("msg.stage.makedamage");
			return new Object[]{s.replace("{0}", df.format(getPlayerAmount(acc)) )};
		
	}

	public double getAmount() {
		return amount;
	}
	
	@EventHandler
	public void onMcJobsSkillUp(McJobsEventSkillUp e) {
		
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) return;
		
		
		if (!canUpdate(p)) return;
		
		
		double amount = getPlayerAmount(acc);
		double pay = e.getBasePay();
		
		
		// A remainder of 0 or less finishes on the next event without subtracting.
		if (amount <= 0) {
			finishStage(p);
		}else {
			updateObjective(acc, p, "amountdamage", amount - pay);
			if (amount - pay <= 0) finishStage(p);
		}
	}
	
	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas){
		super.initPlayerDatas(acc, datas);
		datas.put("amountdamage", getAmount());
	}
	
	private double getPlayerAmount(PlayerAccount acc){
		return (double) getData(acc, "amountdamage");
	}

	@Override
	public void serialize(ConfigurationSection map){
		map.set("amountdamage", amount);
	}
	
	public static AbstractStage deserialize(ConfigurationSection map, QuestBranch branch){
		// A missing "amountdamage" key yields 0, so the first skill-up finishes the stage.
		return new StageMcJobs(branch, map.getDouble("amountdamage"));
	}
	

}
