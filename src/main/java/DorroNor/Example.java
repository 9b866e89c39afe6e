/*
 * Plans four select items against the Buckets table, prepares each one, then evaluates every item
 * over three in-memory rows and finally reads COUNT's deferred value. Plain elements become string
 * literal TokenNodes, and column elements read values from the row map.
 */
package DorroNor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Example {

	public static void main(String[] args) throws Exception {
		ObjectStorageCatalog catalog = ObjectStorageCatalog.ofDefault();
		System.out.println("Scripts: " + String.join(", ", catalog.getScriptNames()));
		for (String[] view : catalog.getViews()) System.out.println("View: " + view[2]);

		QueryContext query = new QueryContext(new ConnectionProvider(catalog), "Buckets");
		// By the functions' own rules, "eu-de" matches DECODE's search and gives "true", which IIF
		// converts to TRUE and so gives "Frankfurt". "us-south" and null match nothing, so DECODE
		// falls back to "false" and IIF gives "elsewhere".
		ExpressionElement[] items = {
			new FunctionElement("COALESCE", "Owner", new ColumnElement(null, "OwnerDisplayName", null),
					new ColumnElement(null, "OwnerId", null), new ExpressionElement("nobody", null)),
			new FunctionElement("_ROW_NUMBER_", "Row"),
			new FunctionElement("IIF", "City", new FunctionElement("DECODE", null, new ColumnElement(null, "LocationConstraint", null),
					new ExpressionElement("eu-de", null), new ExpressionElement("true", null), new ExpressionElement("false", null)),
					new ExpressionElement("Frankfurt", null), new ExpressionElement("elsewhere", null)),
			new FunctionElement("COUNT", "Buckets") };
		List<ExpressionNode> nodes = new ArrayList<ExpressionNode>();
		for (ExpressionElement item : items) {
			ExpressionNode node = query.plan(item, query);
			// prepare must run before eval, because a SourceNode gets its definition only in
			// prepare.
			node.prepare(new PrepareContext());
			nodes.add(node);
		}

		String[] columns = { "Name", "LocationConstraint", "OwnerId", "OwnerDisplayName" };
		// By CoalesceFunction's rule, the second row's arguments (null, "id-9", "nobody") give
		// "id-9", and the third row falls through to "nobody".
		String[][] rows = { { "photos", "eu-de", "id-7", "ann" }, { "logs", "us-south", "id-9", null }, { "backup", null, null, null } };
		System.out.println("Name | Owner | Row | City | Buckets");
		for (String[] values : rows) {
			Map<String, Object> row = new HashMap<String, Object>();
			for (int i = 0; i < columns.length; i++) row.put(columns[i], values[i]);
			StringBuilder line = new StringBuilder(values[0]);
			for (ExpressionNode node : nodes) line.append(" | ").append(node.eval(new RowContext(row)).getValue());
			System.out.println(line);
		}
		// Index 3 is the COUNT item; its deferred value is read once after the row loop, with an
		// empty row map.
		System.out.println("COUNT() = " + nodes.get(3).evalDeferred(new RowContext(new HashMap<String, Object>())).getValue());
	}
}
