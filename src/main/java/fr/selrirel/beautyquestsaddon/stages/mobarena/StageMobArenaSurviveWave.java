/*
 * Quest stage that counts MobArena wave starts for each player in the arena and finishes once the
 * configured number is reached. When the stage starts, initPlayerDatas copies the target into the
 * player's "amount" data. onNewWaveEvent counts that value down, and the description methods read
 * it back to show what remains. Only the target is saved; the nested Creator asks for it in chat
 * while the quest is built.
 */
package fr.selrirel.beautyquestsaddon.stages.mobarena;

import com.garbagemule.MobArena.events.NewWaveEvent;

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

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageMobArenaSurviveWave extends AbstractStage{
	

	private int amount;
	
	
	public StageMobArenaSurviveWave (QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}
	
	public int getAmount() {
		return amount;
	}
	

	/**
	 * Each arena player is handled on their own, and anyone without this stage running or rejected
	 * by canUpdate is skipped. With a target of 3 the stored value goes from 3 to 2 on the first
	 * wave and 2 to 1 on the second. The third wave sees 1 and finishes the stage rather than
	 * writing 0 back.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onNewWaveEvent(NewWaveEvent e) {
		for(Player p : e.getArena().getAllPlayers()) {
			PlayerAccount acc = PlayersManager.getPlayerAccount(p);
			if (!branch.hasStageLaunched(acc, this)) {
				continue;
			}
			if(!canUpdate(p)) {
				continue;
			}
			int amount = getPlayerAmount(acc);
			if (amount <= 1) {
				finishStage(p);
			}else {
				updateObjective(acc, p, "amount", amount-1);
				if (amount <= 0) finishStage(p);
			}
		}
	}
	
	public String descriptionLine(PlayerAccount acc, Source source) {
		return Language.STAGE_MOBARENASURVIVEWAVE.toString().replace("{0}",String.valueOf(getPlayerAmount(acc)));
	}
	
	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new String[] {Language.STAGE_MOBARENASURVIVEWAVE.toString().replace("{0}",String.valueOf(getPlayerAmount(acc)))};
	}
	
	/**
	 * This key must be seeded here, since getPlayerAmount and the wave handler read it
	 * unconditionally.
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
	
	/**
	 * Bukkit's getInt returns 0 for an absent key, and such a stage finishes on the first wave.
	 */
	public static StageMobArenaSurviveWave deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageMobArenaSurviveWave(branch,map.getInt("amount"));
	}
	
	/**
	 * In the quest editor, slot 6 of the line holds a chest item that reopens the amount editor
	 * and shows the chosen value in its lore.
	 */
	public static class Creator extends StageCreation<StageMobArenaSurviveWave> {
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
		public void edit(StageMobArenaSurviveWave stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageMobArenaSurviveWave finishStage(QuestBranch branch) {
			return new StageMobArenaSurviveWave(branch, amount);
		}

		/**
		 * Cancelling while the field is still 0, meaning no value was ever entered, removes the
		 * stage line. The accept lambda's parameter shadows the field, so setAmount is what stores
		 * the value.
		 */
		public void launchEditor(Player p) {
			Language.EDITOR_MOBARENASURVIVEWAVE.sendmsg(p);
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
