/*
 * Defines a quest stage that finishes when a player, with the stage active for them, selects an
 * option with a chosen name inside a conversation with a chosen name. The nested Creator collects
 * the conversation name, then the option text, through two chained chat prompts, and finishStage
 * builds the stage from them. The stage matches every option-select event against the stored pair.
 * It saves the pair to config and reloads it under the keys "conversationname" and "response".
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

import it.ajneb97.api.OptionSelectEvent;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageInteractionsOptionSelect extends AbstractStage {

    /**
     * Set only by the constructor and compared on every option-select event. Here "response" holds
     * the expected option name.
     */
    private String conversationname;
	private String response;


	/**
	 * Keeps the two strings during editing until finishStage copies them into a new stage.
	 */
	public static class Creator extends StageCreation<StageInteractionsOptionSelect> {
		private String conversationname;
		private String response;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6,
				ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
		}

		/**
		 * Leaves the lore untouched; setResponse redraws it with both values, so edit must call
		 * this method first.
		 */
		public void setConversationName(String conversationname) {
            this.conversationname = conversationname;
        }
		public void setResponse(String response) {
		
			this.response = response;
			line.editItem(6, ItemUtils.lore(line.getItem(6), conversationname,response));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageInteractionsOptionSelect stage) {
			super.edit(stage);
            setConversationName(stage.getConversationName());
			setResponse(stage.getResponse());
		}

		@Override
		public StageInteractionsOptionSelect finishStage(QuestBranch branch) {
			return new StageInteractionsOptionSelect(branch, conversationname,response );
		}

		/**
		 * Prompts for the conversation name. If the player cancels with no name stored, the stage
		 * is removed. A typed name is stored and then chains into launchEditor2 for the option.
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
			// Cancelling with no option stored also removes the unfinished stage.
			new TextEditor<String>(p, () -> {
				if(response == null || response.isEmpty()){
					remove();
				}
				reopenGUI(p, true);
			}, response -> {
				setResponse(response);
				reopenGUI(p, false);
			}).enter();
		}
	}

	public StageInteractionsOptionSelect(QuestBranch branch, String conversationname,String response) {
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
		return new String[0];
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onOptionSelect(OptionSelectEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Events from players whose branch has not launched this stage, or for whom canUpdate is
		// false, do not count.
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;
		// Compares against the selected option's name, not free text. Colour codes are stripped
		// from the stored value only, so "§bAccept" matches an option named "Accept".
		if (conversationname.equals(e.getConversation().getName()) && ChatColor.stripColor(response).equals(e.getOption().getOptionName())) {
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
		// The keys must stay identical to those deserialize reads.
		section.set("conversationname", conversationname);
		section.set("response", response);

	}

	public static StageInteractionsOptionSelect deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageInteractionsOptionSelect(branch, map.getString("conversationname"),map.getString("response"));
	}
}
