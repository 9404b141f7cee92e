/*
 * Quest stage that completes once a player has learned one named shout a set number of times. A
 * PlayerLearnShoutEvent counts only when its shout equals the configured name. Each player's
 * countdown is seeded from the configured amount under "amount", and the description shows it
 * together with the shout name. The nested Creator runs two chained chat prompts, first for the
 * amount and then for the name, and builds the stage from both. serialize and deserialize store
 * the two values under "amount" and "name".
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

public class StageSkyrimRPGPlayerLearnShoutByName extends AbstractStage {

    /**
     * Configured number of matching shout events. Per-player progress is kept in stage data.
     */
    private int amount;
    /**
     * Shout name that an event's shout must equal to count.
     */
    private String name;

    public StageSkyrimRPGPlayerLearnShoutByName(QuestBranch branch, String name, int amount) {
        super(branch);
        this.amount = amount;
        this.name = name;
    }
    public int getAmount() {
        return amount;
    }
    public String getName() {
        return name;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerLearnShout(PlayerLearnShoutEvent e) {
        Player p = e.getPlayer();
        PlayerAccount acc = PlayersManager.getPlayerAccount(p);
        // The stage-launched and canUpdate checks run before the shout-name filter, so unrelated
        // players return early. A matching event lowers the stored count by one, and the event
        // that finds 1 or less finishes the stage. With an amount of 3, matching events leave 2
        // and then 1, and the third finishes.
        if (!branch.hasStageLaunched(acc, this)) return;
        if (!canUpdate(p)) return;
        if (!e.getShout().equals(name)) return;
        int amount = getPlayerAmount(acc);
        if (amount <= 1) finishStage(p);
        else {
            updateObjective(acc, p, "amount", amount - 1);
            if (amount <= 0) finishStage(p);
        }
    }

    public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
        // "{0}" receives the player's remaining count and "{1}" the configured shout name.
        return Language.STAGE_SKYRIMRPGPLAYERLEARNSHOUTBYNAME.toString().replace("{0}", String.valueOf(getPlayerAmount(acc))).replace("{1}", getName());
    }

    protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
        return new String[] { Language.STAGE_SKYRIMRPGPLAYERLEARNSHOUTBYNAME.toString().replace("{0}", String.valueOf(getPlayerAmount(acc))).replace("{1}", getName()) };
    }

    @Override
    protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
        super.initPlayerDatas(acc, datas);
        // Starts the player's countdown at the configured amount.
        datas.put("amount", getAmount());
    }
    private int getPlayerAmount(PlayerAccount acc) {
        // The unboxing cast requires the stored "amount" value to be an Integer.
        return ((int) getData(acc, "amount"));
    }
    public void serialize(ConfigurationSection map) {
        map.set("amount", amount);
        map.set("name", name);
    }
    public static StageSkyrimRPGPlayerLearnShoutByName deserialize(ConfigurationSection map, QuestBranch branch) {
        // A missing "name" reads as null and a missing "amount" as 0.
        return new StageSkyrimRPGPlayerLearnShoutByName(branch, map.getString("name"), map.getInt("amount"));
    }
    public static class Creator extends StageCreation<StageSkyrimRPGPlayerLearnShoutByName> {
        private int amount;
        private String name;

        public Creator(Line line, boolean ending) {
            super(line, ending);
            line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
        }
        public void setAmount(int amount) {
            this.amount = amount;
            // The slot 6 lore shows only the amount. The name field is set without any change to
            // the item.
            line.editItem(6, ItemUtils.lore(line.getItem(6), String.valueOf(amount)));
        }
        public void setName(String name) {
            this.name = name;
        }
        @Override
        public void start(Player p) {
            super.start(p);
            // A newly added stage opens the amount prompt right away, and that prompt then leads
            // on to the name prompt.
            launchEditor(p);
        }
        @Override
        public void edit(StageSkyrimRPGPlayerLearnShoutByName stage) {
            super.edit(stage);
            // Copies an existing stage's values so that finishStage rebuilds it unchanged unless
            // the prompts change them.
            setAmount(stage.getAmount());
            setName(stage.getName());
        }
        @Override
        public StageSkyrimRPGPlayerLearnShoutByName finishStage(QuestBranch branch) {
            return new StageSkyrimRPGPlayerLearnShoutByName(branch, name, amount);
        }
        public void launchEditor(Player p) {
            // Sends the same prompt message as the amount prompt of the stage without a shout
            // name.
            Language.EDITOR_SKYRIMRPGPLAYERLEARNSHOUT.sendmsg(p);
            new TextEditor<Integer>(p, () -> {
                // The amount checked here is the creator's field, so cancelling before any number
                // was entered removes the stage line.
                if (amount == 0) remove();
                reopenGUI(p, true);
            }, amount -> {
                setAmount(amount);
                reopenGUI(p, false);
                // Goes on to the name prompt only after an amount has been accepted. Cancelling
                // skips it.
                launchEditor2(p);
            }, new NumberParser(Integer.class, true)).enter();
        }
        public void launchEditor2(Player p) {
            Language.EDITOR_SKYRIMRPGPLAYERLEARNSHOUTBYNAME.sendmsg(p);
            new TextEditor<String>(p, () -> {
                // Cancelling the name prompt removes the stage only if no name has been stored
                // yet.
                if (name == null) remove();
                reopenGUI(p, true);
            }, name -> {
                // The parameter shadows the field. setName simply stores the entered text.
                setName(name);
                reopenGUI(p, false);
            }).enter();
        }
    }
}
