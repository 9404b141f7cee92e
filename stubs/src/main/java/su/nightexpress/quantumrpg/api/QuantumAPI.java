// Stand-in for QuantumRPG's QuantumAPI: the way in to its module manager.
package su.nightexpress.quantumrpg.api;

import su.nightexpress.quantumrpg.modules.ModuleManager;

public class QuantumAPI {

	private static final ModuleManager moduleManager = new ModuleManager();

	public static ModuleManager getModuleManager() {
		return moduleManager;
	}
}
