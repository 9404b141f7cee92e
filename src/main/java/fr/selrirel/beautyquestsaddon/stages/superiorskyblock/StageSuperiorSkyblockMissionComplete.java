/*
 * Declares a class with no members, so it holds no state or behavior.
 */
package fr.selrirel.beautyquestsaddon.stages.superiorskyblock;

public class StageSuperiorSkyblockMissionComplete {
}
