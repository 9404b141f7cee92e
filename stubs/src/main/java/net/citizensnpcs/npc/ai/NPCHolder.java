// Stand-in for Citizens' NPCHolder: what an NPC entity is, as opposed to a real player.
package net.citizensnpcs.npc.ai;

public interface NPCHolder {
}
