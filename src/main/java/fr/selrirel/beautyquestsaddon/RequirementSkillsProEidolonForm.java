/*
 * Quest requirement that passes when the name of a player's current eidolon form in the Skills
 * plugin matches a stored form name, ignoring case. The form name is typed into the chat text
 * editor opened by itemClick. save and load keep it under "eidolonForm", and clone copies it into
 * a fresh instance.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.gui.ItemUtils;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.skills.api.SkillsAPI;

public class RequirementSkillsProEidolonForm extends AbstractRequirement{
    
    public String eidolonForm;

    @Override
    public boolean test(Player p) {
        // Matching uses name() of the form and ignores case, so a stored value in any letter case
        // matches, while a null eidolonForm never does.
        if(SkillsAPI.getSkilledPlayer(p.getPlayer()).getForm().name().equalsIgnoreCase(eidolonForm)) {
        	return true;
        }
        return false;
    }


    @Override
    public void save(ConfigurationSection datas) {
        datas.set("eidolonForm", eidolonForm);
    }

    @Override
    public void load(ConfigurationSection savedDatas) {
        eidolonForm = savedDatas.getString("eidolonForm");
    }

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_QUANTUMRPGCLASSE.sendmsg(p);
	}
	
	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Language.EDITOR_QUANTUMRPGCLASSE.sendmsg(p);
		// Cancel drops an entry that never received a form; input stores the form, reopens the GUI
		// and rewrites the item lore.
		new TextEditor<String>(p, ()->{
			if (eidolonForm == null)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, form -> {
			eidolonForm = form;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), getLore());
		}).enter();
	}

	@Override
	public AbstractRequirement clone() {
		RequirementSkillsProEidolonForm clone = new RequirementSkillsProEidolonForm();
		clone.eidolonForm = eidolonForm;
		return clone;
	}
}
