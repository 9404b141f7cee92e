/*
 * Defines a quest stage that finishes when a player, with the stage active for them, starts a
 * conversation whose name equals a stored name. The nested Creator asks for that name once in chat
 * and shows it on the line item. finishStage builds the stage from it, and the stage saves and
 * reloads the single string under the key "name".
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.structure.QuestBranch.Source;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import it.ajneb97.api.ConversationStartEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageInteractionsConversationStart extends AbstractStage {

    String name;
	

	public static class Creator extends StageCreation<StageInteractionsConversationStart> {
		private String name;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6,
					ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
		}

		/**
		 * Stores the name and rewrites the slot-6 item lore so the editor line shows it.
		 */
		public void setName(String name) {
            this.name = name;

            line.editItem(6, ItemUtils.lore(line.getItem(6), name));
        }
		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}
		@Override
		public void edit(StageInteractionsConversationStart stage) {
			super.edit(stage);
			setName(stage.getName());
		}
		@Override
		public StageInteractionsConversationStart finishStage(QuestBranch branch) {
			return new StageInteractionsConversationStart(branch, name);
		}
		/**
		 * If the player cancels while no name is stored yet, the unfinished stage is removed
		 * before the GUI reopens. A typed name goes through setName.
		 */
		public void launchEditor(Player p) {
			p.sendMessage("type conversation name");
			new TextEditor<String>(p, () -> {
				if(name == null || name.isEmpty()){
					remove();
				}
				reopenGUI(p, true);

			}, name -> {
				setName(name);
				reopenGUI(p, false);
			}).enter();
		}
	}

	public StageInteractionsConversationStart(QuestBranch branch, String name) {
		super(branch);
		this.name = name;
	}

	@Override
	protected String descriptionLine(PlayerAccount acc, Source source) {
		return "Talk with an npc";
	}


	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new String[0];
	}


	@EventHandler(priority = EventPriority.MONITOR)
	public void onConversationStart(ConversationStartEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Only players whose branch has launched this stage, and for whom canUpdate holds, can
		// finish it.
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;
		// Exact, case-sensitive comparison with the name of the conversation that started.
		if (name.equals(e.getConversation().getName())) {
			finishStage(p);
		}
	}
	
	public String getName() {
		return name;
	}


	@Override
	protected void serialize(ConfigurationSection section) {
		// The key must match the one deserialize reads, or the name reloads as null.
		section.set("name", name);
	}

	public static StageInteractionsConversationStart deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageInteractionsConversationStart(branch, map.getString("name"));
	}
}
