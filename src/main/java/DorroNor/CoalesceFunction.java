/*
 * Returns the first non-null argument, or null when all are null or none are given.
 */
package DorroNor;

public class CoalesceFunction implements FunctionTarget {

	@Override
	public Object invoke(FunctionScope scope, Object[] arguments) {
		for (Object argument : arguments) {
			if (argument != null) return argument;
		}
		return null;
	}
}
