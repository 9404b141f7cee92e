// Stand-in for AbstractRPGCore's PlayerEntity: a player known to the core, with its experience.
package com.blutkrone.AbstractRPGCore.Entity;

public interface PlayerEntity {

	double getExperience();

	void setExperience(double experience);
}
