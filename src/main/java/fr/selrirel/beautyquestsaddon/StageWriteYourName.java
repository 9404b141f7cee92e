/*
 * Defines a quest stage that ends once a player sends their own name as a chat message. It keeps
 * no settings, so the Creator's hooks do nothing and serialization writes and reads nothing. The
 * stage is rebuilt from its branch alone.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.utils.Utils;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StageWriteYourName extends AbstractStage {

	public static class Creator extends StageCreation<StageWriteYourName> {

		public Creator(Line line, boolean ending) {
			super(line, ending);

		}

		public void start(Player p) {

		}

		public void edit(StageWriteYourName stage) {

		}

		public StageWriteYourName finishStage(QuestBranch branch) {
			return new StageWriteYourName(branch);
		}


	}

	public StageWriteYourName(QuestBranch branch) {
		super(branch);
	}

	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// The description is the accented prefix followed by the player's current name.
		return "\u00e9cris " + acc.getPlayer().getName();
	}
	
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[]{"\u00e9cris " + acc.getPlayer().getName()};
	}
	
	@EventHandler
	public void onTchat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this))
			return;
		if (!canUpdate(p))
			return;
		// The whole message must match the name exactly, including case.
		if (e.getMessage().equals(p.getName())) {
			// Bukkit can fire this chat event off the main thread, so finishing the stage is
			// handed to Utils.runSync instead of being run here.
			Utils.runSync(() -> finishStage(p));
		}
	}
	public void serialize(ConfigurationSection map) {

	}

	public static StageWriteYourName deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageWriteYourName(branch);
	}

}
