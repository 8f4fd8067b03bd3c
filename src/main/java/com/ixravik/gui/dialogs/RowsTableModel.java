package com.ixravik.gui.dialogs;

import javax.swing.table.AbstractTableModel;

/**
 * A table model with its rows held as an array: the common part of DataTableModel, RecordDataModel and
 * TableDataModel. Each of them keeps its own column names (see there).
 */
public abstract class RowsTableModel extends AbstractTableModel {
    Object[][] rowData = new Object[0][];

    /** the column names of the model's class */
    abstract String[] columnNames();

    public void setRowData(Object[][] data) {
        rowData = data;
    }

    public int getColumnCount() {
        return columnNames().length;
    }

    public int getRowCount() {
        return rowData == null ? 0 : rowData.length;
    }

    public String getColumnName(int col) {
        return columnNames()[col];
    }

    public Object getValueAt(int row, int col) {
        return rowData[row][col];
    }

    public void setValueAt(Object value, int row, int col) {
        rowData[row][col] = value;
        fireTableCellUpdated(row, col);
    }
}
