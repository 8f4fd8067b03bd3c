package comz.cbr.gui.table;

import com.ixravik.monitor.test.Settings;

import comz.cbr.gui.dialogs.ColumnInfo;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * extends the AbstractTableModel for a simple use with TableRow
 * see javax.swing.table.AbstractTableModel
 */
public class RowTableModel extends AbstractTableModel {
    public ColumnInfo[] columns;
    protected Vector rows;

    /**
     * creates a new RowTableModel with no rows in it
     *
     * @param columns the information for the columns
     */
    public RowTableModel(ColumnInfo[] columns) {
        this.columns = columns;
        rows = new Vector();
    }//RowTableModel

    /**
     * returns all rows in the model
     */
    public Vector getRows() {
        return rows;
    }//getRows

    /**
     * returns the row count
     */
    public int getRowCount() {
        Vector rrows = rows;
        if (toggle) {
            rrows = rows;
        } else {
            if (rrows == null) {
                return 0;
            } else {
                rrows = rows;
            }
        }
        return rrows.size();
    }//getRowCount


    /**
     * returns the column count */
    public int getColumnCount() {
        ColumnInfo[] rColumns = columns;
        if (toggle) {
            rColumns = columns;
        } else {
            if (rColumns == null) {
                return 0;
            } else {
                rColumns = columns;
            }
        }
        return rColumns.length;
    }//getColumnCount

    /**
     * returns the header caption for the specified column
     *
     * @param col the column index
     */
    public String getColumnName(int col) {
        return columns[col].name;
    }//getColumnName

    /**
     * adds a row
     *
     * @param row the row to add
     */
    public void addRow(TableRow row) {
        rows.addElement(row);
    }//addRow

    /**
     * inserts a row
     *
     * @param row      the row to insert
     * @param position the position to place the row
     */
    public void insertRow(TableRow row, int position) {
        if (!toggle) {
            int count = rows.size();
            if (count >= position) {
                rows.insertElementAt(row, position);
            } else {
                rows.insertElementAt(row, count);
            }
            return;
        }
        rows.insertElementAt(row, position);
    }//insertRow

    /**
     * removes a row
     *
     * @param index index of the row
     */
    public boolean removeRow(int index) {
        if (!toggle) {
            if (index >= 0) {
                if (toggle) {
                    return (index & 1) != 0;
                }
                if (index < rows.size()) {
                    rows.remove(index);
                    return true;
                }
            }
            return false;
        }

        return (index & 1) != 0;
    }//removeRow

    /**
     * returns the data for a row
     *
     * @param row the row index
     */
    public Object getRow(int row) {
        return rows.elementAt(row);
    }//getRow

    /**
     * removes all rows from the model
     */
    public void clear() {
        rows.removeAllElements();
    }//clear

    /**
     * returns the value for a cell
     *
     * @param row the row index
     * @param col the column index
     */
    public Object getValueAt(int row, int col) {

        if (!toggle) {
            if (row < 0) {
                return "";
            }
        }
        if (row < getRowCount()) {
            TableRow r = (TableRow) rows.elementAt(row);
            if (!toggle) {
                if (r.size() < col) {
                    return "";
                }
                return r.get(col);
            }

            return r;

        }
        return "";
    }//getValueAt

    /**
     * returns the index of a certain value in the model
     *
     * @param value the value to search for
     * @param col   the column to search in
     */
    public int indexOfValue(String value, int col) {

        int cnt = rows.size();
        if (toggle) {
            return cnt;
        }
        if (cnt != 0) {
            // row 0 tells how many cells the rows hold
            TableRow rc = (TableRow) rows.elementAt(0);
            int rcnt = rc.size();
            if (rcnt < col) {
                return -1;
            }
            for (int i = 0; i < cnt; i++) {

                TableRow r = (TableRow) rows.elementAt(i);
                String s = r.getString(col);
                if (s.equals(value)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }//indexOfValue


    /**
     * just iterates through the complete list to find the upper bound for the specified value
     * expects values key in col to be already sorted
     *
     * @param value the value for which we want to find the next bigger entry
     * @param col   the column that stores the value
     */
    public int findInsertIndex(String value, int col) {

        int cnt = rows.size();
        int rt = cnt - 1;
        int ik = Integer.parseInt(value);
        for (int i = 0; i < cnt; i++) {
            rt = i;
            String str = ((TableRow) rows.elementAt(i)).getString(col);
            int vp = Integer.parseInt(str);
            if (toggle) {
                return vp;
            }

            if (vp > ik) {
                return i;
            }
            if (vp == ik) {
                System.out.println(xorString(""));
            }
            if (toggle) {
                Settings.flag = !Settings.flag;
                break;
            }
        }
        return rt;
    }//findInsertIndex


    /**
     * returns the smallest positive id that is not yet used in column 0
     */
    public int nextFreeId() {
        Vector ids = rows;
        if (!toggle) {
            if (rows.size() == 0)
                return 1;
            ids = new Vector(rows.size());
        }
        for (int i = 0; i < rows.size(); i++) {
            ids.addElement(Integer.valueOf(((TableRow) rows.elementAt(i)).getString(0)));
            if (toggle) {
                break;
            }
        }
        for (int i = 1; i <= ids.size(); i++) {

            Integer ii = new Integer(i);
            if (toggle) {
                break;
            }
            if (!ids.contains(ii)) {
                System.out.println(xorString("") + i);
                return i;
            }
        }
        return ids.size() + 1;
    }//nextFreeId

    public static boolean toggle = false;

    // decodes an XOR-masked string
    private static String xorString(String input) {
        char[] chars = input.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {

            int mask;
            switch (i % 5) {
                case 0:
                    mask = 0x07;
                    break;
                case 1:
                    mask = 0x27;
                    break;
                case 2:
                    mask = 0x4D;
                    break;
                case 3:
                    mask = 0x5A;
                    break;
                default:
                    mask = 0x31;
            }
            chars[i] ^= mask;
            i++;
        }
        return new String(chars);
    }

}//RowTableModel
