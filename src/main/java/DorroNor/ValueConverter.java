/*
 * Converts a value to the Java type for a java.sql.Types code by parsing its string form.
 */
package DorroNor;

import java.sql.Timestamp;
import java.sql.Types;

public class ValueConverter {

	public Object convert(Object value, int dataType, int dataSubType, String format) {
		// Null stays null for every type code.
		if (value == null) return null;
		String text = value.toString();
		switch (dataType) {
		case Types.BOOLEAN: return Boolean.valueOf(text);
		// Non-numeric text throws NumberFormatException here, and Timestamp.valueOf throws
		// IllegalArgumentException on text it cannot parse.
		case Types.INTEGER: return Integer.valueOf(text);
		case Types.BIGINT: return Long.valueOf(text);
		case Types.DOUBLE: return Double.valueOf(text);
		case Types.TIMESTAMP: return value instanceof Timestamp ? value : Timestamp.valueOf(text);
		// Any other code, VARCHAR included, gives the toString text.
		default: return text;
		}
	}
}
