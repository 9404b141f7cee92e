/*
 * Quest stage that counts creatures a player captures and finishes after the configured number.
 * The target is copied into per-player data under "amount" when the stage begins. Each
 * CreatureCaptureEvent lowers that value for the captor. The description methods show what is
 * left, and the nested Creator takes the target from a chat editor.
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

public class StageMobCaptureCreatureCapture extends AbstractStage{
	

	private int amount;
	
	
	public StageMobCaptureCreatureCapture (QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}
	
	public int getAmount() {
		return amount;
	}
	

	/**
	 * Only the captor named by the event is credited, and only while this stage is running for
	 * them and canUpdate allows it. A target of 2 goes to 1 on the first capture, and the second
	 * capture finishes the stage.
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

		int amount = getPlayerAmount(acc);
		// A remaining value of 1 or less ends the stage here instead of storing 0.
		if (amount <= 1) {
			finishStage(p);
		}else {
			updateObjective(acc, p, "amount", amount-1);
			if (amount <= 0) finishStage(p);
		}

		
	}
	
	/**
	 * The shown count is the player's remaining value, not the configured target.
	 */
	protected String descriptionLine(PlayerAccount acc, Source source) {
		return Language.STAGE_MOBCAPTURECREATURECAPTURE.toString().replace("{0}",String.valueOf(getPlayerAmount(acc)));
	}
	
	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new Object[] {Language.STAGE_MOBCAPTURECREATURECAPTURE.toString().replace("{0}",String.valueOf(getPlayerAmount(acc)))};
	}
	
	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Every later read of "amount" depends on this seeding.
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		// The cast unboxes the stored object, so the entry has to hold an Integer.
		return (int) getData(acc, "amount");
	}
	
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}
	
	public static StageMobCaptureCreatureCapture deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageMobCaptureCreatureCapture(branch,map.getInt("amount"));
	}
	
	/**
	 * Slot 6 of the editor line opens the amount editor when clicked, and its lore shows the
	 * current amount.
	 */
	public static class Creator extends StageCreation<StageMobCaptureCreatureCapture> {
		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageMobCaptureCreatureCapture stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageMobCaptureCreatureCapture finishStage(QuestBranch branch) {
			return new StageMobCaptureCreatureCapture(branch, amount);
		}

		/**
		 * Cancelling before any number was entered leaves the field at 0 and removes the stage
		 * line. The accept lambda's parameter shadows the field, so setAmount stores the value.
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
			} , new NumberParser<>(Integer.class, true)).enter();
		}
	}

}
