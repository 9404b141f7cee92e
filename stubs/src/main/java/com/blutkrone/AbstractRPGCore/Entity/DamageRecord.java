// Stand-in for AbstractRPGCore's record of a hit taken: who dealt it.
package com.blutkrone.AbstractRPGCore.Entity;

public class DamageRecord {

	public final LivingEntity<?> attacker;

	public DamageRecord(LivingEntity<?> attacker) {
		this.attacker = attacker;
	}
}
