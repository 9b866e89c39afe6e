/*
 * Tests expression planning and evaluation over the default catalog. Each test builds a select
 * item from column, literal and function elements, plans and prepares it for a table, and feeds
 * rows to it. The helpers let each test state its rows as one flat value list, and the deferred
 * result comes last. Together the tests cover the conditional functions, the aggregates, row
 * numbering, subqueries, row-limit propagation and the errors for unknown names.
 */
package DorroNor;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class QueryContextTest {

	private static ExpressionElement col(String name) {
		// Only the column name is given; the other two arguments are null.
		return new ColumnElement(null, name, null);
	}

	private static ExpressionElement lit(String text) {
		// A plain element is read as a string literal, so lit("true") can act as a CASE condition.
		return new ExpressionElement(text, null);
	}

	private static FunctionElement fn(String name, ExpressionElement... arguments) {
		return new FunctionElement(name, null, arguments);
	}

	/**
	 * Planning and then preparing is the order that eval needs; an unknown column already fails
	 * inside this helper.
	 */
	private static ExpressionNode prepare(String table, ExpressionElement item) throws Exception {
		QueryContext query = new QueryContext(new ConnectionProvider(ObjectStorageCatalog.ofDefault()), table);
		ExpressionNode node = query.plan(item, query);
		node.prepare(new PrepareContext());
		return node;
	}

	// Each row's value, then the deferred one; rows are the values of the named columns, one after another.
	private static List<Object> run(String table, ExpressionElement item, String columns, Object... values) throws Exception {
		ExpressionNode node = prepare(table, item);
		String[] names = columns.split(",");
		List<Object> results = new ArrayList<Object>();
		// The index steps by the column count, so "a","b" with columns "Name" gives two rows, and
		// "x","y" with "Key,Size" gives one.
		for (int i = 0; i < values.length; i += names.length) {
			Map<String, Object> row = new HashMap<String, Object>();
			for (int j = 0; j < names.length; j++) row.put(names[j], values[i + j]);
			results.add(node.eval(new RowContext(row)).getValue());
		}
		// The deferred call gets an empty row, so every column reads as missing there.
		results.add(node.evalDeferred(new RowContext(new HashMap<String, Object>())).getValue());
		return results;
	}

	@Test
	public void coalesceTakesFirstValueInTheColumnsType() throws Exception {
		// Row 1 has a display name; row 2 falls back to OwnerId "id-9"; in row 3 both columns are
		// null, so the literal "nobody" wins. The deferred call also ends at "nobody".
		Object[] rows = { "ann", "id-7", null, "id-9", null, null };
		assertEquals(asList("ann", "id-9", "nobody", "nobody"),
				run("Buckets", fn("COALESCE", col("OwnerDisplayName"), col("OwnerId"), lit("nobody")), "OwnerDisplayName,OwnerId", rows));
		// These two-argument forms have no literal fallback, so a row with both columns null gives
		// null.
		for (String name : new String[] { "NVL", "IFNULL", "ISNULL" }) {
			assertEquals(asList("ann", "id-9", null, null), run("Buckets", fn(name, col("OwnerDisplayName"), col("OwnerId")), "OwnerDisplayName,OwnerId", rows));
		}
		assertEquals(asList(true, false, null),
				run("Sys_Indexes", fn("COALESCE", col("IsPrimary"), col("IsUnique")), "IsPrimary,IsUnique", "true", null, null, "false"));
		// With no arguments, COALESCE gives null for the row and for the deferred call.
		assertEquals(asList(null, null), run("Buckets", fn("COALESCE"), "Name", "photos"));
	}

	@Test
	public void rowNumberCountsRows() throws Exception {
		assertEquals(asList(1L, 2L, 3L, 3L), run("Buckets", fn("_ROW_NUMBER_"), "Name", "a", "b", "c"));
	}

	@Test
	public void caseTakesTheFirstTrueBranchOnly() throws Exception {
		FunctionElement choice = fn("CASE", col("IsPrimary"), lit("primary"), col("IsUnique"), lit("unique"), lit("other"));
		// Row 1 matches the first condition; row 2 fails it and matches the second; row 3 falls to
		// the else. The deferred call also reaches the else.
		assertEquals(asList("primary", "unique", "other", "other"),
				run("Sys_Indexes", choice, "IsPrimary,IsUnique", "true", "true", "false", "true", "false", "false"));
		// With no else and a false condition, the row and the deferred call both give null.
		assertEquals(asList(null, null), run("Sys_Indexes", fn("CASE", col("IsPrimary"), lit("primary")), "IsPrimary", "false"));
		// A later condition is not evaluated once one holds: an unknown function there would fail.
		assertEquals(asList("first", "first"), run("Buckets", fn("CASE", lit("true"), lit("first"), fn("NOSUCH"), lit("never")), "Name", "a"));
	}

	@Test
	public void aggregatesGiveTheirResultDeferred() throws Exception {
		// There are three rows as Key,Size: (b,10), (a,null) and (c,5).
		Object[] rows = { "b", "10", "a", null, "c", "5" };
		// COUNT() has no column and counts all three rows, including the one with a null Size.
		assertEquals(asList(1L, 2L, 3L, 3L), run("Objects", fn("COUNT"), "Key,Size", rows));
		assertEquals(asList(1L, 1L, 2L, 2L), run("Objects", fn("COUNT", col("Size")), "Key,Size", rows));
		assertEquals(15.0, run("Objects", fn("SUM", col("Size")), "Key,Size", rows).get(3));
		assertEquals(7.5, run("Objects", fn("AVG", col("Size")), "Key,Size", rows).get(3));
		assertEquals(asList("b", "a", "a", "a"), run("Objects", fn("MIN", col("Key")), "Key,Size", rows));
		assertEquals(asList("b", "b", "c", "c"), run("Objects", fn("MAX", col("Key")), "Key,Size", rows));
		// MAX compares the Size strings, and "5" sorts after "10", so the result is "5". COALESCE
		// keeps that deferred aggregate result over the literal.
		assertEquals("5", run("Objects", fn("COALESCE", fn("MAX", col("Size")), lit("none")), "Key,Size", rows).get(3));
	}

	@Test
	public void subqueryEvaluatesAgainstTheRow() throws Exception {
		SubqueryElement subquery = new SubqueryElement(fn("COALESCE", col("LocationConstraint"), col("Name")), "Location");
		// The deferred call sees neither column, so both arguments are null and the result is
		// null.
		assertEquals(asList("eu-de", "logs", null), run("Buckets", subquery, "Name,LocationConstraint", "photos", "eu-de", "logs", null));
	}

	@Test
	public void rowLimitReachesTheStatement() throws Exception {
		ExpressionNode outer = prepare("Buckets", fn("COALESCE", fn("NULLIF", col("Name"), lit("logs")), col("OwnerId")));
		ExpressionNode inner = outer.getChildren().get(0);
		// The limit is set on the nested node, but it shows up on the statement the outer node
		// reports.
		inner.setRowLimit(25);
		assertEquals(25, outer.getStatement().getRowLimit());
		assertEquals(Integer.MAX_VALUE, inner.getRowLimit());
	}

	@Test
	public void nullIfIifAndDecodeChooseTheirArgument() throws Exception {
		// NULLIF gives null for "logs", which equals the literal; the deferred call compares a
		// missing Name and also gives null.
		assertEquals(asList("photos", null, null), run("Buckets", fn("NULLIF", col("Name"), lit("logs")), "Name", "photos", "logs"));
		assertEquals(asList("unique", "plain", "plain"),
				run("Sys_Indexes", fn("IIF", col("IsUnique"), lit("unique"), lit("plain")), "IsUnique", "true", "false"));
		assertEquals(asList("Frankfurt", "elsewhere", "elsewhere"),
				run("Buckets", fn("DECODE", col("LocationConstraint"), lit("eu-de"), lit("Frankfurt"), lit("elsewhere")), "LocationConstraint", "eu-de", "us-south"));
		assertEquals(asList("Frankfurt", null, null),
				run("Buckets", fn("DECODE", col("LocationConstraint"), lit("eu-de"), lit("Frankfurt")), "LocationConstraint", "eu-de", "us-south"));
	}

	@Test
	public void nestedCallIsEvaluatedInsideItsParent() throws Exception {
		assertEquals(asList("id-7", "logs", null),
				run("Buckets", fn("COALESCE", fn("NULLIF", col("Name"), lit("photos")), col("OwnerId")), "Name,OwnerId", "photos", "id-7", "logs", "id-9"));
	}

	@Test
	public void unknownNamesFailWithConnectorException() throws Exception {
		ConnectorException function = assertThrows(ConnectorException.class, () -> run("Buckets", fn("NOSUCH", col("Name")), "Name", "a"));
		assertEquals("Unknown function: NOSUCH", function.getMessage());
		// An unknown column already fails in prepare, before any row is evaluated.
		ConnectorException column = assertThrows(ConnectorException.class, () -> prepare("Buckets", fn("COALESCE", col("Nope"))));
		assertEquals("Unknown column: Nope", column.getMessage());
		QueryContext query = new QueryContext(new ConnectionProvider(ObjectStorageCatalog.ofDefault()), "Buckets");
		// A plain literal element yields no node from createNode.
		assertNull(ColumnNode.createNode(query, lit("x"), new ConnectionProvider(ObjectStorageCatalog.ofDefault()), query));
	}
}
