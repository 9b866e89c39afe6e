/*
 * Null-aware string helpers; FunctionBinding uses containsIgnoreCase to match function names.
 */
package DorroNor;

public class StringUtil {

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		// Two nulls are equal, but a null is not equal to any non-null string.
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean containsIgnoreCase(String[] values, String value) {
		// An empty array gives false.
		for (String item : values) {
			if (equalsIgnoreCase(item, value)) return true;
		}
		return false;
	}
}
