// Stand-in for MarriageMaster's plug-in API: the players' marriage data by UUID.
package at.pcgamingfreaks.MarriageMaster.Bukkit.API;

import java.util.UUID;

public interface MarriageMasterPlugin {

	MarriagePlayer getPlayerData(UUID id);
}
