/*
 * Defines a quest stage for MarriageMaster weddings that counts one wedding for each of its three
 * participants: both spouses and the priest. The nested Creator asks for the number of weddings in
 * chat while the quest is edited. The stage saves that total and seeds each player's own countdown
 * under "amount". A MarryEvent counts only when both spouses and the priest are all on this stage;
 * then each of the three countdowns is lowered on its own, and each player finishes separately.
 */
package fr.selrirel.beautyquestsaddon.stages.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.MarryEvent;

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
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageMarriageMasterMarry extends AbstractStage {

	private int amount;

	public static class Creator extends StageCreation<StageMarriageMasterMarry> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			
			// Clicking slot 6 on the editor line reopens the count prompt; its lore is updated by
			// setAmount.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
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
		public void edit(StageMarriageMasterMarry stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageMarriageMasterMarry finishStage(QuestBranch branch) {
			return new StageMarriageMasterMarry(branch, amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_MARRIAGEMASTERMARRY.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<Integer>(Integer.class, true)).enter();
		}

	}

	
	public StageMarriageMasterMarry(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}
	
	public int getAmount() {
		return amount;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onMarryEvent(MarryEvent e) {
		// Both spouses are taken as online Bukkit players for the account lookups below.
		Player spouse1 = e.getPlayer1().getPlayerOnline();
		Player spouse2 = e.getPlayer2().getPlayerOnline();
		Player priest = null;
		PlayerAccount priestAcc = null;
		// The priest is found by name among online players. priest and priestAcc are only
		// assigned when that lookup succeeds.
		if (Bukkit.getPlayer(e.getPriest().getName()) != null) priest = Bukkit.getPlayer(e.getPriest().getName());
		if (Bukkit.getPlayer(e.getPriest().getName()) != null) priestAcc = PlayersManager.getPlayerAccount(priest);
		PlayerAccount spouse1Acc = PlayersManager.getPlayerAccount(spouse1);
		PlayerAccount spouse2Acc = PlayersManager.getPlayerAccount(spouse2);
		// Requires all three accounts to be on this stage, so a wedding where any one of them is
		// elsewhere in the quest counts for none of them.
		if (!branch.hasStageLaunched(spouse1Acc, this)
			|| !branch.hasStageLaunched(spouse2Acc, this)
			|| !branch.hasStageLaunched(priestAcc, this)) return;

		// Each participant's countdown is read from their own data, so the three can differ; a
		// spouse with 2 left drops to 1 while one with 1 left finishes.
		int amount = getPlayerAmount(spouse1Acc);
		if (amount <= 1) {
			finishStage(spouse1);
		} else {
			updateObjective(spouse1Acc, spouse1, "amount", amount - 1);
			if (amount <= 0) finishStage(spouse1);
		}
		amount = getPlayerAmount(spouse2Acc);
		if (amount <= 1) {
			finishStage(spouse2);
		} else {
			updateObjective(spouse2Acc, spouse2, "amount", amount - 1);
			if (amount <= 0) finishStage(spouse2);
		}
		// The priest gets the same countdown step as the spouses, using the account found by name
		// above.
		amount = getPlayerAmount(priestAcc);
		if (amount <= 1) {
			finishStage(priest);
		} else {
			updateObjective(priestAcc, priest, "amount", amount - 1);
			if (amount <= 0) finishStage(priest);
		}
	}

	@Override
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// {0} shows the weddings this player still needs.
		return (Language.STAGE_MARRIAGEMASTERMARRY.toString().replace("{0}", getPlayerAmount(acc) + ""));
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] { Language.STAGE_MARRIAGEMASTERMARRY.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Each participant begins with their own copy of the total, which is why the handler reads
		// and updates three separate values.
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}

	@Override
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageMarriageMasterMarry deserialize(ConfigurationSection map, QuestBranch branch) {
		// An absent key gives 0, so each participant would finish on the first wedding that
		// counts.
		return new StageMarriageMasterMarry(branch, map.getInt("amount"));
	}

}
