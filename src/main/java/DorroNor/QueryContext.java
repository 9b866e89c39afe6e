/*
 * Resolves column types by scanning the table's script text, and turns select item elements into
 * plan nodes recursively. It also holds the settings and parameter table that FunctionContext and
 * TypedValue construction read.
 */
package DorroNor;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// The statement over one table of the catalog, and the root of its plan.
public class QueryContext extends PlanNode {

	private final ConnectionProvider provider;
	private final ConnectionSettings options = new ConnectionSettings();
	private final Hashtable<String, Object> parameters = new Hashtable<String, Object>();

	public QueryContext(ConnectionProvider provider, String tableName) {
		super(null, tableName);
		this.provider = provider;
	}

	@Override
	public QueryContext getStatement() {
		return this;
	}

	public ConnectionSettings getOptions() {
		return options;
	}

	public Hashtable<String, Object> getParameters() {
		return parameters;
	}

	// The column's <attr> in the table's script; a column without xs:type is a string.
	public ColumnDefinition resolveColumn(String column, int index, int dataSubType) throws ConnectorException {
		// The script name is the table name plus ".rsd", so Buckets reads "Buckets.rsd". A missing
		// script is scanned as empty text, so every column is then unknown.
		String script = provider.getCatalog().getScript(getName() + ".rsd");
		// Pattern.quote keeps the name literal, and the closing quote stops "Owner" from matching
		// "OwnerId". The type is captured only if it comes before the tag's first '>', matching
		// ignores case, and the first matching attr wins.
		Matcher attr = Pattern.compile("<attr name=\"" + Pattern.quote(column) + "\"(?:[^>]*?xs:type=\"(\\w+)\")?",
				Pattern.CASE_INSENSITIVE).matcher(script == null ? "" : script);
		if (!attr.find()) throw new ConnectorException("Unknown column: " + column);
		// An attr without xs:type becomes "string", which TypeUtil maps to Types.VARCHAR.
		String type = attr.group(1) == null ? "string" : attr.group(1);
		// Size, precision and scale are 0, and the column is marked nullable and searchable.
		return new ColumnDefinition(index, "", "", getName(), type, column, null, TypeUtil.toDataType(type), dataSubType,
				0, 0, 0, false, false, false, true, true, false, false, null, null, null);
	}

	public ExpressionNode plan(ExpressionElement element, PlanNode parent) throws Exception {
		// A column element has no arguments, so its node is returned without children.
		if (element instanceof ColumnElement) return new ColumnReferenceNode((ColumnElement) element, parent);
		if (element instanceof FunctionElement || element instanceof SubqueryElement) {
			// ColumnNode.createNode builds the node for functions and subqueries alike. Only a
			// function's arguments are planned here, each under the new node and appended in call
			// order.
			ExpressionNode node = ColumnNode.createNode(this, element, provider, parent);
			if (element instanceof FunctionElement) {
				for (ExpressionElement argument : ((FunctionElement) element).getArguments()) {
					node.insertChild(null, plan(argument, node));
				}
			}
			return node;
		}
		String text = element.getName();
		// Any other element is a literal: a null name becomes a NULL token, and any other name
		// becomes a STRING token with that text, with the node named by the element's alias.
		return new TokenNode(new SqlToken(text == null ? SqlTokenType.NULL : SqlTokenType.STRING, text), parent,
				element.getAlias());
	}
}
