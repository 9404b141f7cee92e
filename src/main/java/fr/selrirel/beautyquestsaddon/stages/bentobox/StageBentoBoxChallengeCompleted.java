/*
 * Counts BentoBox challenge completions for each player as a quest stage, and provides the editor
 * that builds that stage. The configured amount is saved under "amount" and is copied into each
 * player's stage data when the stage starts. Each completion event for a player who has the stage
 * running lowers that per-player counter by one, and the stage finishes when an event arrives
 * while the counter is at 1 or less. The nested Creator reads the amount from chat and shows it on
 * the line's item in slot 6.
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

import world.bentobox.challenges.events.ChallengeCompletedEvent;

public class StageBentoBoxChallengeCompleted extends AbstractStage{

    /**
     * Target set in the editor. It seeds each player's counter and is what gets saved, while
     * progress lives in per-player data.
     */
    private int amount;

    public StageBentoBoxChallengeCompleted(QuestBranch branch, int amount) {
        super(branch);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * MONITOR priority runs this listener after handlers of every other priority.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onChallengeCompletedEvent(ChallengeCompletedEvent e) {
        // The player is looked up by UUID from the event; one who is offline is skipped.
        Player p = Bukkit.getPlayer(e.getPlayerUUID());
        if (p == null) return;
        PlayerAccount acc = PlayersManager.getPlayerAccount(p);
        // Players without this stage running in the branch are ignored, as are players that
        // canUpdate rejects.
        if (!branch.hasStageLaunched(acc, this)) return;
        if (!canUpdate(p)) return;
        // Remaining count for this player. For example, a stage set to 3 stores 2, then 1, and the
        // third completion sees 1 and finishes the stage.
        int amount = getPlayerAmount(acc);
        if (amount <= 1) finishStage(p);
        else {
            // Writes the lowered count back under the same key that initPlayerDatas seeds and
            // getPlayerAmount reads.
            updateObjective(acc, p, "amount", amount - 1);
            if (amount <= 0) finishStage(p);
        }
    }

    /**
     * Shows the player's remaining count in place of {0}, not the configured total.
     */
    public String descriptionLine(PlayerAccount acc, Source source) {
        return Language.STAGE_BENTOBOXCHALLENGECOMPLETED.toString().replace("{0}", getPlayerAmount(acc)+"");
    }

    @Override
    protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
        // Parent data is filled first; the counter then starts at the full configured amount.
        super.initPlayerDatas(acc, datas);
        datas.put("amount", getAmount());
    }

    /**
     * The cast expects an Integer under "amount", which is what initPlayerDatas and the listener
     * store.
     */
    private int getPlayerAmount(PlayerAccount acc) {
        return (int) getData(acc, "amount");
    }

    @Override
    protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
        return new String[]{Language.STAGE_BENTOBOXCHALLENGECOMPLETED.toString().replace("{0}", getPlayerAmount(acc)+"")};
    }

    public void serialize(ConfigurationSection map) {
        map.set("amount", amount);
    }

    /**
     * getInt returns 0 when the key is absent from the section.
     */
    public static StageBentoBoxChallengeCompleted deserialize(ConfigurationSection map, QuestBranch branch) {
        return new StageBentoBoxChallengeCompleted(branch, map.getInt("amount"));
    }

    public static class Creator extends StageCreation<StageBentoBoxChallengeCompleted> {

        private int amount;

        public Creator(Line line, boolean ending) {
            super(line, ending);
            // Slot 6 gets a chest item, and clicking it opens the number prompt again.
            line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
        }

        public void setAmount(int amount) {
            this.amount = amount;
            // Puts the new value in the lore of the slot 6 item so the author sees it.
            line.editItem(6, ItemUtils.lore(line.getItem(6), amount+""));
        }

        @Override
        public void start(Player p) {
            super.start(p);
            // A newly added stage asks for its amount right away.
            launchEditor(p);
        }

        @Override
        public void edit(StageBentoBoxChallengeCompleted stage) {
            super.edit(stage);
            setAmount(stage.getAmount());
        }

        @Override
        public StageBentoBoxChallengeCompleted finishStage(QuestBranch branch) {
            return new StageBentoBoxChallengeCompleted(branch, amount);
        }

        public void launchEditor(Player p) {
            Language.EDITOR_BENTOBOXCHALLENGECOMPLETED.sendmsg(p);
            // On cancel, a stage whose amount is still 0 (never set) is removed before the GUI
            // reopens. On input, the parsed integer is stored and the GUI reopens.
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
