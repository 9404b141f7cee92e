// Stand-in for AbstractRPGCore's PlayerEntity: a player known to the core, with its experience.
package com.blutkrone.AbstractRPGCore.Entity;

public interface PlayerEntity {

	void setExperience(double experience);
}
