/*
 * Returns null when the two arguments are equal, both-null included, and the first argument
 * otherwise.
 */
package DorroNor;

import java.util.Objects;

public class NullIfFunction implements FunctionTarget {

	@Override
	public Object invoke(FunctionScope scope, Object[] arguments) {
		return Objects.equals(arguments[0], arguments[1]) ? null : arguments[0];
	}
}
