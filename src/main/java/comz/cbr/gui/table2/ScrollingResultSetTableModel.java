package comz.cbr.gui.table2;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ScrollingResultSetTableModel extends ResultSetTableModel {

    /**
     * XOR with five keys cycled by index modulo 5.
     */
    private static String decodeString3(String s) {
        int index = 0;
        char chars[] = s.toCharArray();
        while (index < chars.length) {
            int key;
            switch(index % 5) {
            case 0: // '\0'
                key = 77;
                break;

            case 1: // '\001'
                key = 111;
                break;

            case 2: // '\002'
                key = 37;
                break;

            case 3: // '\003'
                key = 12;
                break;

            default:
                key = 90;
                break;
            }
            chars[index] = (char)(chars[index] ^ key);
            index++;
        }
        return new String(chars);
    }

    @Override
    public int getRowCount() {
        try {
            ResultSet resultset = getResultSet();
            // The row count is the number of the last row, for example 42 after last() on 42 rows;
            // an empty set reports 0. The cursor is left on the last row.
            resultset.last();
            return resultset.getRow();
        } catch (SQLException sqlexception) {
            System.out.println(decodeString3("") + sqlexception);
        }
        return 0;
    }

    public ScrollingResultSetTableModel(ResultSet resultset) {
        super(resultset);
    }

    public Object getValueAt(int i, int j) {
        try {
            ResultSet resultset = getResultSet();
            // Moves the cursor on every cell read; table row i maps to JDBC row i + 1, and column
            // j to j + 1, because JDBC counts from 1.
            resultset.absolute(i + 1);
            return resultset.getObject(j + 1);
        } catch (SQLException sqlexception) {
            System.out.println(decodeString3("") + sqlexception);
        }
        return null;
    }


}
