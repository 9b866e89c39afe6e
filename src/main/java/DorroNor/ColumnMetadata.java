/*
 * Column type facts that FunctionBinding copies into a TypeDescriptor for a function's result.
 */
package DorroNor;

public interface ColumnMetadata {
	String getTypeName();
	int getColumnSize();
	int getPrecision();
	int getScale();
}
