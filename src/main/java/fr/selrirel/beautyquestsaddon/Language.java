/*
 * Holds the addon's user-facing texts as enum constants, each bound to a dotted path in a Bukkit
 * configuration and starting with a placeholder text until loaded. loadStrings walks the constants
 * and copies the string found at each path into that constant, so the texts are process-wide state
 * shared through the enum singletons. Callers read a text through toString, or send it to a player
 * with sendmsg, optionally passing replacement arguments to Utils.format. Until loadStrings has
 * run, and for any path it could not find, a read returns the placeholder, so loading must come
 * before messages are expected to show real text.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.utils.DebugUtils;
import fr.skytasul.quests.utils.Utils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Only the key string decides which path is read; the constant name plays no part in lookup, so
 * STAGE_PICKUPITEMAMOUNTMYPET, for example, reads msg.stage.pickupItemMyPet.
 */
public enum Language {
	 
	/**
	 * Stage texts, each read from a path under msg.stage; declaration order here is the order in
	 * which loadStrings processes them and logs any that are missing.
	 */
	STAGE_MAKEDAMAGE("msg.stage.makeDamage"),
	STAGE_TAKEDAMAGE("msg.stage.takeDamage"),
	STAGE_KILLMYTHICMOBSBYLEVEL("msg.stage.killMythicmobsByLevel"),
	STAGE_AREASHOPADDFRIEND("msg.stage.areaShopAddFriend"),
	STAGE_AREASHOPBUYINGREGION("msg.stage.areaShopBuyingRegion"),
	STAGE_AREASHOPRESELLINGREGION("msg.stage.areaShopResellingRegion"),
	STAGE_ASKYBLOCKCHALLENGECOMPLETE("msg.stage.askyblockChallengeComplete"),
	STAGE_ASKYBLOCKCHALLENGECOMPLETEBYNAME("msg.stage.askyblockChallengeCompleteByName"),
	STAGE_ASKYBLOCKNEW("msg.stage.askyblockNew"),
	STAGE_BENTOBOXCHALLENGECOMPLETED("msg.stage.bentoboxChallengeCompleted"),
	STAGE_BENTOBOXISLANDCREATED("msg.stage.bentoboxIslandCreated"),
	STAGE_BLOCKPLACE("msg.stage.blockPlace"),
	STAGE_CIVSGAINEXP("msg.stage.civsGainExp"),
	STAGE_CIVSGAINMANA("msg.stage.civsGainMana"),
	STAGE_FINISHQUESTAMOUNT("msg.stage.finishQuestAmount"),
	STAGE_IRIDIUMSKYBLOCKCREATIONISLAND("msg.stage.iridiumskyblockCreationIsland"),
	STAGE_JOBSREBORNJOBSEXPGAIN("msg.stage.jobsRebornJobsExpGain"),
	STAGE_JOBSREBORNJOBSEXPGAINBYJOB("msg.stage.jobsRebornJobsExpGainByJob"),
	STAGE_JOBSREBORNLEVELUP("msg.stage.jobsRebornLevelUp"),
	STAGE_JOBSREBORNLEVELUPBYJOB("msg.stage.jobsRebornLevelUpByJob"),
	STAGE_LANDSCREATE("msg.stage.landsCreate"),
	STAGE_LANDSINVITEPLAYER("msg.stage.landsInvitePlayer"),
	STAGE_MARRIAGEMASTERGIFT("msg.stage.marriageMasterGift"),
	STAGE_MARRIAGEMASTERHUG("msg.stage.marriageMasterHug"),
	STAGE_MARRIAGEMASTERMARRY("msg.stage.marriageMasterMarry"),
	STAGE_MARRIAGEMASTERKISS("msg.stage.marriageMasterKiss"),
	STAGE_MCRPGABILLITYUNLOCK("msg.stage.mcrpgAbillityUnlock"),
	STAGE_MCRPGABILLITYUNLOCKBYABILLITY("msg.stage.mcrpgAbillityUnlockByAbillity"),
	STAGE_MCRPGABILLITYUPGRADE("msg.stage.mcrpgAbillityUpgrade"),
	STAGE_MCRPGABILLITYUPGRADEBYABILLITY("msg.stage.mcrpgAbillityUpgradeByAbillity"),
	STAGE_MCRPGPLAYEREXPGAIN("msg.stage.mcrpgPlayerExpGain"),
	STAGE_MOBARENACOMPLETE("msg.stage.mobArenaArenaComplete"),
	STAGE_MOBARENACOMPLETEBYNAME("msg.stage.mobArenaArenaCompleteByName"),
	STAGE_MOBARENASTART("msg.stage.mobArenaArenaStart"),
	STAGE_MOBARENASURVIVEWAVE("msg.stage.mobArenaArenaSurviveWave"),
	STAGE_MOBARENASURVIVEWAVEBYNAME("msg.stage.mobArenaArenaSurviveWaveByName"),
	STAGE_MOBCAPTURECREATURECAPTURE("msg.stage.mobCaptureCreatureCapture"),
	STAGE_MOBCAPTURECREATURECAPTUREBYTYPE("msg.stage.mobCaptureCreatureCaptureByType"),
	STAGE_MOBCAPTURERELEASE("msg.stage.mobCaptureRelease"),
	STAGE_MYPETEXP("msg.stage.myPetExp"),
	STAGE_MYPETFEED("msg.stage.myPetFeed"),
	STAGE_PICKUPITEMAMOUNT("msg.stage.pickupItemAmount"),
	STAGE_PICKUPITEMAMOUNTMYPET("msg.stage.pickupItemMyPet"),
	STAGE_RPGREGIONSREGIONDISCOVER("msg.stage.rpgRegionsRegionDiscover"),
	STAGE_RPGREGIONSREGIONDISCOVERBYREGION("msg.stage.rpgRegionsRegionDiscoverByRegion"),
	STAGE_SKYRIMRPGPLAYERLEARNSHOUT("msg.stage.skyrimrpgPlayerLearnShout"),
	STAGE_SKYRIMRPGPLAYERLEARNSHOUTBYNAME("msg.stage.skyrimrpgPlayerLearnShoutByName"),
	STAGE_SKYRIMRPGPLAYERSHOUT("msg.stage.skyrimrpgPlayerShout"),
	STAGE_SKYRIMRPGPLAYERSHOUTBYNAME("msg.stage.skyrimrpgPlayerShoutByName"),
	STAGE_TRADEMETRADEFINISH("msg.stage.trademeTradeFinish"),
	STAGE_USKYBLOCKCREATEISLAND("msg.stage.uskyblockCreateIsland"),
	STAGE_KILLSOMEMYTHICMOBS("msg.stage.killSomeMythicMobs"),
	STAGE_TOWNYTOWNCREATE("msg.stage.townyTownCreate"),
	STAGE_TOWNYNATIONCREATE("msg.stage.townyNationCreate"),
	STAGE_DGXLDUNGEONCOMPLETE("msg.stage.dgxlDungeonComplete"),
	STAGE_DGXLDUNGEONCOMPLETEBYNAME("msg.stage.dgxlDungeonCompleteByName"),
	STAGE_RAIDCOMPLETE("msg.stage.raidComplete"),
	STAGE_KILLSOMEMOBS("msg.stage.killSomeMobs"),
	STAGE_MAKEDAMAGEMYTHICMOBS("msg.stage.makeDamageMythicMobs"),
	
