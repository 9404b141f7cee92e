// Stand-in for Towny's NotRegisteredException: thrown when a name is not registered.
package com.palmergames.bukkit.towny.exceptions;

public class NotRegisteredException extends Exception {

	public NotRegisteredException(String message) {
		super(message);
	}
}
