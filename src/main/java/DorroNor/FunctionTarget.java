/*
 * A callable function body; the implementations shown index the arguments array directly by
 * position.
 */
package DorroNor;

public interface FunctionTarget {
	Object invoke(FunctionScope scope, Object[] arguments) throws Exception;
}
