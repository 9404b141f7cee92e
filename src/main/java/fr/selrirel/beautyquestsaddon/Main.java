/*
 * Adds extra quest stage types, requirements, rewards and mob factories to the BeautyQuests quest
 * plugin when Bukkit enables this plugin. onEnable stores the plugin instance and its
 * configuration in static fields, then calls initialize. initialize registers the always-available
 * stages and hands BeautyQuests one BQDependency per optional plugin, each pairing a plugin name
 * with a callback that does that plugin's registrations. The private register methods all build
 * entries the same way: a string id, the implementing class, its deserializer or constructor, and
 * a menu icon built by createItem. Many icon names are read from the msg.name section of the
 * static config, so config must be assigned before any of them run.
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
import fr.selrirel.beautyquestsaddon.utils.NMSPredicateOrCustomModelData;
import fr.skytasul.quests.BeautyQuests;
import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.requirements.RequirementCreator;
import fr.skytasul.quests.api.rewards.RewardCreator;
import fr.skytasul.quests.api.stages.StageType;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;
import fr.skytasul.quests.utils.compatibility.DependenciesManager;

import io.lumine.xikage.mythicmobs.MythicMobs;

import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Extending JavaPlugin is what makes Bukkit call onEnable. Everything else here is static, so
 * other classes reach the plugin, its configuration and the NMS helper through Main without
 * holding a reference.
 */
public class Main extends JavaPlugin implements Listener {
	/**
	 * Null until onEnable assigns it. registerMMOCoreReward passes it to Bukkit as the owner of a
	 * listener, and getInstance hands it out to other classes.
	 */
	static JavaPlugin instance;
	public static QuestsAPI bqapi;
	/**
	 * The FileConfiguration captured at the start of onEnable. Register methods call getString on
	 * it with keys such as msg.name.landsCreate to name their menu icons. Language.loadStrings
	 * also reads from it.
	 */
	public static FileConfiguration config;
	/**
	 * Holds the stream for the bundled quest.png resource. JavaPlugin.getResource returns null
	 * when the jar has no entry with that name, so readers must allow for null.
	 */
	static InputStream qicon;
	/**
	 * Assigned as the last step of onEnable, so it stays null while initialize and the
	 * configuration steps run.
	 */
	public static NMSPredicateOrCustomModelData nms;
	
	@Override
	public void onEnable() {
		// Set first because initialize can reach registerMMOCoreReward, which passes instance to
		// registerEvents. The next line also reads the configuration through it.
		instance = this;
		// Captured before initialize so that any register method that runs during initialization
		// finds a non-null config when it looks up msg.name keys for icon names.
		Main.config = instance.getConfig();
		
		// Runs before the default file is saved and the configuration is reloaded. Any icon name
		// read during this call comes from the configuration as getConfig first loaded it.
		initialize();
		// Bukkit writes the bundled config.yml to the data folder only when no such file exists
		// yet, so an existing server file is left as it is.
		saveDefaultConfig();
		// Sets copyDefaults on the object held in Main.config, so default values from the bundled
		// file are written out whenever that configuration is saved.
		Main.config.options().copyDefaults(true);
		reloadConfig();
		// Language.loadStrings gets the same static config object that the register methods read
		// from.
		Language.loadStrings(config);
		// Loaded after the configuration steps. If the resource is missing, qicon is left null
		// rather than an exception being thrown.
		qicon = getResource("quest.png");
		// Created only after configuration and language loading, so the NMS helper is built once
		// everything else in onEnable has finished.
		nms = new NMSPredicateOrCustomModelData();
		
	}

	/**
	 * Returns null when called before onEnable has run, for example from a static initializer of
	 * another class.
	 */
	public static JavaPlugin getInstance() {
		return instance;
	}
	
	/**
	 * The papi dependency callback (the PlaceholderAPI entry) is the only code shown that calls
	 * this, so the Placeholders expansion is registered only through that dependency.
	 */
	private static void registerPlaceholderAPI() {
		PlaceholderAPI.registerExpansion(new Placeholders());
	}
	
	/**
	 * Registers a single reward under the id RewardTotem, with a totem icon. The id string is the
	 * key BeautyQuests files the reward creator under.
	 */
	private static void registerPacketWrapper() {
		QuestsAPI.getRewards().register(new RewardCreator("RewardTotem", RewardTotem.class, createItem(XMaterial.TOTEM_OF_UNDYING, "RewardTotem"), RewardTotem::new));
	}
	
