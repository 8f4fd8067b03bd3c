/*
 * Checks that appendRow adds a row below the existing data and leaves the column names as they
 * were.
 */
package comz.cbr.watcdogGraph.table;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class DataTableTest {

    /** An appended row is added under the same columns. */
    @Test
    public void appendRowKeepsTheColumns() {
        DataTable table = new DataTable();
        table.setColumnNames(new String[] {"name", "state"});
        table.setRowData(new Object[][] {{"a", "up"}});
        table.resetModel();
        Vector row = new Vector();
        row.addElement("b");
        row.addElement("down");
        // The one row given before resetModel is row 0, so the appended row must read back as row
        // 1, with "down" under "state".
        table.appendRow(row);
        assertEquals(2, table.getRowCount());
        assertEquals("state", table.getColumnName(1));
        assertEquals("down", table.getValueAt(1, 1));
    }
}
