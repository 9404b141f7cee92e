// Stand-in for QuantumRPG's IAbstractSkill: a class skill known by its id.
package su.nightexpress.quantumrpg.modules.list.classes.api;

public interface IAbstractSkill {

	String getId();
}
