/*
 * Boots the server the way the plug-in starts, then compares each registry it fills with a fixed
 * list. Stage types, requirement creators and reward creators are compared as id=simple class name
 * pairs, mob factories by class name, and PlaceholderAPI expansions by key. Both sides are sets of
 * strings, so the order of registration does not matter, but any missing, extra or renamed entry
 * fails the comparison.
 */
package fr.selrirel.beautyquestsaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.QuestsAPI;
import me.clip.placeholderapi.PlaceholderAPI;

/** Booting as the start does registers, entry by entry, every job the plug-in offers. */
class StartTest {

	/**
	 * Splits on runs of spaces after trimming, so the double spaces where the concatenated pieces
	 * meet give no empty entries, and trim keeps a leading space from adding an empty string. For
	 * example, " a  b " trims to "a  b" and splits to a and b. The TreeSet sorts the entries and
	 * drops duplicates, and Set equality ignores the set class, so the result equals any set of
	 * the same strings.
	 */
	private static Set<String> set(String ids) {
		return new TreeSet<>(Arrays.asList(ids.trim().split(" +")));
	}

	@Test
	void bootRegistersEveryJobOfEachDependencyEntry() {
		// boot returns at once when the data folder is already set, so a run after other tests
		// reuses the server they booted. Otherwise it makes a temporary folder and boots into it,
		// turning an IOException into an UncheckedIOException.
		TestServer.boot();
		// Each stage type is keyed by its id and its class's simple name. An id that differs from
		// its class, such as PICKUPITEMSAMOUNT for StagePickupItemAmount or
		// StageCraftCustomCrafting for StageCustomCraftingCraft, is therefore pinned too. Because
		// both sides are sets, a type registered twice under the same id and class shows as one
		// entry.
		assertEquals(set(
				"PICKUPITEMSAMOUNT=StagePickupItemAmount StageArrowHitBlock=StageArrowHitBlock StageAction=StageAction "
				+ " StageRaidFinish=StageRaidFinish StageKillSomeMobs=StageKillSomeMobs "
				+ " StageWriteYourName=StageWriteYourName StageBlockPlace=StageBlockPlace "
				+ " StageBlockPlaceInCertainWorld=StageBlockPlaceInCertainWorld StageMakeDamage=StageMakeDamage "
				+ " StageTakeDamage=StageTakeDamage StageFinishQuestAmount=StageFinishQuestAmount "
				+ " StageKillMythicMobsLevel=StageKillMythicMobsLevelNew "
				+ " StageMakeDamageMythicMobs=StageMakeDamageMythicMobs StageKillSomeMythicMobs=StageKillSomeMythicMobs "
				+ " StageMobArenaArenaComplete=StageMobArenaArenaComplete "
				+ " StageMobArenaArenaCompleteByName=StageMobArenaArenaCompleteByName "
				+ " StageMobArenaArenaStart=StageMobArenaArenaStart StageMobArenaSurviveWave=StageMobArenaSurviveWave "
				+ " StageMobArenaSurviveWaveByName=StageMobArenaSurviveWaveByName StageMyPetEXP=StageMyPetEXP "
				+ " StageMyPetFeed=StageMyPetFeed StagePickupItemMyPet=StagePickupItemMyPet "
				+ " StageBentoBoxChallengeCompleted=StageBentoBoxChallengeCompleted "
				+ " StageBentoBoxIslandCreated=StageBentoBoxIslandCreated StageCivsGainExp=StageCivsGainExp "
				+ " StageCivsGainMana=StageCivsGainMana StageLandsCreate=StageLandsCreate "
				+ " StageLandsInvitePlayer=StageLandsInvitePlayer StageTradeMeTradeFinish=StageTradeMeTradeFinish "
				+ " StageASkyBlockChallengeComplete=StageASkyBlockChallengeComplete "
				+ " StageASkyBlockChallengeCompleteName=StageASkyBlockChallengeCompleteName "
				+ " StageASkyBlockIslandNew=StageASkyBlockIslandNew "
				+ " StageIridiumSkyblockCreationIsland=StageIridiumSkyblockCreationIsland "
				+ " StageuSkyBlockCreateIsland=StageuSkyBlockCreateIsland "
				+ " StageJobsRebornJobsExpGain=StageJobsRebornJobsExpGain "
				+ " StageJobsRebornJobsExpGainByJob=StageJobsRebornJobsExpGainByJob "
				+ " StageJobsRebornJobsLevelUp=StageJobsRebornJobsLevelUp "
				+ " StageJobsRebornJobsLevelUpByJob=StageJobsRebornJobsLevelUpByJob "
				+ " StageAreaShopAddFriend=StageAreaShopAddFriend StageAreaShopBuyingRegion=StageAreaShopBuyingRegion "
				+ " StageAreaShopResellingRegion=StageAreaShopResellingRegion "
				+ " StageMarriageMasterGift=StageMarriageMasterGift StageMarriageMasterHug=StageMarriageMasterHug StageMarriageMasterMarry=StageMarriageMasterMarry "
				+ " StageMarriageMaterKiss=StageMarriageMaterKiss "
				+ " StageMobCaptureCreatureCapture=StageMobCaptureCreatureCapture "
				+ " StageMobCaptureCreatureCaptureByType=StageMobCaptureCreatureCaptureByType "
				+ " StageMobCaptureRelease=StageMobCaptureRelease "
				+ " StageMMOCoreConsumableConsume=StageMMOCoreConsumableConsume StageMMOCoreFish=StageMMOCoreFish "
				+ " StageBreakBlockMMOCore=StageBreakBlockMMOCore "
				+ " StageMMOItemPlayerUseCraftingStation=StageMMOItemPlayerUseCraftingStation "
				+ " StageCraftMMOItem=StageCraftMMOItem StageMcRPGAbilityUnlock=StageMcRPGAbilityUnlock "
				+ " StageMcRPGAbilityUnlockByAbility=StageMcRPGAbilityUnlockByAbility "
				+ " StageMcRPGAbilityUpgrade=StageMcRPGAbilityUpgrade "
				+ " StageMcRPGAbilityUpgradeByAbility=StageMcRPGAbilityUpgradeByAbility "
				+ " StageMcRPGPlayerExpGain=StageMcRPGPlayerExpGain "
				+ " StageRPGRegionsRegionDiscover=StageRPGRegionsRegionDiscover "
				+ " StageRPGRegionsRegionDiscoverByRegion=StageRPGRegionsRegionDiscoverByRegion "
				+ " StageSkyrimRPGPlayerLearnShout=StageSkyrimRPGPlayerLearnShout "
				+ " StageSkyrimRPGPlayerLearnShoutByName=StageSkyrimRPGPlayerLearnShoutByName "
				+ " StageSkyrimRPGPlayerShout=StageSkyrimRPGPlayerShout "
				+ " StageSkyrimRPGPlayerShoutByName=StageSkyrimRPGPlayerShoutByName "
				+ " StageTownyCreateTown=StageTownyCreateTown StageTownyCreateNation=StageTownyCreateNation "
				+ " StageSuperiorSkyblockIslandCreate=StageSuperiorSkyblockIslandCreate "
				+ " StageSuperiorSkyblockIslandInvite=StageSuperiorSkyblockIslandInvite "
				+ " StageCraftCustomCrafting=StageCustomCraftingCraft "
				+ " StageDungeonXLFinishDungeon=StageDungeonXLFinishDungeon "
				+ " StageDungeonXLFinishDungeonName=StageDungeonXLFinishDungeonName "
				+ " StageInteractionsConversationStart=StageInteractionsConversationStart "
				+ " StageInteractionsConversationEnd=StageInteractionsConversationEnd "
				+ " StageInteractionsConversationResponse=StageInteractionsConversationResponse "
				+ " StageMobArenaPlayerWinByName=StageMobArenaPlayerWinByName"),
				QuestsAPI.getStages().getTypes().stream().map(type -> type.id + "=" + type.clazz.getSimpleName()).collect(Collectors.toCollection(TreeSet::new)));
		// Requirements are keyed by creator ID and by the simple name of the class the creator
		// serializes, so a creator that points at the wrong class fails even when its ID is right.
		assertEquals(set(
				"RequirementWorldTime=RequirementWorldTime RequirementFoodLevel=RequirementFoodLevel "
				+ " RequirementHealth=RequirementHealth RequirementMaxHealth=RequirementMaxHealth "
				+ " RequirementAskyblockChallenge=RequirementAskyblockChallenge RequirementJobsJob=RequirementJobsJob "
				+ " RequirementJobsOneJob=RequirementJobsOneJob RequirementJobsTotalJob=RequirementJobsTotalJob "
				+ " RequirementQuantumRPGLevel=RequirementQuantumRPGLevel "
				+ " RequirementQuantumRPGClasse=RequirementQuantumRPGClasse "
				+ " RequirementMarriageMasterPlayerMarried=RequirementMarriageMasterPlayerMarried "
				+ " RequirementMMOCoreClasse=RequirementMMOCoreClasse RequirementMMOCoreLevel=RequirementMMOCoreLevel "
				+ " RequirementSkillsProLevel=RequirementSkillsProLevel "
				+ " RequirementSkillsProSouls=RequirementSkillsProSouls "
				+ " RequirementSkillsProEidolonForm=RequirementSkillsProEidolonForm "
				+ " RequirementRPGCoreLevel=RequirementRPGCoreLevel RequirementRPGCoreMana=RequirementRPGCoreMana "
				+ " RequirementRPGCoreMaxMana=RequirementRPGCoreMaxMana "
				+ " RequirementRPGCoreMaxShield=RequirementRPGCoreMaxShield "
				+ " RequirementRPGCoreShield=RequirementRPGCoreShield RequirementTownyRank=RequirementTownyRank "
				+ " RequirementTownyHasTown=RequirementTownyHasTown "
				+ " RequirementGuildsPlayerGuild=RequirementGuildsPlayerGuild "
				+ " RequirementHeroesClass=RequirementHeroesClass RequirementHeroesLevel=RequirementHeroesLevel"),
				QuestsAPI.getRequirements().getCreators().stream().map(c -> c.getID() + "=" + c.getSerializableClass().getSimpleName()).collect(Collectors.toCollection(TreeSet::new)));
		// Reward creators are paired the same way, so a reward registered among the requirements
		// would leave this set short and the one above long.
		assertEquals(set(
				"RewardJobsReborn=RewardJobsReborn RewardQuantumRPGAspectPoints=RewardQuantumRPGAspectPoints "
				+ " RewardQuantumRPGEXP=RewardQuantumRPGEXP RewardQuantumRPGMana=RewardQuantumRPGMana "
				+ " RewardQuantumRPGSkill=RewardQuantumRPGSkill RewardQuantumRPGSkillPoints=RewardQuantumRPGSkillPoints "
				+ " RewardMMOCoreEXP=RewardMMOCoreEXP RewardMMOCoreEXPProfession=RewardMMOCoreEXPProfession "
				+ " RewardMMOCoreAttributePoints=RewardMMOCoreAttributePoints "
				+ " RewardMMOCoreClassePoints=RewardMMOCoreClassePoints RewardMMOCoreMana=RewardMMOCoreMana "
				+ " RewardMMOCoreSkillPoints=RewardMMOCoreSkillPoints RewardMMOCoreStamina=RewardMMOCoreStamina "
				+ " RewardMMOCoreStellium=RewardMMOCoreStellium RewardRPGPlayerLeveling=RewardRPGPlayerLeveling "
				+ " RewardSkillsPro=RewardSkillsPro RewardSkillsProSoulsPoints=RewardSkillsProSoulsPoints "
				+ " RewardRPGCoreEXP=RewardRPGCoreEXP RewardTotem=RewardTotem RewardHeroesEXP=RewardHeroesEXP "
				+ " RewardCinematicStudioPlayCinematic=RewardCinematicStudioPlayCinematic"),
				QuestsAPI.getRewards().getCreators().stream().map(c -> c.getID() + "=" + c.getSerializableClass().getSimpleName()).collect(Collectors.toCollection(TreeSet::new)));
		// MythicMobs 4.9 or above (the stand-in's default version): no MythicMobs factory
		assertEquals(set("RPGCoreMobFactory EliteMobsFactory BossManiaFactory"),
				QuestsAPI.getMobFactories().stream().map(f -> f.getClass().getSimpleName()).collect(Collectors.toCollection(TreeSet::new)));
		// Only the key set is compared, so exactly one expansion, keyed beautyquestsaddon, passes.
		// Set equality compares contents, so the map's key set equals this TreeSet whatever its
		// own class.
		assertEquals(set("beautyquestsaddon"), PlaceholderAPI.getExpansions().keySet());
	}

}
