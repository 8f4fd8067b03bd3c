package com.ixravik.gui.dialogs;

/**
 * The model of {@link DataTable}: rows held as an array. The table builds a new model each time rows are added or removed
 * and sets only the rows then, so the column names set first are kept for all the models of the class.
 */
public class DataTableModel extends RowsTableModel {
    static String[] columnNames = new String[0];

    public void setColumnNames(String[] cols) {
        columnNames = cols;
    }

    String[] columnNames() {
        return columnNames;
    }
}
