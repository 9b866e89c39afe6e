/*
 * Evaluates CASE by testing condition/value pairs in order and returning the value of the first
 * condition that the converter turns into Boolean TRUE.
 */
package DorroNor;

import java.sql.Types;
import java.util.List;

// CASE's children are condition1, value1, ..., [else]; only the chosen branch is evaluated.
class CaseNode extends ColumnNode {

	public CaseNode(FunctionElement source, FunctionBinding binding, PlanNode parent, EvaluationContext context) {
		super(source, binding, "CASE", parent, context);
	}

	@Override
	protected EvaluatedValue evaluateColumns(RowContext ctx, ColumnDefinition definition, boolean deferred) throws Exception {
		List<ExpressionNode> children = getChildren();
		// The bound stops before an odd last child, which is the else; a condition that converts
		// to false or null is skipped.
		for (int i = 0; i + 1 < children.size(); i += 2) {
			Object condition = evaluateColumn(i, ctx, children.get(i), deferred);
			if (Boolean.TRUE.equals(getContext().getConverter().convert(condition, Types.BOOLEAN, 0, null))) {
				return evaluateChild(children.get(i + 1), ctx, deferred);
			}
		}
		// With no else and no true condition, the result is SQL NULL.
		if (children.size() % 2 == 1) return evaluateChild(children.get(children.size() - 1), ctx, deferred);
		return Values.NULL;
	}
}
