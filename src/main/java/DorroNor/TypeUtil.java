package DorroNor;

import java.sql.Types;

public class TypeUtil {

	// An xs:type name of the scripts to its java.sql.Types code.
	public static int toDataType(String type) {
		switch (type) {
		case "boolean": return Types.BOOLEAN;
		case "int": return Types.INTEGER;
		case "long": return Types.BIGINT;
		case "double": return Types.DOUBLE;
		case "datetime": case "timestamp": return Types.TIMESTAMP;
		default: return Types.VARCHAR;
		}
	}
}
