package com.ixravik.gui.dialogs;

import javax.swing.table.AbstractTableModel;

/**
 * The model of {@link DataTable}: rows held as an array. The table builds a new model each time rows are added or removed
 * and sets only the rows then, so the column names set first are kept for all the models of the class.
 */
public class DataTableModel extends AbstractTableModel {
    static String[] columnNames = new String[0];
    Object[][] rowData = new Object[0][];

    public void setColumnNames(String[] cols) {
        columnNames = cols;
    }

    public void setRowData(Object[][] data) {
        rowData = data;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return rowData == null ? 0 : rowData.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return rowData[row][col];
    }

    public void setValueAt(Object value, int row, int col) {
        rowData[row][col] = value;
        fireTableCellUpdated(row, col);
    }
}
