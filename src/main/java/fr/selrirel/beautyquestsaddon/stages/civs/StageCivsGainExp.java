/*
 * Completes a quest stage once a player has gained a set amount of Civs experience, with an editor
 * to configure it. The target is a double saved under "amount" and copied into per-player stage
 * data when the stage starts. Each GainExpEvent for a player with the stage launched subtracts the
 * event's experience from that remainder. The stage finishes when the result reaches 0 or below,
 * or at once when the remainder is already 1 or less. The nested Creator reads the target from
 * chat as a decimal number.
 */
package fr.selrirel.beautyquestsaddon.stages.civs;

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
import fr.skytasul.quests.structure.QuestBranch.Source;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.redcastlemedia.multitallented.civs.events.GainExpEvent;

public class StageCivsGainExp extends AbstractStage{

    /**
     * Experience target as set in the editor; progress is tracked per player, not here.
     */
    private double amount;

    public StageCivsGainExp(QuestBranch branch, double amount) {
        super(branch);
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onGainExpEvent(GainExpEvent e) {
        Player p = Bukkit.getPlayer(e.getUuid());
        PlayerAccount acc = PlayersManager.getPlayerAccount(p);
        // Only accounts on this stage that pass canUpdate make progress.
        if (!branch.hasStageLaunched(acc, this)) return;
        if (!canUpdate(p)) return;
        // Example: a remainder of 10.0 and an event giving 4.0 store 6.0. A later event giving 7.0
        // stores -1.0, and since that is 0 or less, the stage finishes.
        double amount = getPlayerAmount(acc);
        if (amount <= 1) finishStage(p);
        else {
            updateObjective(acc, p, "amount", amount - e.getExp());
            if (amount - e.getExp() <= 0) finishStage(p);
        }
    }

    /**
     * The remainder is printed with Java double formatting, so 5 appears as 5.0.
     */
    public String descriptionLine(PlayerAccount acc, Source source) {
        return Language.STAGE_CIVSGAINEXP.toString().replace("{0}", getPlayerAmount(acc)+"");
    }

    @Override
    protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
        super.initPlayerDatas(acc, datas);
        datas.put("amount", getAmount());
    }

    /**
     * The cast expects a Double under "amount", which initPlayerDatas and the listener both store.
     */
    private double getPlayerAmount(PlayerAccount acc) {
        return (double) getData(acc, "amount");
    }

    @Override
    protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
        return new String[]{Language.STAGE_CIVSGAINEXP.toString().replace("{0}", getPlayerAmount(acc)+"")};
    }

    public void serialize(ConfigurationSection map) {
        map.set("amount", amount);
    }

    public static StageCivsGainExp deserialize(ConfigurationSection map, QuestBranch branch) {
        // getDouble returns 0.0 when the key is absent.
        return new StageCivsGainExp(branch, map.getDouble("amount"));
    }

    public static class Creator extends StageCreation<StageCivsGainExp> {

        private double amount;

        public Creator(Line line, boolean ending) {
            super(line, ending);
            // The chest in slot 6 opens the number prompt when clicked.
            line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
        }

        public void setAmount(double amount) {
            this.amount = amount;
            // Refreshes the slot 6 lore with the chosen value.
            line.editItem(6, ItemUtils.lore(line.getItem(6), amount+""));
        }

        @Override
        public void start(Player p) {
            super.start(p);
            launchEditor(p);
        }

        @Override
        public void edit(StageCivsGainExp stage) {
            super.edit(stage);
            setAmount(stage.getAmount());
        }

        @Override
        public StageCivsGainExp finishStage(QuestBranch branch) {
            return new StageCivsGainExp(branch, amount);
        }

        public void launchEditor(Player p) {
            Language.EDITOR_CIVSGAINEXP.sendmsg(p);
            new TextEditor<>(p,
                    () -> {
                        // The exact comparison with 0 treats a target that was never entered as
                        // unset, and the stage is removed on cancel.
                        if (amount == 0) remove();
                        reopenGUI(p, true);
                    },
                    amount -> {
                        setAmount(amount);
                        reopenGUI(p, false);
                    }, new NumberParser<>(Double.class, true)).enter();
        }
    }
}
