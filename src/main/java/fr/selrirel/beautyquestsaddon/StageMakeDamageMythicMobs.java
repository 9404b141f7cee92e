/*
 * Tracks damage that players deal by direct hits to one named MythicMobs mob type, and finishes
 * the quest stage once a per-player remainder reaches zero or below. The nested Creator collects
 * the settings in two chat steps: first the damage total, then the mob's internal name. It then
 * builds the stage from them. At runtime initPlayerDatas seeds each player's remainder with the
 * configured total, and the damage handler reads that remainder, subtracts each qualifying hit's
 * final damage and writes the result back through updateObjective. Only the total and the mob name
 * are saved; progress lives in player data under "amountdamage".
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.api.bukkit.BukkitAPIHelper;

import java.text.DecimalFormat;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class StageMakeDamageMythicMobs extends AbstractStage {

/**
 * Configured damage total; it only seeds each player's remainder and is never lowered by hits.
 */
private double amount;
private String mobname;
	
	public static class Creator extends StageCreation<StageMakeDamageMythicMobs> {

		private double amount;
		private String mobname;
		
		/**
		 * Clicking slot 6 of the creation line reopens the amount editor, so both chat steps run
		 * again.
		 */
		public Creator(Line line, boolean ending) {
			super(line, ending);
			
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> {
				launchEditor(p);
			});
		}
		
		public void setAmount(double amount) {
			this.amount = amount;
		}
		
		public void setMobName(String mobname) {
			this.mobname = mobname;
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount+""));
		}

		@Override
		public void start(Player p){
			super.start(p);
			launchEditor(p);
		}
		
		@Override
		public void edit(StageMakeDamageMythicMobs stage){
			super.edit(stage);
			setAmount(stage.getAmount());
			setMobName(stage.getMobName());
		}
	
		@Override
		public StageMakeDamageMythicMobs finishStage(QuestBranch branch){
			return new StageMakeDamageMythicMobs(branch, amount,mobname);
		}
		
		//Amount
		public void launchEditor(Player p){
			Language.EDITOR_MAKEDAMAGE.sendmsg(p);
			new TextEditor<Double>(p, () -> {
				if (amount == 0) remove();
				reopenGUI(p, true);
				
			},(amount) -> {
				setAmount(amount);
				reopenGUI(p, false);
				launchEditor2(p);
			}, new NumberParser(Double.class, true)).enter();
		}
		
		
		//MobName
		public void launchEditor2(Player p){
			
			fr.skytasul.quests.utils.compatibility.mobs.MythicMobs.sendMythicMobsList(p);
			new TextEditor<String>(p, () -> {
				if (mobname == null || mobname.equals("")) remove();
				reopenGUI(p, true);
			},(name) -> {
				setMobName(name);
				reopenGUI(p, false);
			}).enter();
			
			
		}
		
		
	}

	/**
	 * This is evaluated when each stage object is built, deserialize included, so the MythicMobs
	 * instance must already be available then.
	 */
	private BukkitAPIHelper apiHelper  = MythicMobs.inst().getAPIHelper();

	public StageMakeDamageMythicMobs(QuestBranch branch, double amount,String mobname){
		super(branch);
		this.amount = amount;
		this.mobname = mobname;
	}
	
	/**
	 * DecimalFormat keeps at most one fraction digit, so a remainder of 12.34 shows as "12.3".
	 * String.replace throws NullPointerException if mobname is null.
	 */
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source){
		
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(1);
			return Language.STAGE_MAKEDAMAGEMYTHICMOBS.toString().replace("{0}", df.format(getPlayerAmount(acc)) ).replace("{1}", mobname);
	
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(1);	
			return new Object[]{Language.STAGE_MAKEDAMAGEMYTHICMOBS.toString().replace("{0}", df.format(getPlayerAmount(acc)) ).replace("{1}", mobname)};
	}

	public double getAmount() {
		return amount;
	}

	public String getMobName() {
		return mobname;
	}
	
	@EventHandler
	public void OnEntityDamageByEntityEvent(EntityDamageByEntityEvent e) {
		if (!(e.getDamager() instanceof Player)) return;

		Player p = (Player) e.getDamager();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) return;
		
		if (!canUpdate(p)) return;
		if(e.getCause() == null) return;
		
		if(e.isCancelled()) return;
		
		
		if(e.getDamager().isInvulnerable()) return;
		
		Entity en = e.getEntity();
		if(en == null) return;
		
		if (!apiHelper.isMythicMob(e.getEntity())) return;
		// The internal name is compared with equals, so the match is exact and case-sensitive.
		if (!apiHelper.getMythicMobInstance(en).getType().getInternalName().equals(mobname)) return;
		
	
		
		
		double amount = getPlayerAmount(acc);
		
		double damage = e.getFinalDamage();
		
		
		if (amount <= 0) {
			finishStage(p);
		}else {
			updateObjective(acc, p, "amountdamage", amount - damage);
			if (amount - damage <= 0) finishStage(p);
		}
	}
	
	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas){
		super.initPlayerDatas(acc, datas);
		// Each player's progress starts from the configured total.
		datas.put("amountdamage", getAmount());
	}
	
	// damage the player still has to deal
	private double getPlayerAmount(PlayerAccount acc){
		// The cast only succeeds if the stored value is a Double.
		return (double) getData(acc, "amountdamage");
	}

	@Override
	public void serialize(ConfigurationSection map){
		map.set("amountdamage", amount);
		//MobName
		map.set("mobname", mobname);
	}
	
	public static StageMakeDamageMythicMobs deserialize(ConfigurationSection map, QuestBranch branch){
		// A missing "amountdamage" key gives 0, which makes the first matching hit finish the
		// stage; a missing name gives null.
		return new StageMakeDamageMythicMobs(branch, map.getDouble("amountdamage"),map.getString("mobname"));
	}
	

}
