/*
 * A subquery select item wrapping one inner element. Its name is always null, and a SubqueryNode
 * built from it takes the alias as its name.
 */
package DorroNor;

public class SubqueryElement extends ExpressionElement {

	private final ExpressionElement item;

	public SubqueryElement(ExpressionElement item, String alias) {
		super(null, alias);
		this.item = item;
	}

	public ExpressionElement getItem() {
		return item;
	}
}
