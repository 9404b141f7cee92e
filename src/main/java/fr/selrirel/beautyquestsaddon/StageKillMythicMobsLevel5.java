/*
 * Defines a quest stage that finishes after a player kills a set number of MythicMobs mobs of one
 * exact level while the stage is active for them. The nested Creator asks for the amount and then
 * the level through two chained chat prompts, and finishStage builds the stage from both. Each
 * player's remaining kills live in player data under "amount". initPlayerDatas seeds that count,
 * the death-event handler lowers it, and the description methods show it next to the fixed level.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.structure.QuestBranch.Source;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import io.lumine.mythic.bukkit.events.MythicMobDeathEvent;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class StageKillMythicMobsLevel5 extends AbstractStage implements Listener {

    private int amount;
	/**
	 * Exact mob level a kill must have to count. Unlike amount, it is not copied into player data
	 * and is the same for every player.
	 */
	private int level;

    public static class Creator extends StageCreation<StageKillMythicMobsLevel5> {
        private int amount;
		private int level;

        public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6,
					ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
		}

        public void setAmount(int amount) {
            this.amount = amount;

            line.editItem(6, ItemUtils.lore(line.getItem(6), amount+""));
        }
        /**
         * Does not touch the lore, which shows only the amount.
         */
        public void setLevel(int level) {
            this.level = level;
        }
        @Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}
        @Override
		public void edit(StageKillMythicMobsLevel5 stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
			setLevel(stage.getLevel());
		}

        @Override
        public StageKillMythicMobsLevel5 finishStage(QuestBranch branch) {
            return new StageKillMythicMobsLevel5(branch, amount, level);
        }
        

        /**
         * First prompt, for the amount. If the player cancels while it is still 0, the unfinished
         * stage is removed. A parsed value is stored, and then launchEditor2 asks for the level.
         */
        public void launchEditor(Player p) {
			Language.EDITOR_KILLMYTHICMOBSBYLEVELAMOUNT.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				if(amount == 0){
					remove();
				}
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
                launchEditor2(p);
			}, new NumberParser(Integer.class, true)).enter();

		}

        public void launchEditor2(Player p) {
			Language.EDITOR_KILLMYTHICMOBSBYLEVEL.sendmsg(p);
			// Cancelling while the level is still 0 removes the unfinished stage as well.
			new TextEditor<Integer>(p, () -> {
				if(level == 0){
					remove();
				}
				reopenGUI(p, true);
			}, level -> {
				setLevel(level);
				reopenGUI(p, false);
			}, new NumberParser(Integer.class, true)).enter();

		}

    }
  

    public StageKillMythicMobsLevel5(QuestBranch branch, int amount, int level) {
        super(branch);
        this.amount = amount;
        this.level = level;
    }

    public int getAmount() {
        return amount;
    }

	public int getLevel() {
        return level;
    }
        
    @EventHandler(priority = EventPriority.MONITOR)
	public void onMythicMobDeathEvent(MythicMobDeathEvent e) {
        // Deaths with no killer, or with a killer that is not a player, never count.
        if(e.getKiller() == null) return;
        if(e.getKiller() instanceof Player){
            Player p = (Player) e.getKiller();
            PlayerAccount acc = PlayersManager.getPlayerAccount(p);
            // The killer must have this stage launched in their branch and pass canUpdate.
            if (!branch.hasStageLaunched(acc, this))
                return;
                if (!canUpdate(p))
                    return;	
            // The level must match exactly: with a configured level of 5, kills of level 4 or 6
            // mobs are ignored and nothing changes.
            if (e.getMobLevel() != level) return;
            
            // This local holds the killer's remaining count. With an amount of 2, the first
            // matching kill reads 2 and stores 1, and the second reads 1 and finishes the stage.
            int amount = getPlayerAmount(acc);
            if (amount <= 1) {
                finishStage(p);
            } else {
                updateObjective(acc, p, "amount", amount- 1);
                if (amount <= 0)
                    finishStage(p);
            }
        }

    }

    @Override
	protected String descriptionLine(PlayerAccount acc, Source source) {
        // "{0}" becomes the remaining kills and "{1}" the required level, for example 2 and 5.
        return Language.STAGE_KILLMYTHICMOBSBYLEVEL.toString().replace("{0}", getPlayerAmount(acc)+"").replace("{1}", getLevel()+"");
	}


    @Override
	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new Object[] { Language.STAGE_KILLMYTHICMOBSBYLEVEL.toString().replace("{0}", getPlayerAmount(acc)+"").replace("{1}", getLevel()+"") };
	}

    @Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Only the amount is seeded per player; the level is read from the stage each time.
		datas.put("amount", getAmount());
	}

    private int getPlayerAmount(PlayerAccount acc) {
		// Expects the Integer stored by initPlayerDatas or updateObjective.
		return (int) getData(acc, "amount");
	}
    
    @Override
	public void serialize(ConfigurationSection section) {
        // These keys must match the ones deserialize reads.
        section.set("amount", amount);
        section.set("level", level);
    }

    public static StageKillMythicMobsLevel5 deserialize(ConfigurationSection section, QuestBranch branch) {
        // getInt returns 0 for a missing key, so a section without "level" reloads as level 0.
        return new StageKillMythicMobsLevel5(branch, section.getInt("amount"), section.getInt("level"));
    }
}
