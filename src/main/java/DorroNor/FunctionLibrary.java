/*
 * Singleton registry of function implementations keyed by upper-case name; lookups upper-case the
 * requested name, so a name matches in any casing.
 */
package DorroNor;

import java.util.Hashtable;

public class FunctionLibrary {

	public static final FunctionLibrary INSTANCE = new FunctionLibrary();

	private final Hashtable<String, FunctionTarget> functions = new Hashtable<String, FunctionTarget>();

	private FunctionLibrary() {
		// IFNULL, ISNULL and NVL map to subclasses of CoalesceFunction and share its
		// first-non-null rule.
		functions.put("COALESCE", new CoalesceFunction());
		functions.put("IFNULL", new IfNullFunction());
		functions.put("ISNULL", new IsNullFunction());
		functions.put("NVL", new NvlFunction());
		functions.put("NULLIF", new NullIfFunction());
		functions.put("IIF", new IifFunction());
		functions.put("DECODE", new DecodeFunction());
	}

	public FunctionTarget get(String name) {
		// An unregistered name returns null, and a null name throws NullPointerException.
		return functions.get(name.toUpperCase());
	}
}
