// Replacement for BeautyQuests' ComparisonMethod: how a player's value is compared with a target.
package fr.skytasul.quests.utils;

public enum ComparisonMethod {
	EQUALS, DIFFERENT, LESS, LESS_OR_EQUAL, GREATER, GREATER_OR_EQUAL;

	public boolean test(double value, double target) {
		switch (this) {
		case EQUALS:
			return value == target;
		case DIFFERENT:
			return value != target;
		case LESS:
			return value < target;
		case LESS_OR_EQUAL:
			return value <= target;
		case GREATER:
			return value > target;
		default:
			return value >= target;
		}
	}

}
