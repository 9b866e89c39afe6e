/*
 * A column reference in a select item, with an optional qualifier element whose alias
 * ColumnReferenceNode reports as the table name.
 */
package DorroNor;

public class ColumnElement extends ExpressionElement {

	private final ExpressionElement qualifier;

	public ColumnElement(ExpressionElement qualifier, String name, String alias) {
		super(name, alias);
		this.qualifier = qualifier;
	}

	public ExpressionElement getQualifier() {
		return qualifier;
	}
}