	/**
	 * Editor texts under msg.editor; pairs such as EDITOR_KILLMYTHICMOBSBYLEVELAMOUNT and
	 * EDITOR_KILLMYTHICMOBSBYLEVEL are separate constants with separate paths and are loaded
	 * independently.
	 */
	EDITOR_MAKEDAMAGE("msg.editor.makeDamage"),
	EDITOR_TAKEDAMAGE("msg.editor.takeDamage"),
	EDITOR_KILLMYTHICMOBSBYLEVELAMOUNT("msg.editor.killMythicmobsByLevelAmount"),
	EDITOR_KILLMYTHICMOBSBYLEVEL("msg.editor.killMythicmobsByLevel"),
	EDITOR_AREASHOPADDFRIEND("msg.editor.areaShopAddFriend"),
	EDITOR_AREASHOPBUYINGREGION("msg.editor.areaShopBuyingRegion"),
	EDITOR_AREASHOPRESELLINGREGION("msg.editor.areaShopResellingRegion"),
	EDITOR_ASKYBLOCKCHALLENGECOMPLETE("msg.editor.askyblockChallengeComplete"),
	EDITOR_ASKYBLOCKCHALLENGECOMPLETEBYNAME("msg.editor.askyblockChallengeCompleteByName"),
	EDITOR_ASKYBLOCKNEW("msg.editor.askyblockNew"),
	EDITOR_BENTOBOXCHALLENGECOMPLETED("msg.editor.bentoboxChallengeCompleted"),
	EDITOR_BENTOBOXISLANDCREATED("msg.editor.bentoboxIslandCreated"),
	EDITOR_BLOCKPLACE("msg.editor.blockPlace"),
	EDITOR_CIVSGAINEXP("msg.editor.civsGainExp"),
	EDITOR_CIVSGAINMANA("msg.editor.civsGainMana"),
	EDITOR_FINISHQUESTAMOUNT("msg.editor.finishQuestAmount"),
	EDITOR_IRIDIUMSKYBLOCKCREATIONISLAND("msg.editor.iridiumskyblockCreationIsland"),
	EDITOR_JOBSREBORNJOBSEXPGAIN("msg.editor.jobsRebornJobsExpGain"),
	EDITOR_JOBSREBORNJOBSEXPGAINBYJOB("msg.editor.jobsRebornJobsExpGainByJob"),
	EDITOR_JOBSREBORNLEVELUP("msg.editor.jobsRebornLevelUp"),
	EDITOR_JOBSREBORNLEVELUPBYJOB("msg.editor.jobsRebornLevelUpByJob"),
	EDITOR_LANDSCREATE("msg.editor.landsCreate"),
	EDITOR_LANDSINVITEPLAYER("msg.editor.landsInvitePlayer"),
	EDITOR_MARRIAGEMASTERGIFT("msg.editor.marriageMasterGift"),
	EDITOR_MARRIAGEMASTERHUG("msg.editor.marriageMasterHug"),
	EDITOR_MARRIAGEMASTERMARRY("msg.editor.marriageMasterMarry"),
	EDITOR_MARRIAGEMASTERKISS("msg.editor.marriageMasterKiss"),
	EDITOR_MCRPGABILLITYUNLOCK("msg.editor.mcrpgAbillityUnlock"),
	EDITOR_MCRPGABILLITYUNLOCKBYABILLITY("msg.editor.mcrpgAbillityUnlockByAbillity"),
	EDITOR_MCRPGABILLITYUPGRADE("msg.editor.mcrpgAbillityUpgrade"),
	EDITOR_MCRPGABILLITYUPGRADEBYABILLITY("msg.editor.mcrpgAbillityUpgradeByAbillity"),
	EDITOR_MCRPGPLAYEREXPGAIN("msg.editor.mcrpgPlayerExpGain"),
	EDITOR_MOBARENACOMPLETE("msg.editor.mobArenaArenaComplete"),
	EDITOR_MOBARENACOMPLETEBYNAME("msg.editor.mobArenaArenaCompleteByName"),
	EDITOR_MOBARENASTART("msg.editor.mobArenaArenaStart"),
	EDITOR_MOBARENASURVIVEWAVE("msg.editor.mobArenaArenaSurviveWave"),
	EDITOR_MOBARENASURVIVEWAVEBYNAME("msg.editor.mobArenaArenaSurviveWaveByName"),
	EDITOR_MOBCAPTURECREATURECAPTURE("msg.editor.mobCaptureCreatureCapture"),
	EDITOR_MOBCAPTURECREATURECAPTUREBYTYPE("msg.editor.mobCaptureCreatureCaptureByType"),
	EDITOR_MOBCAPTURERELEASE("msg.editor.mobCaptureRelease"),
	EDITOR_MYPETEXP("msg.editor.myPetExp"),
	EDITOR_MYPETFEED("msg.editor.myPetFeed"),
	EDITOR_PICKUPITEMAMOUNT("msg.editor.pickupItemAmount"),
	EDITOR_PICKUPITEMAMOUNTMYPET("msg.editor.pickupItemMyPet"),
	EDITOR_RPGREGIONSREGIONDISCOVER("msg.editor.rpgRegionsRegionDiscover"),
	EDITOR_RPGREGIONSREGIONDISCOVERBYREGION("msg.editor.rpgRegionsRegionDiscoverByRegion"),
	EDITOR_SKYRIMRPGPLAYERLEARNSHOUT("msg.editor.skyrimrpgPlayerLearnShout"),
	EDITOR_SKYRIMRPGPLAYERLEARNSHOUTBYNAME("msg.editor.skyrimrpgPlayerLearnShoutByName"),
	EDITOR_SKYRIMRPGPLAYERSHOUT("msg.editor.skyrimrpgPlayerShout"),
	EDITOR_SKYRIMRPGPLAYERSHOUTBYNAME("msg.editor.skyrimrpgPlayerShoutByName"),
	EDITOR_TRADEMETRADEFINISH("msg.editor.trademeTradeFinish"),
	EDITOR_USKYBLOCKCREATEISLAND("msg.editor.uskyblockCreateIsland"),
	EDITOR_KILLSOMEMYTHICMOBS("msg.editor.killSomeMythicMobs"),
	EDITOR_TOWNYTOWNCREATE("msg.editor.townyTownCreate"),
	EDITOR_TOWNYNATIONCREATE("msg.editor.townyNationCreate"),
	EDITOR_DGXLDUNGEONCOMPLETE("msg.editor.dgxlDungeonComplete"),
	EDITOR_DGXLDUNGEONCOMPLETEBYNAME("msg.editor.dgxlDungeonCompleteByName"),
	EDITOR_RAIDCOMPLETE("msg.editor.raidComplete"),
	EDITOR_KILLSOMEMOBS("msg.editor.killSomeMobs"),
	
