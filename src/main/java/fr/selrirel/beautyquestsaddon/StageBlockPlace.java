/*
 * Defines a quest stage that finishes after a player places a set number of blocks, plus a Creator
 * that asks for that number in a text editor. Each player's remaining count is stored in stage
 * data under "amount". initPlayerDatas seeds it, and each counted placement lowers it by one until
 * the stage finishes.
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

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockPlaceEvent;

public class StageBlockPlace extends AbstractStage {
	
	/**
	 * Configured total; it is only copied into player data and into the config.
	 */
	private int amount;
	
	public StageBlockPlace(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public static class Creator extends StageCreation<StageBlockPlace> {
    	
		private int amount;
		
		
    	public Creator(Line line, boolean ending) {
    		super(line, ending);
    		// Slot 6 shows the amount in its lore and reopens the amount editor when clicked.
    		line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
    	}
    	    	    	    	
    	public void setAmount(int amount) {
    		this.amount = amount;
    		line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
    	}

    	
    	public void start(Player p) {
    		super.start(p);
    		launchEditor(p);
    	}
    	
    	public void edit(StageBlockPlace stage) {
    		super.edit(stage);
    		
    		setAmount(stage.getAmount());
    	}
    	
    	public StageBlockPlace finishStage(QuestBranch branch) {
    		return new StageBlockPlace(branch, amount);
    	}
    	
    	
    	public void launchEditor(Player p) {
    		Language.EDITOR_BLOCKPLACE.sendmsg(p);
    		new TextEditor<Integer>(p, () -> {
    			// An amount of 0 means none was entered yet, so cancelling then deletes the line.
    			if (amount == 0)
    				remove();
    			reopenGUI(p, true);
    		}, (amount) -> {
    			setAmount(amount);
    			reopenGUI(p, false);
    		}, new NumberParser<>(Integer.class, true)).enter();
    	}
    	
    }
	
	public int getAmount() {
		return amount;
	}
	
    /**
     * MONITOR handlers run after every other priority, so the cancelled check sees the final
     * outcome and only placements that actually happen are counted.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onBlockPlaceEvent(BlockPlaceEvent e){
        if(e.isCancelled()) return;
        
        Player p = e.getPlayer();
        PlayerAccount acc = PlayersManager.getPlayerAccount(p);
        if(!branch.hasStageLaunched(acc, this)) return;
        if(!canUpdate(p)) return;
        // With amount 2, the first placement stores 1 and the second finishes the stage.
        int amount = getPlayerAmount(acc);
    	if(amount <= 1) finishStage(p);
    	else {
    		updateObjective(acc, p, "amount", amount - 1);
    		if(amount <= 0) finishStage(p);
	    }
    }
	
	
    @Override
    public String descriptionLine(PlayerAccount acc, Source source) {
        // {0} becomes the player's remaining count.
        return Language.STAGE_BLOCKPLACE.toString().replace("{0}", this.getPlayerAmount(acc)+"");
    }
    
	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new String[] {
			Language.STAGE_BLOCKPLACE.toString().replace("{0}", this.getPlayerAmount(acc)+"")
		};
	}
    
    
    @Override
    protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
    	super.initPlayerDatas(acc, datas);

    	datas.put("amount", this.getAmount());
    }

    private int getPlayerAmount(PlayerAccount acc){
        // Reading through Number accepts any boxed numeric type the stored value has.
        return ((Number)super.getData(acc, "amount")).intValue();
    }

    
    @Override
    protected void serialize(ConfigurationSection section) {
        // Only the configured total is saved; per-player progress stays in player data.
        section.set("amount", this.amount);
    }

    public static StageBlockPlace deserialize(ConfigurationSection section, QuestBranch branch) {
    	// A missing amount reads as 0.
    	return new StageBlockPlace(branch, section.getInt("amount"));
    }
}
