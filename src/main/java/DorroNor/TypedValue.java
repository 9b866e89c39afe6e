/*
 * An evaluated value tagged with a java.sql.Types code; getValue returns the wrapped value as
 * given.
 */
package DorroNor;

public class TypedValue implements EvaluatedValue {

	private final Object value;
	private final int dataType;

	public TypedValue(Object value, int dataType, ConnectionSettings options) {
		this.value = value;
		this.dataType = dataType;
	}

	@Override
	public Object getValue() {
		return value;
	}
}
