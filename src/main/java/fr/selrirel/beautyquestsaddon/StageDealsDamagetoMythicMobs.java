/*
 * Defines a quest stage that finishes once a player has dealt a set total of damage to MythicMobs
 * of one internal type. The nested Creator collects the total and the mob's internal name through
 * two chained chat editors, shows the total in the lore of GUI slot 6, and builds the stage from
 * both values. At run time each player's remaining damage is kept in per-player data under
 * "amountdamage", seeded from the configured total. The damage listener subtracts each hit's final
 * damage and finishes the stage at or below zero, while serialize and deserialize store the total
 * and the name in the configuration section.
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
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class StageDealsDamagetoMythicMobs extends AbstractStage {

    private double amount;
    private String mobname;

    public static class Creator extends StageCreation<StageDealsDamagetoMythicMobs> {

        private double amount;
        private String mobname;

        public Creator(Line line, boolean ending) {
            super(line, ending);
            line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
                    (p, item) -> launchEditor(p));
        }

        /**
         * Stores both values, but only the amount goes into slot 6's lore; set(50.0, "Boss") shows
         * "50.0".
         */
        public void set(double amount,String mobname) {
            this.amount = amount;
            this.mobname=mobname;
            line.editItem(6,
                    ItemUtils.lore(line.getItem(6), amount+""));
        }

        @Override
        public void start(Player p) {
            super.start(p);
            launchEditor(p);
        }

        @Override
        public void edit(StageDealsDamagetoMythicMobs stage) {
            super.edit(stage);
            set(stage.getAmount(),stage.getMobName());
        }
        
        @Override
        public StageDealsDamagetoMythicMobs finishStage(QuestBranch branch) {
            return new StageDealsDamagetoMythicMobs(branch, amount,mobname);
        }

        /**
         * Runs two editors in sequence, a number and then a mob name. Cancelling the number step
         * removes the stage only while amount is still 0, which happens on first creation.
         * Cancelling the name step removes it only while mobname is null. The lambda parameter
         * shadows the field, so the field values change only when the name is entered and set
         * receives both values together.
         */
        private void launchEditor(Player p) {
            Language.EDITOR_MAKEDAMAGE.sendmsg(p);
            new TextEditor<Double>(p, () -> {
                if (amount == 0)
                    remove();
                reopenGUI(p, true);
            }, amount -> {
                reopenGUI(p, false);
            	new TextEditor<String>(p, () -> {
                    if (mobname == null)
                        remove();
                    reopenGUI(p, true);
                }, name -> {
                    set(amount,name);
                    reopenGUI(p, false);
                }).enter();
            }, new NumberParser(Double.class, true)).enter();
        }
    }
    
    /**
     * Fetched from the running MythicMobs instance whenever a stage object is built, including by
     * deserialize, so that plugin must already be loaded by then.
     */
    private BukkitAPIHelper apiHelper = MythicMobs.inst().getAPIHelper();

    public StageDealsDamagetoMythicMobs(QuestBranch branch, double amount,String mobname) {
        super(branch);
        this.amount = amount;
        this.mobname = mobname;
    }

    /**
     * Shows the player's remaining damage, not the configured total, with at most one decimal;
     * 12.345 remaining renders as "12.3".
     */
    protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
    	DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(1);
        return Language.STAGE_MAKEDAMAGE.toString().replace("{0}", df.format(getPlayerAmount(acc)));
    }

    protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
    	DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(1);
        return new Object[] { df.format(getPlayerAmount(acc)) };
    }

    public double getAmount() {
        return amount;
    }
    public String getMobName() {
        return mobname;
    }

    /**
     * MONITOR runs after the other listeners, so isCancelled reflects their final decision.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void OnEntityDamageByEntityEvent(EntityDamageByEntityEvent e) {
        // The guards run in this order: the damager is a player, the target is a MythicMob whose
        // internal type name equals mobname, the stage is active for the account, and the player
        // may be updated. Cancelled hits, hits whose cause is null and hits from invulnerable
        // damagers are then ignored.
        if ((e.getDamager() instanceof Player) == false) {
            return;
        }
        Entity en = e.getEntity();
        if (apiHelper.isMythicMob(en) == false) {
            return;
        }
        if (apiHelper.getMythicMobInstance(en).getType().getInternalName().equals(mobname) == false) {
            return;
        }
        Player p = (Player) e.getDamager();
        PlayerAccount acc = PlayersManager.getPlayerAccount(p);
        if (branch.hasStageLaunched(acc, this) == false) {
            return;
        }
        if (canUpdate(p) == false || e.getCause() == null || e.isCancelled() || e.getDamager().isInvulnerable()) {
            return;
        }
        // Example: with 30 remaining, a 12-damage hit stores 18. A later 20-damage hit stores -2
        // and finishes the stage. If the stored value is already at or below zero, the stage
        // finishes without storing anything.
        double amount = getPlayerAmount(acc);
        double damage = e.getFinalDamage();
        if ((amount) <=0) {
            finishStage(p);
        } else {
            updateObjective(acc, p, "amountdamage", amount - damage);
            if ((amount - damage) <=0)
                finishStage(p);
        }
    }
    @Override
    protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
        super.initPlayerDatas(acc, datas);
        // Each time player data is initialized, the remaining damage starts at the configured
        // total.
        datas.put("amountdamage", getAmount());
    }
    private double getPlayerAmount(PlayerAccount acc) {
        // The cast unboxes, so the stored value must be a Double.
        return (double) getData(acc, "amountdamage");
    }
    public void serialize(ConfigurationSection map) {
        map.set("amountdamage", amount);
        map.set("mobname", mobname);
    }

    public static StageDealsDamagetoMythicMobs deserialize(ConfigurationSection map, QuestBranch branch) {
        // Missing keys yield Bukkit's defaults: 0.0 for the amount and null for the name.
        return new StageDealsDamagetoMythicMobs(branch, map.getDouble("amountdamage"),map.getString("mobname"));
    }

}
