/*
 * A function call item with a name, an optional alias and argument elements in call order;
 * QueryContext.plan turns the arguments into child nodes.
 */
package DorroNor;

import java.util.Arrays;
import java.util.List;

public class FunctionElement extends ExpressionElement {

	private final List<ExpressionElement> arguments;

	public FunctionElement(String name, String alias, ExpressionElement... arguments) {
		super(name, alias);
		// Arrays.asList gives a fixed-size list backed by the varargs array.
		this.arguments = Arrays.asList(arguments);
	}

	public List<ExpressionElement> getArguments() {
		return arguments;
	}
}
