/*
 * Defines a quest stage that counts McRPG experience a player gains and finishes once the
 * configured amount has been earned. The target sits in amount. Each player's remaining experience
 * is kept in player data under "amount": initPlayerDatas seeds it and every gain event lowers it
 * by the experience gained. The nested Creator asks for the target through one chat editor and
 * builds the stage from it. serialize and deserialize store only the target.
 */
package fr.selrirel.beautyquestsaddon.stages.mcrpg;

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

import us.eunoians.mcrpg.api.events.mcrpg.McRPGPlayerExpGainEvent;

public class StageMcRPGPlayerExpGain extends AbstractStage {

	/**
	 * Total experience each player must gain.
	 */
	private int amount;

	public StageMcRPGPlayerExpGain(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Runs at MONITOR priority, after other listeners. Players whose branch is not on this stage,
	 * or whom canUpdate refuses, are ignored.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onMcRPGPlayerExpGainEvent(McRPGPlayerExpGainEvent e) {
		Player p = e.getMcRPGPlayer().getPlayer();

		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;

		int amount = getPlayerAmount(acc);

		// With 1 or less left any gain event finishes the stage. Otherwise the gain is subtracted:
		// 100 left and 30 gained stores 70; 20 left and 30 gained stores -10 and then finishes.
		if (amount <= 1) {
			finishStage(p);
		} else {
			updateObjective(acc, p, "amount", amount - e.getExpGained());
			if (amount - e.getExpGained() <= 0) {
				finishStage(p);
			}
		}
	}

	public String descriptionLine(PlayerAccount acc, Source source) {
		// {0} shows the experience this player still needs.
		return Language.STAGE_MCRPGPLAYEREXPGAIN.toString().replace("{0}", getPlayerAmount(acc) + "");
	}

	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new String[]{Language.STAGE_MCRPGPLAYEREXPGAIN.toString().replace("{0}", getPlayerAmount(acc) + "")};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Seeds the player's remaining experience with the full target.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		// Expects the Integer that initPlayerDatas stores under "amount".
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageMcRPGPlayerExpGain deserialize(ConfigurationSection map, QuestBranch branch) {
		// A missing "amount" key gives Bukkit's default of 0.
		return new StageMcRPGPlayerExpGain(branch, map.getInt("amount"));
	}

	public static class Creator extends StageCreation<StageMcRPGPlayerExpGain> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			// Clicking the chest in slot 6 reopens the amount editor.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			// Mirrors the chosen amount into the lore of the slot 6 item.
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			// A new stage prompts for its amount at once.
			launchEditor(p);
		}

		@Override
		public void edit(StageMcRPGPlayerExpGain stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageMcRPGPlayerExpGain finishStage(QuestBranch branch) {
			return new StageMcRPGPlayerExpGain(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_MCRPGPLAYEREXPGAIN.sendmsg(p);
			// On cancel, a stage whose amount was never set (still 0) is removed before the GUI
			// reopens. A parsed integer is stored and the GUI reopens.
			new TextEditor<>(p, () -> {
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<>(Integer.class, true)).enter();
		}
	}
}
