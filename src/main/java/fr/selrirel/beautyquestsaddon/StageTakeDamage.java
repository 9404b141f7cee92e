/*
 * Defines a quest stage that finishes once a player has taken a configured total of damage from
 * entities. The Creator reads a decimal total from a chat number editor opened from slot 6 of the
 * GUI line and hands it to the stage built in finishStage. Each player's remaining damage is kept
 * in player data under "amountdamage". initPlayerDatas seeds it with the configured total, and
 * each counted hit in the damage handler lowers it. serialize and deserialize persist the
 * configured total under the same key name and read it back as a double.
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

import java.util.Map;

import net.citizensnpcs.npc.ai.NPCHolder;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class StageTakeDamage extends AbstractStage{
	
	/**
	 * Configured damage total, held as a double so fractional totals such as 4.5 can be set.
	 */
	private double amount;
	
	public static class Creator extends StageCreation<StageTakeDamage>{
		
		/**
		 * Edited total; it stays 0 until a value is accepted, which the cancel path checks.
		 */
		private double amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);

			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> {
				launchEditor(p);
			});
		}
		
		public void setAmount(double amount) {
			this.amount = amount;
			// Shows the chosen total, in its double form such as 20.0, in the lore of the slot 6
			// item.
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}
		
		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}
		
		@Override
		public void edit(StageTakeDamage stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}
		
		@Override
		public StageTakeDamage finishStage(QuestBranch branch) {
			return new StageTakeDamage(branch, amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_TAKEDAMAGE.sendmsg(p);
			new TextEditor<Double>(p, () -> {
				// Cancelling with nothing set removes the unfinished line.
				if (amount == 0) {
					remove();
				}
				reopenGUI(p, true);
			}, value -> {
				setAmount(value);
				reopenGUI(p, false);
			}, new NumberParser(Double.class, true)).enter();
		}
		
	}
	
	public StageTakeDamage(QuestBranch branch, double amount) {
		super(branch);
		this.amount = amount;
	}
	
	@Override
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		return Language.STAGE_TAKEDAMAGE.toString().replace("{0}", getPlayerAmount(acc) + "");
	}
	
	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] { Language.STAGE_TAKEDAMAGE.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}
	
	public double getAmount() {
		return amount;
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void OnEntityDamageByEntityEvent(EntityDamageByEntityEvent e) {
		// Only players taking damage count; hits on any other entity are ignored.
		if (!(e.getEntity() instanceof Player)) return;
		
		Player p = (Player) e.getEntity();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		
		// Citizens NPC entities can be Player instances, so they are skipped here and only real
		// players progress.
		if (p instanceof NPCHolder) return;
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;

		// Reads the player's remaining damage from player data; this local hides the
		// configured-total field.
		double amount = getPlayerAmount(acc);
		
		// At 0 or less remaining the stage finishes at once, whatever the hit size.
		if(amount <= 0) {
			finishStage(p);
		}else {
			// Remaining damage drops by the raw hit, e.g. 10.0 remaining and a 4.5 hit stores 5.5;
			// a hit that takes it to 0 or below finishes the stage.
			updateObjective(acc, p, "amountdamage", amount - e.getDamage());
			if(amount - e.getDamage() <= 0) finishStage(p);
		}
	}
	
	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Each player starts with the full configured total under "amountdamage", the key the
		// handler updates.
		datas.put("amountdamage", getAmount());
	}

	private double getPlayerAmount(PlayerAccount acc) {
		// The cast works only if the value stored under "amountdamage" is a Double.
		return (double) getData(acc, "amountdamage");
	}
	
	@Override
	public void serialize(ConfigurationSection map) {
		// Saved under "amountdamage" rather than "amount", so deserialize has to read that same
		// key.
		map.set("amountdamage", amount);
	}
	
	public static StageTakeDamage deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageTakeDamage(branch, map.getDouble("amountdamage"));
	}

}
