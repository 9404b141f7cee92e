/*
 * Grants experience through the RPG player leveling API when the quest reward is handed out, then
 * fires an event and refreshes the vanilla experience bar. The exp field is the only reward state.
 * The chat editor in itemClick sets it, save and load persist it under the "xp" key, and clone
 * copies it. give, getDescription and getLore read it to build the reward text.
 */
package fr.selrirel.beautyquestsaddon.rewards.rpgplayerleveling;

import fr.selrirel.beautyquestsaddon.RPGPlayerLevelingRecieveEXPFinishQuestEvent;
import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.baks.rpl.api.API;
import me.baks.rpl.manager.VanillaExpManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RewardRPGPlayerLeveling extends AbstractReward {

    public int exp = 0;

    API rplapi;

    public RewardRPGPlayerLeveling(){}

    public RewardRPGPlayerLeveling(int exp){
        this();
        this.exp = exp;
    }

    @Override
    public List<String> give(Player p){

        // A new API instance is created on each give and kept in the field, so rplapi stays unset
        // until the reward has been given once.
        rplapi = new API();

        rplapi.addExp(p, exp);

        // The event is fired after addExp with the same amount, so its listeners run once the
        // experience has been added.
        Bukkit.getPluginManager().callEvent(new RPGPlayerLevelingRecieveEXPFinishQuestEvent(p, exp));

        // Runs last so the vanilla bar is set after the experience above has been added.
        VanillaExpManager.setExp(p);

        return Arrays.asList(exp + " " + Lang.Exp.toString());

    }

    @Override
    protected void save(Map<String, Object> datas){
        datas.put("xp", exp);
    }

    @Override
    protected void load(Map<String, Object> savedDatas){
        // The cast unboxes the Integer that save stored, so both methods must use the same "xp"
        // key.
        exp = (int) savedDatas.get("xp");
    }

    @Override
    public String getDescription(Player p){
        return exp + " " + Lang.Exp.toString();
    }

    @Override
    public String[] getLore(){
        return new String[]{"§8> §7" + exp + " " + Lang.Exp.toString(), "", Lang.Remove.toString()};
    }

    @Override
    public AbstractReward clone(){
        return new RewardRPGPlayerLeveling(exp);
    }

    @Override
    public void itemClick(QuestObjectClickEvent e){
        Player p = e.getPlayer();
        Utils.sendMessage(p, Lang.XP_GAIN.toString(), exp);
        // The first lambda runs on cancel and drops a reward whose exp is still 0. The second
        // stores the parsed number and puts it in the item lore.
        new TextEditor<Integer>(p, () -> {
            if (exp == 0) e.getGUI().remove(this);
            e.reopenGUI();
        }, amount -> {
            exp = amount;
            e.reopenGUI();
            ItemUtils.lore(e.getItem(), amount + " " + Lang.Exp.toString());
        }, new NumberParser(Integer.class, true)).enter();
    }


}
