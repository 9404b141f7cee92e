// Replacement for BeautyQuests' NumberParser: whole or decimal numbers, refusing negatives or zero where asked.
package fr.skytasul.quests.editors.checkers;

import java.math.BigDecimal;

import org.bukkit.entity.Player;

import fr.skytasul.quests.utils.Lang;

public class NumberParser<T extends Number> implements AbstractParser<T> {

	private final Class<T> numberType;
	private final boolean positive, noZero;

	public NumberParser(Class<T> numberType, boolean positive) {
		this(numberType, positive, false);
	}

	public NumberParser(Class<T> numberType, boolean positive, boolean noZero) {
		this.numberType = numberType;
		this.positive = positive;
		this.noZero = noZero;
	}

	@Override
	public T parse(Player p, String msg) {
		BigDecimal number;
		Number value;
		try {
			number = new BigDecimal(msg.trim());
			if (numberType == Integer.class) value = number.intValueExact();
			else if (numberType == Long.class) value = number.longValueExact();
			else if (numberType == Float.class) value = number.floatValue();
			else value = number.doubleValue();
		}catch (NumberFormatException | ArithmeticException ex) {
			Lang.NUMBER_INVALID.send(p, msg);
			return null;
		}
		if (positive && number.signum() < 0) {
			Lang.NUMBER_NEGATIVE.send(p);
			return null;
		}
		if (noZero && number.signum() == 0) {
			Lang.NUMBER_ZERO.send(p);
			return null;
		}
		return numberType.cast(value);
	}

}
