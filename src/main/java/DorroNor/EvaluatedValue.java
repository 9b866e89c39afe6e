/*
 * The result of evaluating a plan node; callers read it only through getValue.
 */
package DorroNor;

public interface EvaluatedValue {
	Object getValue();
}