	/**
	 * Two requirements (class and level) and one reward, all shown with an experience bottle. The
	 * icon names are fixed strings here rather than config lookups.
	 */
	private static void registerHeroes() {
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementHeroesClass", RequirementHeroesClass.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Heroes Class"), RequirementHeroesClass::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementHeroesLevel", RequirementHeroesLevel.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Heroes Level"), RequirementHeroesLevel::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardHeroesEXP", RewardHeroesEXP.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Heroes Pro EXP"), RewardHeroesEXP::new));
	}
	
	/**
	 * Two rewards followed by three requirements. Each entry pairs an id with the class and a
	 * no-argument constructor reference that BeautyQuests uses to make fresh instances.
	 */
	private static void registerSkillsProReward() {
		QuestsAPI.getRewards().register(new RewardCreator("RewardSkillsPro", RewardSkillsPro.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Skills Pro EXP"), RewardSkillsPro::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardSkillsProSoulsPoints", RewardSkillsProSoulsPoints.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Skills Pro SOUL"), RewardSkillsProSoulsPoints::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementSkillsProLevel", RequirementSkillsProLevel.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Skills Pro Level"), RequirementSkillsProLevel::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementSkillsProSouls", RequirementSkillsProSouls.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Skills Pro Souls"), RequirementSkillsProSouls::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementSkillsProEidolonForm", RequirementSkillsProEidolonForm.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Skills Pro EidolonForm"), RequirementSkillsProEidolonForm::new));
	}
	
	/**
	 * Five rewards are registered first, then two requirements. Icons differ per entry (potion for
	 * mana, knowledge book for skill, leather helmet for class), while the rest use an experience
	 * bottle.
	 */
	private static void registerQuantumRpgReward() {
		QuestsAPI.getRewards().register(new RewardCreator("RewardQuantumRPGAspectPoints", RewardQuantumRPGAspectPoints.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "QuantumRPG Aspect Points"), RewardQuantumRPGAspectPoints::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardQuantumRPGEXP", RewardQuantumRPGEXP.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "QuantumRPG EXP"), RewardQuantumRPGEXP::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardQuantumRPGMana", RewardQuantumRPGMana.class, createItem(XMaterial.POTION, "QuantumRPG Mana"), RewardQuantumRPGMana::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardQuantumRPGSkill", RewardQuantumRPGSkill.class, createItem(XMaterial.KNOWLEDGE_BOOK, "QuantumRPG Skill"), RewardQuantumRPGSkill::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardQuantumRPGSkillPoints", RewardQuantumRPGSkillPoints.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "QuantumRPG Skill Points"), RewardQuantumRPGSkillPoints::new));
		
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementQuantumRPGLevel", RequirementQuantumRPGLevel.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "QuantumRPG Level"), RequirementQuantumRPGLevel::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementQuantumRPGClasse", RequirementQuantumRPGClasse.class, createItem(XMaterial.LEATHER_HELMET, "QuantumRPG Classe"), RequirementQuantumRPGClasse::new));
	}
	
	/**
	 * Adds a mob factory to BeautyQuests rather than a stage, requirement or reward.
	 */
	private static void registerEliteMob() {
		QuestsAPI.registerMobFactory(new EliteMobsFactory());
	}
	
	/**
	 * A single crafting stage. Its icon name is the fixed id string, not a config lookup.
	 */
	private static void registerCustomCrafting() {
		QuestsAPI.registerStage(new StageType("StageCraftCustomCrafting", StageCustomCraftingCraft.class, Lang.Items.name(), StageCustomCraftingCraft::deserialize, createItem(XMaterial.CRAFTING_TABLE, "StageCraftCustomCrafting"), StageCustomCraftingCraft.Creator::new));
	}
	
	/**
	 * Registers one experience reward with a fixed-name icon.
	 */
	private static void registerRPGPlayerLevelingReward() {
		QuestsAPI.getRewards().register(new RewardCreator("RewardRPGPlayerLeveling", RewardRPGPlayerLeveling.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGPlayerLeveling EXP"), RewardRPGPlayerLeveling::new));
	}
	
	/**
	 * Registers one reward and five requirements (level, mana, max mana, max shield and shield),
	 * then adds a mob factory. Requirement ids must stay unique across all register methods,
	 * because each entry is keyed by its id string.
	 */
	private static void registerCraftRPGCoreReward() {
		QuestsAPI.getRewards().register(new RewardCreator("RewardRPGCoreEXP", RewardRPGCoreEXP.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGCore EXP"), RewardRPGCoreEXP::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementRPGCoreLevel", RequirementRPGCoreLevel.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGCore Level"), RequirementRPGCoreLevel::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementRPGCoreMana", RequirementRPGCoreMana.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGCore Mana"), RequirementRPGCoreMana::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementRPGCoreMaxMana", RequirementRPGCoreMaxMana.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGCore Max Mana"), RequirementRPGCoreMaxMana::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementRPGCoreMaxShield", RequirementRPGCoreMaxShield.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGCore Max Shield"), RequirementRPGCoreMaxShield::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementRPGCoreShield", RequirementRPGCoreShield.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RPGCore Shield"), RequirementRPGCoreShield::new));
		
		// Mob factory registration comes after the requirements. It does not depend on them.
		QuestsAPI.registerMobFactory(new RPGCoreMobFactory());
	}
	
	/**
	 * Only a mob factory is added for this dependency, with no stages or rewards.
	 */
	private static void registerBossMania() {
		QuestsAPI.registerMobFactory(new BossManiaFactory());
	}

	/**
	 * Two stages whose names come from Lang.Items.name(), then two requirements (rank, and whether
	 * the player has a town) with fixed-name icons.
	 */
	private static void registerTownyStage() {
		QuestsAPI.registerStage(new StageType("StageTownyCreateTown", StageTownyCreateTown.class, Lang.Items.name(), StageTownyCreateTown::deserialize, createItem(XMaterial.BEACON, "StageTownyCreateTown"), StageTownyCreateTown.Creator::new));
		QuestsAPI.registerStage(new StageType("StageTownyCreateNation", StageTownyCreateNation.class, Lang.Items.name(), StageTownyCreateNation::deserialize, createItem(XMaterial.BEACON, "StageTownyCreateNation"), StageTownyCreateNation.Creator::new));
		
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementTownyRank", RequirementTownyRank.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "TownyPlayerRankRequired"), RequirementTownyRank::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementTownyHasTown", RequirementTownyHasTown.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "TownyPlayerTownRequired"), RequirementTownyHasTown::new));
	}
	
	/**
	 * The conversation start and end stages are always registered. The third stage depends on
	 * which event class the installed plugin provides.
	 */
	private static void registerInteractions() {
		QuestsAPI.registerStage(new StageType("StageInteractionsConversationStart", StageInteractionsConversationStart.class, Lang.Items.name(), StageInteractionsConversationStart::deserialize, createItem(XMaterial.BEACON, "StageInteractionsConversationStart"), StageInteractionsConversationStart.Creator::new));
		QuestsAPI.registerStage(new StageType("StageInteractionsConversationEnd", StageInteractionsConversationEnd.class, Lang.Items.name(), StageInteractionsConversationEnd::deserialize, createItem(XMaterial.BEACON, "StageInteractionsConversationEnd"), StageInteractionsConversationEnd.Creator::new));
		try {
			// Class.forName is used only as a probe. If the response event class loads, the
			// response stage is registered. Otherwise ClassNotFoundException leads to the
			// option-select stage instead. Exactly one of the two is registered, never both.
			Class.forName("it.ajneb97.api.ConversationResponseEvent");
			QuestsAPI.registerStage(new StageType("StageInteractionsConversationResponse", StageInteractionsConversationResponse.class, Lang.Items.name(), StageInteractionsConversationResponse::deserialize, createItem(XMaterial.BEACON, "StageInteractionsConversationResponse"), StageInteractionsConversationResponse.Creator::new));
		} catch (ClassNotFoundException e) {
			// Fallback path, taken when the probe class is absent. The option-select stage is
			// registered in place of the response stage.
			QuestsAPI.registerStage(new StageType("StageInteractionsOptionSelect", StageInteractionsOptionSelect.class, Lang.Items.name(), StageInteractionsOptionSelect::deserialize, createItem(XMaterial.BEACON, "StageInteractionsOptionSelect"), StageInteractionsOptionSelect.Creator::new));
		}
		
	}
	
	/**
	 * One crafting stage, with a crafting table icon carrying the fixed id as its name.
	 */
	private static void registerMMOItems() {
		QuestsAPI.registerStage(new StageType("StageCraftMMOItem", StageCraftMMOItem.class, Lang.Items.name(), StageCraftMMOItem::deserialize, createItem(XMaterial.CRAFTING_TABLE, "StageCraftMMOItem"), StageCraftMMOItem.Creator::new));
	}
	
	/**
	 * Two dungeon stages: one for finishing any dungeon and one keyed by dungeon name, each with
	 * an experience bottle icon.
	 */
	private static void registerDungeonXL() {
		QuestsAPI.registerStage(new StageType("StageDungeonXLFinishDungeon", StageDungeonXLFinishDungeon.class, Lang.Items.name(), StageDungeonXLFinishDungeon::deserialize, createItem(XMaterial.EXPERIENCE_BOTTLE, "StageDungeonXLFinishDungeon"), StageDungeonXLFinishDungeon.Creator::new));
		QuestsAPI.registerStage(new StageType("StageDungeonXLFinishDungeonName", StageDungeonXLFinishDungeonName.class, Lang.Items.name(), StageDungeonXLFinishDungeonName::deserialize, createItem(XMaterial.EXPERIENCE_BOTTLE, "StageDungeonXLFinishDungeonName"), StageDungeonXLFinishDungeonName.Creator::new));
	}

	/**
	 * Registers one requirement, checking whether the player is in a guild.
	 */
	private static void registerGuilds() {
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementGuildsPlayerGuild", RequirementGuildsPlayerGuild.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Player is in Guild"), RequirementGuildsPlayerGuild::new));
	}

	/**
	 * Registers eight rewards, two requirements, a block-break listener and a block-break stage.
	 * Icons vary per reward (knowledge book, chest, ender chest, enchanted book, sugar, coal ore).
	 */
	private static void registerMMOCoreReward() {
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreEXP", RewardMMOCoreEXP.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "MMOCore EXP"), RewardMMOCoreEXP::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreEXPProfession", RewardMMOCoreEXPProfession.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "MMOCore EXP Profession"), RewardMMOCoreEXPProfession::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreAttributePoints", RewardMMOCoreAttributePoints.class, createItem(XMaterial.KNOWLEDGE_BOOK, "MMOCore AttributePoints"), RewardMMOCoreAttributePoints::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreClassePoints", RewardMMOCoreClassePoints.class, createItem(XMaterial.CHEST, "MMOCore ClassePoints"), RewardMMOCoreClassePoints::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreMana", RewardMMOCoreMana.class, createItem(XMaterial.ENDER_CHEST, "MMOCore Mana"), RewardMMOCoreMana::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreSkillPoints", RewardMMOCoreSkillPoints.class, createItem(XMaterial.ENCHANTED_BOOK, "MMOCore SkillPoints"), RewardMMOCoreSkillPoints::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreStamina", RewardMMOCoreStamina.class, createItem(XMaterial.SUGAR, "MMOCore Stamina"), RewardMMOCoreStamina::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardMMOCoreStellium", RewardMMOCoreStellium.class, createItem(XMaterial.COAL_ORE, "MMOCore Stellium"), RewardMMOCoreStellium::new));
		
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementMMOCoreClasse", RequirementMMOCoreClasse.class, createItem(XMaterial.LEATHER_HELMET, "MMOCore Classe"), RequirementMMOCoreClasse::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementMMOCoreLevel", RequirementMMOCoreLevel.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "MMOCore Level"), RequirementMMOCoreLevel::new));
		
		// The listener is owned by instance, so this method may only run after onEnable has set
		// it. Bukkit ties the listener's lifetime to that plugin.
		Bukkit.getPluginManager().registerEvents(new MMOCOREBreakBlockListener(), instance);
		// The stage is registered after its listener, with a diamond pickaxe icon carrying the
		// fixed id as its name.
		QuestsAPI.registerStage(new StageType("StageBreakBlockMMOCore", StageBreakBlockMMOCore.class, Lang.Items.name(), StageBreakBlockMMOCore::deserialize, createItem(XMaterial.DIAMOND_PICKAXE, "StageBreakBlockMMOCore"), StageBreakBlockMMOCore.Creator::new));
	}
	
	/**
	 * The icon name is read from msg.name.iridiumskyblockCreationIsland. config.getString returns
	 * null when neither the file nor its defaults have that key, and the value goes to
	 * setDisplayName unchecked.
	 */
	private static void registerIridiumSkyblockStage() {
		QuestsAPI.registerStage(new StageType("StageIridiumSkyblockCreationIsland", StageIridiumSkyblockCreationIsland.class, Lang.Items.name(), 
				StageIridiumSkyblockCreationIsland::deserialize,
				createItem(XMaterial.GRASS, config.getString("msg.name.iridiumskyblockCreationIsland")), StageIridiumSkyblockCreationIsland.Creator::new));
	}
	
	/**
	 * Registers one reward with a fixed icon name.
	 */
	private static void registerCinematicStudio() {
		QuestsAPI.getRewards().register(new RewardCreator("RewardCinematicStudioPlayCinematic", RewardCinematicStudioPlayCinematic.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "Reward Cinematic"), RewardCinematicStudioPlayCinematic::new));
	}

	/**
	 * Two stages whose icon names come from config keys under msg.name, with grass and paper
	 * icons.
	 */
	private static void registerSuperiorSkyblock() {
		QuestsAPI.registerStage(new StageType("StageSuperiorSkyblockIslandCreate", StageSuperiorSkyblockIslandCreate.class, Lang.Items.name(),
				StageSuperiorSkyblockIslandCreate::deserialize,
				createItem(XMaterial.GRASS, config.getString("msg.name.iridiumskyblockCreationIsland")), StageSuperiorSkyblockIslandCreate.Creator::new));
		QuestsAPI.registerStage(new StageType("StageSuperiorSkyblockIslandInvite", StageSuperiorSkyblockIslandInvite.class, Lang.Items.name(),
				StageSuperiorSkyblockIslandInvite::deserialize,
				createItem(XMaterial.PAPER, config.getString("msg.name.landsInvitePlayer")), StageSuperiorSkyblockIslandInvite.Creator::new));
	}
	
	/**
	 * One stage, with a book icon named from msg.name.trademeTradeFinish.
	 */
	private static void registerTradeMeStage() {
		QuestsAPI.registerStage(new StageType("StageTradeMeTradeFinish", StageTradeMeTradeFinish.class, Lang.Items.name(), 
				StageTradeMeTradeFinish::deserialize, 
				createItem(XMaterial.BOOK, config.getString("msg.name.trademeTradeFinish")),
				StageTradeMeTradeFinish.Creator::new));
	}
	
	/**
	 * One island-creation stage, with a grass icon named from msg.name.uskyblockCreateIsland.
	 */
	private static void registerUSkyblockStage() {
		QuestsAPI.registerStage(new StageType("StageuSkyBlockCreateIsland", StageuSkyBlockCreateIsland.class, Lang.Items.name(), 
				StageuSkyBlockCreateIsland::deserialize,
				createItem(XMaterial.GRASS, config.getString("msg.name.uskyblockCreateIsland")), StageuSkyBlockCreateIsland.Creator::new));
	}
	
	/**
	 * Three stages (add friend, buy region, resell region), each with its own icon and msg.name
	 * key.
	 */
	private static void registerAreaShopStage() {
		QuestsAPI.registerStage(new StageType("StageAreaShopAddFriend", StageAreaShopAddFriend.class, Lang.Items.name(), 
				StageAreaShopAddFriend::deserialize,
				createItem(XMaterial.PLAYER_HEAD, config.getString("msg.name.areaShopAddFriend")),  StageAreaShopAddFriend.Creator::new));
		QuestsAPI.registerStage(new StageType("StageAreaShopBuyingRegion", StageAreaShopBuyingRegion.class, Lang.Items.name(), 
				StageAreaShopBuyingRegion::deserialize,
				createItem(XMaterial.GOLD_INGOT, config.getString("msg.name.areaShopBuyingRegion")), StageAreaShopBuyingRegion.Creator::new));
		QuestsAPI.registerStage(new StageType("StageAreaShopResellingRegion", StageAreaShopResellingRegion.class, Lang.Items.name(), 
				StageAreaShopResellingRegion::deserialize,
				createItem(XMaterial.GOLD_NUGGET, config.getString("msg.name.areaShopResellingRegion")), StageAreaShopResellingRegion.Creator::new));
	}
	
	/**
	 * Three stages: any challenge, a named challenge and a new island. Then one requirement with a
	 * fixed icon name.
	 */
	private static void registerASkyblockStage() {
		QuestsAPI.registerStage(new StageType("StageASkyBlockChallengeComplete", StageASkyBlockChallengeComplete.class, Lang.Items.name(), 
				StageASkyBlockChallengeComplete::deserialize,
				createItem(XMaterial.BOOK, config.getString("msg.name.askyblockChallengeComplete")), StageASkyBlockChallengeComplete.Creator::new));
		QuestsAPI.registerStage(new StageType("StageASkyBlockChallengeCompleteName", StageASkyBlockChallengeCompleteName.class, Lang.Items.name(), 
				StageASkyBlockChallengeCompleteName::deserialize,
				createItem(XMaterial.NAME_TAG, config.getString("msg.name.askyblockChallengeCompleteByName")), StageASkyBlockChallengeCompleteName.Creator::new));
		QuestsAPI.registerStage(new StageType("StageASkyBlockIslandNew", StageASkyBlockIslandNew.class, Lang.Items.name(), 
				StageASkyBlockIslandNew::deserialize,
				createItem(XMaterial.GRASS, config.getString("msg.name.askyblockNew")), StageASkyBlockIslandNew.Creator::new));

		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementAskyblockChallenge", RequirementAskyblockChallenge.class, createItem(XMaterial.LEATHER_HELMET, "ASkyblock Challenge"), RequirementAskyblockChallenge::new));

	}
	
	/**
	 * Two stages, for a completed challenge and a created island, with bookshelf and grass icons
	 * named from config.
	 */
	private static void registerBentoBoxStage() {
		QuestsAPI.registerStage(new StageType("StageBentoBoxChallengeCompleted", StageBentoBoxChallengeCompleted.class, Lang.Items.name(), 
				StageBentoBoxChallengeCompleted::deserialize, 
				createItem(XMaterial.BOOKSHELF, config.getString("msg.name.bentoboxChallengeCompleted")), StageBentoBoxChallengeCompleted.Creator::new));
		QuestsAPI.registerStage(new StageType("StageBentoBoxIslandCreated", StageBentoBoxIslandCreated.class, Lang.Items.name(), 
				StageBentoBoxIslandCreated::deserialize,
				createItem(XMaterial.GRASS, config.getString("msg.name.bentoboxIslandCreated")), StageBentoBoxIslandCreated.Creator::new));
}
	
	/**
	 * Two stages, for gaining experience and gaining mana, named from msg.name.civsGainExp and
	 * msg.name.civsGainMana.
	 */
	private static void registerCivsStage() {
		QuestsAPI.registerStage(new StageType("StageCivsGainExp", StageCivsGainExp.class, Lang.Items.name(), 
				StageCivsGainExp::deserialize, 
				createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.civsGainExp")), StageCivsGainExp.Creator::new));
		QuestsAPI.registerStage(new StageType("StageCivsGainMana", StageCivsGainMana.class, Lang.Items.name(), 
				StageCivsGainMana::deserialize,
				createItem(XMaterial.POTION, config.getString("msg.name.civsGainMana")), StageCivsGainMana.Creator::new));
	
	}
	
	/**
	 * Two stages, for creating a land and inviting a player, with grass and player-head icons.
	 */
	private static void registerLandsStage() {
		QuestsAPI.registerStage(new StageType("StageLandsCreate", StageLandsCreate.class, Lang.Items.name(), 
				StageLandsCreate::deserialize,
				createItem(XMaterial.GRASS, config.getString("msg.name.landsCreate")), StageLandsCreate.Creator::new));
		QuestsAPI.registerStage(new StageType("StageLandsInvitePlayer", StageLandsInvitePlayer.class, Lang.Items.name(), 
				StageLandsInvitePlayer::deserialize,
				createItem(XMaterial.PLAYER_HEAD, config.getString("msg.name.landsInvitePlayer")), StageLandsInvitePlayer.Creator::new));
	}
	
	/**
	 * Two discovery stages: any region and a specific region. The second uses a name tag icon.
	 */
	private static void registerRPGRegionDiscoverStage() {
		QuestsAPI.registerStage(new StageType("StageRPGRegionsRegionDiscover", StageRPGRegionsRegionDiscover.class, Lang.Items.name(), 
				StageRPGRegionsRegionDiscover::deserialize, 
				createItem(XMaterial.DIAMOND_SHOVEL, config.getString("msg.name.rpgRegionsRegionDiscover")), StageRPGRegionsRegionDiscover.Creator::new));
		QuestsAPI.registerStage(new StageType("StageRPGRegionsRegionDiscoverByRegion", StageRPGRegionsRegionDiscoverByRegion.class, Lang.Items.name(), 
				StageRPGRegionsRegionDiscoverByRegion::deserialize,
				createItem(XMaterial.NAME_TAG, config.getString("msg.name.rpgRegionsRegionDiscoverByRegion")), StageRPGRegionsRegionDiscoverByRegion.Creator::new));
	}
	
	/**
	 * Five stages: unlock and upgrade, each in a general form and a per-ability form, plus
	 * experience gain. Each icon reads its own msg.name key.
	 */
	private static void registerMcRPGStage() {
		QuestsAPI.registerStage(new StageType("StageMcRPGAbilityUnlock", StageMcRPGAbilityUnlock.class, Lang.Items.name(), 
				StageMcRPGAbilityUnlock::deserialize, 
				createItem(XMaterial.ARMOR_STAND, config.getString("msg.name.mcrpgAbillityUnlock")), StageMcRPGAbilityUnlock.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMcRPGAbilityUnlockByAbility", StageMcRPGAbilityUnlockByAbility.class, Lang.Items.name(), 
				StageMcRPGAbilityUnlockByAbility::deserialize,
				createItem(XMaterial.ARMOR_STAND, config.getString("msg.name.mcrpgAbillityUnlockByAbillity")), StageMcRPGAbilityUnlockByAbility.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMcRPGAbilityUpgrade", StageMcRPGAbilityUpgrade.class, Lang.Items.name(), 
				StageMcRPGAbilityUpgrade::deserialize, 
				createItem(XMaterial.BOOKSHELF, config.getString("msg.name.mcrpgAbillityUpgrade")), StageMcRPGAbilityUpgrade.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMcRPGAbilityUpgradeByAbility", StageMcRPGAbilityUpgradeByAbility.class, Lang.Items.name(), 
				StageMcRPGAbilityUpgradeByAbility::deserialize,
				createItem(XMaterial.BOOKSHELF, config.getString("msg.name.mcrpgAbillityUpgradeByAbillity")), StageMcRPGAbilityUpgradeByAbility.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMcRPGPlayerExpGain", StageMcRPGPlayerExpGain.class, Lang.Items.name(), 
				StageMcRPGPlayerExpGain::deserialize,
				createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.mcrpgPlayerExpGain")), StageMcRPGPlayerExpGain.Creator::new));
	}
	
	/**
	 * Three stages (gift, hug, kiss) followed by one requirement that checks the player is
	 * married, with a fixed icon name.
	 */
	private static void registerMarriageMasterStage() {
		QuestsAPI.registerStage(new StageType("StageMarriageMasterGift", StageMarriageMasterGift.class, Lang.Items.name(), 
				StageMarriageMasterGift::deserialize, 
				createItem(XMaterial.DIAMOND, config.getString("msg.name.marriageMasterGift")), StageMarriageMasterGift.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMarriageMasterHug", StageMarriageMasterHug.class, Lang.Items.name(), 
				StageMarriageMasterHug::deserialize,
				createItem(XMaterial.SNOW, config.getString("msg.name.marriageMasterHug")), StageMarriageMasterHug.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMarriageMaterKiss", StageMarriageMaterKiss.class, Lang.Items.name(), 
				StageMarriageMaterKiss::deserialize,
				createItem(XMaterial.APPLE, config.getString("msg.name.marriageMasterKiss")), StageMarriageMaterKiss.Creator::new));
		
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementMarriageMasterPlayerMarried", RequirementMarriageMasterPlayerMarried.class, createItem(XMaterial.ROSE_BUSH, "MarriagePlayerRequired is married"), RequirementMarriageMasterPlayerMarried::new));
	}

	/**
	 * Four stages (experience gain and level up, each overall and per job), then three
	 * requirements and one reward with fixed icon names.
	 */
	private static void registerJobsStage() {
		QuestsAPI.registerStage(new StageType("StageJobsRebornJobsExpGain", StageJobsRebornJobsExpGain.class, Lang.Items.name(), 
				StageJobsRebornJobsExpGain::deserialize, 
				createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.jobsRebornJobsExpGain")), StageJobsRebornJobsExpGain.Creator::new));
		QuestsAPI.registerStage(new StageType("StageJobsRebornJobsExpGainByJob", StageJobsRebornJobsExpGainByJob.class, Lang.Items.name(), 
				StageJobsRebornJobsExpGainByJob::deserialize,
				createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.jobsRebornJobsExpGainByJob")), StageJobsRebornJobsExpGainByJob.Creator::new));
		QuestsAPI.registerStage(new StageType("StageJobsRebornJobsLevelUp", StageJobsRebornJobsLevelUp.class, Lang.Items.name(), 
				StageJobsRebornJobsLevelUp::deserialize, 
				createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.jobsRebornLevelUp")), StageJobsRebornJobsLevelUp.Creator::new));
		QuestsAPI.registerStage(new StageType("StageJobsRebornJobsLevelUpByJob", StageJobsRebornJobsLevelUpByJob.class, Lang.Items.name(), 
				StageJobsRebornJobsLevelUpByJob::deserialize,
				createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.jobsRebornLevelUpByJob")), StageJobsRebornJobsLevelUpByJob.Creator::new));
		
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementJobsJob", RequirementJobsJob.class, createItem(XMaterial.GRASS_BLOCK, "ALLjobLevel"), RequirementJobsJob::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementJobsOneJob", RequirementJobsOneJob.class, createItem(XMaterial.IRON_PICKAXE, "Job Required"), RequirementJobsOneJob::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementJobsTotalJob", RequirementJobsTotalJob.class, createItem(XMaterial.IRON_PICKAXE, "Total Job Level"), RequirementJobsTotalJob::new));
		QuestsAPI.getRewards().register(new RewardCreator("RewardJobsReborn", RewardJobsReborn.class, createItem(XMaterial.EXPERIENCE_BOTTLE, "RewardJobsReborn EXP for all jobs"), RewardJobsReborn::new));
	}
	
	/**
	 * Four stages: learning a shout and using a shout, each in an any form and a by-name form, all
	 * with bookshelf icons.
	 */
	private static void registerSkyrimRPGStage() {
		QuestsAPI.registerStage(new StageType("StageSkyrimRPGPlayerLearnShout", StageSkyrimRPGPlayerLearnShout.class, Lang.Items.name(), 
				StageSkyrimRPGPlayerLearnShout::deserialize,
				createItem(XMaterial.BOOKSHELF, config.getString("msg.name.skyrimrpgPlayerLearnShout")), StageSkyrimRPGPlayerLearnShout.Creator::new));
		QuestsAPI.registerStage(new StageType("StageSkyrimRPGPlayerLearnShoutByName", StageSkyrimRPGPlayerLearnShoutByName.class, Lang.Items.name(), 
				StageSkyrimRPGPlayerLearnShoutByName::deserialize,
				createItem(XMaterial.BOOKSHELF, config.getString("msg.name.skyrimrpgPlayerLearnShoutByName")), StageSkyrimRPGPlayerLearnShoutByName.Creator::new));
		QuestsAPI.registerStage(new StageType("StageSkyrimRPGPlayerShout", StageSkyrimRPGPlayerShout.class, Lang.Items.name(), 
				StageSkyrimRPGPlayerShout::deserialize, 
				createItem(XMaterial.BOOKSHELF, config.getString("msg.name.skyrimrpgPlayerShout")), StageSkyrimRPGPlayerShout.Creator::new));
		QuestsAPI.registerStage(new StageType("StageSkyrimRPGPlayerShoutByName", StageSkyrimRPGPlayerShoutByName.class, Lang.Items.name(), 
				StageSkyrimRPGPlayerShoutByName::deserialize, 
				createItem(XMaterial.BOOKSHELF, config.getString("msg.name.skyrimrpgPlayerShoutByName")), StageSkyrimRPGPlayerShoutByName.Creator::new));
	}
	
	/**
	 * Three stages (capture, capture by type, release), all shown with an egg icon and named from
	 * separate msg.name keys.
	 */
	private static void registerMobCaptureStage() {
		QuestsAPI.registerStage(new StageType("StageMobCaptureCreatureCapture", StageMobCaptureCreatureCapture.class, Lang.Items.name(), 
				StageMobCaptureCreatureCapture::deserialize, 
				createItem(XMaterial.EGG, config.getString("msg.name.mobCaptureCreatureCapture")), StageMobCaptureCreatureCapture.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMobCaptureCreatureCaptureByType", StageMobCaptureCreatureCaptureByType.class, Lang.Items.name(), 
				StageMobCaptureCreatureCaptureByType::deserialize,
				createItem(XMaterial.EGG, config.getString("msg.name.mobCaptureCreatureCaptureByType")), StageMobCaptureCreatureCaptureByType.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMobCaptureRelease", StageMobCaptureRelease.class, Lang.Items.name(), 
				StageMobCaptureRelease::deserialize,
				createItem(XMaterial.EGG, config.getString("msg.name.mobCaptureRelease")), StageMobCaptureRelease.Creator::new));
	}
	
	/**
	 * Five stages: arena complete, complete by name, arena start, survive wave and survive wave by
	 * name, each with its own icon.
	 */
	private static void registerMobArenaStage() {
		QuestsAPI.registerStage(new StageType("StageMobArenaArenaComplete", StageMobArenaArenaComplete.class, Lang.Items.name(), 
				StageMobArenaArenaComplete::deserialize, 
				createItem(XMaterial.COMPASS, config.getString("msg.name.mobArenaArenaComplete")), StageMobArenaArenaComplete.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMobArenaArenaCompleteByName", StageMobArenaArenaCompleteByName.class, Lang.Items.name(), 
				StageMobArenaArenaCompleteByName::deserialize,
				createItem(XMaterial.COMPASS, config.getString("msg.name.mobArenaArenaCompleteByName")), StageMobArenaArenaCompleteByName.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMobArenaArenaStart", StageMobArenaArenaStart.class, Lang.Items.name(), 
				StageMobArenaArenaStart::deserialize, 
				createItem(XMaterial.SPAWNER, config.getString("msg.name.mobArenaArenaStart")), StageMobArenaArenaStart.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMobArenaSurviveWave", StageMobArenaSurviveWave.class, Lang.Items.name(), 
				StageMobArenaSurviveWave::deserialize, 
				createItem(XMaterial.TOTEM_OF_UNDYING, config.getString("msg.name.mobArenaArenaSurviveWave")), StageMobArenaSurviveWave.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMobArenaSurviveWaveByName", StageMobArenaSurviveWaveByName.class, Lang.Items.name(), 
				StageMobArenaSurviveWaveByName::deserialize, 
				createItem(XMaterial.GOLDEN_SWORD, config.getString("msg.name.mobArenaArenaSurviveWaveByName")), StageMobArenaSurviveWaveByName.Creator::new));
	}
	
	/**
	 * Three stages: pet experience, feeding and pet item pickup. Feeding and pickup both use a
	 * carrot icon.
	 */
	private static void registerMyPetStage() {
		QuestsAPI.registerStage(new StageType("StageMyPetEXP", StageMyPetEXP.class, Lang.Items.name(), 
				StageMyPetEXP::deserialize, 
				createItem(XMaterial.EXPERIENCE_BOTTLE, config.getString("msg.name.myPetExp")), StageMyPetEXP.Creator::new));
		QuestsAPI.registerStage(new StageType("StageMyPetFeed", StageMyPetFeed.class, Lang.Items.name(), 
				StageMyPetFeed::deserialize, 
				createItem(XMaterial.CARROT, config.getString("msg.name.myPetFeed")), StageMyPetFeed.Creator::new));
		QuestsAPI.registerStage(new StageType("StagePickupItemMyPet", StagePickupItemMyPet.class, Lang.Items.name(), 
				StagePickupItemMyPet::deserialize,
				createItem(XMaterial.CARROT, config.getString("msg.name.pickupItemMyPet")), StagePickupItemMyPet.Creator::new));
	}
	
	/**
	 * Picks which implementation backs the StageKillMythicMobsLevel id from the installed version
	 * number, then always registers the damage and kill-some stages. Both branches use the same
	 * id, so saved quests refer to one id whatever the version.
	 */
	private static void registerMythicMobsStage() {
		
		// NumberFormat.getInstance uses the default locale's format. parse reads the longest
		// leading number it can and ignores the rest of the string.
		NumberFormat f = NumberFormat.getInstance();
		try {
			// MythicMobs 4.9 or newer
			if(f.parse(MythicMobs.inst().getVersion()).doubleValue() >= 4.9 ) {
				QuestsAPI.registerStage(new StageType("StageKillMythicMobsLevel", StageKillMythicMobsLevelNew.class, Lang.Items.name(), 
						StageKillMythicMobsLevelNew::deserialize, 
						createItem(XMaterial.IRON_SWORD, config.getString("msg.name.killMythicmobsByLevel")), StageKillMythicMobsLevelNew.Creator::new));
			}else {
				// The older branch also registers MythicMobsFactory. The 4.9+ branch registers no
				// mob factory here.
				QuestsAPI.registerStage(new StageType("StageKillMythicMobsLevel", StageKillMythicMobsLevelOld.class, Lang.Items.name(), 
						StageKillMythicMobsLevelOld::deserialize, 
						createItem(XMaterial.IRON_SWORD, config.getString("msg.name.killMythicmobsByLevel")), StageKillMythicMobsLevelOld.Creator::new));
				QuestsAPI.registerMobFactory(new MythicMobsFactory());
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Registered after the try block, so this stage and the next exist whether or not version
		// parsing succeeded.
		QuestsAPI.registerStage(new StageType("StageMakeDamageMythicMobs", StageMakeDamageMythicMobs.class, Lang.Items.name(), 
				StageMakeDamageMythicMobs::deserialize,
				createItem(XMaterial.GOLDEN_AXE, "StageMakeDamageMythicMobs"), StageMakeDamageMythicMobs.Creator::new));
		QuestsAPI.registerStage(new StageType("StageKillSomeMythicMobs", StageKillSomeMythicMobs.class, Lang.Items.name(), 
				StageKillSomeMythicMobs::deserialize,
				createItem(XMaterial.IRON_AXE, config.getString("msg.name.killSomeMythicMobs")), StageKillSomeMythicMobs.Creator::new));
	}
	
	/**
	 * Registers one stage counting finished quests, with a bookshelf icon named from
	 * msg.name.finishQuestAmount.
	 */
	private static void registerBeautyQuestStage() {
		QuestsAPI.registerStage(new StageType("StageFinishQuestAmount", StageFinishQuestAmount.class, Lang.Items.name(), 
				StageFinishQuestAmount::deserialize,
				createItem(XMaterial.BOOKSHELF, config.getString("msg.name.finishQuestAmount")), StageFinishQuestAmount.Creator::new));
	}
	
	/**
	 * Four requirements with fixed icon names, then seven stages. The pickup stage uses the id
	 * PICKUPITEMSAMOUNT in capitals, unlike the others, and that exact string is its key.
	 */
	private static void registerBukkitStages() {
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementWorldTime", RequirementWorldTime.class, createItem(XMaterial.GRASS_BLOCK, "worldtime"), RequirementWorldTime::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementFoodLevel", RequirementFoodLevel.class, createItem(XMaterial.COOKED_MUTTON, "Food Level"), RequirementFoodLevel::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementHealth", RequirementHealth.class, createItem(XMaterial.POTION, "Health"), RequirementHealth::new));
		QuestsAPI.getRequirements().register(new RequirementCreator("RequirementMaxHealth", RequirementMaxHealth.class, createItem(XMaterial.ENCHANTED_GOLDEN_APPLE, "MaxHealth"), RequirementMaxHealth::new));
		
		QuestsAPI.registerStage(new StageType("PICKUPITEMSAMOUNT", StagePickupItemAmount.class, Lang.Items.name(), 
				StagePickupItemAmount::deserialize, 
				createItem(XMaterial.GRASS_BLOCK, config.getString("msg.name.pickupItemAmount")), StagePickupItemAmount.Creator::new));
		
		QuestsAPI.registerStage(new StageType("StageRaidFinish", StageRaidFinish.class, Lang.Items.name(), 
				StageRaidFinish::deserialize, 
				createItem(XMaterial.BOW, "StageRaidFinish"), StageRaidFinish.Creator::new));
		
		QuestsAPI.registerStage(new StageType("StageKillSomeMobs", StageKillSomeMobs.class, Lang.Items.name(), 
				StageKillSomeMobs::deserialize, 
				createItem(XMaterial.GOLDEN_SWORD, "StageKillSomeMobs"), StageKillSomeMobs.Creator::new));
		
		QuestsAPI.registerStage(new StageType("StageWriteYourName", StageWriteYourName.class, Lang.Items.name(), 
				StageWriteYourName::deserialize, 
				createItem(XMaterial.NAME_TAG, "StageWriteYourName"), StageWriteYourName.Creator::new));
		
		QuestsAPI.registerStage(new StageType("StageBlockPlace", StageBlockPlace.class, Lang.Items.name(), 
				StageBlockPlace::deserialize,
				createItem(XMaterial.DIRT, config.getString("msg.name.blockPlace")), StageBlockPlace.Creator::new));
		
		// Shares msg.name.blockPlace with StageBlockPlace, so both menu entries show the same name
		// and differ only by dirt versus coarse dirt icon.
		QuestsAPI.registerStage(new StageType("StageBlockPlaceInCertainWorld", StageBlockPlaceInCertainWorld.class, Lang.Items.name(), 
				StageBlockPlaceInCertainWorld::deserialize,
				createItem(XMaterial.COARSE_DIRT, config.getString("msg.name.blockPlace")), StageBlockPlaceInCertainWorld.Creator::new));
		
		QuestsAPI.registerStage(new StageType("StageMakeDamage", StageMakeDamage.class, Lang.Items.name(), 
				StageMakeDamage::deserialize,
				createItem(XMaterial.DIAMOND_SWORD, config.getString("msg.name.makeDamage")), StageMakeDamage.Creator::new));
		
		QuestsAPI.registerStage(new StageType("StageTakeDamage", StageTakeDamage.class, Lang.Items.name(), 
				StageTakeDamage::deserialize,
				createItem(XMaterial.SHIELD, config.getString("msg.name.takeDamage")), StageTakeDamage.Creator::new));
	}
	
	/**
	 * Builds a one-item menu icon. If the material has no item form on this server version
	 * (parseItem returns null), a dead bush is used instead. Example: createItem(XMaterial.GRASS,
	 * "x") gives one grass item named "x" with an empty lore when GRASS parses.
	 */
	private static ItemStack createItem(XMaterial mat, String name, String... lore) {
		// parseItem is called twice on the success path, once for the null test and once for the
		// value. The ItemStack constructor then builds a new stack from the result.
		ItemStack item = new ItemStack(mat.parseItem() == null ? XMaterial.DEAD_BUSH.parseItem() : mat.parseItem());
		ItemMeta meta = item.getItemMeta();
		// Forces the stack size to 1, whatever amount parseItem returned.
		item.setAmount(1);
		meta.setDisplayName(name);
		// lore is varargs, so a call with no lore gives a zero-length array and the lore is set to
		// an empty list.
		meta.setLore(Arrays.asList(lore));
		// getItemMeta returns a copy, so the name and lore only reach the item once the edited
		// meta is set back.
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * These constants are built when the class loads, before onEnable. The lambdas only wrap the
	 * calls, so no registration happens until BeautyQuests runs a callback.
	 */
	public static final DependenciesManager.BQDependency mm = new DependenciesManager.BQDependency("MythicMobs", () -> Registery.registerMythicMobsStage());
	public static final DependenciesManager.BQDependency mb = new DependenciesManager.BQDependency("MobArena", () -> Registery.registerMobArenaStage());
	public static final DependenciesManager.BQDependency mp = new DependenciesManager.BQDependency("MyPet", () -> Registery.registerMyPetStage());
	/**
	 * Created with a plugin name and no callback, so adding this dependency registers nothing from
	 * this class.
	 */
	public static final DependenciesManager.BQDependency skapi = new DependenciesManager.BQDependency("SkillAPI");
	public static final DependenciesManager.BQDependency bbox = new DependenciesManager.BQDependency("BentoBox", () -> Registery.registerBentoBoxStage());
	public static final DependenciesManager.BQDependency civs = new DependenciesManager.BQDependency("Civs", () -> Registery.registerCivsStage());
	public static final DependenciesManager.BQDependency lands = new DependenciesManager.BQDependency("Lands", () -> Registery.registerLandsStage());
	public static final DependenciesManager.BQDependency trade = new DependenciesManager.BQDependency("TradeMe", () -> Registery.registerTradeMeStage());
	public static final DependenciesManager.BQDependency asblock = new DependenciesManager.BQDependency("ASkyBlock", () -> Registery.registerASkyblockStage());
	public static final DependenciesManager.BQDependency irid = new DependenciesManager.BQDependency("IridiumSkyblock", () -> Registery.registerIridiumSkyblockStage());
	public static final DependenciesManager.BQDependency usblock = new DependenciesManager.BQDependency("uSkyBlock", () -> Registery.registerUSkyblockStage());
	public static final DependenciesManager.BQDependency jobs = new DependenciesManager.BQDependency("Jobs", () -> Registery.registerJobsStage());
	public static final DependenciesManager.BQDependency qrpg = new DependenciesManager.BQDependency("QuantumRPG", () -> Registery.registerQuantumRpgReward());
	/**
	 * Like skapi, this entry carries only a plugin name and no registration callback.
	 */
	public static final DependenciesManager.BQDependency fac = new DependenciesManager.BQDependency("Factions");
	public static final DependenciesManager.BQDependency areashop = new DependenciesManager.BQDependency("AreaShop", () -> Registery.registerAreaShopStage());
	public static final DependenciesManager.BQDependency mmr = new DependenciesManager.BQDependency("MarriageMaster", () -> Registery.registerMarriageMasterStage());
	public static final DependenciesManager.BQDependency mc = new DependenciesManager.BQDependency("MobCapture", () -> Registery.registerMobCaptureStage());
	public static final DependenciesManager.BQDependency mmoc = new DependenciesManager.BQDependency("MMOCore", () -> Registery.registerMMOCoreReward());
	public static final DependenciesManager.BQDependency mmoi = new DependenciesManager.BQDependency("MMOItems", () -> Registery.registerMMOItems());
	public static final DependenciesManager.BQDependency mcrpg = new DependenciesManager.BQDependency("McRPG", () -> Registery.registerMcRPGStage());
	/**
	 * addPluginName returns the dependency itself, which lets a second plugin name be chained on
	 * before the result is stored in the field.
	 */
	public static final DependenciesManager.BQDependency rpgr = new DependenciesManager.BQDependency("RPGRegion", () -> Registery.registerRPGRegionDiscoverStage()).addPluginName("RPGRegions");
	public static final DependenciesManager.BQDependency rpgpl = new DependenciesManager.BQDependency("RPGPlayerLeveling", () -> Registery.registerRPGPlayerLevelingReward());
	/**
	 * Two extra plugin names are chained onto the first, giving this dependency three names in
	 * all.
	 */
	public static final DependenciesManager.BQDependency srpg = new DependenciesManager.BQDependency("SkyrimRPG", () -> Registery.registerSkyrimRPGStage()).addPluginName("SkyrimRPG-Lite").addPluginName("NordicRPG");
	public static final DependenciesManager.BQDependency skpro = new DependenciesManager.BQDependency("SkillsPro", () -> Registery.registerSkillsProReward());
	public static final DependenciesManager.BQDependency crpgc = new DependenciesManager.BQDependency("CraftRPGCore", () -> Registery.registerCraftRPGCoreReward());
	public static final DependenciesManager.BQDependency towny = new DependenciesManager.BQDependency("Towny", () -> Registery.registerTownyStage());
	public static final DependenciesManager.BQDependency ssb = new DependenciesManager.BQDependency("SuperiorSkyblock", () -> Registery.registerSuperiorSkyblock());
	public static final DependenciesManager.BQDependency em = new DependenciesManager.BQDependency("EliteMobs", () -> Registery.registerEliteMob());
	public static final DependenciesManager.BQDependency cc = new DependenciesManager.BQDependency("CustomCrafting", () -> Registery.registerCustomCrafting());
	public static final DependenciesManager.BQDependency gd = new DependenciesManager.BQDependency("Guilds", () -> Registery.registerGuilds());
	public static final DependenciesManager.BQDependency dgxl = new DependenciesManager.BQDependency("DungeonsXL", () -> Registery.registerDungeonXL());
	public static final DependenciesManager.BQDependency inter = new DependenciesManager.BQDependency("Interactions", () -> Registery.registerInteractions());
	public static final DependenciesManager.BQDependency bossm = new DependenciesManager.BQDependency("BossMania", () -> Registery.registerBossMania());
	public static final DependenciesManager.BQDependency pcktw = new DependenciesManager.BQDependency("PacketWrapper", () -> Registery.registerPacketWrapper());
	/**
	 * Unlike the other callbacks, this one calls a method of Main itself, registerPlaceholderAPI.
	 */
	public static final DependenciesManager.BQDependency papi = new DependenciesManager.BQDependency("PlaceholderAPI", () -> Main.registerPlaceholderAPI());
	public static final DependenciesManager.BQDependency h = new DependenciesManager.BQDependency("Heroes", () -> Registery.registerHeroes());
	public static final DependenciesManager.BQDependency cs = new DependenciesManager.BQDependency("CinematicStudio", () -> Registery.registerCinematicStudio());
	public static final DependenciesManager.BQDependency amb = new DependenciesManager.BQDependency("AdvancedMobArena", () -> Registery.registerAdvancedMobArenaStage());

	
	/**
	 * Called from onEnable after instance and config are set. Two groups are registered
	 * unconditionally, then every dependency constant is added to BeautyQuests' dependency
	 * manager.
	 */
	public void initialize() {
		Registery.registerBukkitStages();
		Registery.registerBeautyQuestStage();
		// Lists all 38 dependency fields declared above, so a new dependency field also has to be
		// added here or BeautyQuests never sees it.
		List<DependenciesManager.BQDependency> dps = Arrays.asList(mm, mb, mp, skapi, bbox, lands, civs, trade, asblock, irid, usblock, jobs, qrpg, fac, areashop, mmr, mc, mmoc,
				mmoi, mcrpg, rpgr, rpgpl, srpg, skpro, crpgc, towny, ssb, em, cc, gd, dgxl, inter, bossm, pcktw, papi, h, cs, amb);
		// Each BQDependency is added in list order. When and whether its callback runs is left to
		// BeautyQuests' dependency manager.
		for(DependenciesManager.BQDependency bqd : dps){
			BeautyQuests.getInstance().dependencies.addDependency(bqd);
		}
	}

}
