/*
 * Runs one query through the singleton connector against a reachable database and reads its result
 * in both column-major and row-major form, comparing values as strings.
 */
package comz.cbr.watcdogGraph.db;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class DbConnectorTest {

    /** queryRows gives the result column by column, queryColumns row by row (local MariaDB). */
    @Test
    public void resultsComeColumnAndRowMajor() {
        DbConnector db = DbConnector.getInstance();
        // Two rows of two columns, so both shapes have size 2 and only the element positions tell
        // them apart.
        String sql = "SELECT 1, 'a' UNION ALL SELECT 2, 'b'";
        Vector byColumn = db.queryRows(sql);
        assertEquals(2, byColumn.size());
        assertEquals("1", ((Vector) byColumn.elementAt(0)).elementAt(0));
        assertEquals("b", ((Vector) byColumn.elementAt(1)).elementAt(1));

        Vector byRow = db.queryColumns(sql);
        assertEquals(2, byRow.size());
        assertEquals("2", ((Vector) byRow.elementAt(1)).elementAt(0));
        assertEquals("b", ((Vector) byRow.elementAt(1)).elementAt(1));
    }
}
