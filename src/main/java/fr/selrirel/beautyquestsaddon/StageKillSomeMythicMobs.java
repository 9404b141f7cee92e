/*
 * Provides a quest stage that completes after a player kills a configured number of MythicMobs of
 * any type or level. The nested Creator gathers the amount through one chat editor and creates the
 * stage from it. Progress per player is kept in stage data under "amount": initPlayerDatas sets it
 * to the configured total, and the MythicMobDeathEvent handler counts it down until the stage
 * finishes. serialize and deserialize store only the amount.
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
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageKillSomeMythicMobs extends AbstractStage{

	private int amount;

	public static class Creator extends StageCreation<StageKillSomeMythicMobs> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			// The chest in slot 6 reopens the amount editor when clicked.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
		}
		public void setAmount(final int amount) {
			this.amount = amount;
			// Shows the chosen amount in the lore of the slot 6 item.
			line.editItem(6, ItemUtils.lore(line.getItem(6), Integer.toString(amount)));
		}

		@Override
		public void start(final Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(final StageKillSomeMythicMobs stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageKillSomeMythicMobs finishStage(final QuestBranch branch) {
			return new StageKillSomeMythicMobs(branch, amount);
		}

		public void launchEditor(final Player p) {
			Language.EDITOR_KILLSOMEMYTHICMOBS.sendmsg(p);
			new TextEditor<>(p, () -> {
				// Cancelling with no amount entered yet (still 0) calls remove() before the GUI
				// reopens.
				if (amount == 0) {
					remove();
				}
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<>(Integer.class, true)).enter();
		}

	}

	public StageKillSomeMythicMobs(final QuestBranch branch, final int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}


	@EventHandler(priority = EventPriority.MONITOR)
	public void onMythicMobDeath(final MythicMobDeathEvent e) {
		// A MythicMob death counts only when its killer exists and is a Player.
		if(e.getKiller() == null) {
			return;
		}
		
		if (!(e.getKiller() instanceof Player)) return;
		final Player p = (Player) e.getKiller();
		final PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		
		// The kill is ignored unless the player's branch is on this stage and canUpdate allows
		// progress.
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;
		
		// Remaining kills for the player, hiding the configured field. With 2 configured, the
		// first kill stores 1 and the second finishes the stage.
		final int amount = getPlayerAmount(acc);
		if (amount <= 1) {
			finishStage(p);
		} else {
			updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0) {
				finishStage(p);
			}
		}
	}

	protected String descriptionLine(final PlayerAccount acc, final QuestBranch.Source source) {
		// {0} is filled with the player's remaining kill count.
		return Language.STAGE_KILLSOMEMYTHICMOBS.toString().replace("{0}", Integer.toString(getPlayerAmount(acc)));
	}

	protected Object[] descriptionFormat(final PlayerAccount acc, final QuestBranch.Source source) {
		return new Object[] {Language.STAGE_KILLSOMEMYTHICMOBS.toString().replace("{0}", Integer.toString(getPlayerAmount(acc)))};
	}

	@Override
	protected void initPlayerDatas(final PlayerAccount acc, final Map<String, Object> datas){
		super.initPlayerDatas(acc, datas);
		// Each player's countdown begins at the configured amount.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(final PlayerAccount acc) {
		// Unboxes the countdown stored by initPlayerDatas and updateObjective.
		return (int) getData(acc, "amount");
	}

	public void serialize(final ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageKillSomeMythicMobs deserialize(final ConfigurationSection map, final QuestBranch branch) {
		// getInt returns 0 when "amount" is absent from the section.
		return new StageKillSomeMythicMobs(branch, map.getInt("amount"));
	}
}
