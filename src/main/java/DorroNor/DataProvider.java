/*
 * Empty marker type; ConnectionProvider implements it, and scopes and contexts return it.
 */
package DorroNor;

public interface DataProvider {
}
