package fr.selrirel.beautyquestsaddon.utils;

import fr.selrirel.beautyquestsaddon.totem.api.PredicateOrCustomModelData;
import fr.selrirel.beautyquestsaddon.totem.nms.PredicateOrCustomModelData112AndBelow;
import fr.selrirel.beautyquestsaddon.totem.nms.PredicateOrCustomModelDataAbove112;

import org.bukkit.Bukkit;

public class NMSPredicateOrCustomModelData {
    
    private PredicateOrCustomModelData pocm;

    /**
     * Picks the implementation once, at construction.
     */
    public NMSPredicateOrCustomModelData() {
		// version looks like "1.12.2-R0.1-SNAPSHOT"; compare the minor number
		String[] version = Bukkit.getBukkitVersion().split("[.-]");
		// After splitting "1.12.2-R0.1-SNAPSHOT" on dots and dashes, index 1 is "12". Any minor
		// number above 13 selects the CustomModelData version, which came in 1.14. A version string
		// without a numeric second part throws here.
		if(Integer.parseInt(version[1]) > 13) {
			pocm = new PredicateOrCustomModelDataAbove112();
		}else {
			pocm = new PredicateOrCustomModelData112AndBelow();
		}
	}

    public PredicateOrCustomModelData getPredicateOrCustomModelData() {
        return pocm;
    }

    
}
