/*
 * Defines a quest stage that finishes after a player performs one chosen action (sneak, sprint,
 * right click or left click) a set number of times, plus the Creator that builds it from the quest
 * editor. Each player's remaining count is kept in stage data under "amount" and seeded from the
 * configured total by initPlayerDatas. Each handler whose action matches reads that count and
 * either stores one less or finishes the stage. The Creator asks for the action name and then the
 * amount, in two chained text editors.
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

import org.bukkit.GameMode;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.EquipmentSlot;

public class StageAction extends AbstractStage{
	
	/**
	 * Configured total, copied into each player's data when the stage starts; the handlers never
	 * change this field.
	 */
	private int amount;
	/**
	 * Selects which of the four handlers does any work; the other handlers return at their first
	 * check.
	 */
	private Action action;
	
	protected StageAction(QuestBranch branch, Action action, int amount) {
		super(branch);
		this.action = action;
		this.amount = amount;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public Action getAction() {
		return action;
	}

	@EventHandler
	public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
		if(!this.action.equals(Action.SNEAK))
			return;
		Player p = e.getPlayer();
		// counted when the player stops sneaking
		if(e.isSneaking()) return;
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Players for whom this stage is not the current one in the branch are ignored.
		if(!this.branch.hasStageLaunched(acc, this)) return;
		if(!canUpdate(p)) return;
		// Count step shared by all four handlers: with amount 3, the first two matching events
		// store 2 and then 1, and the third reads 1 and finishes the stage, so exactly amount
		// events are needed.
		int amount = getPlayerAmount(acc);
		if(amount <= 1) finishStage(p);
		else {
			updateObjective(acc, p, "amount", amount - 1);
			if(amount <= 0) finishStage(p);
		}
	}
	
	@EventHandler
	public void onPlayerToggleSprint(PlayerToggleSprintEvent e) {
		if(!this.action.equals(Action.SPRINT))
			return;
		Player p = e.getPlayer();
		// counted when the player stops sprinting
		if(e.isSprinting()) return;
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if(!this.branch.hasStageLaunched(acc, this)) return;
		if(!canUpdate(p)) return;
		int amount = getPlayerAmount(acc);
		if(amount <= 1) finishStage(p);
		else {
			updateObjective(acc, p, "amount", amount - 1);
			if(amount <= 0) finishStage(p);
		}
	}
	
	/**
	 * Builds the same text as descriptionLine: {0} becomes the action's enum name and {1} the
	 * player's remaining count, not the configured total.
	 */
	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new String[] {
			"do action {0} x{1}".replace("{0}", this.getAction().name())
				.replace("{1}", getPlayerAmount(acc)+"")
		};
	}
	
	@EventHandler
	public void onPlayerInteractRight(PlayerInteractEvent e) {
		// Bukkit can fire an interact event once for each hand, so skipping the off hand keeps one
		// click from counting twice.
		if(EquipmentSlot.OFF_HAND.equals(e.getHand())) return;
		if(!this.action.equals(Action.RIGHT_CLICK))
			return;
		// Only right-click actions get past this switch; PHYSICAL triggers and both left-click
		// actions return.
		switch(e.getAction()) {
		case PHYSICAL:
		case LEFT_CLICK_AIR:
		case LEFT_CLICK_BLOCK:
			return;
		default:break;
		}
		Player p = e.getPlayer();
		// Clicks made in creative mode never count.
		if(p.getGameMode().equals(GameMode.CREATIVE)) return;
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if(!this.branch.hasStageLaunched(acc, this)) return;
		if(!canUpdate(p)) return;
		int amount = getPlayerAmount(acc);
		if(amount <= 1) finishStage(p);
		else {
			updateObjective(acc, p, "amount", amount - 1);
			if(amount <= 0) finishStage(p);
		}
	}
	
	@EventHandler
	public void onPlayerInteractLeft(PlayerInteractEvent e) {
		if(EquipmentSlot.OFF_HAND.equals(e.getHand())) return;
		if(!this.action.equals(Action.LEFT_CLICK))
			return;
		// Mirror of the right-click filter: only the left-click actions continue.
		switch(e.getAction()) {
		case PHYSICAL:
		case RIGHT_CLICK_AIR:
		case RIGHT_CLICK_BLOCK:
			return;
		default:break;
		}
		Player p = e.getPlayer();
		if(p.getGameMode().equals(GameMode.CREATIVE)) return;
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if(!this.branch.hasStageLaunched(acc, this)) return;
		if(!canUpdate(p)) return;
		int amount = getPlayerAmount(acc);
		if(amount <= 1) finishStage(p);
		else {
			updateObjective(acc, p, "amount", amount - 1);
			if(amount <= 0) finishStage(p);
		}
	}
	
	protected String descriptionLine(PlayerAccount acc, Source source) {
		return "do action {0} x{1}".replace("{0}", this.getAction().name())
				.replace("{1}", getPlayerAmount(acc)+"");
	}
	
	protected void serialize(ConfigurationSection section) {
		// The enum name is stored so that deserialize can restore it with Action.valueOf.
		section.set("ActionType", this.action.name());
		section.set("amount", this.amount);
	}

	public static StageAction deserialize(ConfigurationSection section, QuestBranch branch) {
		// Action.valueOf throws if the stored name is missing or is not one of the four constants;
		// a missing amount reads as 0.
		return new StageAction(branch, Action.valueOf(section.getString("ActionType")), section.getInt("amount"));
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Seeds the per-player remaining count that the handlers decrement.
		datas.put("amount", this.getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		// The cast requires the stored value to be an Integer, which is how initPlayerDatas stores
		// it.
		return (int) super.getData(acc, "amount");
	}
	
	/**
	 * Collects the action and amount through the editor GUI; clicking slot 7 of the line runs the
	 * prompts again.
	 */
	public static class Creator extends StageCreation<StageAction> {
		
		private int amount;
		private Action action;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(7, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> start(p));
		}
		
		public void setAmount(int amount) {
			this.amount = amount;
		}
		
		public void setAction(Action action) {
			this.action = action;
		}
		
		private void editor(Player p) {
			p.sendMessage("Type the Action type");
			p.sendMessage("Action Type: SNEAK, SPRINT, RIGHT_CLICK, LEFT_CLICK");
			// The first editor takes the action name, and only a valid name opens the second
			// editor for the amount.
			new TextEditor<String>(p, () -> {
				// Cancelling with no action set yet removes this unfinished stage line.
				if(this.action == null) {
					remove();
				}
				reopenGUI(p, true);
			}, actionName -> {
				// Input that is not one of the listed names, after upper-casing, is asked again.
				Action ac;
				try {
					ac = Action.valueOf(actionName.toUpperCase());
				}catch (IllegalArgumentException ex) {
					editor(p);
					return;
				}
				reopenGUI(p, false);
				p.sendMessage("Type the Amount of Action the player need to do");
				// An amount of 0 means none was entered yet, so cancelling here deletes the line.
				new TextEditor<Integer>(p, () -> {
					if(this.amount == 0) {
						remove();
					}
					reopenGUI(p, true);
				}, amount -> {
					// The parser refuses negative numbers and zero.
					setAction(ac);
					setAmount(amount);
					line.editItem(7, ItemUtils.lore(line.getItem(7), "Amount: "+amount, "Action: "+ac));
					reopenGUI(p, false);
				}, new NumberParser<>(Integer.class, true, true)).enter();
			}).enter();
		}

		@Override
		public void start(Player p) {
			super.start(p);
			editor(p);
		}
		
		@Override
		public void edit(StageAction stage) {
			super.edit(stage);
			// Values are copied from an existing stage only when it has an action.
			if (stage.action != null) {
				setAmount(stage.amount);
				setAction(stage.action);
			}		
		}

		@Override
		public StageAction finishStage(QuestBranch branch) {
			// If nothing was entered in the editor, action is null and amount is 0.
			return new StageAction(branch, action, amount);
		}
		
	}

	public enum Action {
		SNEAK, SPRINT, RIGHT_CLICK, LEFT_CLICK
	}

}
