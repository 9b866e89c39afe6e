/*
 * Compares the first argument with each search value in turn and returns the paired result, or
 * else the trailing default.
 */
package DorroNor;

import java.util.Objects;

// DECODE(expr, search1, result1, ..., [default])
public class DecodeFunction implements FunctionTarget {

	@Override
	public Object invoke(FunctionScope scope, Object[] arguments) {
		// Pairs start at index 1, and i + 1 < length stops before a lone trailing default.
		for (int i = 1; i + 1 < arguments.length; i += 2) {
			if (Objects.equals(arguments[0], arguments[i])) return arguments[i + 1];
		}
		// An even count means a default is present: (x, a, 1, b, 2, d) has length 6 and gives d,
		// while length 5 has no default and gives null.
		return arguments.length % 2 == 0 ? arguments[arguments.length - 1] : null;
	}
}
