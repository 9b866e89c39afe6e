/*
 * Accumulates one aggregate over the rows it is given. Each non-deferred call folds the first
 * child's value into a running count, a double sum or the best value so far. Every call, deferred
 * or not, then returns the figure that the upper-cased function name selects. The counters live in
 * the node, and nothing here resets them.
 */
package DorroNor;

import java.sql.Types;

// Aggregates: eval adds the row and returns the running result, evalDeferred the result over all rows seen.
class BuiltinFunctionNode extends ColumnNode {

	public static final String[] FUNCTION_NAMES = { "COUNT", "SUM", "AVG", "MIN", "MAX" };

	private final String function;
	private long count;
	private double sum;
	private Object best;

	public BuiltinFunctionNode(FunctionElement source, String function, FunctionBinding binding, PlanNode parent,
			EvaluationContext context) {
		super(source, binding, function, parent, context);
		this.function = function.toUpperCase();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected EvaluatedValue evaluateColumns(RowContext ctx, ColumnDefinition definition, boolean deferred) throws Exception {
		if (!deferred) {
			ExpressionNode child = getChildren().get(0);
			Object value = evaluateColumn(0, ctx, child, false);
			// COUNT() has only the null placeholder and counts every row.
			if (value != null || child instanceof NullColumnNode) count++;
			if (value != null && (function.equals("SUM") || function.equals("AVG"))) {
				// Values go through the converter to double, so the strings "10" and "5" sum to
				// 15.0.
				sum += (Double) getContext().getConverter().convert(value, Types.DOUBLE, 0, null);
			}
			if (value != null && (function.equals("MIN") || function.equals("MAX")) && (best == null
					|| Integer.signum(((Comparable<Object>) value).compareTo(best)) == (function.equals("MAX") ? 1 : -1))) {
				best = value;
			}
		}
		Object result = best;
		if (function.equals("COUNT")) result = count;
		if (function.equals("SUM")) result = sum;
		// AVG gives null when no rows were counted, rather than dividing by zero.
		if (function.equals("AVG")) result = count == 0 ? null : sum / count;
		return new TypedValue(result, definition.getDataType(), getStatement().getOptions());
	}
}
