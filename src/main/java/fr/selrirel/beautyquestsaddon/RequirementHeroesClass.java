/*
 * Quest requirement that passes when the name of a player's current Heroes class matches a stored
 * name, ignoring case. itemClick opens a chat text editor that sets the name. save and load keep
 * it under the key "heroesclass", and getLore shows it on the item.
 */
package fr.selrirel.beautyquestsaddon;

import com.herocraftonline.heroes.Heroes;
import com.herocraftonline.heroes.characters.Hero;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.gui.ItemUtils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RequirementHeroesClass extends AbstractRequirement{

	/**
	 * Looked up from the plugin manager once, when each instance is built; every later test reuses
	 * it.
	 */
	private Heroes h = (Heroes) Bukkit.getPluginManager().getPlugin("Heroes");
	public String classeName;

	public RequirementHeroesClass() {
        this(null);
    }
	
	public RequirementHeroesClass(String classeName) {
		this.classeName = classeName;
	}
	
	@Override
	public boolean test(Player p) {
		Hero hr = h.getCharacterManager().getHero(p);
        // equalsIgnoreCase returns false for a null argument, so a requirement whose name was
        // never set fails for every player.
        if(hr.getHeroClass().getName().equalsIgnoreCase(classeName)) {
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
		datas.set("heroesclass", classeName);
	}
	
	@Override
	public void load(ConfigurationSection savedDatas) {
		classeName = savedDatas.getString("heroesclass");
	}

	@Override
	public String[] getLore() {
		return new String[] {"§8> §7Classe:" + classeName};
	}
	
	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Language.EDITOR_MMOCORECLASSE.sendmsg(p);
		// The first callback runs on cancel: a requirement that still has no name is removed from
		// the GUI before it reopens. The second stores the typed name, reopens the GUI and
		// rewrites the clicked item's lore.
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
		return new RequirementHeroesClass(classeName);
	}
}
