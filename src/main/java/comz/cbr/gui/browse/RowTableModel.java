/*
 * A table model over a Vector of Record rows, with seven fixed columns described by COLUMNS.
 * getValueAt maps column indexes to Record fields. findByKey, indexOfKey and removeByKey scan the
 * rows in order, comparing the key with each record's tag. Rows are added with addRow or insertRow
 * and removed with removeRow or removeByKey. None of these methods fires an AbstractTableModel
 * change event.
 */
package comz.cbr.gui.browse;

import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

public class RowTableModel extends AbstractTableModel {
    /**
     * The order of these entries fixes the column indexes used by getValueAt and getColumnName.
     * Each column name is produced by decodeText.
     */
    public static final ColumnSpec[] COLUMNS = {
            new ColumnSpec(decodeText(""), 100, SwingConstants.LEFT),
            new ColumnSpec(decodeText(""), 150, SwingConstants.LEFT),
            new ColumnSpec(decodeText(""), 100, SwingConstants.LEFT),
            new ColumnSpec(decodeText(""), 80, SwingConstants.RIGHT),
            new ColumnSpec(decodeText(""), 150, SwingConstants.RIGHT),
            new ColumnSpec(decodeText(""), 150, SwingConstants.RIGHT),
            new ColumnSpec(decodeText(""), 80, SwingConstants.RIGHT)
    };

    public void reset() {
    }

    public int getRowCount() {
        // A null row vector counts as zero rows while skipChecks is unset.
        return (!ConfigFlags.skipChecks && rows == null) ? 0 : rows.size();
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    /**
     * A row outside the range, or a column other than 0 to 6, yields an empty string rather than
     * an exception.
     */
    public Object getValueAt(int row, int column) {
        if (!ConfigFlags.skipChecks && row < 0) return "";
        if (row >= getRowCount()) return "";

        Record record = (Record) rows.elementAt(row);
        switch (column) {
            case 0:
                return record.name;
            case 1:
                return record.lowerBound;
            case 2:
                return record.upperBound;
            case 3:
                return record.kind;
            case 4:
                return record.lowerLabel;
            case 5:
                return record.upperLabel;
            case 6:
                return record.label;
        }
        return "";
    }

    /**
     * Returns the first record whose tag equals key, or null if none does. When skipChecks is set
     * the loop body never runs, and null is returned.
     */
    public Record findByKey(String key) {
        boolean flag = ConfigFlags.skipChecks;
        for (int idx = 0; (!flag) && (idx < rows.size() || flag); ++idx) {
            Record record = (Record) rows.elementAt(idx);
            if ((!flag) && key.equals(record.tag)) {
                return record;
            }
            if (flag) break;
        }
        return null;
    }

    /**
     * Returns the index of the first record whose tag equals key, or -1 if none does. The
     * skipChecks behaviour matches findByKey.
     */
    public int indexOfKey(String key) {
        boolean flag = ConfigFlags.skipChecks;
        for (int idx = 0; (!flag) && (idx < rows.size() || flag); ++idx) {
            Record record = (Record) rows.elementAt(idx);
            if ((!flag) && key.equals(record.tag)) {
                return idx;
            }
            if (flag) break;
        }
        return -1;
    }

    /**
     * Removes matching records while scanning, and returns true if at least one was removed.
     */
    public boolean removeByKey(String key) {
        boolean flag = ConfigFlags.skipChecks;
        boolean result = false;
        for (int idx = 0; (!flag) && (idx < rows.size() || flag); ++idx) {
            Record record = (Record) rows.elementAt(idx);
            if ((!flag) && key.equals(record.tag)) {
                rows.removeElementAt(idx);
                result = true;
            }
            if (flag) break;
        }
        return result;
    }

    public void addRow(Record record) {
        rows.addElement(record);
    }

    public String getColumnName(int column) {
        return COLUMNS[column].name;
    }

    /**
     * The position is the current size, so the record is appended at the end, just as with addRow.
     */
    public void insertRow(Record record) {
        final int pos = rows.size();
        rows.insertElementAt(record, pos);
    }

    /**
     * An in-range index removes that row and returns true; any other index returns false. When
     * skipChecks is set, nothing is removed, and the result only reports whether index is odd.
     */
    public boolean removeRow(int index) {
        boolean flag = ConfigFlags.skipChecks;
        if (flag) {
            return (index & 1) != 0;
        }
        if (index >= 0 && index < rows.size()) {
            rows.remove(index);
            return true;
        }
        return false;
    }

    protected Vector rows = new Vector();

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside the rows.
     */
    public Object getRow(int index) {
        return rows.elementAt(index);
    }

    /**
     * Each character is XORed with one of five fixed characters picked by its index modulo 5;
     * applying it twice returns the input.
     */
    private static String decodeText(String v) {
        char[] a = v.toCharArray();
        int len = a.length;
        int idx = 0;
        while (idx < len) {
            a[idx] = (char) ((int) a[idx] ^ ((idx % 5 == 0 ? '\"' :
                    (idx % 5 == 1 ? '\177' :
                            (idx % 5 == 2 ? 'H' :
                                    (idx % 5 == 3 ? 'Q' :
                                            '*'))))));
            idx++;
        }
        return new String(a);
    }
}
