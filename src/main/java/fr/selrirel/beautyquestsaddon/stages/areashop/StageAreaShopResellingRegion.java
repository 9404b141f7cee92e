/*
 * Quest stage that counts down each time the player buys a resold AreaShop region, and finishes
 * after the configured number. amount is the quest-wide target. The Creator's chat editor sets it,
 * and serialize/deserialize save and restore it. initPlayerDatas puts a per-player copy under
 * "amount" in stage data. onResellingRegionEvent decrements it when the player is the buyer of a
 * resale that is not cancelled. The description methods display that remaining count.
 */
package fr.selrirel.beautyquestsaddon.stages.areashop;

import fr.selrirel.beautyquestsaddon.Language;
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

import me.wiefferink.areashop.events.ask.ResellingRegionEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageAreaShopResellingRegion extends AbstractStage {

    /**
     * Configured target. Progress is tracked per player in stage data instead.
     */
    private int amount;

    public StageAreaShopResellingRegion(QuestBranch branch, int amount) {
        super(branch);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * MONITOR priority handles the event after other listeners have acted on it.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onResellingRegionEvent(final ResellingRegionEvent e) {

        // Cancelled resales leave progress untouched.
        if (e.isCancelled()) return;
        // The buyer is the one credited, taken from the event and resolved to a Bukkit Player.
        Player p = e.getBuyer().getPlayer();
        PlayerAccount acc = PlayersManager.getPlayerAccount(p);
        // Only counts for players currently on this stage of the branch.
        if (branch.hasStageLaunched(acc, this) == false)
            return;

        if (!canUpdate(p)) return;

        // Remaining resales for this player. This local shadows the field.
        int amount = getPlayerAmount(acc);
        
        // With 1 or fewer remaining, this resale ends the stage. A target of 3 stores 2, then 1,
        // and the third resale finishes it.
        if(amount <= 1){
            finishStage(p);
        } else {
            // Saves the decremented count under "amount" so the description and the next event see
            // it.
            updateObjective(acc, p, "amount", amount - 1);
            if(amount <= 0){
                finishStage(p);
            }
        }

    }

    @Override
    public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
        // Puts the player's remaining count into the {0} placeholder.
        return Language.STAGE_AREASHOPRESELLINGREGION.toString().replace("{0}", String.valueOf(getPlayerAmount(acc)));
    }

    @Override
    protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
        return new String[] { Language.STAGE_AREASHOPRESELLINGREGION.toString().replace("{0}", String.valueOf(getPlayerAmount(acc))) };
    }

    @Override
    protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
        super.initPlayerDatas(acc, datas);
        // Every player starts the stage at the full configured target.
        datas.put("amount", getAmount());
    }

    private int getPlayerAmount(PlayerAccount acc) {
        // Unboxes the per-player Integer written by initPlayerDatas or updateObjective.
        return (int) getData(acc, "amount");
    }

    @Override
    public void serialize(ConfigurationSection map) {
        map.set("amount", amount);
    }

    public static StageAreaShopResellingRegion deserialize(ConfigurationSection map, QuestBranch branch) {
        // With no "amount" key, getInt returns 0.
        return new StageAreaShopResellingRegion(branch, map.getInt("amount"));
    }

    /**
     * Builder used by the quest editor. It stores the amount until finishStage produces the stage.
     */
    public static class Creator extends StageCreation<StageAreaShopResellingRegion> {
        private int amount;

        public Creator(Line line, boolean ending) {
            super(line, ending);

            // Places a chest item in slot 6 whose click reopens the amount editor.
            line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
        }

        public void setAmount(int amount) {
            this.amount = amount;
            // Mirrors the amount into slot 6's lore.
            line.editItem(6, ItemUtils.lore(line.getItem(6), String.valueOf(amount)));
        }

        @Override
        public void start(Player p) {
            super.start(p);
            // Opens the amount editor as soon as the stage is added.
            launchEditor(p);
        }

        @Override
        public void edit(StageAreaShopResellingRegion stage) {
            super.edit(stage);
            // Restores an existing stage's target into the builder and its lore.
            setAmount(stage.getAmount());
        }

        @Override
        public StageAreaShopResellingRegion finishStage(QuestBranch branch) {
            return new StageAreaShopResellingRegion(branch, amount);
        }

        public void launchEditor(Player p) {
            Language.EDITOR_AREASHOPRESELLINGREGION.sendmsg(p);
            new TextEditor<Integer>(p, () -> {
                // Cancelling while the amount is still 0 removes the stage being created.
                if (amount == 0) remove();
                reopenGUI(p, true);
            }, amount -> {
                // The lambda parameter shadows the field. setAmount assigns it and updates the
                // lore.
                setAmount(amount);
                reopenGUI(p, false);
            }, new NumberParser(Integer.class, true)).enter();
        }
    }
}
