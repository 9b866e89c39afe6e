/*
 * An evaluable plan node; prepare is called once before eval is called for each row.
 */
package DorroNor;

public abstract class ExpressionNode extends PlanNode {

	public ExpressionNode(PlanNode parent, String name) {
		super(parent, name);
	}

	public abstract void prepare(PrepareContext ctx) throws Exception;

	public abstract EvaluatedValue eval(RowContext ctx) throws Exception;

	// The value once all rows are seen.
	public abstract EvaluatedValue evalDeferred(RowContext ctx) throws Exception;
}
