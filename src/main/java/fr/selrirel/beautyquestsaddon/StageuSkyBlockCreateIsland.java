/*
 * Defines a quest stage that ends after a player creates a set number of islands in uSkyBlock,
 * along with the editor that configures it. The Creator asks for the count through a chat text
 * editor, shows it on slot 6 and passes it to the built stage. Each player's remaining count
 * starts from that value in initPlayerDatas and is stored under "amount". Every island-creation
 * event lowers it by one, and the configured count is saved to and loaded from the config section.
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

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

import us.talabrek.ultimateskyblock.api.event.CreateIslandEvent;

public class StageuSkyBlockCreateIsland extends AbstractStage {

	private int amount;

	public static class Creator extends StageCreation<StageuSkyBlockCreateIsland> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);

			// Clicking the slot 6 item reopens the count editor.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), String.valueOf(amount)));
		}

		public void start(Player p) {
			super.start(p);
			// Creating a new stage opens the editor straight away.
			launchEditor(p);
		}

		public void edit(StageuSkyBlockCreateIsland stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		public StageuSkyBlockCreateIsland finishStage(QuestBranch branch) {
			return new StageuSkyBlockCreateIsland(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_USKYBLOCKCREATEISLAND.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Leaving without a value removes a stage whose count was never set (still 0),
				// then reopens the GUI.
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				// A parsed number replaces the count and refreshes the lore shown on slot 6.
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser(Integer.class, true)).enter();
		}

	}

	public StageuSkyBlockCreateIsland(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onCreateIslandEvent(CreateIslandEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;

		int amount = getPlayerAmount(acc);
		// With 1 or fewer left, this creation is the last one needed, so the stage finishes; for
		// example, 3 left stores 2.
		if (amount <= 1) {
			finishStage(p);
		}else {
			updateObjective(acc, p, "amount", amount - 1);
			if(amount <= 0)
				finishStage(p);
		}
	}

	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// Fills the {0} placeholder of the language string with the player's remaining count.
		return Language.STAGE_USKYBLOCKCREATEISLAND.toString().replace("{0}", String.valueOf(getPlayerAmount(acc)));
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[]{Language.STAGE_USKYBLOCKCREATEISLAND.toString().replace("{0}", String.valueOf(getPlayerAmount(acc)))};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Each player starts from the configured count, and getPlayerAmount later reads this same
		// key.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		// Only the configured count is written to the section; each player's remaining count lives
		// in the stage's player data.
		map.set("amount", amount);
	}

	public static StageuSkyBlockCreateIsland deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageuSkyBlockCreateIsland(branch, map.getInt("amount"));
	}

}
