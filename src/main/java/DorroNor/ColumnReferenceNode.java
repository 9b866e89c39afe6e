/*
 * Plans a reference to one column of the statement's table. execute looks up its definition in the
 * table script by name, and evaluateColumns wraps the row map's value with that definition's data
 * type.
 */
package DorroNor;

// A column of the statement's table, read from the row.
class ColumnReferenceNode extends ColumnNode {

	private final ExpressionElement qualifier;

	public ColumnReferenceNode(ColumnElement source, PlanNode parent) {
		super(source, parent);
		this.qualifier = source.getQualifier();
	}

	@Override
	public String getTableName() {
		// A qualified column reports its qualifier's alias; an unqualified one falls back to the
		// statement's table name.
		return qualifier == null ? super.getTableName() : qualifier.getAlias();
	}

	@Override
	protected ColumnDefinition execute(PrepareContext ctx) throws Exception {
		// Passes index -1 and sub-type 0; a column the script lacks throws ConnectorException.
		return getStatement().resolveColumn(getName(), -1, 0);
	}

	@Override
	protected EvaluatedValue evaluateColumns(RowContext ctx, ColumnDefinition definition, boolean deferred) {
		// A column absent from the row map gives a null value, still tagged with the definition's
		// type.
		return new TypedValue(ctx.getValue(getName()), definition.getDataType(), getStatement().getOptions());
	}
}
