/*
 * Carries the catalog from which QueryContext reads each table's .rsd script.
 */
package DorroNor;

public class ConnectionProvider implements DataProvider {

	private final ObjectStorageCatalog catalog;

	public ConnectionProvider(ObjectStorageCatalog catalog) {
		this.catalog = catalog;
	}

	public ObjectStorageCatalog getCatalog() {
		return catalog;
	}
}
