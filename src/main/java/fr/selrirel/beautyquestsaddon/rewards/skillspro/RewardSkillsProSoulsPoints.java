/*
 * Quest reward that adds souls to a player's Skills profile through SkillsAPI. souls is its only
 * state. The chat editor in itemClick sets it, save and load persist it under the "soul" key, and
 * clone copies it. give, getDescription and getLore pair it with the addon's
 * REWARD_SKILLSPROSOULSPOINTS text rather than the shared experience label.
 */
package fr.selrirel.beautyquestsaddon.rewards.skillspro;

import fr.selrirel.beautyquestsaddon.Language;
import fr.skytasul.quests.api.objects.QuestObject;
import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.creation.QuestObjectGUI;
import fr.skytasul.quests.utils.Lang;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.skills.api.SkillsAPI;

public class RewardSkillsProSoulsPoints extends AbstractReward {

    public int souls = 0;

    public RewardSkillsProSoulsPoints(){}

    public RewardSkillsProSoulsPoints(int souls){
        this();
        this.souls = souls;
    }

    @Override
    public List<String> give(Player p){

        // Adds the configured souls to the player's skilled profile, and the returned line echoes
        // that amount.
        SkillsAPI.getSkilledPlayer(p).addSouls(souls);

        return Arrays.asList(souls + " " + Language.REWARD_SKILLSPROSOULSPOINTS.toString());
    }

    @Override
    protected void save(Map<String, Object> datas){
        datas.put("soul", souls);
    }

    @Override
    protected void load(Map<String, Object> savedDatas){
        // Uses the key "soul" that save writes. The cast unboxes the stored Integer.
        souls = (int) savedDatas.get("soul");
    }

    @Override
    public String getDescription(Player p){
        return souls + " " + Language.REWARD_SKILLSPROSOULSPOINTS.toString();
    }

    @Override
    public String[] getLore(){
        return new String[]{"§8> §7" + souls + " " + Language.REWARD_SKILLSPROSOULSPOINTS.toString(), "", Lang.Remove.toString()};
    }

    @Override
    public AbstractReward clone(){
        return new RewardSkillsProSoulsPoints(souls);
    }

    @Override
    public void itemClick(QuestObjectClickEvent e){
        Player p = e.getPlayer();
        // The GUI is captured once before the editor opens, so both callbacks reopen this same
        // GUI.
        QuestObjectGUI<? extends QuestObject> gui = e.getGUI();

        // Sends the addon's prompt asking for the souls amount before the chat editor takes input.
        Language.EDITOR_SKILLSPROSOULSPOINTS.sendmsg(p);

        new TextEditor<Integer>(p, () -> {
            // Cancelling while souls is still 0 removes this reward. Otherwise the previous amount
            // is kept.
            if (souls == 0) e.getGUI().remove(this);
            gui.reopen();
        }, amount -> {
            souls = amount;
            gui.reopen();
            // The lore is set to the new amount followed by the souls label, e.g. entering 50
            // gives "50 " plus that label.
            ItemUtils.lore(e.getItem(), amount + " " + Language.REWARD_SKILLSPROSOULSPOINTS.toString());
        }, new NumberParser(Integer.class, true)).enter();
    }


}
