/*
 * A literal's kind and text; a NULL token from QueryContext.plan carries null text.
 */
package DorroNor;

public class SqlToken {

	public final SqlTokenType type;
	public final String value;

	public SqlToken(SqlTokenType type, String value) {
		this.type = type;
		this.value = value;
	}
}
