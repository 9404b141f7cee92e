// Stand-in for QuantumRPG's ModuleManager: holds the classes module.
package su.nightexpress.quantumrpg.modules;

import su.nightexpress.quantumrpg.modules.list.classes.ClassManager;

public class ModuleManager {

	private final ClassManager classManager = new ClassManager();

	public ClassManager getClassManager() {
		return classManager;
	}
}
