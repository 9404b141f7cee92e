/*
 * Registers quest stages, rewards, requirements and mob factories with QuestsAPI, one static
 * method per integration group; none of the register methods calls another, so each group is added
 * only when its own method is called. Stages are wrapped in StageType objects that bundle an ID,
 * the stage class, a name, a deserializer, a menu icon and a Creator, while rewards and
 * requirements use RewardCreator and RequirementCreator with an ID, class, icon and factory. Every
 * icon comes from createItem, and many icon names are read from the shared config. Some methods
 * probe for classes at runtime and register different stage variants depending on what is present.
 */
package fr.selrirel.beautyquestsaddon;

import fr.selrirel.beautyquestsaddon.rewardmmocore.RewardMMOCoreAttributePoints;
import fr.selrirel.beautyquestsaddon.rewardmmocore.RewardMMOCoreClassePoints;
import fr.selrirel.beautyquestsaddon.rewardmmocore.RewardMMOCoreEXP;
import fr.selrirel.beautyquestsaddon.rewardmmocore.RewardMMOCoreEXPProfession;
import fr.selrirel.beautyquestsaddon.rewardmmocore.RewardMMOCoreMana;
import fr.selrirel.beautyquestsaddon.rewardmmocore.RewardMMOCoreSkillPoints;
import fr.selrirel.beautyquestsaddon.rewardmmocore.RewardMMOCoreStamina;
import fr.selrirel.beautyquestsaddon.rewardmmocore.RewardMMOCoreStellium;
import fr.selrirel.beautyquestsaddon.rewards.jobsreborn.RewardJobsReborn;
import fr.selrirel.beautyquestsaddon.rewards.quantumrpg.RewardQuantumRPGAspectPoints;
import fr.selrirel.beautyquestsaddon.rewards.quantumrpg.RewardQuantumRPGEXP;
import fr.selrirel.beautyquestsaddon.rewards.quantumrpg.RewardQuantumRPGMana;
import fr.selrirel.beautyquestsaddon.rewards.quantumrpg.RewardQuantumRPGSkill;
import fr.selrirel.beautyquestsaddon.rewards.quantumrpg.RewardQuantumRPGSkillPoints;
import fr.selrirel.beautyquestsaddon.rewards.rpgplayerleveling.RewardRPGPlayerLeveling;
import fr.selrirel.beautyquestsaddon.rewards.skillspro.RewardSkillsPro;
import fr.selrirel.beautyquestsaddon.rewards.skillspro.RewardSkillsProSoulsPoints;
import fr.selrirel.beautyquestsaddon.stages.areashop.StageAreaShopAddFriend;
import fr.selrirel.beautyquestsaddon.stages.areashop.StageAreaShopBuyingRegion;
import fr.selrirel.beautyquestsaddon.stages.areashop.StageAreaShopResellingRegion;
import fr.selrirel.beautyquestsaddon.stages.askyblock.StageASkyBlockChallengeComplete;
import fr.selrirel.beautyquestsaddon.stages.askyblock.StageASkyBlockChallengeCompleteName;
import fr.selrirel.beautyquestsaddon.stages.askyblock.StageASkyBlockIslandNew;
import fr.selrirel.beautyquestsaddon.stages.bentobox.StageBentoBoxChallengeCompleted;
import fr.selrirel.beautyquestsaddon.stages.bentobox.StageBentoBoxIslandCreated;
import fr.selrirel.beautyquestsaddon.stages.civs.StageCivsGainExp;
import fr.selrirel.beautyquestsaddon.stages.civs.StageCivsGainMana;
import fr.selrirel.beautyquestsaddon.stages.jobsreborn.StageJobsRebornJobsExpGain;
import fr.selrirel.beautyquestsaddon.stages.jobsreborn.StageJobsRebornJobsExpGainByJob;
import fr.selrirel.beautyquestsaddon.stages.jobsreborn.StageJobsRebornJobsLevelUp;
import fr.selrirel.beautyquestsaddon.stages.jobsreborn.StageJobsRebornJobsLevelUpByJob;
import fr.selrirel.beautyquestsaddon.stages.lands.StageLandsCreate;
import fr.selrirel.beautyquestsaddon.stages.lands.StageLandsInvitePlayer;
import fr.selrirel.beautyquestsaddon.stages.marriagemaster.StageMarriageMasterGift;
import fr.selrirel.beautyquestsaddon.stages.marriagemaster.StageMarriageMasterHug;
import fr.selrirel.beautyquestsaddon.stages.marriagemaster.StageMarriageMasterMarry;
import fr.selrirel.beautyquestsaddon.stages.marriagemaster.StageMarriageMaterKiss;
import fr.selrirel.beautyquestsaddon.stages.mcrpg.StageMcRPGAbilityUnlock;
import fr.selrirel.beautyquestsaddon.stages.mcrpg.StageMcRPGAbilityUnlockByAbility;
import fr.selrirel.beautyquestsaddon.stages.mcrpg.StageMcRPGAbilityUpgrade;
import fr.selrirel.beautyquestsaddon.stages.mcrpg.StageMcRPGAbilityUpgradeByAbility;
import fr.selrirel.beautyquestsaddon.stages.mcrpg.StageMcRPGPlayerExpGain;
import fr.selrirel.beautyquestsaddon.stages.mobarena.StageMobArenaArenaComplete;
import fr.selrirel.beautyquestsaddon.stages.mobarena.StageMobArenaArenaCompleteByName;
import fr.selrirel.beautyquestsaddon.stages.mobarena.StageMobArenaArenaStart;
import fr.selrirel.beautyquestsaddon.stages.mobarena.StageMobArenaSurviveWave;
import fr.selrirel.beautyquestsaddon.stages.mobarena.StageMobArenaSurviveWaveByName;
import fr.selrirel.beautyquestsaddon.stages.mobcapture.StageMobCaptureCreatureCapture;
import fr.selrirel.beautyquestsaddon.stages.mobcapture.StageMobCaptureCreatureCaptureByType;
import fr.selrirel.beautyquestsaddon.stages.mobcapture.StageMobCaptureRelease;
import fr.selrirel.beautyquestsaddon.stages.mypet.StageMyPetEXP;
import fr.selrirel.beautyquestsaddon.stages.mypet.StageMyPetFeed;
import fr.selrirel.beautyquestsaddon.stages.mypet.StagePickupItemMyPet;
import fr.selrirel.beautyquestsaddon.stages.rpgregions.StageRPGRegionsRegionDiscover;
import fr.selrirel.beautyquestsaddon.stages.rpgregions.StageRPGRegionsRegionDiscoverByRegion;
import fr.selrirel.beautyquestsaddon.stages.skyrimrpg.StageSkyrimRPGPlayerLearnShout;
import fr.selrirel.beautyquestsaddon.stages.skyrimrpg.StageSkyrimRPGPlayerLearnShoutByName;
import fr.selrirel.beautyquestsaddon.stages.skyrimrpg.StageSkyrimRPGPlayerShout;
import fr.selrirel.beautyquestsaddon.stages.skyrimrpg.StageSkyrimRPGPlayerShoutByName;
import fr.selrirel.beautyquestsaddon.stages.superiorskyblock.StageSuperiorSkyblockIslandCreate;
import fr.selrirel.beautyquestsaddon.stages.superiorskyblock.StageSuperiorSkyblockIslandInvite;
import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.requirements.RequirementCreator;
import fr.skytasul.quests.api.rewards.RewardCreator;
import fr.skytasul.quests.api.stages.StageType;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import io.lumine.xikage.mythicmobs.MythicMobs;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Has only static members: the two shared fields, the icon helper and the public register methods.
 * Each register method builds type descriptors and hands them to a QuestsAPI registry, or, for mob
 * factories and the one listener, to QuestsAPI.registerMobFactory or Bukkit's plugin manager.
 */
public class Registery {

