/*
 * Checks the default catalog's script and view counts, case-insensitive script lookup, and that
 * null, empty or unknown names and unknown providers give nothing rather than failing.
 */
package DorroNor;

import static org.junit.Assert.*;

import org.junit.Test;

public class ObjectStorageCatalogTest {

	@Test
	public void findsScriptsInAnyCaseAndViews() throws Exception {
		ObjectStorageCatalog catalog = ObjectStorageCatalog.ofDefault();
		assertEquals(15, catalog.getScriptNames().length);
		assertEquals(4, catalog.getViews().size());
		assertTrue(catalog.getScript("buckets.rsd").contains("title=\"Buckets\""));
		// The name's case differs from the other script names, so this passes only if lookup
		// ignores case.
		assertTrue(catalog.hasScript("CopyObject.Rsb"));
		assertFalse(catalog.hasScript("Nothing.rsd"));
		assertNull(catalog.getScript(null));
		assertNull(catalog.getScript(""));
	}

	@Test
	public void unknownProviderIsEmpty() throws Exception {
		ObjectStorageCatalog catalog = ObjectStorageCatalog.forProvider("NoSuchProvider");
		assertEquals(0, catalog.getScriptNames().length);
		assertTrue(catalog.getViews().isEmpty());
	}
}
