// Stand-in for Towny's Town: a town with its mayor.
package com.palmergames.bukkit.towny.object;

public class Town {

	private final Resident mayor;

	public Town(Resident mayor) {
		this.mayor = mayor;
		mayor.setTown(this);
	}

	public Resident getMayor() {
		return mayor;
	}
}
