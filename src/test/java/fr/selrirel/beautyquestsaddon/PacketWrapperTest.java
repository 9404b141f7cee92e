/*
 * Checks that the totem reward plays the totem effect carrying the typed number while the off-hand
 * item stays in place. This is checked on the current server and on 1.12.2 and 1.13.2. Above 1.13
 * the number goes into the item's custom model data. Up to 1.13 it goes into the durability, with
 * no custom model data; the test reaches those versions by changing the bukkit.version property
 * and rebuilding Main.nms.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import fr.selrirel.beautyquestsaddon.utils.NMSPredicateOrCustomModelData;
import fr.skytasul.quests.api.rewards.AbstractReward;

class PacketWrapperTest {

	@Test
	void totemRewardShowsTheFakeTotemAboveAndUpTo113() {
		AbstractReward reward = questWith("RewardTotem", "42").getEndRewards().get(0);
		Player p = player("saved");
		ItemStack shield = new ItemStack(Material.SHIELD);
		p.getInventory().setItemInOffHand(shield);
		assertNull(reward.give(p));
		assertEquals(Material.TOTEM_OF_UNDYING, p.getEffectItem().getType());
		assertEquals(42, p.getEffectItem().getItemMeta().getCustomModelData());
		assertSame(shield, p.getInventory().getItemInOffHand());

		NMSPredicateOrCustomModelData above = Main.nms;
		String version = System.getProperty("bukkit.version");
		try {
			for (String upTo113 : new String[] { "1.12.2-R0.1-SNAPSHOT", "1.13.2-R0.1-SNAPSHOT" }) {
				System.setProperty("bukkit.version", upTo113);
				Main.nms = new NMSPredicateOrCustomModelData();
				reward.give(p);
				assertEquals(Material.TOTEM_OF_UNDYING, p.getEffectItem().getType());
				assertEquals(42, p.getEffectItem().getDurability(), upTo113);
				assertNull(p.getEffectItem().getItemMeta().getCustomModelData(), upTo113);
				assertSame(shield, p.getInventory().getItemInOffHand());
			}
		}finally {
			// The version property and Main.nms are shared by every test, so both are put back
			// even if an assertion inside the loop fails.
			if (version == null) System.clearProperty("bukkit.version");
			else System.setProperty("bukkit.version", version);
			Main.nms = above;
		}
	}

}
