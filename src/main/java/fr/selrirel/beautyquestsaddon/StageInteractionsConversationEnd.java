/*
 * Defines a quest stage that finishes when a player ends a conversation whose name equals the
 * configured one, as reported by ConversationEndEvent. The nested Creator asks for the
 * conversation name in chat, shows it in slot 6's lore and builds the stage. The stage keeps no
 * per-player progress, so one matching conversation end is enough, and its description is a fixed
 * line.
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
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import it.ajneb97.api.ConversationEndEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageInteractionsConversationEnd extends AbstractStage{

	
	private String name;

	public static class Creator extends StageCreation<StageInteractionsConversationEnd> {
		
		private String name;
		
		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
		}
		
		public void setName(String name) {
			this.name = name;
			line.editItem(6,
					ItemUtils.lore(line.getItem(6), name+""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageInteractionsConversationEnd stage) {
			super.edit(stage);
			setName(stage.getName());
		}
		
		@Override
		public StageInteractionsConversationEnd finishStage(QuestBranch branch) {
			return new StageInteractionsConversationEnd(branch, name);
		}
		
		/**
		 * Cancelling removes the stage while the name is null or empty, which covers first
		 * creation. Any text entered is stored as it is.
		 */
		public void launchEditor(Player p) {
			p.sendMessage("type conversation name");
			new TextEditor<String>(p, () -> {
				if (name == null || name.isEmpty())
					remove();
				reopenGUI(p, true);
			}, name -> {
				setName(name);
				reopenGUI(p, false);
			}).enter();
		}
	}
	
	public StageInteractionsConversationEnd(QuestBranch branch, String name) {
		super(branch);
		this.name = name;
	}
	
    /**
     * The text is fixed and does not include the conversation name.
     */
    @Override
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		return "Talk with an npc";
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		// The fixed description takes no arguments, so the format array is empty.
		return new String[0];
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onConversationEnd(ConversationEndEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (branch.hasStageLaunched(acc, this)) {
			if (!canUpdate(p))
				return;
			// The match is case-sensitive, and the stage finishes only on an exact name match with
			// the stage active for the account.
			if(name.equals(e.getConversation().getName()))
				finishStage(p);
		}
	}

	public String getName() {
		return name;
	}

	@Override
	protected void serialize(ConfigurationSection section) {
		section.set("name", name);
	}

	public static StageInteractionsConversationEnd deserialize(ConfigurationSection section, QuestBranch branch) {
		// A missing "name" key yields null.
		return new StageInteractionsConversationEnd(branch, section.getString("name"));
	}

}
