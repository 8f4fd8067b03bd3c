/*
 * A table model with exactly one row whose cells are the elements of data: the column count is the
 * array's length, and every cell can be edited.
 */
package comz.cbr.watcdogGraph.table;

import javax.swing.table.AbstractTableModel;

/** The one-row model of a ColumnEditorTable: each column holds one value, edited with a combo box. */
class EditorModel extends AbstractTableModel {

    protected Object[] data;
    protected int row;
    protected String[] columnNames;

    EditorModel(Object[] data, int row) {
        this.data = data;
        this.row = row;
    }

    public void setColumnNames(String[] names) {
        columnNames = names;
        // Tells listeners that the cells changed, so views redraw with the new names.
        fireTableDataChanged();
    }

    public String getColumnName(int column) {
        // Columns without a name here, or all columns while the names are null, get
        // AbstractTableModel's default letter names (A, B, C, and so on).
        if (columnNames != null && column < columnNames.length) {
            return columnNames[column];
        }
        return super.getColumnName(column);
    }

    public int getColumnCount() {
        return data.length;
    }

    public int getRowCount() {
        return 1;
    }

    /**
     * The row index is ignored; any r returns data[column].
     */
    public Object getValueAt(int r, int column) {
        return data[column];
    }

    public boolean isCellEditable(int r, int column) {
        return true;
    }

    public void setValueAt(Object value, int r, int column) {
        // Writes into the array passed to the constructor, so the caller sees each edit.
        data[column] = value;
        fireTableCellUpdated(r, column);
    }
}
