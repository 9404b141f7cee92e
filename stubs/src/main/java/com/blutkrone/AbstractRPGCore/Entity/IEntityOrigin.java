// Stand-in for AbstractRPGCore's IEntityOrigin: where an entity came from; SummonerOrigin names its summoner.
package com.blutkrone.AbstractRPGCore.Entity;

public interface IEntityOrigin {

	class SummonerOrigin implements IEntityOrigin {

		private final LivingEntity<?> origin;

		public SummonerOrigin(LivingEntity<?> origin) {
			this.origin = origin;
		}

		public LivingEntity<?> getOrigin() {
			return origin;
		}
	}
}
