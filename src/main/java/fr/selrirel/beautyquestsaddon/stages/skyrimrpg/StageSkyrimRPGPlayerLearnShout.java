/*
 * Quest stage that completes once a player has learned a set number of shouts, counting each
 * PlayerLearnShoutEvent the player triggers while the stage is active. The configured amount is
 * copied into each player's stage data under "amount" at stage start. The handler decrements that
 * copy, and the description shows it. The nested Creator collects the amount through a chat number
 * prompt and builds the stage. serialize and deserialize persist the amount under the same key.
 */
package fr.selrirel.beautyquestsaddon.stages.skyrimrpg;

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

import main.dartanman.skyrimshouts.events.custom.PlayerLearnShoutEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageSkyrimRPGPlayerLearnShout extends AbstractStage {

    /**
     * Configured number of shouts to learn. Each player's remaining count is stored apart from it.
     */
    private int amount;

    public StageSkyrimRPGPlayerLearnShout(QuestBranch branch, int amount) {
        super(branch);
        this.amount = amount;
    }
    public int getAmount() {
        return amount;
    }

    /**
     * Registered at MONITOR priority, so this handler runs after the event's other handlers.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerLearnShout(PlayerLearnShoutEvent e) {
        Player p = e.getPlayer();
        PlayerAccount acc = PlayersManager.getPlayerAccount(p);
        // Only counts for accounts that have this stage launched and that canUpdate accepts. Each
        // counted event lowers the stored count by one, and the event that finds 1 or less
        // finishes the stage. An amount of 1 therefore finishes on the first shout learned.
        if (!branch.hasStageLaunched(acc, this)) return;
        if (!canUpdate(p)) return;
        int amount = getPlayerAmount(acc);
        if (amount <= 1) finishStage(p);
        else {
            updateObjective(acc, p, "amount", amount - 1);
            if (amount <= 0) finishStage(p);
        }
    }

    public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
        // Shows the remaining count, read from player data, in place of "{0}".
        return Language.STAGE_SKYRIMRPGPLAYERLEARNSHOUT.toString().replace("{0}", String.valueOf(getPlayerAmount(acc)));
    }

    protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
        return new String[] { Language.STAGE_SKYRIMRPGPLAYERLEARNSHOUT.toString().replace("{0}", String.valueOf(getPlayerAmount(acc))) };
    }

    @Override
    protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
        super.initPlayerDatas(acc, datas);
        // Seeds the player's countdown from the configured amount.
        datas.put("amount", getAmount());
    }
    private int getPlayerAmount(PlayerAccount acc) {
        // The value stored under "amount" must be an Integer for this unboxing cast to succeed.
        return ((int) getData(acc, "amount"));
    }
    public void serialize(ConfigurationSection map) {
        map.set("amount", amount);
    }
    public static StageSkyrimRPGPlayerLearnShout deserialize(ConfigurationSection map, QuestBranch branch) {
        // Reads 0 when "amount" is missing from the section.
        return new StageSkyrimRPGPlayerLearnShout(branch, map.getInt("amount"));
    }
    public static class Creator extends StageCreation<StageSkyrimRPGPlayerLearnShout> {
        private int amount;

        public Creator(Line line, boolean ending) {
            super(line, ending);
            // Slot 6 holds the button that reopens the amount prompt. setAmount keeps its lore in
            // step with the field.
            line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
        }
        public void setAmount(int amount) {
            this.amount = amount;
            line.editItem(6, ItemUtils.lore(line.getItem(6), String.valueOf(amount)));
        }
        @Override
        public void start(Player p) {
            super.start(p);
            // New stages ask for the amount as soon as they are added.
            launchEditor(p);
        }
        @Override
        public void edit(StageSkyrimRPGPlayerLearnShout stage) {
            super.edit(stage);
            setAmount(stage.getAmount());
        }
        @Override
        public StageSkyrimRPGPlayerLearnShout finishStage(QuestBranch branch) {
            return new StageSkyrimRPGPlayerLearnShout(branch, amount);
        }
        public void launchEditor(Player p) {
            Language.EDITOR_SKYRIMRPGPLAYERLEARNSHOUT.sendmsg(p);
            new TextEditor<Integer>(p, () -> {
                // Cancelling with the amount still 0, meaning never set, removes the stage line
                // rather than keeping it.
                if (amount == 0) remove();
                reopenGUI(p, true);
            }, amount -> {
                // The lambda parameter shadows the field. setAmount stores the value and refreshes
                // the slot 6 lore.
                setAmount(amount);
                reopenGUI(p, false);
            }, new NumberParser(Integer.class, true)).enter();
        }
    }
}
