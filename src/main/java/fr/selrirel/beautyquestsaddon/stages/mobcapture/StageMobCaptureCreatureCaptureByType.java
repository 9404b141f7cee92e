/*
 * Quest stage that counts captures of one entity type and finishes after the configured number.
 * Only captures by a player with the stage running count, and only when the captured entity's type
 * name equals the configured string, ignoring case. The remaining count is kept per player under
 * "amount" and lowered on each match. Target and type are saved under "amount" and "mobtype". The
 * nested Creator asks for the count and then the type in two chained chat prompts.
 */
package fr.selrirel.beautyquestsaddon.stages.mobcapture;

import fr.selrirel.beautyquestsaddon.Language;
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

import net.johnbrooks.mh.events.CreatureCaptureEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageMobCaptureCreatureCaptureByType extends AbstractStage{
	

	private int amount;
	private String type;
	
	
	public StageMobCaptureCreatureCaptureByType (QuestBranch branch, String type, int amount) {
		super(branch);
		this.amount = amount;
		this.type = type;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public String getEntityType() {
		return type;
	}
	

	/**
	 * The type check compares the enum name of the captured entity with the stored text ignoring
	 * case, so "zombie" matches ZOMBIE. With a target of 2, the first matching capture stores 1
	 * and the second finishes the stage.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onCreatureCaptureEvent(CreatureCaptureEvent e) {
		Player p = e.getCaptor();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) {
			return;
		}
		if(!canUpdate(p)) {
			return;
		}
		if(!(e.getTargetEntity().getType().toString().equalsIgnoreCase(type))){
			return;
		}

		int amount = getPlayerAmount(acc);
		if (amount <= 1) {
			finishStage(p);
		}else {
			updateObjective(acc, p, "amount", amount-1);
			if (amount <= 0) finishStage(p);
		}

		
	}
	
	protected String descriptionLine(PlayerAccount acc, Source source) {
		// {0} becomes the remaining count and {1} the configured type text as typed.
		return Language.STAGE_MOBCAPTURECREATURECAPTUREBYTYPE.toString().replace("{0}",String.valueOf(getPlayerAmount(acc))).replace("{1}",getEntityType());
	}
	
	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new Object[] {Language.STAGE_MOBCAPTURECREATURECAPTUREBYTYPE.toString().replace("{0}",String.valueOf(getPlayerAmount(acc))).replace("{1}",getEntityType())};
	}
	
	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}
	
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
		// The key is "mobtype", not the field name, and deserialize reads the same key back.
		map.set("mobtype", type);
	}
	
	public static StageMobCaptureCreatureCaptureByType deserialize(ConfigurationSection map, QuestBranch branch) {
		// A missing "mobtype" gives a null type from getString, and a missing "amount" gives 0.
		return new StageMobCaptureCreatureCaptureByType(branch,map.getString("mobtype"), map.getInt("amount"));
	}
	
	/**
	 * Only the amount appears on the slot 6 item; the type is held in the field alone.
	 */
	public static class Creator extends StageCreation<StageMobCaptureCreatureCaptureByType> {
		private int amount;
		private String type;
		

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}
		
		/**
		 * It does not update the slot 6 item.
		 */
		public void setEntityType(String type) {
			this.type = type;
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageMobCaptureCreatureCaptureByType stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
			setEntityType(stage.getEntityType());
		}

		@Override
		public StageMobCaptureCreatureCaptureByType finishStage(QuestBranch branch) {
			return new StageMobCaptureCreatureCaptureByType(branch, type, amount);
		}

		/**
		 * Once a number is accepted, the type prompt opens immediately, so a new stage gets both
		 * values in sequence.
		 */
		public void launchEditor(Player p) {
			Language.EDITOR_MOBCAPTURECREATURECAPTURE.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
				launchEditor2(p);
			} , new NumberParser<>(Integer.class, true)).enter();
		}

		/**
		 * The type is taken as free text, and whatever was typed is compared ignoring case at
		 * capture time. Cancelling while no type has been set removes the stage line.
		 */
		public void launchEditor2(Player p) {
			Language.EDITOR_MOBCAPTURECREATURECAPTUREBYTYPE.sendmsg(p);
			new TextEditor<String>(p, () -> {
				if (type == null)
					remove();
				reopenGUI(p, true);
			}, type -> {
				setEntityType(type);
				reopenGUI(p, false);
			}).enter();
		}
	}

}
