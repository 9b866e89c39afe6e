/*
 * Wraps a function element so that its result type can be derived and its implementation looked
 * up, both through an EvaluationContext.
 */
package DorroNor;

import java.util.List;

public class FunctionBinding {

	private final FunctionElement function;

	public FunctionBinding(FunctionElement function) {
		this.function = function;
	}

	// The result type: fixed for the aggregates, else that of a last argument that is a column.
	public TypeDescriptor describe(EvaluationContext context) throws Exception {
		String name = function.getName();
		// The name match ignores case, so "count" also gets type long with zero size, precision
		// and scale.
		if (StringUtil.containsIgnoreCase(new String[] { "COUNT", "_ROW_NUMBER_" }, name)) return new TypeDescriptor("long", 0, 0, 0);
		if (StringUtil.containsIgnoreCase(new String[] { "SUM", "AVG" }, name)) return new TypeDescriptor("double", 0, 0, 0);
		List<ExpressionElement> arguments = function.getArguments();
		// With no arguments, last is null and fails the instanceof test, so the type falls to
		// string.
		ExpressionElement last = arguments.isEmpty() ? null : arguments.get(arguments.size() - 1);
		if (last instanceof ColumnElement) {
			// Under a FunctionContext this reaches QueryContext.resolveColumn, which throws
			// ConnectorException when the table script lacks the column.
			ColumnMetadata column = context.resolveColumn((ColumnElement) last);
			return new TypeDescriptor(column.getTypeName(), column.getColumnSize(), column.getPrecision(), column.getScale());
		}
		return new TypeDescriptor("string", 0, 0, 0);
	}

	public FunctionTarget resolve(EvaluationContext context) throws Exception {
		// Under a FunctionContext an unregistered name throws ConnectorException.
		return context.resolveFunction(function);
	}
}
