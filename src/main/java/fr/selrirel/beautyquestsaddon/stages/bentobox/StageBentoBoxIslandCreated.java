/*
 * Counts BentoBox island creations per player as a quest stage, and provides its chat-driven
 * editor. The amount is saved under "amount" and copied into the player's stage data when the
 * stage starts. Every island creation event for a player who has the stage launched and passes
 * canUpdate lowers that counter by one. The stage finishes when a creation arrives while the
 * counter is at 1 or less. The nested Creator holds the amount typed by the author until
 * finishStage builds the stage.
 */
package fr.selrirel.beautyquestsaddon.stages.bentobox;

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

import world.bentobox.bentobox.api.events.island.IslandCreateEvent;

public class StageBentoBoxIslandCreated extends AbstractStage{

    /**
     * Configured number of islands. Each player's remaining count is kept apart from it, in stage
     * data.
     */
    private int amount;

    public StageBentoBoxIslandCreated(QuestBranch branch, int amount) {
        super(branch);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onIslandCreatedEvent(IslandCreateEvent e) {
        // The event's UUID is resolved to the online player before the account lookup.
        Player p = Bukkit.getPlayer(e.getPlayerUUID());
        PlayerAccount acc = PlayersManager.getPlayerAccount(p);
        // Events for accounts not on this stage, or rejected by canUpdate, change nothing.
        if (!branch.hasStageLaunched(acc, this)) return;
        if (!canUpdate(p)) return;
        // With an amount of 2, the first creation stores 1, and the second sees 1 and finishes the
        // stage.
        int amount = getPlayerAmount(acc);
        if (amount <= 1) finishStage(p);
        else {
            updateObjective(acc, p, "amount", amount - 1);
            if (amount <= 0) finishStage(p);
        }
    }

    /**
     * Replaces {0} with the player's remaining count.
     */
    public String descriptionLine(PlayerAccount acc, Source source) {
        return Language.STAGE_BENTOBOXISLANDCREATED.toString().replace("{0}", getPlayerAmount(acc)+"");
    }

    @Override
    protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
        // The player's counter starts at the full configured amount.
        super.initPlayerDatas(acc, datas);
        datas.put("amount", getAmount());
    }

    private int getPlayerAmount(PlayerAccount acc) {
        // Expects an Integer under "amount", as seeded and updated by this class.
        return (int) getData(acc, "amount");
    }

    @Override
    protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
        return new String[]{Language.STAGE_BENTOBOXISLANDCREATED.toString().replace("{0}", getPlayerAmount(acc)+"")};
    }

    public void serialize(ConfigurationSection map) {
        map.set("amount", amount);
    }

    /**
     * Rebuilds the stage from the saved section; a missing key gives 0.
     */
    public static StageBentoBoxIslandCreated deserialize(ConfigurationSection map, QuestBranch branch) {
        return new StageBentoBoxIslandCreated(branch, map.getInt("amount"));
    }

    public static class Creator extends StageCreation<StageBentoBoxIslandCreated>{

        private int amount;

        public Creator(Line line, boolean ending) {
            super(line, ending);
            // Clicking the chest in slot 6 reopens the amount prompt.
            line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
        }

        public void setAmount(int amount) {
            this.amount = amount;
            // Shows the chosen amount in the lore of the slot 6 item.
            line.editItem(6, ItemUtils.lore(line.getItem(6), amount+""));
        }

        @Override
        public void start(Player p) {
            super.start(p);
            // A stage that was just added prompts for its amount immediately.
            launchEditor(p);
        }

        @Override
        public void edit(StageBentoBoxIslandCreated stage) {
            super.edit(stage);
            setAmount(stage.getAmount());
        }

        @Override
        public StageBentoBoxIslandCreated finishStage(QuestBranch branch) {
            return new StageBentoBoxIslandCreated(branch, amount);
        }

        public void launchEditor(Player p) {
            Language.EDITOR_BENTOBOXISLANDCREATED.sendmsg(p);
            // Cancelling removes the stage if no amount was ever entered, then reopens the GUI. A
            // valid integer is stored and the GUI reopens.
            new TextEditor<>(p,
                    () -> {
                        if (amount == 0) remove();
                        reopenGUI(p, true);
                    },
                    amount -> {
                        setAmount(amount);
                        reopenGUI(p, false);
                    }, new NumberParser<>(Integer.class, true)).enter();
        }
    }
}
