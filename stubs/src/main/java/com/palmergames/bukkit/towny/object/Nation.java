// Stand-in for Towny's Nation: a nation led by the mayor of its capital.
package com.palmergames.bukkit.towny.object;

public class Nation {

	private final Town capital;

	public Nation(Town capital) {
		this.capital = capital;
	}

	public Resident getKing() {
		return capital.getMayor();
	}
}
