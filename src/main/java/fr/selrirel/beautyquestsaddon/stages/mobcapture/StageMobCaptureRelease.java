/*
 * Quest stage that counts creatures a player releases and finishes after the configured number.
 * The target is written to per-player data under "amount" when the stage launches. Each
 * CreatureReleaseEvent for that player lowers it, and the description methods show the value left.
 * Only the target is persisted, and the nested Creator collects it through a chat editor.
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

import net.johnbrooks.mh.events.CreatureReleaseEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageMobCaptureRelease extends AbstractStage{
	

	private int amount;
	
	
	public StageMobCaptureRelease (QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}
	
	public int getAmount() {
		return amount;
	}
	

	/**
	 * The player credited is the event's user, provided the stage is running for them and
	 * canUpdate allows it. A target of 3 steps down 3, 2, 1, and the third release finishes the
	 * stage.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onCreatureReleaseEvent(CreatureReleaseEvent e) {
		Player p = e.getUser();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) {
			return;
		}
		if(!canUpdate(p)) {
			return;
		}


		int amount = getPlayerAmount(acc);
		// A value of 1 or less means this release is the last one needed, so the stage ends
		// instead of storing 0.
		if (amount <= 1) {
			finishStage(p);
		}else {
			updateObjective(acc, p, "amount", amount-1);
			if (amount <= 0) finishStage(p);
		}

		
	}
	
	
	protected String descriptionLine(PlayerAccount acc, Source source) {
		return Language.STAGE_MOBCAPTURERELEASE.toString().replace("{0}",String.valueOf(getPlayerAmount(acc)));
	}
	
	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new Object[] {Language.STAGE_MOBCAPTURERELEASE.toString().replace("{0}",String.valueOf(getPlayerAmount(acc)))};
	}
	
	/**
	 * Seeds the countdown that the release handler and descriptions read back.
	 */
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
	}
	
	public static StageMobCaptureRelease deserialize(ConfigurationSection map, QuestBranch branch) {
		// A missing "amount" key reads as 0, which makes the first release finish the stage.
		return new StageMobCaptureRelease(branch,map.getInt("amount"));
	}
	
	/**
	 * Slot 6 of the line reopens the amount editor, and setAmount writes the chosen number into
	 * its lore.
	 */
	public static class Creator extends StageCreation<StageMobCaptureRelease> {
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
		public void edit(StageMobCaptureRelease stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageMobCaptureRelease finishStage(QuestBranch branch) {
			return new StageMobCaptureRelease(branch, amount);
		}

		/**
		 * Cancelling while the amount is still 0 removes the stage line. The accept lambda's
		 * parameter shadows the field, so setAmount is what stores the value.
		 */
		public void launchEditor(Player p) {
			Language.EDITOR_MOBCAPTURERELEASE.sendmsg(p);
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
