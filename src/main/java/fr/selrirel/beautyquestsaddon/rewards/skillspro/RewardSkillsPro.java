/*
 * Quest reward that adds experience to the player's Skills profile through SkillsAPI. Its one
 * piece of state, exp, is set by the chat editor in itemClick. It is persisted under "xp" by save
 * and load, copied by clone, and formatted by give, getDescription and getLore.
 */
package fr.selrirel.beautyquestsaddon.rewards.skillspro;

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

import org.bukkit.entity.Player;
import org.skills.api.SkillsAPI;

public class RewardSkillsPro extends AbstractReward {

    public int exp = 0;

    public RewardSkillsPro(){}

    public RewardSkillsPro(int exp){
        this();
        this.exp = exp;
    }

    @Override
    public List<String> give(Player p){

        // Adds the configured amount to the player's skilled profile. The returned line repeats
        // that amount with the experience label.
        SkillsAPI.getSkilledPlayer(p).addXP(exp);

        return Arrays.asList(exp + " " + Lang.Exp.toString());
    }

    @Override
    protected void save(Map<String, Object> datas){
        datas.put("xp", exp);
    }

    @Override
    protected void load(Map<String, Object> savedDatas){
        // Reads back the value written by save. The key "xp" must match, and the cast unboxes the
        // stored Integer.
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
        return new RewardSkillsPro(exp);
    }

    @Override
    public void itemClick(QuestObjectClickEvent e){
        Player p = e.getPlayer();
        Utils.sendMessage(p, Lang.XP_GAIN.toString(), exp);
        // On cancel, a reward whose exp is still 0 is removed before the GUI reopens.
        new TextEditor<Integer>(p, () -> {
            if (exp == 0) e.getGUI().remove(this);
            e.reopenGUI();
        }, amount -> {
            exp = amount;
            e.reopenGUI();
            // After a valid number, the lore is rebuilt from getLore, so the item shows the amount
            // line, a blank line and the remove hint.
            ItemUtils.lore(e.getItem(), getLore());
        }, new NumberParser(Integer.class, false, true)).enter();
    }


}
