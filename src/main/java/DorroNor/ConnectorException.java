/*
 * Checked error thrown when a column or function name cannot be found.
 */
package DorroNor;

public class ConnectorException extends Exception {

	public ConnectorException(String message) {
		super(message);
	}
}
