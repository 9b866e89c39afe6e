/*
 * Shared SQL NULL result, typed Types.NULL and built without settings.
 */
package DorroNor;

import java.sql.Types;

public class Values {
	public static final TypedValue NULL = new TypedValue(null, Types.NULL, null);
}
