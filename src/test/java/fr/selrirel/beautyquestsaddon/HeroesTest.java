package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import com.herocraftonline.heroes.Heroes;
import com.herocraftonline.heroes.characters.Hero;
import com.herocraftonline.heroes.characters.classes.HeroClass;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.objects.QuestObject;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.gui.creation.QuestObjectGUI;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;

class HeroesTest {

	private static final Player author = player("heroesAuthor");
	private static int nextId = 1400;

	private static QuestObject create(String id) {
		return new QuestObjectGUI<QuestObject>(author).create(id.startsWith("Reward") ? QuestsAPI.getRewards().getByID(id) : QuestsAPI.getRequirements().getByID(id));
	}

	/** A quest with the object in it, saved and loaded again. */
	private static Quest reload(QuestObject object) {
		Quest quest = new Quest(nextId++, "Heroes");
		if (object instanceof AbstractReward) quest.getEndRewards().add((AbstractReward) object);
		else quest.getRequirements().add((AbstractRequirement) object);
		return saveAndLoad(quest);
	}

	/** The author creates the object in the editor, typing the answers; its quest is saved and loaded. */
	private static Quest quest(String id, String... answers) {
		QuestObject object = create(id);
		for (String answer : answers) author.chat(answer);
		return reload(object);
	}

	private static List<String> give(Quest quest, Player p) {
		return quest.getEndRewards().get(0).give(p);
	}

	private static String last(Player p) {
		return p.getMessages().get(p.getMessages().size() - 1);
	}

	private static Hero hero(Player p) {
		return ((Heroes) Bukkit.getPluginManager().getPlugin("Heroes")).getCharacterManager().getHero(p);
	}

	@Test
	void classRequirement() {
		Quest quest = quest("RequirementHeroesClass", "Paladin");
		Player p = player("heroesClass");
		hero(p).setHeroClass(new HeroClass("Ranger"));
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_MMOCORECLASSE.toString(), last(p));
		hero(p).setHeroClass(new HeroClass("paladin"));
		assertTrue(quest.getRequirements().get(0).test(p));
	}

	@Test
	void levelRequirementOnTheCurrentClass() {
		Quest quest = quest("RequirementHeroesLevel", "6");
		Player p = player("heroesLevel");
		HeroClass ranger = new HeroClass("Ranger");
		hero(p).setLevel(ranger, 6);
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_MMOCORELEVEL.toString(), last(p));
		hero(p).setHeroClass(ranger);
		assertTrue(quest.getRequirements().get(0).test(p));
	}

	@Test
	void expReward() {
		Quest quest = quest("RewardHeroesEXP", "12.5");
		Player p = player("heroesExp");
		Hero hero = hero(p);
		assertEquals(Arrays.asList("12.5 " + Lang.Exp), give(quest, p));
		assertEquals(12.5, hero.getExperience(hero.getHeroClass()));
	}

}