	/**
	 * Further editor texts under msg.editor; starting a new block of declarations changes nothing
	 * at runtime, since lookup goes by key alone.
	 */
	EDITOR_MMOCOREATTRIBUTEPOINTS("msg.editor.mmocoreAttributePoints"),
	EDITOR_MMOCORECLASSEPOINTS("msg.editor.mmocoreClassePoints"),
	EDITOR_MMOCORESKILLPOINTS("msg.editor.mmocoreSkillPoints"),
	EDITOR_MMOCORESTAMINA("msg.editor.mmocoreStamina"),
	EDITOR_MMOCORESTELLIUM("msg.editor.mmocoreStellium"),
	EDITOR_MMOCOREMANA("msg.editor.mmocoreMana"),
	EDITOR_MMOCOREEXPPROFESSION("msg.editor.mmocoreEXPProfession"),
	
	EDITOR_QUANTUMRPGASPECTPOINTS("msg.editor.quantumrpgAspectPoints"),
	EDITOR_QUANTUMRPGMANA("msg.editor.quantumrpgMana"),
	EDITOR_QUANTUMRPGSKILL("msg.editor.quantumrpgSkill"),
	EDITOR_QUANTUMRPGSKILLLEVEL("msg.editor.quantumrpgSkillLevel"),
	EDITOR_QUANTUMRPGSKILLPOINTS("msg.editor.quantumrpgSkillPoints"),
	
