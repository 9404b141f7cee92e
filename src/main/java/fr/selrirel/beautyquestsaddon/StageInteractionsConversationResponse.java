/*
 * Defines a quest stage that finishes when a player, with the stage active for them, gives a
 * chosen response inside a conversation with a chosen name. The nested Creator collects both
 * strings through two chat prompts, one after the other, and finishStage turns them into a stage.
 * The stage checks every conversation-response event against the stored pair. It saves the pair to
 * config under two keys and rebuilds itself from them in deserialize.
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

import it.ajneb97.api.ConversationResponseEvent;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageInteractionsConversationResponse extends AbstractStage {

    /**
     * Set only by the constructor and read on every response event. deserialize can pass null here
     * when a key is missing.
     */
    private String conversationname;
	private String response;


	/**
	 * Holds the two strings while the stage is being edited, until finishStage copies them into a
	 * new stage.
	 */
	public static class Creator extends StageCreation<StageInteractionsConversationResponse> {
		private String conversationname;
		private String response;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6,
				ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
		}

		/**
		 * Only stores the name and leaves the lore alone; setResponse redraws the lore with both
		 * values, which is why edit calls this method first.
		 */
		public void setConversationName(String conversationname) {
            this.conversationname = conversationname;
        }
		public void setResponse(String response) {
		
			this.response = response;
			// The lore lists the name and the response, so it shows the current name only if
			// setConversationName ran before this call.
			line.editItem(6, ItemUtils.lore(line.getItem(6), conversationname,response));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageInteractionsConversationResponse stage) {
			super.edit(stage);
            setConversationName(stage.getConversationName());
			setResponse(stage.getResponse());
		}

		@Override
		public StageInteractionsConversationResponse finishStage(QuestBranch branch) {
			return new StageInteractionsConversationResponse(branch, conversationname,response );
		}

		/**
		 * First of two chained prompts. If the player cancels before any name is stored, the
		 * unfinished stage is removed. A typed name is stored, and then launchEditor2 asks for the
		 * response.
		 */
		public void launchEditor(Player p) {
			p.sendMessage("type conversation name");
			new TextEditor<String>(p, () -> {
				if(conversationname == null || conversationname.isEmpty()){
					remove();
				}
				reopenGUI(p, true);
			}, name -> {
				setConversationName(name);
				reopenGUI(p, false);
                launchEditor2(p);
			}).enter();
		}
        public void launchEditor2(Player p) {
			p.sendMessage("type a response");
			new TextEditor<String>(p, () -> {
				if(response == null || response.isEmpty()){
					remove();
				}
				reopenGUI(p, true);
			}, response -> {
				// The lambda parameter shadows the field, so the typed text is what gets stored
				// and shown.
				setResponse(response);

				reopenGUI(p, false);
			}).enter();
		}
	}

	public StageInteractionsConversationResponse(QuestBranch branch, String conversationname,String response) {
		super(branch);
		this.conversationname = conversationname;
		this.response = response;
	}

	@Override
	protected String descriptionLine(PlayerAccount acc, Source source) {
		return "Talk with an npc";
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		// Empty because descriptionLine has no placeholders to fill.
		return new String[0];
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onConversationResponse(ConversationResponseEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Responses from players whose branch has not launched this stage, or for whom canUpdate
		// is false, are ignored.
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;
		// Colour codes are stripped from the stored response only. A response saved as "§aYes"
		// therefore matches an event response of "Yes". The conversation name must match exactly,
		// including case.
		if (conversationname.equals(e.getConversation().getName()) && ChatColor.stripColor(response).equals(e.getResponse())) {
			finishStage(p);
		}
	}

	public String getConversationName() {
		return conversationname;
	}

    public String getResponse() {
		return response;
	}

	@Override
	protected void serialize(ConfigurationSection section) {
		// These keys must stay identical to the ones deserialize reads, or reloaded stages get
		// null strings.
		section.set("conversationname", conversationname);
		section.set("response", response);

	}

	public static StageInteractionsConversationResponse deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageInteractionsConversationResponse(branch, map.getString("conversationname"),map.getString("response"));
	}
}
