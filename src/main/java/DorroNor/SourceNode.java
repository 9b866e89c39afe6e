/*
 * Expression node that computes a column definition once in prepare and then hands it to every row
 * or deferred evaluation. Subclasses supply execute for the definition, and evaluate and
 * evaluateDeferred for the values.
 */
package DorroNor;

public abstract class SourceNode extends ExpressionNode {

	protected final boolean nested;
	private final ExpressionElement source;
	private ColumnDefinition definition;

	public SourceNode(ExpressionElement source, String name, PlanNode parent) {
		super(parent, name);
		this.source = source;
		// True under another expression node and false directly under a QueryContext, which is not
		// one.
		this.nested = parent instanceof ExpressionNode;
	}

	public String getSourceName() {
		return source.getName();
	}

	@Override
	public void prepare(PrepareContext ctx) throws Exception {
		// Until this runs, definition is null and eval passes null on to evaluate.
		definition = execute(ctx);
	}

	@Override
	public EvaluatedValue eval(RowContext ctx) throws Exception {
		return evaluate(ctx, definition);
	}

	@Override
	public EvaluatedValue evalDeferred(RowContext ctx) throws Exception {
		return evaluateDeferred(ctx, definition);
	}

	@Override
	public ColumnDefinition createDefinition(int index, int dataSubType) {
		// The arguments are ignored; the prepared definition is returned, or null before prepare.
		return definition;
	}

	protected abstract ColumnDefinition execute(PrepareContext ctx) throws Exception;

	protected abstract EvaluatedValue evaluate(RowContext ctx, ColumnDefinition definition) throws Exception;

	protected abstract EvaluatedValue evaluateDeferred(RowContext ctx, ColumnDefinition definition) throws Exception;
}
