/*
 * A literal leaf node: prepare does nothing, and each evaluation returns the token's text typed as
 * VARCHAR, whatever the row.
 */
package DorroNor;

import java.sql.Types;

public class TokenNode extends ExpressionNode {

	private final SqlToken token;

	public TokenNode(SqlToken token, PlanNode parent, String alias) {
		super(parent, alias);
		this.token = token;
	}

	@Override
	public void prepare(PrepareContext ctx) throws Exception {
	}

	@Override
	public EvaluatedValue eval(RowContext ctx) throws Exception {
		// A NULL token yields a null value, still typed VARCHAR.
		return new TypedValue(token.value, Types.VARCHAR, getStatement().getOptions());
	}

	@Override
	public EvaluatedValue evalDeferred(RowContext ctx) throws Exception {
		// A literal has the same value for each row and when deferred.
		return eval(ctx);
	}
}
