package comz.cbr.watcdogGraph.table;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of the event list: named columns over a Vector of row Vectors. The static flag
 * `enabled` is shared by the tables of this package (false in normal operation).
 */
public class FeatureFlags extends AbstractTableModel {

    public static boolean enabled;

    protected String[] columnNames = new String[0];
    protected Vector rows = new Vector();

    /** Sets the column names. */
    public void setColumnNames(String[] names) {
        columnNames = names;
        fireTableStructureChanged();
    }

    /** Sets all rows (each a Vector of cell values). */
    public void setRows(Vector newRows) {
        rows = newRows;
        fireTableDataChanged();
    }

    /** Puts a row at the index: replaces the row there, or appends it when the index is the row count. */
    public void setRow(Vector row, int index) {
        if (index >= rows.size()) {
            rows.addElement(row);
            fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
        } else {
            rows.setElementAt(row, index);
            fireTableRowsUpdated(index, index);
        }
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getValueAt(int row, int column) {
        Vector r = (Vector) rows.elementAt(row);
        return column < r.size() ? r.elementAt(column) : null;
    }
}
