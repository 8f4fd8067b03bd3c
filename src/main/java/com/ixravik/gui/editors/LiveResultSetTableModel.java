/*
 * A table model that reads straight from an open result set on every call and keeps no copy. The
 * row count comes from moving the cursor to the last row and reading its number. A cell comes from
 * absolute(row + 1) followed by getObject(col + 1). Each call moves the shared cursor, so the
 * result set must be scrollable. An SQLException is printed, and the call returns 0 or null.
 */
package com.ixravik.gui.editors;

import java.sql.ResultSet;
import java.sql.SQLException;

public class LiveResultSetTableModel extends ResultSetTableModel
{   public int getRowCount()
    {   int ret = 0;
       	try
       	{   ResultSet resultSet = getResultSet();
            // For 25 rows, last() moves to row 25 and getRow returns 25. For an empty set, last()
            // returns false and getRow returns 0.
            resultSet.last();
            ret = resultSet.getRow();
        }
		catch(SQLException ex)
		{
			System.out.println(new StringBuffer().append(decode3("")).append(ex).toString());
        }
        return ret;
    }

    public LiveResultSetTableModel(ResultSet rs)
    { super(rs); }

    public Object getValueAt(int row, int col)
    {   Object ret = null;
		try
		{   ResultSet resultSet = getResultSet();
            // Table row 0 maps to result-set row 1, and table column 0 maps to JDBC column 1.
            resultSet.absolute(row + 1);
			ret = resultSet.getObject(col + 1);
        }
		catch(SQLException ex)
		{
			System.out.println(new StringBuffer().append(decode3("")).append(ex).toString());
        }
        return ret;
    }
    private static String decode3(String in)
    {
        char enc[] = in.toCharArray();
        int length = enc.length;
        int r;
        int i = 0;
        // xors each character with a key that repeats every five characters
        while (i < length)
        { 
            switch (i % 5)
            {
            case 0: // '\0'
                r = 82;
                break;

            case 1: // '\001'
                r = 118;
                break;
            case 2: // '\002'
                r = 96;
                break;

            case 3: // '\003'
                r = 3;
                break;

            default:
                r = 118;
                break;
            }
            enc[i] = (char)(enc[i] ^ r);
            i++;
        }
        return new String(enc);
    }
}
