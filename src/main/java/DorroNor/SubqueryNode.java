/*
 * Delegates to a single inner node that is planned during prepare, under this node, and both
 * evaluation methods forward to that node.
 */
package DorroNor;

// A scalar subquery (SELECT item), evaluated against the current row.
public class SubqueryNode extends ExpressionNode {

	private final SubqueryElement source;
	private ExpressionNode item;

	public SubqueryNode(SubqueryElement source, PlanNode parent) {
		super(parent, source.getAlias());
		this.source = source;
	}

	@Override
	public void prepare(PrepareContext ctx) throws Exception {
		// Planning happens only here, so eval before prepare finds item null and throws
		// NullPointerException.
		item = getStatement().plan(source.getItem(), this);
		item.prepare(ctx);
	}

	@Override
	public EvaluatedValue eval(RowContext ctx) throws Exception {
		return item.eval(ctx);
	}

	@Override
	public EvaluatedValue evalDeferred(RowContext ctx) throws Exception {
		return item.evalDeferred(ctx);
	}
}
