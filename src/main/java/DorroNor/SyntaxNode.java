/*
 * Root of the plan node classes; copy uses Object.clone, so the copy shares its field objects with
 * the original.
 */
package DorroNor;

public abstract class SyntaxNode implements Cloneable {

	protected SyntaxNode copy() throws Exception {
		return (SyntaxNode) clone();
	}
}
