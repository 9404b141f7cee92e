/*
 * Quest requirement that passes when the name of a player's MMOCore class matches a stored name,
 * ignoring case. itemClick opens a chat text editor to enter the name. save and load keep it under
 * "mmocoreclasse", getLore shows it on the item, and clone passes it to the one-argument
 * constructor.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.gui.ItemUtils;

import net.Indyuce.mmocore.api.player.PlayerData;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RequirementMMOCoreClasse extends AbstractRequirement {

	public String classeName;

	public RequirementMMOCoreClasse() {
        this(null);
    }
	
	public RequirementMMOCoreClasse(String classeName) {
		this.classeName = classeName;
	}
	
	@Override
	public boolean test(Player p) {
        // equalsIgnoreCase returns false for null, so a requirement whose classeName is still null
        // never matches.
        if(PlayerData.get(p.getPlayer()).getProfess().getName().equalsIgnoreCase(classeName)) {
        	return true;
        }
		return false;
	}
	
	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_MMOCORECLASSE.sendmsg(p);
	}
	
	@Override
	public void save(ConfigurationSection datas) {
		datas.set("mmocoreclasse", classeName);
	}
	
	@Override
	public void load(ConfigurationSection savedDatas) {
		classeName = savedDatas.getString("mmocoreclasse");
	}

	@Override
	public String[] getLore() {
		return new String[] {"§8> §7Classe:" + classeName};
	}
	
	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Language.EDITOR_MMOCORECLASSE.sendmsg(p);
		// The cancel callback drops a requirement that has no name yet. The input callback stores
		// the name, reopens the GUI, then rewrites the clicked item's lore from getLore, ending in
		// e.g. "Classe:Mage".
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
		return new RequirementMMOCoreClasse(classeName);
	}

}