	EDITOR_SKILLSPROSOULSPOINTS("msg.editor.skillsproSoulsPoints"),
	
	/**
	 * Reward texts under msg.reward. REWARD_MMOCOREEXPPROFESSIONPOINTS reads
	 * msg.reward.mmocoreEXPProfession, the same last segment that EDITOR_MMOCOREEXPPROFESSION
	 * reads under msg.editor, so the two texts are set separately in the file.
	 */
	REWARD_MMOCOREATTRIBUTEPOINTS("msg.reward.mmocoreAttributePoints"),
	REWARD_MMOCORECLASSEPOINTS("msg.reward.mmocoreClassePoints"),
	REWARD_MMOCORESKILLPOINTS("msg.reward.mmocoreSkillPoints"),
	REWARD_MMOCOREEXPPROFESSIONPOINTS("msg.reward.mmocoreEXPProfession"),
	REWARD_MMOCORESTAMINA("msg.reward.mmocoreStamina"),
	REWARD_MMOCORESTELLIUM("msg.reward.mmocoreStellium"),
	REWARD_MMOCOREMANA("msg.reward.mmocoreMana"),
	
	REWARD_QUANTUMRPGASPECTPOINTS("msg.reward.quantumrpgAspectPoints"),
	REWARD_QUANTUMRPGMANA("msg.reward.quantumrpgMana"),
	REWARD_QUANTUMRPGSKILL("msg.reward.quantumrpgSkill"),
	REWARD_QUANTUMRPGSKILLPOINTS("msg.reward.quantumrpgSkillPoints"),
	
