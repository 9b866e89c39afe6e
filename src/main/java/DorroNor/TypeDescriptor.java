/*
 * Immutable result type of a function, a type name with size, precision and scale; FunctionBinding
 * fills zeros for its fixed types.
 */
package DorroNor;

public class TypeDescriptor {

	public final String type;
	public final int size;
	public final int precision;
	public final int scale;

	public TypeDescriptor(String type, int size, int precision, int scale) {
		this.type = type;
		this.size = size;
		this.precision = precision;
		this.scale = scale;
	}
}
