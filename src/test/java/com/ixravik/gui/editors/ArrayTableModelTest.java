package com.ixravik.gui.editors;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

import org.junit.Test;

public class ArrayTableModelTest {

    /** A table over the array model asks it for its rows and columns. */
    @Test
    public void tableShowsTheModel() {
        JTable table = new JTable(new ArrayTableModel());
        assertEquals(0, table.getRowCount());
        assertEquals(0, table.getColumnCount());
    }
}
