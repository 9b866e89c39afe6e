/*
 * ISNULL keeps COALESCE's rule and returns the first non-null argument.
 */
package DorroNor;

public class IsNullFunction extends CoalesceFunction {
}
