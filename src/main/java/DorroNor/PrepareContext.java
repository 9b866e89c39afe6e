/*
 * Empty context passed to prepare; the nodes shown read nothing from it and only pass it on.
 */
package DorroNor;

public class PrepareContext {
}
