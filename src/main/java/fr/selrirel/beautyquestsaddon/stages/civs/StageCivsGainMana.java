/*
 * Finishes a quest stage after a player has gained a set amount of Civs mana from natural
 * regeneration or commands, and provides its editor. The target is a double saved under "amount"
 * and copied into per-player stage data when the stage starts. Each ManaChangeEvent for a player
 * with the stage running subtracts the event's mana change from that remainder. The stage finishes
 * once the remainder reaches 0 or below, or at once when it is already 1 or less. The nested
 * Creator reads the target from chat as a decimal number.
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
import org.redcastlemedia.multitallented.civs.events.ManaChangeEvent;

public class StageCivsGainMana extends AbstractStage{

    /**
     * Mana target from the editor; each player's remainder is held in stage data.
     */
    private double amount;

    public StageCivsGainMana(QuestBranch branch, double amount) {
        super(branch);
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onManaChangeEvent(ManaChangeEvent e) {
        Player p = Bukkit.getPlayer(e.getUUID());
        PlayerAccount acc = PlayersManager.getPlayerAccount(p);
        // Accounts without this stage launched, or rejected by canUpdate, are skipped before the
        // reason is checked.
        if (!branch.hasStageLaunched(acc, this)) return;
        if (!canUpdate(p)) return;
        // Only natural regeneration and command changes count. Every other reason falls to default
        // and leaves progress untouched.
        switch (e.getReason()) {
            case NATURAL_REGEN:
            case COMMAND:
                double amount = getPlayerAmount(acc);
                if (amount <= 1) finishStage(p);
                else {
                    // Example: a remainder of 20.0 and a change of 5.0 store 15.0. A later change
                    // of 16.0 gives -1.0, and the stage finishes.
                    updateObjective(acc, p, "amount", amount - e.getManaChange());
                    if (amount - e.getManaChange() <= 0) finishStage(p);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Prints the remainder in place of {0}, formatted as a double.
     */
    public String descriptionLine(PlayerAccount acc, Source source) {
        return Language.STAGE_CIVSGAINMANA.toString().replace("{0}", getPlayerAmount(acc)+"");
    }

    @Override
    protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
        super.initPlayerDatas(acc, datas);
        // The player's remainder starts at the full configured target.
        datas.put("amount", getAmount());
    }

    private double getPlayerAmount(PlayerAccount acc) {
        // Expects a Double under "amount", as both initPlayerDatas and the listener store it.
        return (double) getData(acc, "amount");
    }

    @Override
    protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
        return new String[]{Language.STAGE_CIVSGAINMANA.toString().replace("{0}", getPlayerAmount(acc)+"")};
    }

    public void serialize(ConfigurationSection map) {
        map.set("amount", amount);
    }

    public static StageCivsGainMana deserialize(ConfigurationSection map, QuestBranch branch) {
        // A section without "amount" yields a target of 0.0.
        return new StageCivsGainMana(branch, map.getDouble("amount"));
    }

    public static class Creator extends StageCreation<StageCivsGainMana> {

        private double amount;

        public Creator(Line line, boolean ending) {
            super(line, ending);
            // Clicking the chest in slot 6 asks for the target again.
            line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
        }

        public void setAmount(double amount) {
            this.amount = amount;
            // Shows the current target in the lore of the slot 6 item.
            line.editItem(6, ItemUtils.lore(line.getItem(6), amount+""));
        }

        @Override
        public void start(Player p) {
            super.start(p);
            // A new stage asks for its target straight away.
            launchEditor(p);
        }

        @Override
        public void edit(StageCivsGainMana stage) {
            super.edit(stage);
            setAmount(stage.getAmount());
        }

        @Override
        public StageCivsGainMana finishStage(QuestBranch branch) {
            return new StageCivsGainMana(branch, amount);
        }

        public void launchEditor(Player p) {
            Language.EDITOR_CIVSGAINMANA.sendmsg(p);
            // Cancelling removes the stage while its target is still 0, then reopens the GUI. A
            // valid decimal is stored and the GUI reopens.
            new TextEditor<>(p,
                    () -> {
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
