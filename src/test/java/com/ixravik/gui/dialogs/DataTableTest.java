package com.ixravik.gui.dialogs;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class DataTableTest {

    /** Merging a row that matches none of the table's rows keeps them all. */
    @Test
    public void mergeOfUnmatchedRowKeepsEveryRow() {
        DataTable table = new DataTable();
        table.setColumnNames(new String[] {"name", "value"});
        table.setRowData(new Object[][] {{"a", "1"}, {"b", "2"}});
        table.refreshModel();
        table.mergeRows(new Vector(Arrays.asList("c", "3")));
        assertEquals(2, table.getRowCount());
        assertEquals("b", table.getValueAt(1, 0));
    }
}
