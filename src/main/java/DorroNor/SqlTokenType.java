/*
 * Literal kinds that QueryContext.plan creates: NULL for a nameless element and STRING otherwise.
 */
package DorroNor;

public enum SqlTokenType {
	NULL, STRING
}
