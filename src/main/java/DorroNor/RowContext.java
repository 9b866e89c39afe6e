/*
 * Wraps one row as a map from column name to value; an absent key reads as null.
 */
package DorroNor;

import java.util.Map;

public class RowContext {

	private final Map<String, Object> row;

	public RowContext(Map<String, Object> row) {
		this.row = row;
	}

	public Object getValue(String column) {
		return row.get(column);
	}
}
