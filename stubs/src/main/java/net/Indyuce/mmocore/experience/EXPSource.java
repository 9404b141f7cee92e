// Stand-in for MMOCore's EXPSource: where a gain of experience comes from.
package net.Indyuce.mmocore.experience;

public enum EXPSource {
	QUEST
}
