package comz.cbr.gui.data;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DatabaseExporterTest {

	/** Without the database driver the export ends in the connection's error, not in a later one. */
	@Test
	public void exportWithoutDriverEndsInTheConnectionError() {
		try {
			DatabaseExporter.exportAll();
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
	}
}
