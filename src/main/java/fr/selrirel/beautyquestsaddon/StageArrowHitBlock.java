/*
 * Defines a quest stage that finishes when a projectile shot by the player hits the block at one
 * stored location, plus a Creator that asks the editor user to click that block. A block-click
 * editor chooses the location, which is shown in the line item's lore. The location is saved whole
 * under "location".
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.options.QuestOption;
import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.editors.WaitBlockClick;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.structure.QuestBranch.Source;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.Utils;
import fr.skytasul.quests.utils.XMaterial;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.projectiles.ProjectileSource;

public class StageArrowHitBlock extends AbstractStage{
	
	/**
	 * Target location, compared against the hit block's location in onProjectileHit.
	 */
	private Location loc;

	public static class Creator extends StageCreation<StageArrowHitBlock> {
		
		private Location loc;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(7, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> start(p));
		}
		
		/**
		 * On the first call, slot 7 changes from a chest to a compass whose click runs the block
		 * selection again; every call then writes the location into that item's lore.
		 */
		public void setLocation(Location loc) {
			if (this.loc == null) {
				line.setItem(7, ItemUtils.item(XMaterial.COMPASS, Lang.blockLocation.toString()), (p, item) -> {
				Lang.CLICK_BLOCK.send(p);
				new WaitBlockClick(p, () -> reopenGUI(p, false), location -> {
					setLocation(location);
					reopenGUI(p, false);
				}, ItemUtils.item(XMaterial.STICK, Lang.blockLocation.toString())).enter();
				});
			}
		
			line.editItem(7, ItemUtils.lore(line.getItem(7),
		
			QuestOption.formatDescription(Utils.locationToString(loc))));
		
			// The assignment comes after the item swap, so the null check above tells whether a
			// location had already been set.
			this.loc = loc;
		}
		
		@Override
		public void start(Player p) {
			super.start(p);
			Lang.CLICK_BLOCK.send(p);
			// Cancelling the click only reopens the GUI and leaves loc as it was.
			new WaitBlockClick(p, () -> reopenGUI(p, false), location -> {
				setLocation(location);
				reopenGUI(p, false);
			}, ItemUtils.item(XMaterial.STICK, Lang.blockLocation.toString())).enter();
		}
		
		@Override
		public void edit(StageArrowHitBlock stage) {
			super.edit(stage);
			if (stage.loc != null) {
				setLocation(stage.getLocation());
			}
		}
		
		@Override
		public StageArrowHitBlock finishStage(QuestBranch branch) {
			return new StageArrowHitBlock(branch, loc);
		}
		
	}
	
	protected StageArrowHitBlock(QuestBranch branch, Location loc) {
		super(branch);
		this.loc = loc;
	}
	
	public Location getLocation() {
		return loc;
	}
	
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e) {
		Block block = e.getHitBlock();
		Projectile pr = e.getEntity();
		// Only hits on a block count; a projectile that hits an entity has no hit block.
		if(block == null)
			return;
		if(pr == null)
			return;
		ProjectileSource prs = pr.getShooter();
		if(prs == null)
			return;
		// Projectiles fired by dispensers or mobs have a shooter that is not a player and are
		// ignored.
		if(!(prs instanceof Player)) 
			return;
		Player p = (Player) prs;
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if(!this.branch.hasStageLaunched(acc, this)) return;
		// distance() cannot compare locations in different worlds
		if(!block.getWorld().equals(loc.getWorld())) return;
		// Block locations have whole-number coordinates, so when loc is also a block location only
		// the same block lies within 0.25.
		if(!(block.getLocation().distance(loc) <= 0.25)) return;
		if(!canUpdate(p)) return;
		finishStage(p);
	}
	
	protected String descriptionLine(PlayerAccount acc, Source source) {
		return "Hit block with arrow";
	}
	
	protected void serialize(ConfigurationSection section) {
		// The Location is stored as a configuration-serializable object and read back with
		// getLocation.
		section.set("location", this.loc);
	}

	public static StageArrowHitBlock deserialize(ConfigurationSection section, QuestBranch branch) {
		return new StageArrowHitBlock(branch, section.getLocation("location"));
	}
	
}
