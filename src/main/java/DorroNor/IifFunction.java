/*
 * Returns the second argument when the first converts to Boolean TRUE, and the third otherwise.
 */
package DorroNor;

import java.sql.Types;

public class IifFunction implements FunctionTarget {

	@Override
	public Object invoke(FunctionScope scope, Object[] arguments) {
		// Boolean.valueOf accepts only "true", ignoring case, so "yes", "1" or null select the
		// third argument.
		Object condition = scope.getConverter().convert(arguments[0], Types.BOOLEAN, 0, null);
		return Boolean.TRUE.equals(condition) ? arguments[1] : arguments[2];
	}
}
