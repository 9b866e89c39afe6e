/*
 * Numbers rows: each non-deferred evaluation increments the counter and returns it, and a deferred
 * one repeats the last number, so three rows give 1, 2, 3 and then 3.
 */
package DorroNor;

class RowNumberNode extends ColumnNode {

	private long count;

	public RowNumberNode(FunctionElement source, FunctionBinding binding, PlanNode parent, EvaluationContext context) {
		super(source, binding, "_ROW_NUMBER_", parent, context);
	}

	@Override
	protected EvaluatedValue evaluateColumns(RowContext ctx, ColumnDefinition definition, boolean deferred) {
		if (!deferred) count++;
		return new TypedValue(count, definition.getDataType(), getStatement().getOptions());
	}
}
