/*
 * Quest requirement that passes when a player's QuantumRPG class id matches a stored name,
 * ignoring case. The name comes from the chat text editor opened by itemClick and is kept through
 * save and load. clone copies it into a new instance. No constructor is declared, so classeName
 * starts as null.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.gui.ItemUtils;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

import su.nightexpress.quantumrpg.api.QuantumAPI;
import su.nightexpress.quantumrpg.modules.list.classes.api.UserClassData;

public class RequirementQuantumRPGClasse extends AbstractRequirement{
    
    public String classeName;

    @Override
    public boolean test(Player p) {
        UserClassData data = QuantumAPI.getModuleManager().getClassManager().getUserData(p);
        // The class id is compared, not a display name; a null classeName returns false for every
        // player.
        if(data.getClassId().equalsIgnoreCase(classeName)) {
        	return true;
        }
        return false;
    }

	/**
	 * Save and load write and read the key "qrpgclasse"; the two must use the same key.
	 */
	@Override
    public void save(ConfigurationSection datas) {
    	datas.set("qrpgclasse", classeName);
    }

	@Override
    public void load(ConfigurationSection savedDatas) {
		classeName = savedDatas.getString("qrpgclasse");
    }

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_QUANTUMRPGCLASSE.sendmsg(p);
	}
	
	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Language.EDITOR_QUANTUMRPGCLASSE.sendmsg(p);
		// Cancel removes a requirement that still has no name; input stores the name, reopens the
		// GUI and refreshes the clicked item's lore.
		new TextEditor<String>(p, ()->{
			if (classeName == null)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, name -> {
			classeName = name;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), getLore());
		}).enter();
	}

	@Override
	public AbstractRequirement clone() {
		RequirementQuantumRPGClasse clone = new RequirementQuantumRPGClasse();
		clone.classeName = classeName;
		return clone;
	}
}
