/*
 * Declares a class with no fields, methods or behavior.
 */
package fr.selrirel.beautyquestsaddon;

public class StagePickupItem {}
