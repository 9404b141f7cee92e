/*
 * Declares a public class that has no fields or methods.
 */
package fr.selrirel.beautyquestsaddon;

public class FurnitureSelect {
}
