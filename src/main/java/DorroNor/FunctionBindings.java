/*
 * Shared factory that binds a function element to a FunctionBinding.
 */
package DorroNor;

public class FunctionBindings {

	public static final FunctionBindings INSTANCE = new FunctionBindings();

	public FunctionBinding bind(ExpressionElement element) {
		// An element that is not a FunctionElement fails here with ClassCastException.
		return new FunctionBinding((FunctionElement) element);
	}
}
