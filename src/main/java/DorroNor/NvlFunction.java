package DorroNor;

/**
 * NVL keeps COALESCE's rule and returns the first non-null argument.
 */
public class NvlFunction extends CoalesceFunction {
}
