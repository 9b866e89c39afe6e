/*
 * Holds a column's type facts for ColumnMetadata, plus the java.sql.Types code and sub-type used
 * when row values are typed. QueryContext.resolveColumn builds one on each lookup from the table
 * script's xs:type name.
 */
package DorroNor;

import java.util.List;

// Keeps only what is read of a column: its type, sub-type, size, precision and scale.
public class ColumnDefinition implements ColumnMetadata {

	private final String typeName;
	private final int dataType;
	private final int dataSubType;
	/**
	 * QueryContext.resolveColumn passes 0 for this, and also for precision and scale.
	 */
	private final int columnSize;
	private final int precision;
	private final int scale;

	public ColumnDefinition(int index, String catalog, String schema, String tableName, String typeName,
			String columnName, String alias, int dataType, int dataSubType, int columnSize, int precision, int scale,
			boolean isKey, boolean isAutoIncrement, boolean isReadOnly, boolean isNullable, boolean isSearchable,
			boolean isHidden, boolean isDerived, String description, String defaultValue, List values) {
		this.typeName = typeName;
		this.dataType = dataType;
		this.dataSubType = dataSubType;
		this.columnSize = columnSize;
		this.precision = precision;
		this.scale = scale;
	}

	@Override
	public String getTypeName() {
		return typeName;
	}

	/**
	 * A java.sql.Types code that QueryContext derives from the type name through
	 * TypeUtil.toDataType, so "int" gives Types.INTEGER and an unrecognised name gives
	 * Types.VARCHAR.
	 */
	public int getDataType() {
		return dataType;
	}

	/**
	 * Passed through unchanged from the caller; ColumnReferenceNode and FunctionContext pass 0.
	 */
	public int getDataSubType() {
		return dataSubType;
	}

	@Override
	public int getColumnSize() {
		return columnSize;
	}

	@Override
	public int getPrecision() {
		return precision;
	}

	@Override
	public int getScale() {
		return scale;
	}
}
