/*
 * Uses the MythicBukkit API to count damage that a player deals directly to mobs of one MythicMobs
 * internal name, and completes the quest stage when the player's remaining damage falls to zero or
 * below. The Creator asks in chat for a damage total and then, after listing mobs, for the mob
 * name, then returns a stage holding both. Each player's data gets an "amountdamage" entry equal
 * to the configured total, and every qualifying hit replaces that entry with the total minus the
 * hit's final damage via updateObjective. serialize and deserialize persist only the configured
 * total and the mob name, never player progress.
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
import fr.skytasul.quests.utils.compatibility.mobs.MythicMobs5;

import io.lumine.mythic.bukkit.BukkitAPIHelper;
import io.lumine.mythic.bukkit.MythicBukkit;

import java.text.DecimalFormat;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * 
 * 
 * THIS CLASS IS FOR MYTHICMOBS 5 
 * THIS CLASS IS FOR MYTHICMOBS 5 
 * THIS CLASS IS FOR MYTHICMOBS 5 
 * THIS CLASS IS FOR MYTHICMOBS 5 
 * THIS CLASS IS FOR MYTHICMOBS 5 
 * THIS CLASS IS FOR MYTHICMOBS 5 
 * THIS CLASS IS FOR MYTHICMOBS 5 
 * THIS CLASS IS FOR MYTHICMOBS 5 
 * 
 *
 */
public class StageMakeDamageMythicMobs5 extends AbstractStage {

/**
 * Configured total, copied into each player's data when the stage starts for them; hits change
 * only the per-player copy.
 */
private double amount;
private String mobname;
	
	public static class Creator extends StageCreation<StageMakeDamageMythicMobs5> {

		private double amount;
		private String mobname;
		
		/**
		 * Slot 6 gets an item whose click restarts the amount prompt and, after it, the name
		 * prompt.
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
		public void edit(StageMakeDamageMythicMobs5 stage){
			super.edit(stage);
			setAmount(stage.getAmount());
			setMobName(stage.getMobName());
		}
	
		@Override
		public StageMakeDamageMythicMobs5 finishStage(QuestBranch branch){
			return new StageMakeDamageMythicMobs5(branch, amount,mobname);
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
			
			MythicMobs5.sendMythicMobsList(p);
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
	 * The field initializer calls MythicBukkit.inst() for every new stage object, including ones
	 * built by deserialize.
	 */
	private BukkitAPIHelper apiHelper  = MythicBukkit.inst().getAPIHelper();

	public StageMakeDamageMythicMobs5(QuestBranch branch, double amount,String mobname){
		super(branch);
		this.amount = amount;
		this.mobname = mobname;
	}
	
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source){
		
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(1);
			// The remainder is printed with at most one decimal, e.g. 8.76 as "8.8". A null
			// mobname makes replace throw NullPointerException.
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
		// Exact, case-sensitive comparison against the stored mob name.
		if (!apiHelper.getMythicMobInstance(en).getType().getInternalName().equals(mobname)) return;
		
	
		
		
		double amount = getPlayerAmount(acc);
		
		double damage = e.getFinalDamage();
		
		
		// A remainder already at or below 0, for example from a stage configured with 0, finishes
		// on the next matching hit without subtracting.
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
		datas.put("amountdamage", getAmount());
	}
	
	// damage the player still has to deal
	private double getPlayerAmount(PlayerAccount acc){
		// The cast requires the stored value to be a Double.
		return (double) getData(acc, "amountdamage");
	}

	@Override
	public void serialize(ConfigurationSection map){
		map.set("amountdamage", amount);
		//MobName
		map.set("mobname", mobname);
	}
	
	public static StageMakeDamageMythicMobs5 deserialize(ConfigurationSection map, QuestBranch branch){
		// getDouble yields 0 and getString yields null when their keys are absent.
		return new StageMakeDamageMythicMobs5(branch, map.getDouble("amountdamage"),map.getString("mobname"));
	}
	

}