	REWARD_SKILLSPROSOULSPOINTS("msg.reward.skillsproSoulsPoints"),
	
	/**
	 * Editor texts under msg.editor that mirror many of the requirement constants below; each side
	 * has its own path, so changing one text leaves its counterpart as it was.
	 */
	EDITOR_FOODLEVEL("msg.editor.foodLevel"),
	EDITOR_HEALTH("msg.editor.health"),
	EDITOR_JOBSJOB("msg.editor.jobsJob"),
	EDITOR_JOBSONEJOB("msg.editor.jobsOneJob"),
	EDITOR_JOBSTOTALJOB("msg.editor.jobsTotalJob"),
	EDITOR_MAXHEALTH("msg.editor.maxHealth"),
	EDITOR_MMOCORECLASSE("msg.editor.mmocoreClasse"),
	EDITOR_MMOCORELEVEL("msg.editor.mmorcoreLevel"),
	EDITOR_QUANTUMRPGLEVEL("msg.editor.quantumrpgLevel"),
	EDITOR_QUANTUMRPGCLASSE("msg.editor.quantumrpgClasse"),
	EDITOR_RPGCORELEVEL("msg.editor.rpgcoreLevel"),
	EDITOR_RPGCOREMANA("msg.editor.rpgcoreMana"),
	EDITOR_RPGCOREMAXMANA("msg.editor.rpgcoreMaxMana"),
	EDITOR_RPGCORESHIELD("msg.editor.rpgcoreShield"),
	EDITOR_RPGCOREMAXSHIELD("msg.editor.rpgcoreMaxShield"),
	EDITOR_SKILLSPROLEVEL("msg.editor.skillsproLevel"),
	EDITOR_SKILLSPROSOULS("msg.editor.skillsproSouls"),
	EDITOR_HEROESLEVEL("msg.editor.heroesLevel"),
	EDITOR_TOWNYHASRANK("msg.editor.townHasRank"),
	EDITOR_WORLDTIME("msg.editor.worldTime"),
	EDITOR_ASKYBLOCKCHALLENGE("msg.editor.askyblockChallenge"),
	
	/**
	 * Requirement texts under msg.requirement; a constant whose name differs from its key, such as
	 * REQUIREMENT_RPGCORSHIELD reading msg.requirement.rpgcoreShield, is found only through the
	 * key.
	 */
	REQUIREMENT_FOODLEVEL("msg.requirement.foodLevel"),
	REQUIREMENT_HEALTH("msg.requirement.health"),
	REQUIREMENT_JOBSJOB("msg.requirement.jobsJob"),
	REQUIREMENT_JOBSONEJOB("msg.requirement.jobsOneJob"),
	REQUIREMENT_MARIAGEMASTERPLAYERMARRIED("msg.requirement.marriageMasterPlayerMarried"),
	REQUIREMENT_MAXHEALTH("msg.requirement.maxHealth"),
	REQUIREMENT_MMOCORECLASSE("msg.requirement.mmocoreClasse"),
	REQUIREMENT_MMOCORELEVEL("msg.requirement.mmorcoreLevel"),
	REQUIREMENT_QUANTUMRPGCLASSE("msg.requirement.quantumrpgClasse"),
	REQUIREMENT_QUANTUMRPGLEVEL("msg.requirement.quantumrpgLevel"),
	REQUIREMENT_RPGCORELEVEL("msg.requirement.rpgcoreLevel"),
	REQUIREMENT_RPGCOREMANA("msg.requirement.rpgcoreMana"),
	REQUIREMENT_RPGCOREMAXMANA("msg.requirement.rpgcoreMaxMana"),
	REQUIREMENT_RPGCOREMAXSHIELD("msg.requirement.rpgcoreMaxShield"),
	REQUIREMENT_RPGCORSHIELD("msg.requirement.rpgcoreShield"),
	REQUIREMENT_SKILLSPROLEVEL("msg.requirement.skillsproLevel"),
	REQUIREMENT_SKILLSPROSOULS("msg.requirement.skillsproSouls"),
	REQUIREMENT_HEROESLEVEL("msg.requirement.heroesLevel"),
	REQUIREMENT_TOWNYHASTOWN("msg.requirement.townHasTown"),
	REQUIREMENT_TOWNYHASRANK("msg.requirement.townHasRank"),
	REQUIREMENT_WORLDTIME("msg.requirement.worldTime"),
	REQUIREMENT_ASKYBLOCKCHALLENGE("msg.requirement.askyblockChallenge"),
	
