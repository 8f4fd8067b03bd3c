/*
 * Builds a two-column table model of string rows with the id in column 0 and checks value lookup,
 * insert position and the allocation of the lowest unused id.
 */
package comz.cbr.gui.table;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import comz.cbr.gui.dialogs.ColumnInfo;

public class RowTableModelTest {

    private static TableRow row(String id, String name) {
        TableRow r = new TableRow();
        r.add(id);
        r.add(name);
        return r;
    }

    /** Rows are found by value, the first free id fills a gap, and sorted inserts go before the next bigger id. */
    @Test
    public void rowsAreFoundAndIdsAllocated() {
        RowTableModel model = new RowTableModel(new ColumnInfo[] {
            new ColumnInfo("id", 40, 0), new ColumnInfo("name", 100, 0)});
        model.addRow(row("1", "a"));
        model.addRow(row("2", "b"));
        model.addRow(row("4", "d"));

        assertEquals(3, model.getRowCount());
        assertEquals(2, model.getColumnCount());
        assertEquals("d", model.getValueAt(2, 1));
        assertEquals(2, model.indexOfValue("4", 0));
        assertEquals(-1, model.indexOfValue("9", 0));
        // Ids 1, 2 and 4 leave 3 as the first gap.
        assertEquals(3, model.nextFreeId());
        // "3" belongs at index 2, just before the row with "4".
        assertEquals(2, model.findInsertIndex("3", 0));

        model.insertRow(row("3", "c"), model.findInsertIndex("3", 0));
        // With ids 1 to 4 contiguous, the next free id is 5.
        assertEquals(5, model.nextFreeId());
        model.removeRow(0);
        // Removing row 0 frees id 1, which is again the lowest unused id.
        assertEquals(1, model.nextFreeId());
    }
}
