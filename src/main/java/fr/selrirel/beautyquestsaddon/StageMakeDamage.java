/*
 * Tracks how much damage a player deals to entities toward a quest stage target. Each player's
 * remaining damage is seeded under "amountdamage" from the configured amount. Each qualifying
 * hit's final damage is subtracted from it, and the stage finishes once it reaches zero or below.
 * The Creator reads a decimal amount in chat and shows it as lore, and serialize and deserialize
 * store it under "amountdamage". Both description methods print the remaining damage with at most
 * one decimal digit.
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

import java.text.DecimalFormat;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class StageMakeDamage extends AbstractStage {

	public static class Creator extends StageCreation<StageMakeDamage> {

		/**
		 * Stays 0 until a number is entered; cancelling the editor while it is still 0 removes the
		 * stage.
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
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageMakeDamage stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		public StageMakeDamage finishStage(QuestBranch branch) {
			return new StageMakeDamage(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_MAKEDAMAGE.sendmsg(p);
			new TextEditor<>(p, () -> {
				if (amount == 0) remove();
				reopenGUI(p, true);
			}, amount -> {
				// The value is parsed as a Double, so fractional targets such as 12.5 are
				// accepted.
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<>(Double.class, true)).enter();
		}

	}

	private double amount;

	public StageMakeDamage(QuestBranch branch, double amount) {
		super(branch);
		this.amount = amount;
	}

	@Override
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// Each call builds a new formatter that keeps at most one fraction digit, so 3.47 shows as
		// 3.5 and 6.0 shows as 6.
		DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(1);
		return Language.STAGE_MAKEDAMAGE.toString().replace("{0}",df.format(getPlayerAmount(acc)));
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(1);
		return new Object[] { Language.STAGE_MAKEDAMAGE.toString().replace("{0}",df.format(getPlayerAmount(acc))) };
	}

	public double getAmount() {
		return amount;
	}

	@EventHandler
    public void OnEntityDamageByEntityEvent(EntityDamageByEntityEvent e) {
        // Only direct hits by a player count, and other damagers are dropped before any account
        // lookup.
        if(!(e.getDamager() instanceof Player)) return;
		Player p = (Player) e.getDamager();

		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if(!branch.hasStageLaunched(acc, this)) return;
		
		if(!canUpdate(p)) return;
		// The handler runs at default priority without ignoreCancelled, so it skips cancelled hits
		// itself, along with hits that have no cause and hits from an invulnerable player.
		if(e.getCause() == null) return;
		if(e.isCancelled()) return;
		if(e.getDamager().isInvulnerable()) return;
		
        double amount = this.getPlayerAmount(acc);
        // getFinalDamage is the damage after the game's modifiers such as armor, so the same swing
        // can give different progress.
        double damage = e.getFinalDamage();
        
        // If nothing is left when the hit arrives, the stage finishes without subtracting.
        if (amount <= 0) {
        	finishStage(p);
		} else {
			// With 10 remaining, a hit of 4 stores 6. A later hit of 7 stores -1 and finishes the
			// stage, since 6 - 7 is at most 0.
			updateObjective(acc, p, "amountdamage", (amount) - damage);
			if (amount - damage <= 0) {
				finishStage(p); 
			}
		}
    }

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		datas.put("amountdamage", getAmount());
	}

	private double getPlayerAmount(PlayerAccount acc) {
		// The cast needs the stored value to be a Double, as initPlayerDatas and updateObjective
		// write it.
		return (double) getData(acc, "amountdamage");
	}

	public void serialize(ConfigurationSection map) {
		map.set("amountdamage", amount);
	}

	public static StageMakeDamage deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageMakeDamage(branch, map.getDouble("amountdamage"));
	}

}
