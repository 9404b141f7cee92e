// Stand-in for AbstractRPGCore's resource pool (mana, shield): what remains and the maximum.
package com.blutkrone.AbstractRPGCore.Entity;

public class Resource {

	private double remaining;
	private double maximum;

	public Resource(double remaining, double maximum) {
		this.remaining = remaining;
		this.maximum = maximum;
	}

	public double getRemaining() {
		return remaining;
	}

	public void setRemaining(double remaining) {
		this.remaining = remaining;
	}

	public double getMaximum() {
		return maximum;
	}

	public void setMaximum(double maximum) {
		this.maximum = maximum;
	}
}