	/**
	 * Copied from Main.config once, when the JVM initializes this class on its first use, and
	 * never refreshed. If Main.config is later replaced, the methods here keep reading the old
	 * object. If Main.config is still null at that point, every config.getString call below throws
	 * a NullPointerException. FileConfiguration.getString returns null for a key with no value and
	 * no default, and that null is passed on as the icon's display name.
	 */
	private static FileConfiguration config = Main.config;
	/**
	 * Copied from Main.instance at class initialization in the same way. It is read only once in
	 * this class, as the owning plugin when registerMMOCoreReward registers its Bukkit listener,
	 * so it must be non-null by the time that method runs.
	 */
	private static JavaPlugin instance = Main.instance;
	/**
	 * Builds the menu icon passed to every creator and StageType in this class: a single item of
	 * the given material with the given display name and lore. For example,
	 * createItem(XMaterial.TOTEM_OF_UNDYING, "RewardTotem") yields one totem named RewardTotem
	 * with an empty lore list, since no lore strings are passed.
	 */
	private static ItemStack createItem(XMaterial mat, String name, String... lore) {
		// XMaterial.parseItem returns null when the material does not exist on the running server
		// version, so a dead bush takes its place rather than the ItemStack constructor receiving
		// null. parseItem is called a second time for the non-null case, and the copy constructor
		// builds a new stack from the parsed one.
		ItemStack item = new ItemStack(mat.parseItem() == null ? XMaterial.DEAD_BUSH.parseItem() : mat.parseItem());
        // getItemMeta hands back a copy of the item's meta, so the edits on the next lines only
        // reach the item through setItemMeta at the end.
        ItemMeta meta = item.getItemMeta();
        // Forces the count to one, whatever amount the parsed or fallback stack carried.
        item.setAmount(1);
        // The name is used as given; when it comes from config.getString with a key the config
        // lacks, it is null.
        meta.setDisplayName(name);
        // Arrays.asList wraps the varargs array directly. Every call in this class passes no lore,
        // so each icon gets an empty lore list.
        meta.setLore(Arrays.asList(lore));
        // Without this call the name and lore set above would stay on the detached meta copy, and
        // the returned item would show neither.
        item.setItemMeta(meta);
		return item;
	}

	/**
	 * Registers a single reward, RewardTotem, under the ID "RewardTotem" with a totem icon whose
	 * name is the literal ID rather than a config value.
	 */
	public static void registerPacketWrapper() {
		QuestsAPI.getRewards().register(new RewardCreator("RewardTotem", RewardTotem.class,
				createItem(XMaterial.TOTEM_OF_UNDYING, "RewardTotem"), RewardTotem::new));
	}

	/**
	 * Adds two requirements, class and level, then one experience reward. All three icons are
	 * experience bottles with fixed English names, so none of them depends on the config.
	 */
	public static void registerHeroes() {
		QuestsAPI.getRequirements()
				.register(new RequirementCreator("RequirementHeroesClass", RequirementHeroesClass.class,
						createItem(XMaterial.EXPERIENCE_BOTTLE, "Heroes Class"), RequirementHeroesClass::new));

		QuestsAPI.getRequirements()
				.register(new RequirementCreator("RequirementHeroesLevel", RequirementHeroesLevel.class,
						createItem(XMaterial.EXPERIENCE_BOTTLE, "Heroes Level"), RequirementHeroesLevel::new));

		// Unlike the two creators above, this one goes to the rewards registry and is built as a
		// RewardCreator.
		QuestsAPI.getRewards().register(new RewardCreator("RewardHeroesEXP", RewardHeroesEXP.class,
				createItem(XMaterial.EXPERIENCE_BOTTLE, "Heroes Pro EXP"), RewardHeroesEXP::new));
	}
    
    /**
     * Registers two rewards first and then three requirements, all with experience bottle icons
     * and literal names. Each creator pairs its class literal with a constructor reference, which
     * gives QuestsAPI a factory for new instances of that class.
     */
    public static void registerSkillsProReward() {
    	// Register all requirements of Skills pro API
        QuestsAPI.getRewards().register(new RewardCreator("RewardSkillsPro", RewardSkillsPro.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Skills Pro EXP"), RewardSkillsPro::new));
        QuestsAPI.getRewards().register(new RewardCreator("RewardSkillsProSoulsPoints", RewardSkillsProSoulsPoints.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Skills Pro SOUL"), RewardSkillsProSoulsPoints::new));
    	// Requirements go to QuestsAPI.getRequirements() and take a RequirementCreator instead of
    	// a RewardCreator, but the argument order of ID, class, icon and factory is the same.
    	QuestsAPI.getRequirements().register(new RequirementCreator("RequirementSkillsProLevel", RequirementSkillsProLevel.class,
				createItem(XMaterial.EXPERIENCE_BOTTLE, "Skills Pro Level"), RequirementSkillsProLevel::new));
    	QuestsAPI.getRequirements().register(new RequirementCreator("RequirementSkillsProSouls", RequirementSkillsProSouls.class,
				createItem(XMaterial.EXPERIENCE_BOTTLE, "Skills Pro Souls"), RequirementSkillsProSouls::new));
    	QuestsAPI.getRequirements().register(new RequirementCreator("RequirementSkillsProEidolonForm", RequirementSkillsProEidolonForm.class,
				createItem(XMaterial.EXPERIENCE_BOTTLE, "Skills Pro EidolonForm"), RequirementSkillsProEidolonForm::new));
    }
    
    /**
     * Registers five rewards and two requirements in one pass. The icons differ by kind: a potion
     * for mana, a knowledge book for the skill reward, a leather helmet for the class requirement,
     * and experience bottles for the rest.
     */
    public static void registerQuantumRpgReward() {
    	// Register all requirements and rewards of quantum rpg API
    	QuestsAPI.getRewards().register(new RewardCreator("RewardQuantumRPGAspectPoints", RewardQuantumRPGAspectPoints.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "QuantumRPG Aspect Points"), RewardQuantumRPGAspectPoints::new));
    	QuestsAPI.getRewards().register(new RewardCreator("RewardQuantumRPGEXP", RewardQuantumRPGEXP.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "QuantumRPG EXP"), RewardQuantumRPGEXP::new));
        QuestsAPI.getRewards().register(new RewardCreator("RewardQuantumRPGMana", RewardQuantumRPGMana.class, createItem(XMaterial.POTION, "QuantumRPG Mana"), RewardQuantumRPGMana::new));
        QuestsAPI.getRewards().register(new RewardCreator("RewardQuantumRPGSkill", RewardQuantumRPGSkill.class, createItem(XMaterial.KNOWLEDGE_BOOK, "QuantumRPG Skill"), RewardQuantumRPGSkill::new));
    	QuestsAPI.getRewards().register(new RewardCreator("RewardQuantumRPGSkillPoints", RewardQuantumRPGSkillPoints.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "QuantumRPG Skill Points"), RewardQuantumRPGSkillPoints::new));
    	QuestsAPI.getRequirements().register(new RequirementCreator("RequirementQuantumRPGLevel", RequirementQuantumRPGLevel.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "QuantumRPG Level"), RequirementQuantumRPGLevel::new));
    	QuestsAPI.getRequirements().register(new RequirementCreator("RequirementQuantumRPGClasse", RequirementQuantumRPGClasse.class, createItem(XMaterial.LEATHER_HELMET, "QuantumRPG Classe"), RequirementQuantumRPGClasse::new));
    }
	
    /**
     * Only hands a new EliteMobsFactory to QuestsAPI.registerMobFactory; no stage, reward or
     * requirement is added here.
     */
    public static void registerEliteMob() {
		QuestsAPI.registerMobFactory(new EliteMobsFactory());
    }
    
    /**
     * Registers one stage type. The StageType is built first and registered on the next statement;
     * constructing it on its own does not touch QuestsAPI.
     */
    public static void registerCustomCrafting() {
        StageType<StageCustomCraftingCraft> itemCraft = new StageType<>("StageCraftCustomCrafting", StageCustomCraftingCraft.class, Lang.Items.name(),
                StageCustomCraftingCraft::deserialize, createItem(XMaterial.CRAFTING_TABLE, "StageCraftCustomCrafting"), StageCustomCraftingCraft.Creator::new);
        QuestsAPI.getStages().register(itemCraft);
    }
    