	/**
	 * Stage and editor texts declared together; the section of each path comes from its key, not
	 * from where the constant sits in the list.
	 */
	STAGE_BREAKBLOCKMMOCORE("msg.stage.breakBlockMMOCore"),
	STAGE_MMOITEMPLAYERUSECRAFTINGSTATION("msg.stage.mmoitemPlayerUseCraftingStation"),
	STAGE_CRAFTMMOITEM("msg.stage.craftMMOItem"),
	STAGE_CRAFTCUSTOMCRAFTING("msg.stage.craftCustomCrafting"),
	EDITOR_BREAKBLOCKMMOCORE("msg.editor.breakBlockMMOCore"),
	EDITOR_MMOITEMPLAYERUSECRAFTINGSTATION("msg.editor.mmoitemPlayerUseCraftingStation"),
	EDITOR_CRAFTMMOITEMAMOUNT("msg.editor.craftMMOItemAmount"),
	EDITOR_CRAFTMMOITEM("msg.editor.craftMMOItem"),
	EDITOR_CRAFTCUSTOMCRAFTING("msg.editor.craftCustomCrafting");
	
	
	
	/**
	 * Configuration path for this constant; it is assigned only in the constructor, so it stays
	 * the fixed link between a constant and its entry in the file.
	 */
	private String key;
	/**
	 * Current text of this constant; it starts as the placeholder and is replaced only through
	 * setValue from loadStrings, so when loadStrings runs again the last value found for a path
	 * wins.
	 */
	private String value = "§cnot loaded";
	
	/**
	 * Enum constructors are implicitly private and run once per constant when the enum class is
	 * initialised, binding each constant to its path.
	 */
	private Language(String key) {
		this.key = key;
	}

	/**
	 * Only loadStrings calls this, and only with a non-null string, so value never becomes null.
	 */
	private void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Returning the loaded text instead of the constant name means string concatenation or
	 * String.valueOf on a constant gives its message, while name() still gives the identifier, for
	 * example STAGE_MAKEDAMAGE.
	 */
	@Override
	public String toString() {
		return value;
	}
	
	/**
	 * A call with only a player binds to this overload rather than the varargs one, because Java
	 * picks fixed-arity matches first, so the text is sent without going through Utils.format; p
	 * must not be null.
	 */
	public void sendmsg(Player p) {
		p.sendMessage(value);
	}
	/**
	 * The current text and the replacement arguments are handed to Utils.format before sending;
	 * value is read at call time, so a reload between calls changes what later calls send.
	 */
	public void sendmsg(Player p,Object... replace) {
		p.sendMessage(Utils.format(value,replace));
	}
	
	/**
	 * Reloads every constant from the given configuration, and calling it again replaces all texts
	 * at once. Constants are processed in declaration order. Nothing stops the loop part-way: a
	 * missing key is logged and keeps its current text.
	 */
	public static void loadStrings(FileConfiguration config) {
		// values() returns a fresh array in declaration order on each call, so every constant,
		// including any added to the list later, is covered without further code.
		for (Language l : values()) {
			// FileConfiguration.getString yields null only when the path is absent and no default
			// is set for it; a non-string value such as a number at that path comes back through
			// its toString, so a key holding 5 sets the text "5".
			String value = config.getString(l.key);
			// Each absent path produces one debug line, so a file missing many keys yields one
			// line per constant rather than a single summary. A missing key keeps the text the
			// constant had, the "not loaded" placeholder at first, so no null is handed on.
			if (value == null) DebugUtils.logMessage("Unavailable string in config for key " + l.key);
			else l.setValue(value);
		}
	}

}
