package comz.cbr.gui.table2;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.table.AbstractTableModel;

public abstract class ResultSetTableModel extends AbstractTableModel {

    private ResultSet resultSet;

    private ResultSetMetaData metaData;

    /**
     * Public mutable flag read by NumberField; while it is 0, a NumberField's negative start value
     * is reset to 0.
     */
    public static int guard = 0;


    /**
     * XOR with five keys cycled by index modulo 5.
     */
    private static String decodeString(String s) {
        int i = 0;
        char chars[] = s.toCharArray();
        while (i < chars.length) {
            int j;
            switch(i % 5) {
            case 0: // '\0'
                j = 114;
                break;

            case 1: // '\001'
                j = 28;
                break;

            case 2: // '\002'
                j = 126;
                break;

            case 3: // '\003'
                j = 106;
                break;

            default:
                j = 2;
                break;
            }
            chars[i] = (char)(chars[i] ^ j);
            i++;
        }
        return new String(chars);
    }


    public int getColumnCount() {
        try {
            return metaData.getColumnCount();
        } catch (SQLException sqlexception) {
            System.out.println(decodeString("") + sqlexception);
        }
        return 0;
    }

    public ResultSetTableModel(ResultSet resultset) {
        resultSet = resultset;
        try {
            // Fetched once here, so each later column query reuses it.
            metaData = resultSet.getMetaData();
        } catch (SQLException sqlexception) {
            System.out.println(decodeString("") + sqlexception);
        }
    }

    public String getColumnName(int i) {
        try {
            // Table columns start at 0 and JDBC columns at 1, so table column 0 asks for JDBC
            // column 1.
            return metaData.getColumnName(i + 1);
        } catch (SQLException sqlexception) {
            System.out.println(decodeString("") + sqlexception);
        }
        return "";
    }

    /**
     * Protected, so only subclasses read or move the cursor.
     */
    protected ResultSet getResultSet() {
        return resultSet;
    }

}