    /**
     * Registers one reward, RewardRPGPlayerLeveling, with an experience bottle icon and a literal
     * name.
     */
    public static void registerRPGPlayerLevelingReward() {
    	// Register all requirements and rewards of RPG Player Leveling API
    	QuestsAPI.getRewards().register(new RewardCreator("RewardRPGPlayerLeveling", RewardRPGPlayerLeveling.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGPlayerLeveling EXP"), RewardRPGPlayerLeveling::new));
    }
    
    /**
     * Registers one reward and five requirements, then a mob factory last. The calls run one after
     * another, so an exception thrown by a later registration leaves the earlier ones already in
     * place.
     */
    public static void registerCraftRPGCoreReward() {
    	// Register all requirements and rewards & mob factory of RPG Core API
        QuestsAPI.getRewards().register(new RewardCreator("RewardRPGCoreEXP", RewardRPGCoreEXP.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGCore EXP"), RewardRPGCoreEXP::new));
        // The five requirements differ only in class and icon name; all share the experience
        // bottle icon.
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementRPGCoreLevel", RequirementRPGCoreLevel.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGCore Level"), RequirementRPGCoreLevel::new));
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementRPGCoreMana", RequirementRPGCoreMana.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGCore Mana"), RequirementRPGCoreMana::new));
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementRPGCoreMaxMana", RequirementRPGCoreMaxMana.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGCore Max Mana"), RequirementRPGCoreMaxMana::new));
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementRPGCoreMaxShield", RequirementRPGCoreMaxShield.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGCore Max Shield"), RequirementRPGCoreMaxShield::new));
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementRPGCoreShield", RequirementRPGCoreShield.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGCore Shield"), RequirementRPGCoreShield::new));
        // The mob factory is registered after all the creators, within the same call.
        QuestsAPI.registerMobFactory(new RPGCoreMobFactory());
    }
    
    /**
     * Like registerEliteMob, this only registers a mob factory.
     */
    public static void registerBossMania() {
		QuestsAPI.registerMobFactory(new BossManiaFactory());
    }
	
	/**
	 * Registers two Towny stages first and then two requirements.
	 */
	public static void registerTownyStage() {
        // Each StageType takes, in order, the stage ID, the stage class, a name string (here
        // Lang.Items.name()), a deserializer method reference, the menu icon and a constructor
        // reference for the stage's Creator. The ID is separate from the icon name, although many
        // methods in this class reuse the same text for both.
        StageType<StageTownyCreateTown> createTown = new StageType<>("StageTownyCreateTown", StageTownyCreateTown.class, Lang.Items.name(),
                StageTownyCreateTown::deserialize, createItem(XMaterial.BEACON, "StageTownyCreateTown"), StageTownyCreateTown.Creator::new);
        QuestsAPI.getStages().register(createTown);
        // Second stage type, built the same way with a beacon icon named after its ID.
        StageType<StageTownyCreateNation> createNation = new StageType<>("StageTownyCreateNation", StageTownyCreateNation.class, Lang.Items.name(),
                StageTownyCreateNation::deserialize, createItem(XMaterial.BEACON, "StageTownyCreateNation"), StageTownyCreateNation.Creator::new);
        QuestsAPI.getStages().register(createNation);
    	// Register Requirements for TownyAdvanced Stages
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementTownyRank", RequirementTownyRank.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "TownyPlayerRankRequired"), RequirementTownyRank::new));
        // Both requirement icons are experience bottles with literal names, unlike the stage icons
        // above, whose names equal their IDs.
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementTownyHasTown", RequirementTownyHasTown.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "TownyPlayerTownRequired"), RequirementTownyHasTown::new));
    }
	
	/**
	 * Always registers the conversation start and end stages. It then registers exactly one of two
	 * further stage types, depending on whether a class is present, so the set of available stage
	 * IDs varies with the installed library.
	 */
	public static void registerInteractions() {
        StageType<StageInteractionsConversationStart> conversationStart = new StageType<>("StageInteractionsConversationStart", StageInteractionsConversationStart.class, Lang.Items.name(),
                StageInteractionsConversationStart::deserialize, createItem(XMaterial.BEACON, "StageInteractionsConversationStart"), StageInteractionsConversationStart.Creator::new);
        QuestsAPI.getStages().register(conversationStart);
        StageType<StageInteractionsConversationEnd> conversationEnd = new StageType<>("StageInteractionsConversationEnd", StageInteractionsConversationEnd.class, Lang.Items.name(),
                StageInteractionsConversationEnd::deserialize, createItem(XMaterial.BEACON, "StageInteractionsConversationEnd"), StageInteractionsConversationEnd.Creator::new);
        QuestsAPI.getStages().register(conversationEnd);
        try {
        	// Class.forName loads the named class or throws ClassNotFoundException; its result is
        	// discarded because only the probe matters. If the class is found, the response stage
        	// is registered; otherwise control jumps to the catch block. Only
        	// ClassNotFoundException is caught, so any other throwable from the probe or the
        	// registration leaves this method.
        	Class.forName("it.ajneb97.api.ConversationResponseEvent");
            StageType<StageInteractionsConversationResponse> conversationResponse = new StageType<>("StageInteractionsConversationResponse", StageInteractionsConversationResponse.class, Lang.Items.name(),
                    StageInteractionsConversationResponse::deserialize, createItem(XMaterial.BEACON, "StageInteractionsConversationResponse"), StageInteractionsConversationResponse.Creator::new);
            QuestsAPI.getStages().register(conversationResponse);
        }catch (ClassNotFoundException e1) {
            // Runs only when the probe fails, registering StageInteractionsOptionSelect in place
            // of StageInteractionsConversationResponse; the two carry different IDs.
            StageType<StageInteractionsOptionSelect> optionSelect = new StageType<>("StageInteractionsOptionSelect", StageInteractionsOptionSelect.class, Lang.Items.name(),
                    StageInteractionsOptionSelect::deserialize, createItem(XMaterial.BEACON, "StageInteractionsOptionSelect"), StageInteractionsOptionSelect.Creator::new);
            QuestsAPI.getStages().register(optionSelect);
        }
	}
	
	/**
	 * Registers two stage types, both with crafting table icons whose names equal their IDs.
	 */
	public static void registerMMOItems() {

        StageType<StageMMOItemPlayerUseCraftingStation> useCraftingStation = new StageType<>("StageMMOItemPlayerUseCraftingStation", StageMMOItemPlayerUseCraftingStation.class, Lang.Items.name(),
                StageMMOItemPlayerUseCraftingStation::deserialize, createItem(XMaterial.CRAFTING_TABLE, "StageMMOItemPlayerUseCraftingStation"), StageMMOItemPlayerUseCraftingStation.Creator::new);
        QuestsAPI.getStages().register(useCraftingStation);
        StageType<StageCraftMMOItem> craftMMOItem = new StageType<>("StageCraftMMOItem", StageCraftMMOItem.class, Lang.Items.name(),
                StageCraftMMOItem::deserialize, createItem(XMaterial.CRAFTING_TABLE, "StageCraftMMOItem"), StageCraftMMOItem.Creator::new);
        QuestsAPI.getStages().register(craftMMOItem);
	}
	
	/**
	 * Registers StageDungeonXLFinishDungeon and then StageDungeonXLFinishDungeonName, both with
	 * experience bottle icons named after their IDs.
	 */
	public static void registerDungeonXL() {
        StageType<StageDungeonXLFinishDungeon> finishDungeonXL = new StageType<>("StageDungeonXLFinishDungeon", StageDungeonXLFinishDungeon.class, Lang.Items.name(),
        		StageDungeonXLFinishDungeon::deserialize,
                createItem(XMaterial.EXPERIENCE_BOTTLE, "StageDungeonXLFinishDungeon"), StageDungeonXLFinishDungeon.Creator::new);
        QuestsAPI.getStages().register(finishDungeonXL);
        StageType<StageDungeonXLFinishDungeonName> finishDungeonXLName = new StageType<>("StageDungeonXLFinishDungeonName", StageDungeonXLFinishDungeonName.class, Lang.Items.name(),
        		StageDungeonXLFinishDungeonName::deserialize,
                createItem(XMaterial.EXPERIENCE_BOTTLE, "StageDungeonXLFinishDungeonName"), StageDungeonXLFinishDungeonName.Creator::new);
        QuestsAPI.getStages().register(finishDungeonXLName);
	}
	
	/**
	 * Registers just one requirement, with an experience bottle icon.
	 */
	public static void registerGuilds() {
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementGuildsPlayerGuild", RequirementGuildsPlayerGuild.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Player is in Guild"), RequirementGuildsPlayerGuild::new));
	}

	/**
	 * Registers eight rewards and two requirements, then a Bukkit listener, then three stage
	 * types. The listener is a new MMOCOREBreakBlockListener object on each call and is registered
	 * with the plugin held in instance. Bukkit drops it when that plugin is disabled, and a second
	 * call to this method adds a second listener object.
	 */
	public static void registerMMOCoreReward() {

    	// Register all requirements and rewards & Break Block Listener of MMOCore API
		QuestsAPI.getRewards().register(
				new RewardCreator("RewardMMOCoreEXP", RewardMMOCoreEXP.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "MMOCore EXP"), RewardMMOCoreEXP::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreEXPProfession", RewardMMOCoreEXPProfession.class,
				createItem(XMaterial.EXPERIENCE_BOTTLE, "MMOCore EXP Profession"), RewardMMOCoreEXPProfession::new));
		// Icons vary by reward from here on: knowledge book, chest, ender chest, enchanted book,
		// sugar and coal ore, rather than only experience bottles.
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreAttributePoints", RewardMMOCoreAttributePoints.class,
				createItem(XMaterial.KNOWLEDGE_BOOK, "MMOCore AttributePoints"), RewardMMOCoreAttributePoints::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreClassePoints", RewardMMOCoreClassePoints.class,
				createItem(XMaterial.CHEST, "MMOCore ClassePoints"), RewardMMOCoreClassePoints::new));
		QuestsAPI.getRewards().register(
				new RewardCreator("RewardMMOCoreMana", RewardMMOCoreMana.class, createItem(XMaterial.ENDER_CHEST, "MMOCore Mana"), RewardMMOCoreMana::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreSkillPoints", RewardMMOCoreSkillPoints.class,
				createItem(XMaterial.ENCHANTED_BOOK, "MMOCore SkillPoints"), RewardMMOCoreSkillPoints::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreStamina", RewardMMOCoreStamina.class,
				createItem(XMaterial.SUGAR, "MMOCore Stamina"), RewardMMOCoreStamina::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreStellium", RewardMMOCoreStellium.class,
				createItem(XMaterial.COAL_ORE, "MMOCore Stellium"), RewardMMOCoreStellium::new));
		// Register Requirements for MMOCore Stages
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementMMOCoreClasse", RequirementMMOCoreClasse.class,
				createItem(XMaterial.LEATHER_HELMET, "MMOCore Classe"), RequirementMMOCoreClasse::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementMMOCoreLevel", RequirementMMOCoreLevel.class,
				createItem(XMaterial.EXPERIENCE_BOTTLE, "MMOCore Level"), RequirementMMOCoreLevel::new));

		// Register Listener For The Plugin
		Bukkit.getPluginManager().registerEvents(new MMOCOREBreakBlockListener(), instance);
		
		// Unlike the other stage types in this class, this one is built inline and uses
		// Lang.EatDrink.name() instead of Lang.Items.name(). It also passes the constructor
		// reference StageMMOCoreConsumableConsume::new as its deserializer, so that constructor
		// must accept the same arguments the StageType deserializer receives.
		QuestsAPI.getStages().register(new StageType<StageMMOCoreConsumableConsume>("StageMMOCoreConsumableConsume", StageMMOCoreConsumableConsume.class, Lang.EatDrink.name(),
				StageMMOCoreConsumableConsume::new,
				createItem(XMaterial.FISHING_ROD, "StageMMOCoreConsumableConsume"), StageMMOCoreConsumableConsume.Creator::new));
		// The fishing stage shares the fishing rod icon with the consumable stage above, so in the
		// menu the two differ only by their names.
		StageType<StageMMOCoreFish> fish = new StageType<>("StageMMOCoreFish", StageMMOCoreFish.class, Lang.Items.name(),
				StageMMOCoreFish::deserialize, createItem(XMaterial.FISHING_ROD, "StageMMOCoreFish"), StageMMOCoreFish.Creator::new);
		QuestsAPI.getStages().register(fish);
		// Registers StageBreakBlockMMOCore with a diamond pickaxe icon, after the break-block
		// listener has been registered in the same call.
		StageType<StageBreakBlockMMOCore> breakBlockMMOCore = new StageType<>("StageBreakBlockMMOCore", StageBreakBlockMMOCore.class, Lang.Items.name(),
				StageBreakBlockMMOCore::deserialize, createItem(XMaterial.DIAMOND_PICKAXE, "StageBreakBlockMMOCore"), StageBreakBlockMMOCore.Creator::new);
		QuestsAPI.getStages().register(breakBlockMMOCore);
	}
    
    /**
     * Registers one stage whose icon name comes from the msg.name.iridiumskyblockCreationIsland
     * key. If the server cannot parse XMaterial.GRASS, createItem falls back to a dead bush.
     */
    public static void registerIridiumSkyblockStage() {
        // Register The Stages For IridiumSkyblock API Wrapper
        StageType<StageIridiumSkyblockCreationIsland> creationStage = new StageType<>("StageIridiumSkyblockCreationIsland", StageIridiumSkyblockCreationIsland.class, Lang.Items.name(),
                StageIridiumSkyblockCreationIsland::deserialize, createItem(XMaterial.GRASS, config.getString("msg.name.iridiumskyblockCreationIsland")), StageIridiumSkyblockCreationIsland.Creator::new);
        QuestsAPI.getStages().register(creationStage);
    }
    
    /**
     * Registers one reward with an experience bottle icon, and no stage or requirement.
     */
    public static void registerCinematicStudio() {
    	QuestsAPI.getRewards().register(new RewardCreator("RewardCinematicStudioPlayCinematic", RewardCinematicStudioPlayCinematic.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Reward Cinematic"), RewardCinematicStudioPlayCinematic::new));
    	
    }
    
    /**
     * Registers two stage types whose icon names are read from
     * msg.name.iridiumskyblockCreationIsland and msg.name.landsInvitePlayer. These are the same
     * keys used by registerIridiumSkyblockStage and registerLandsStage, so editing either key
     * renames the icons of both groups.
     */
    public static void registerSuperiorSkyblock() {

        StageType<StageSuperiorSkyblockIslandCreate> creationStage = new StageType<>("StageSuperiorSkyblockIslandCreate", StageSuperiorSkyblockIslandCreate.class, Lang.Items.name(),
                StageSuperiorSkyblockIslandCreate::deserialize, createItem(XMaterial.GRASS, config.getString("msg.name.iridiumskyblockCreationIsland")), StageSuperiorSkyblockIslandCreate.Creator::new);
        QuestsAPI.getStages().register(creationStage);

        StageType<StageSuperiorSkyblockIslandInvite> invitePlayerStage = new StageType<>("StageSuperiorSkyblockIslandInvite", StageSuperiorSkyblockIslandInvite.class, Lang.Items.name(),
                StageSuperiorSkyblockIslandInvite::deserialize, createItem(XMaterial.PAPER, config.getString("msg.name.landsInvitePlayer")), StageSuperiorSkyblockIslandInvite.Creator::new);
        QuestsAPI.getStages().register(invitePlayerStage);
    }
    
    /**
     * This registers only the TradeMe trade-finished stage.
     */
    public static void registerTradeMeStage() {
        // Register The Stages For TradeMeStage API Wrapper
        StageType<StageTradeMeTradeFinish> tradeFinish = new StageType<>("StageTradeMeTradeFinish", StageTradeMeTradeFinish.class, Lang.Items.name(),
                StageTradeMeTradeFinish::deserialize, createItem(XMaterial.BOOK, config.getString("msg.name.trademeTradeFinish")), StageTradeMeTradeFinish.Creator::new);
        // The StageType is registered right after it is built; its book icon is named by
        // msg.name.trademeTradeFinish.
        QuestsAPI.getStages().register(tradeFinish);
    }
    
    /**
     * Registers one stage type, with a grass icon named by msg.name.uskyblockCreateIsland.
     */
    public static void registerUSkyblockStage() {
        // Register The Stages For uSkyblock API Wrapper
        StageType<StageuSkyBlockCreateIsland> uskyblockCreateIsland = new StageType<>("StageuSkyBlockCreateIsland", StageuSkyBlockCreateIsland.class, Lang.Items.name(),
                StageuSkyBlockCreateIsland::deserialize, createItem(XMaterial.GRASS, config.getString("msg.name.uskyblockCreateIsland")), StageuSkyBlockCreateIsland.Creator::new);
        QuestsAPI.getStages().register(uskyblockCreateIsland);
    }
    
    /**
     * Registers three stage types in turn. Each icon name comes from its own msg.name key, so a
     * key missing from the config gives an icon with a null name.
     */
    public static void registerAreaShopStage() {
        // Register The Stages For AreaShop API Wrapper
    	StageType<StageAreaShopAddFriend> areaShopAddFriend = new StageType<>("StageAreaShopAddFriend", StageAreaShopAddFriend.class, Lang.Items.name(),
    			StageAreaShopAddFriend::deserialize, createItem(XMaterial.PLAYER_HEAD, config.getString("msg.name.areaShopAddFriend")), StageAreaShopAddFriend.Creator::new);
        QuestsAPI.getStages().register(areaShopAddFriend);
        
        StageType<StageAreaShopBuyingRegion> buyingRegion = new StageType<>("StageAreaShopBuyingRegion", StageAreaShopBuyingRegion.class, Lang.Items.name(),
                StageAreaShopBuyingRegion::deserialize, createItem(XMaterial.GOLD_INGOT, config.getString("msg.name.areaShopBuyingRegion")), StageAreaShopBuyingRegion.Creator::new);
        QuestsAPI.getStages().register(buyingRegion);
        
        StageType<StageAreaShopResellingRegion> resellingRegion = new StageType<>("StageAreaShopResellingRegion", StageAreaShopResellingRegion.class, Lang.Items.name(),
                StageAreaShopResellingRegion::deserialize, createItem(XMaterial.GOLD_NUGGET, config.getString("msg.name.areaShopResellingRegion")), StageAreaShopResellingRegion.Creator::new);
        QuestsAPI.getStages().register(resellingRegion);
    }
    
    /**
     * Registers three stage types with config-named icons, then one requirement whose icon name is
     * the literal "ASkyblock Challenge".
     */
    public static void registerASkyblockStage() {
        // Register The Stages For ASkyblock API Wrapper
        StageType<StageASkyBlockChallengeComplete> challengeComplete = new StageType<>("StageASkyBlockChallengeComplete", StageASkyBlockChallengeComplete.class, Lang.Items.name(),
                StageASkyBlockChallengeComplete::deserialize, createItem(XMaterial.BOOK, config.getString("msg.name.askyblockChallengeComplete")), StageASkyBlockChallengeComplete.Creator::new);
        QuestsAPI.getStages().register(challengeComplete);
        StageType<StageASkyBlockChallengeCompleteName> challengeCompleteName = new StageType<>("StageASkyBlockChallengeCompleteName", StageASkyBlockChallengeCompleteName.class, Lang.Items.name(),
                StageASkyBlockChallengeCompleteName::deserialize, createItem(XMaterial.NAME_TAG, config.getString("msg.name.askyblockChallengeCompleteByName")), StageASkyBlockChallengeCompleteName.Creator::new);
        QuestsAPI.getStages().register(challengeCompleteName);
        StageType<StageASkyBlockIslandNew> asblockIslandNew = new StageType<>("StageASkyBlockIslandNew", StageASkyBlockIslandNew.class, Lang.Items.name(),
                StageASkyBlockIslandNew::deserialize, createItem(XMaterial.GRASS, config.getString("msg.name.askyblockNew")), StageASkyBlockIslandNew.Creator::new);
        QuestsAPI.getStages().register(asblockIslandNew);
    	// Register Requirements for ASkyblock Wrapper
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementAskyblockChallenge", RequirementAskyblockChallenge.class, createItem(XMaterial.LEATHER_HELMET, "ASkyblock Challenge"), RequirementAskyblockChallenge::new));
    }
    
    /**
     * Registers two stage types, with a bookshelf icon for the challenge stage and a grass icon
     * for the island stage, both named from config.
     */
    public static void registerBentoBoxStage() {
        // Register the stages for BentoBox API Wrappers
        StageType<StageBentoBoxChallengeCompleted> bentoboxChallengesCompleted = new StageType<>("StageBentoBoxChallengeCompleted", StageBentoBoxChallengeCompleted.class, Lang.Items.name(),
                StageBentoBoxChallengeCompleted::deserialize, createItem(XMaterial.BOOKSHELF, config.getString("msg.name.bentoboxChallengeCompleted")), StageBentoBoxChallengeCompleted.Creator::new);
        QuestsAPI.getStages().register(bentoboxChallengesCompleted);
        StageType<StageBentoBoxIslandCreated> bentoboxIslandCreated = new StageType<>("StageBentoBoxIslandCreated", StageBentoBoxIslandCreated.class, Lang.Items.name(),
                StageBentoBoxIslandCreated::deserialize, createItem(XMaterial.GRASS, config.getString("msg.name.bentoboxIslandCreated")), StageBentoBoxIslandCreated.Creator::new);
        QuestsAPI.getStages().register(bentoboxIslandCreated);
    }
    
    /**
     * Registers two stage types, with experience bottle and potion icons named from config.
     */
    public static void registerCivsStage() {
        // Register the stages for Civs API Wrappers
        StageType<StageCivsGainExp> civGainExp = new StageType<>("StageCivsGainExp", StageCivsGainExp.class, Lang.Items.name(),
                StageCivsGainExp::deserialize, createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.civsGainExp")), StageCivsGainExp.Creator::new);
        QuestsAPI.getStages().register(civGainExp);
        StageType<StageCivsGainMana> civGainMana = new StageType<>("StageCivsGainMana", StageCivsGainMana.class, Lang.Items.name(),
                StageCivsGainMana::deserialize, createItem(XMaterial.POTION, config.getString("msg.name.civsGainMana")), StageCivsGainMana.Creator::new);
        QuestsAPI.getStages().register(civGainMana);
    }
    
    /**
     * Registers two stage types; the invite stage's icon name uses the msg.name.landsInvitePlayer
     * key that registerSuperiorSkyblock also reads.
     */
    public static void registerLandsStage() {
        // Register the stage for lands API wrappers
        StageType<StageLandsCreate> landsCreate = new StageType<>("StageLandsCreate", StageLandsCreate.class, Lang.Items.name(),
                StageLandsCreate::deserialize, createItem(XMaterial.GRASS, config.getString("msg.name.landsCreate")), StageLandsCreate.Creator::new);
        QuestsAPI.getStages().register(landsCreate);
        StageType<StageLandsInvitePlayer> landsPlayerInvited = new StageType<>("StageLandsInvitePlayer", StageLandsInvitePlayer.class, Lang.Items.name(),
                StageLandsInvitePlayer::deserialize, createItem(XMaterial.PLAYER_HEAD, config.getString("msg.name.landsInvitePlayer")), StageLandsInvitePlayer.Creator::new);
        QuestsAPI.getStages().register(landsPlayerInvited);
    }
    
    /**
     * Registers the discover stage and then the by-region variant, which gets a name tag icon.
     */
    public static void registerRPGRegionDiscoverStage() {
        // Register the stages fo rRPGRegions API wrappers
        StageType<StageRPGRegionsRegionDiscover> rpgRegionsRegionDiscover = new StageType<>("StageRPGRegionsRegionDiscover", StageRPGRegionsRegionDiscover.class, Lang.Items.name(),
                StageRPGRegionsRegionDiscover::deserialize, createItem(XMaterial.DIAMOND_SHOVEL, config.getString("msg.name.rpgRegionsRegionDiscover")), StageRPGRegionsRegionDiscover.Creator::new);
        QuestsAPI.getStages().register(rpgRegionsRegionDiscover);
        StageType<StageRPGRegionsRegionDiscoverByRegion> rpgRegionsRegionDiscoverByRegion = new StageType<>("StageRPGRegionsRegionDiscoverByRegion", StageRPGRegionsRegionDiscoverByRegion.class, Lang.Items.name(),
                StageRPGRegionsRegionDiscoverByRegion::deserialize, createItem(XMaterial.NAME_TAG, config.getString("msg.name.rpgRegionsRegionDiscoverByRegion")), StageRPGRegionsRegionDiscoverByRegion.Creator::new);
        QuestsAPI.getStages().register(rpgRegionsRegionDiscoverByRegion);
    }
    
    
    /**
     * Registers five stage types. The config keys are looked up exactly as written, including the
     * spelling Abillity, so the config file must use the same spelling or the icons get null
     * names.
     */
    public static void registerMcRPGStage() {
        // Register the Stages For McRPG API Wrapper
        StageType<StageMcRPGAbilityUnlock> abilityUnlock = new StageType<>("StageMcRPGAbilityUnlock", StageMcRPGAbilityUnlock.class, Lang.Items.name(),
                StageMcRPGAbilityUnlock::deserialize, createItem(XMaterial.ARMOR_STAND, config.getString("msg.name.mcrpgAbillityUnlock")), StageMcRPGAbilityUnlock.Creator::new);
        QuestsAPI.getStages().register(abilityUnlock);
        StageType<StageMcRPGAbilityUnlockByAbility> abilityUnlockByAbility = new StageType<>("StageMcRPGAbilityUnlockByAbility", StageMcRPGAbilityUnlockByAbility.class, Lang.Items.name(),
                StageMcRPGAbilityUnlockByAbility::deserialize, createItem(XMaterial.ARMOR_STAND, config.getString("msg.name.mcrpgAbillityUnlockByAbillity")), StageMcRPGAbilityUnlockByAbility.Creator::new);
        QuestsAPI.getStages().register(abilityUnlockByAbility);
        StageType<StageMcRPGAbilityUpgrade> abilityUpgrade = new StageType<>("StageMcRPGAbilityUpgrade", StageMcRPGAbilityUpgrade.class, Lang.Items.name(),
                StageMcRPGAbilityUpgrade::deserialize, createItem(XMaterial.BOOKSHELF, config.getString("msg.name.mcrpgAbillityUpgrade")), StageMcRPGAbilityUpgrade.Creator::new);
        QuestsAPI.getStages().register(abilityUpgrade);
        StageType<StageMcRPGAbilityUpgradeByAbility> abilityUpgradeByAbility = new StageType<>("StageMcRPGAbilityUpgradeByAbility", StageMcRPGAbilityUpgradeByAbility.class, Lang.Items.name(),
                StageMcRPGAbilityUpgradeByAbility::deserialize, createItem(XMaterial.BOOKSHELF, config.getString("msg.name.mcrpgAbillityUpgradeByAbillity")), StageMcRPGAbilityUpgradeByAbility.Creator::new);
        QuestsAPI.getStages().register(abilityUpgradeByAbility);
        StageType<StageMcRPGPlayerExpGain> playerExpGain = new StageType<>("StageMcRPGPlayerExpGain", StageMcRPGPlayerExpGain.class, Lang.Items.name(),
                StageMcRPGPlayerExpGain::deserialize, createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.mcrpgPlayerExpGain")), StageMcRPGPlayerExpGain.Creator::new);
        QuestsAPI.getStages().register(playerExpGain);
    }
    
    /**
     * Registers four stage types with distinct icons, then one requirement with a rose bush icon
     * and a literal name.
     */
    public static void registerMarriageMasterStage() {
        // Register the Stages for MarriageMaster API Wrapper
        StageType<StageMarriageMasterGift> playeGifted = new StageType<>("StageMarriageMasterGift", StageMarriageMasterGift.class, Lang.Items.name(),
                StageMarriageMasterGift::deserialize, createItem(XMaterial.DIAMOND, config.getString("msg.name.marriageMasterGift")), StageMarriageMasterGift.Creator::new);
        QuestsAPI.getStages().register(playeGifted);
        StageType<StageMarriageMasterHug> playerHug = new StageType<>("StageMarriageMasterHug", StageMarriageMasterHug.class, Lang.Items.name(),
                StageMarriageMasterHug::deserialize, createItem(XMaterial.SNOW, config.getString("msg.name.marriageMasterHug")), StageMarriageMasterHug.Creator::new);
        QuestsAPI.getStages().register(playerHug);
        // The ID string matches the class name as spelled, StageMarriageMaterKiss, while its
        // config key is msg.name.marriageMasterKiss.
        StageType<StageMarriageMaterKiss> playerHasKissed = new StageType<>("StageMarriageMaterKiss", StageMarriageMaterKiss.class, Lang.Items.name(),
                StageMarriageMaterKiss::deserialize, createItem(XMaterial.APPLE, config.getString("msg.name.marriageMasterKiss")), StageMarriageMaterKiss.Creator::new);
        QuestsAPI.getStages().register(playerHasKissed);
        StageType<StageMarriageMasterMarry> playerMarry = new StageType<>("StageMarriageMasterMarry", StageMarriageMasterMarry.class, Lang.Items.name(),
                StageMarriageMasterMarry::deserialize, createItem(XMaterial.GOLD_INGOT, config.getString("msg.name.marriageMasterMarry")), StageMarriageMasterMarry.Creator::new);
        QuestsAPI.getStages().register(playerMarry);
    	// Register Requirements for MarriageMaster Wrapper
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementMarriageMasterPlayerMarried", RequirementMarriageMasterPlayerMarried.class, createItem(XMaterial.ROSE_BUSH, "MarriagePlayerRequired is married"), RequirementMarriageMasterPlayerMarried::new));
    }
    
    /**
     * Registers four stage types, then three requirements, then one reward. The by-job variants
     * share the experience bottle icon with the all-jobs stages and differ only by name.
     */
    public static void registerJobsStage() {
        // Register the Stages for JobsReborn API Wrappers
        StageType<StageJobsRebornJobsExpGain> jobsRebornJobsExpGainall = new StageType<>("StageJobsRebornJobsExpGain", StageJobsRebornJobsExpGain.class, Lang.Items.name(),
                StageJobsRebornJobsExpGain::deserialize, createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.jobsRebornJobsExpGain")), StageJobsRebornJobsExpGain.Creator::new);
        QuestsAPI.getStages().register(jobsRebornJobsExpGainall);
        StageType<StageJobsRebornJobsExpGainByJob> jobsRebornJobsExpGainByJobs = new StageType<>("StageJobsRebornJobsExpGainByJob", StageJobsRebornJobsExpGainByJob.class, Lang.Items.name(),
                StageJobsRebornJobsExpGainByJob::deserialize, createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.jobsRebornJobsExpGainByJob")), StageJobsRebornJobsExpGainByJob.Creator::new);
        QuestsAPI.getStages().register(jobsRebornJobsExpGainByJobs);
        StageType<StageJobsRebornJobsLevelUp> jobsRebornLevelUps = new StageType<>("StageJobsRebornJobsLevelUp", StageJobsRebornJobsLevelUp.class, Lang.Items.name(),
                StageJobsRebornJobsLevelUp::deserialize, createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.jobsRebornLevelUp")), StageJobsRebornJobsLevelUp.Creator::new);
        QuestsAPI.getStages().register(jobsRebornLevelUps);
        StageType<StageJobsRebornJobsLevelUpByJob> jobsRebornLevelUpByJobs = new StageType<>("StageJobsRebornJobsLevelUpByJob", StageJobsRebornJobsLevelUpByJob.class, Lang.Items.name(),
                StageJobsRebornJobsLevelUpByJob::deserialize, createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.jobsRebornLevelUpByJob")), StageJobsRebornJobsLevelUpByJob.Creator::new);
        QuestsAPI.getStages().register(jobsRebornLevelUpByJobs);
    	// Register Requirements for JobsReborn Wrapper
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementJobsJob", RequirementJobsJob.class, createItem(XMaterial.GRASS_BLOCK, "ALLjobLevel"), RequirementJobsJob::new));
        // The one-job and total-job requirements share an iron pickaxe icon, while the requirement
        // just above uses a grass block.
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementJobsOneJob", RequirementJobsOneJob.class, createItem(XMaterial.IRON_PICKAXE, "Job Required"), RequirementJobsOneJob::new));
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementJobsTotalJob", RequirementJobsTotalJob.class, createItem(XMaterial.IRON_PICKAXE, "Total Job Level"), RequirementJobsTotalJob::new));
        // Register Reward for Jobsreborn wrapper
        QuestsAPI.getRewards().register(new RewardCreator("RewardJobsReborn", RewardJobsReborn.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RewardJobsReborn EXP for all jobs"), RewardJobsReborn::new));
    }
    
    /**
     * Registers four stage types, all with bookshelf icons named from four separate config keys.
     */
    public static void registerSkyrimRPGStage() {
        // Register the Stages for SkirimRPG API Wrapper
        StageType<StageSkyrimRPGPlayerLearnShout> playerLearnShout = new StageType<>("StageSkyrimRPGPlayerLearnShout", StageSkyrimRPGPlayerLearnShout.class, Lang.Items.name(),
                StageSkyrimRPGPlayerLearnShout::deserialize, createItem(XMaterial.BOOKSHELF, config.getString("msg.name.skyrimrpgPlayerLearnShout")), StageSkyrimRPGPlayerLearnShout.Creator::new);
        QuestsAPI.getStages().register(playerLearnShout);
        StageType<StageSkyrimRPGPlayerLearnShoutByName> playerLearnShoutByName = new StageType<>("StageSkyrimRPGPlayerLearnShoutByName", StageSkyrimRPGPlayerLearnShoutByName.class, Lang.Items.name(),
                StageSkyrimRPGPlayerLearnShoutByName::deserialize, createItem(XMaterial.BOOKSHELF, config.getString("msg.name.skyrimrpgPlayerLearnShoutByName")), StageSkyrimRPGPlayerLearnShoutByName.Creator::new);
        QuestsAPI.getStages().register(playerLearnShoutByName);
        StageType<StageSkyrimRPGPlayerShout> playerShout = new StageType<>("StageSkyrimRPGPlayerShout", StageSkyrimRPGPlayerShout.class, Lang.Items.name(),
                StageSkyrimRPGPlayerShout::deserialize, createItem(XMaterial.BOOKSHELF, config.getString("msg.name.skyrimrpgPlayerShout")), StageSkyrimRPGPlayerShout.Creator::new);
        QuestsAPI.getStages().register(playerShout);
        StageType<StageSkyrimRPGPlayerShoutByName> playerShoutByName = new StageType<>("StageSkyrimRPGPlayerShoutByName", StageSkyrimRPGPlayerShoutByName.class, Lang.Items.name(),
                StageSkyrimRPGPlayerShoutByName::deserialize, createItem(XMaterial.BOOKSHELF, config.getString("msg.name.skyrimrpgPlayerShoutByName")), StageSkyrimRPGPlayerShoutByName.Creator::new);
        QuestsAPI.getStages().register(playerShoutByName);
    }
    
    /**
     * Registers three stage types, all with egg icons named from config.
     */
    public static void registerMobCaptureStage() {
        // Register The Stages For MobCapture API Wrapper
        StageType<StageMobCaptureCreatureCapture> captureCreatureAll = new StageType<>("StageMobCaptureCreatureCapture", StageMobCaptureCreatureCapture.class, Lang.Items.name(),
                StageMobCaptureCreatureCapture::deserialize, createItem(XMaterial.EGG, config.getString("msg.name.mobCaptureCreatureCapture")), StageMobCaptureCreatureCapture.Creator::new);
        QuestsAPI.getStages().register(captureCreatureAll);
        StageType<StageMobCaptureCreatureCaptureByType> captureCreatureType = new StageType<>("StageMobCaptureCreatureCaptureByType", StageMobCaptureCreatureCaptureByType.class, Lang.Items.name(),
                StageMobCaptureCreatureCaptureByType::deserialize, createItem(XMaterial.EGG, config.getString("msg.name.mobCaptureCreatureCaptureByType")), StageMobCaptureCreatureCaptureByType.Creator::new);
        QuestsAPI.getStages().register(captureCreatureType);
        StageType<StageMobCaptureRelease> releaseCreature = new StageType<>("StageMobCaptureRelease", StageMobCaptureRelease.class, Lang.Items.name(),
                StageMobCaptureRelease::deserialize, createItem(XMaterial.EGG, config.getString("msg.name.mobCaptureRelease")), StageMobCaptureRelease.Creator::new);
        QuestsAPI.getStages().register(releaseCreature);
    }
    
    /**
     * Registers a single stage type with a compass icon named after its ID rather than from
     * config. Unlike registerMobArenaStage, it adds nothing else.
     */
    public static void registerAdvancedMobArenaStage() {
        // Register the Stage Wrapper for MobArena API
        StageType<StageMobArenaPlayerWinByName> playerWin = new StageType<>("StageMobArenaPlayerWinByName", StageMobArenaPlayerWinByName.class, Lang.Items.name(),
        		StageMobArenaPlayerWinByName::deserialize, createItem(XMaterial.COMPASS, "StageMobArenaPlayerWinByName"), StageMobArenaPlayerWinByName.Creator::new);
        // Register Stage on QuestsAPI Manager
        QuestsAPI.getStages().register(playerWin);
    }
    
    /**
     * Registers five stage types. The two complete stages share a compass icon, while the start
     * and wave stages use a spawner, a totem and a golden sword.
     */
    public static void registerMobArenaStage() {
        // Register the Stage Wrapper for MobArena API
        StageType<StageMobArenaArenaComplete> arenaCompleteAll = new StageType<>("StageMobArenaArenaComplete", StageMobArenaArenaComplete.class, Lang.Items.name(),
        		StageMobArenaArenaComplete::deserialize, createItem(XMaterial.COMPASS, config.getString("msg.name.mobArenaArenaComplete")), StageMobArenaArenaComplete.Creator::new);
        QuestsAPI.getStages().register(arenaCompleteAll);
        StageType<StageMobArenaArenaCompleteByName> arenaCompleteType = new StageType<>("StageMobArenaArenaCompleteByName", StageMobArenaArenaCompleteByName.class, Lang.Items.name(),
        		StageMobArenaArenaCompleteByName::deserialize, createItem(XMaterial.COMPASS, config.getString("msg.name.mobArenaArenaCompleteByName")), StageMobArenaArenaCompleteByName.Creator::new);
        QuestsAPI.getStages().register(arenaCompleteType);
        StageType<StageMobArenaArenaStart> arenaStart = new StageType<>("StageMobArenaArenaStart", StageMobArenaArenaStart.class, Lang.Items.name(),
        		StageMobArenaArenaStart::deserialize, createItem(XMaterial.SPAWNER, config.getString("msg.name.mobArenaArenaStart")), StageMobArenaArenaStart.Creator::new);
        QuestsAPI.getStages().register(arenaStart);
        StageType<StageMobArenaSurviveWave> arenaWaveAll = new StageType<>("StageMobArenaSurviveWave", StageMobArenaSurviveWave.class, Lang.Items.name(),
        		StageMobArenaSurviveWave::deserialize, createItem(XMaterial.TOTEM_OF_UNDYING, config.getString("msg.name.mobArenaArenaSurviveWave")), StageMobArenaSurviveWave.Creator::new);
        QuestsAPI.getStages().register(arenaWaveAll);
        StageType<StageMobArenaSurviveWaveByName> arenaWaveType = new StageType<>("StageMobArenaSurviveWaveByName", StageMobArenaSurviveWaveByName.class, Lang.Items.name(),
        		StageMobArenaSurviveWaveByName::deserialize, createItem(XMaterial.GOLDEN_SWORD, config.getString("msg.name.mobArenaArenaSurviveWaveByName")), StageMobArenaSurviveWaveByName.Creator::new);
        QuestsAPI.getStages().register(arenaWaveType);
    }
    
    /**
     * Registers three stage types; the feed and pickup stages share a carrot icon and differ only
     * by their config-named names.
     */
    public static void registerMyPetStage() {
        // Register The Stages For MyPet API Wrapper
        StageType<StageMyPetEXP> expPet = new StageType<>("StageMyPetEXP", StageMyPetEXP.class, Lang.Items.name(),
                StageMyPetEXP::deserialize, createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.myPetExp")), StageMyPetEXP.Creator::new);
        QuestsAPI.getStages().register(expPet);
        StageType<StageMyPetFeed> feedPet = new StageType<>("StageMyPetFeed", StageMyPetFeed.class, Lang.Items.name(),
                StageMyPetFeed::deserialize, createItem(XMaterial.CARROT, config.getString("msg.name.myPetFeed")), StageMyPetFeed.Creator::new);
        QuestsAPI.getStages().register(feedPet);
        StageType<StagePickupItemMyPet> pickupItemPet = new StageType<>("StagePickupItemMyPet", StagePickupItemMyPet.class, Lang.Items.name(),
                StagePickupItemMyPet::deserialize, createItem(XMaterial.CARROT, config.getString("msg.name.pickupItemMyPet")), StagePickupItemMyPet.Creator::new);
        QuestsAPI.getStages().register(pickupItemPet);
    }
    
    /**
     * Chooses which MythicMobs stage classes to register. When the class
     * io.lumine.xikage.mythicmobs.MythicMobs exists, the version decides between the New and Old
     * kill-by-level stage, and two more stages follow. If the probe or anything else in that block
     * throws an Exception, the outer catch registers the classes ending in 5 instead. In the
     * normal paths all three kill-by-level classes share the ID StageKillMythicMobsLevel, and only
     * one of them is registered.
     */
    public static void registerMythicMobsStage() {
        try {
        	// He Try To Found the old class
            Class.forName("io.lumine.xikage.mythicmobs.MythicMobs");
            // NumberFormat.getInstance() uses the JVM's default locale. Its parse reads the
            // longest leading number it can and ignores the rest of the string. It throws
            // ParseException when the text does not start with a number; the empty inner catch
            // absorbs that, so no MythicMobs stage at all is registered and the outer catch is not
            // entered.
            NumberFormat f = NumberFormat.getInstance();
            try {
                // With a locale whose decimal separator is '.', a version such as "4.9.1" parses
                // as 4.9 and takes the New branch, while "4.8.0" parses as 4.8 and takes the Old
                // branch.
                if(f.parse(MythicMobs.inst().getVersion()).doubleValue() >= 4.9) {
                    // Registered under StageKillMythicMobsLevel, the same ID the Old and 5
                    // variants use, with an icon named from msg.name.killMythicmobsByLevel.
                    StageType<StageKillMythicMobsLevelNew> killMythicMobsLevelNew = new StageType<>("StageKillMythicMobsLevel", StageKillMythicMobsLevelNew.class, Lang.Items.name(),
                    		StageKillMythicMobsLevelNew::deserialize,
                            createItem(XMaterial.IRON_SWORD,  config.getString("msg.name.killMythicmobsByLevel")), StageKillMythicMobsLevelNew.Creator::new);
                    QuestsAPI.getStages().register(killMythicMobsLevelNew);
                }else {
                    StageType<StageKillMythicMobsLevelOld> killMythicMobsLevelOld = new StageType<>("StageKillMythicMobsLevel", StageKillMythicMobsLevelOld.class, Lang.Items.name(),
                    		StageKillMythicMobsLevelOld::deserialize,
                            createItem(XMaterial.IRON_SWORD,  config.getString("msg.name.killMythicmobsByLevel")), StageKillMythicMobsLevelOld.Creator::new);
                    QuestsAPI.getStages().register(killMythicMobsLevelOld);
                    // Only the Old branch registers MythicMobsFactory; when the parsed version is
                    // 4.9 or above, this method registers no mob factory.
                    QuestsAPI.registerMobFactory(new MythicMobsFactory());
                }
                // Reached after either version branch. The damage stage icon keeps its literal
                // name, while the kill-some stage reads msg.name.killSomeMythicMobs.
                StageType<StageMakeDamageMythicMobs> makeDamageMythicMobs = new StageType<>("StageMakeDamageMythicMobs", StageMakeDamageMythicMobs.class, Lang.Items.name(),
                		StageMakeDamageMythicMobs::deserialize,
                        createItem(XMaterial.GOLDEN_AXE,  "StageMakeDamageMythicMobs"), StageMakeDamageMythicMobs.Creator::new);
                QuestsAPI.getStages().register(makeDamageMythicMobs);
                StageType<StageKillSomeMythicMobs> killSomeMythicMobs = new StageType<>("StageKillSomeMythicMobs", StageKillSomeMythicMobs.class, Lang.Items.name(),
                		StageKillSomeMythicMobs::deserialize,
                        createItem(XMaterial.IRON_AXE,  config.getString("msg.name.killSomeMythicMobs")), StageKillSomeMythicMobs.Creator::new);
                QuestsAPI.getStages().register(killSomeMythicMobs);
            } catch (ParseException e) {
            }
        }catch (Exception e){
            // Entered when the probe class is missing, or when any Exception escapes the block
            // above, including one thrown midway through its registrations. It registers the 5
            // variants under the same three IDs used above, and registers no mob factory.
            StageType<StageKillMythicMobsLevel5> killMythicMobsLevel5 = new StageType<>("StageKillMythicMobsLevel", StageKillMythicMobsLevel5.class, Lang.Items.name(),
            		StageKillMythicMobsLevel5::deserialize,
                    createItem(XMaterial.IRON_SWORD,  config.getString("msg.name.killMythicmobsByLevel")), StageKillMythicMobsLevel5.Creator::new);
            QuestsAPI.getStages().register(killMythicMobsLevel5);
            // Its icon uses the literal name StageMakeDamageMythicMobs, like its counterpart in
            // the block above.
            StageType<StageMakeDamageMythicMobs5> makeDamageMythicMobs = new StageType<>("StageMakeDamageMythicMobs", StageMakeDamageMythicMobs5.class, Lang.Items.name(),
            		StageMakeDamageMythicMobs5::deserialize,
                    createItem(XMaterial.GOLDEN_AXE,  "StageMakeDamageMythicMobs"), StageMakeDamageMythicMobs5.Creator::new);
            QuestsAPI.getStages().register(makeDamageMythicMobs);
            StageType<StageKillSomeMythicMobs5> killSomeMythicMobs5 = new StageType<>("StageKillSomeMythicMobs", StageKillSomeMythicMobs5.class, Lang.Items.name(),
            		StageKillSomeMythicMobs5::deserialize,
                    createItem(XMaterial.IRON_AXE,  config.getString("msg.name.killSomeMythicMobs")), StageKillSomeMythicMobs5.Creator::new);
            QuestsAPI.getStages().register(killSomeMythicMobs5);
        }
    }
    
    /**
     * Registers one stage type with a bookshelf icon named from msg.name.finishQuestAmount.
     */
    public static void registerBeautyQuestStage() {
        // Register Stages For BeautyQuest Stages
        StageType<StageFinishQuestAmount> finishQuestAmount = new StageType<>("StageFinishQuestAmount", StageFinishQuestAmount.class, Lang.Items.name(),
                StageFinishQuestAmount::deserialize, createItem(XMaterial.BOOKSHELF, config.getString("msg.name.finishQuestAmount")), StageFinishQuestAmount.Creator::new);
        QuestsAPI.getStages().register(finishQuestAmount);
    }

    /**
     * Registers four requirements, then the stage types below in order. All are unconditional
     * except StageRaidFinish, which sits in its own try block.
     */
    public static void registerBukkitStages() {
    	// Register all requirements for follow bukkit functionnal
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementWorldTime", RequirementWorldTime.class, createItem(XMaterial.GRASS_BLOCK, "worldtime"), RequirementWorldTime::new));
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementFoodLevel", RequirementFoodLevel.class, createItem(XMaterial.COOKED_MUTTON, "Food Level"), RequirementFoodLevel::new));
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementHealth", RequirementHealth.class, createItem(XMaterial.POTION, "Health"), RequirementHealth::new));
        QuestsAPI.getRequirements().register(new RequirementCreator("RequirementMaxHealth", RequirementMaxHealth.class, createItem(XMaterial.ENCHANTED_GOLDEN_APPLE, "MaxHealth"), RequirementMaxHealth::new));

    	// Register All Stages for follow bukkit functionnal
        StageType<StagePickupItemAmount> pickupItemAmount = new StageType<>("PICKUPITEMSAMOUNT", StagePickupItemAmount.class, Lang.Items.name(),
                StagePickupItemAmount::deserialize, createItem(XMaterial.GRASS_BLOCK, config.getString("msg.name.pickupItemAmount")), StagePickupItemAmount.Creator::new);
    	// The ID here is PICKUPITEMSAMOUNT rather than the class name used by the other stages in
    	// this method; that string is the ID the type is registered under.
    	QuestsAPI.getStages().register(pickupItemAmount);
        StageType<StageArrowHitBlock> arrowHitBLock = new StageType<>("StageArrowHitBlock", StageArrowHitBlock.class, Lang.Items.name(),
                StageArrowHitBlock::deserialize, createItem(XMaterial.ARROW, "StageArrowHitBlock"), StageArrowHitBlock.Creator::new);
        QuestsAPI.getStages().register(arrowHitBLock);
        StageType<StageAction> action = new StageType<>("StageAction", StageAction.class, Lang.Items.name(),
                StageAction::deserialize, createItem(XMaterial.GOLDEN_BOOTS, "StageAction"), StageAction.Creator::new);
        QuestsAPI.getStages().register(action);
        // Any Exception thrown while building or registering StageRaidFinish is swallowed, so the
        // raid stage is simply left out and registration continues with the stages after it.
        // Errors such as NoClassDefFoundError are not Exceptions, so they would still leave the
        // method.
        try {
    		
        	StageType<StageRaidFinish> raid = new StageType<>("StageRaidFinish", StageRaidFinish.class, Lang.Items.name(),
                    StageRaidFinish::deserialize, createItem(XMaterial.BOW, "StageRaidFinish"), StageRaidFinish.Creator::new);
            QuestsAPI.getStages().register(raid);
        } catch (java.lang.Exception e) {
        }
        // Registered after the optional raid stage, so it is added whether or not that stage
        // succeeded.
        StageType<StageKillSomeMobs> killSomeMobs = new StageType<>("StageKillSomeMobs", StageKillSomeMobs.class, Lang.Items.name(),
                StageKillSomeMobs::deserialize, createItem(XMaterial.GOLDEN_SWORD, "StageKillSomeMobs"), StageKillSomeMobs.Creator::new);
        QuestsAPI.getStages().register(killSomeMobs);
        StageType<StageWriteYourName> writeYourName = new StageType<>("StageWriteYourName", StageWriteYourName.class, Lang.Items.name(),
                StageWriteYourName::deserialize, createItem(XMaterial.NAME_TAG, "StageWriteYourName"), StageWriteYourName.Creator::new);
        QuestsAPI.getStages().register(writeYourName);
        // The two block-place stages follow. The first names its icon from msg.name.blockPlace,
        // and the second uses its own ID as the name.
        StageType<StageBlockPlace> blockPlace = new StageType<>("StageBlockPlace", StageBlockPlace.class, Lang.Items.name(),
                StageBlockPlace::deserialize, createItem(XMaterial.DIRT, config.getString("msg.name.blockPlace")), StageBlockPlace.Creator::new);
        QuestsAPI.getStages().register(blockPlace);
        StageType<StageBlockPlaceInCertainWorld> blockPlaceInCertainWorld = new StageType<>("StageBlockPlaceInCertainWorld", StageBlockPlaceInCertainWorld.class, Lang.Items.name(),
                StageBlockPlaceInCertainWorld::deserialize, createItem(XMaterial.COARSE_DIRT, "StageBlockPlaceInCertainWorld"), StageBlockPlaceInCertainWorld.Creator::new);
        QuestsAPI.getStages().register(blockPlaceInCertainWorld);
        // The two damage stages close the method, each with a config-named icon; nothing is
        // registered after them.
        StageType<StageMakeDamage> makeDamage = new StageType<>("StageMakeDamage", StageMakeDamage.class, Lang.Items.name(),
                StageMakeDamage::deserialize, createItem(XMaterial.DIAMOND_SWORD, config.getString("msg.name.makeDamage")), StageMakeDamage.Creator::new);
        QuestsAPI.getStages().register(makeDamage);
        StageType<StageTakeDamage> takeDamage = new StageType<>("StageTakeDamage", StageTakeDamage.class, Lang.Items.name(),
                StageTakeDamage::deserialize, createItem(XMaterial.SHIELD, config.getString("msg.name.takeDamage")), StageTakeDamage.Creator::new);
        QuestsAPI.getStages().register(takeDamage);
    }
}
