/*
 * Defines a quest stage that counts island creations. Each player starts with the configured
 * amount, and the stage finishes once they have created that many islands while it is active for
 * them. The nested Creator asks for the amount as an integer. The remaining count per player lives
 * in player data under "amount": initPlayerDatas sets it, the island event lowers it, and the
 * description methods display it.
 */
package fr.selrirel.beautyquestsaddon;

import com.iridium.iridiumskyblock.api.IslandCreateEvent;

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

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageIridiumSkyblockCreationIsland extends AbstractStage {
    /**
     * The configured target. initPlayerDatas copies it into each player's data, and the remaining
     * count is tracked there rather than in this field.
     */
    private int amount;


    public static class Creator extends StageCreation<StageIridiumSkyblockCreationIsland> {
        private int amount;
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
        @Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}
        @Override
		public void edit(StageIridiumSkyblockCreationIsland stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

        @Override
        public StageIridiumSkyblockCreationIsland finishStage(QuestBranch branch) {
            return new StageIridiumSkyblockCreationIsland(branch, amount);
        }
        

        /**
         * If the player cancels while the amount is still 0 (never set), the unfinished stage is
         * removed. A parsed integer is stored and written into the lore.
         */
        public void launchEditor(Player p) {
			p.sendMessage(Language.EDITOR_IRIDIUMSKYBLOCKCREATIONISLAND.toString());
			new TextEditor<Integer>(p, () -> {
				if(amount == 0){
					remove();
				}
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser(Integer.class, true)).enter();

		}

       
    }

    public StageIridiumSkyblockCreationIsland(QuestBranch branch, int amount) {
        super(branch);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

        
    @EventHandler(priority = EventPriority.MONITOR)
	public void onIslandCreateEvent(IslandCreateEvent e) {
        // The player is taken from the user attached to the island event.
        Player p = e.getUser().getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;

		// This local shadows the field and holds the player's remaining count. With a target of 3,
		// the first event reads 3 and stores 2, the second reads 2 and stores 1, and the third
		// reads 1 and finishes, so three creations are needed.
		int amount = getPlayerAmount(acc);
		if (amount <= 1) {
			finishStage(p);
		} else {
			updateObjective(acc, p, "amount", amount- 1);
			if (amount <= 0)
				finishStage(p);
		}
    }
    
    @Override
	public String descriptionLine(PlayerAccount acc, Source source) {
        // "{0}" becomes the remaining count, for example 2 after one of three islands.
        return Language.STAGE_IRIDIUMSKYBLOCKCREATIONISLAND.toString().replace("{0}", getPlayerAmount(acc)+"");
	}


    @Override
	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		// Returns the same filled-in text as descriptionLine, as a single element.
		return new String[] { Language.STAGE_IRIDIUMSKYBLOCKCREATIONISLAND.toString().replace("{0}", getPlayerAmount(acc)+"") };
	}

    @Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Seeds the player's data with the full target so the first event reads it.
		datas.put("amount", getAmount());
	}

    private int getPlayerAmount(PlayerAccount acc) {
		// Relies on the stored value being an Integer, as initPlayerDatas and updateObjective put
		// it there.
		return (int) getData(acc, "amount");
	}
    
    @Override
	public void serialize(ConfigurationSection section) {
        section.set("amount", amount);
    }

    public static StageIridiumSkyblockCreationIsland deserialize(ConfigurationSection section, QuestBranch branch) {
        // getInt returns 0 when the key is absent.
        return new StageIridiumSkyblockCreationIsland(branch, section.getInt("amount"));
    }
    
}
