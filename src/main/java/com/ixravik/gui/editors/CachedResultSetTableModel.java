/*
 * Copies every row of a JDBC result set into memory while the model is built, so later cell reads
 * come from a list instead of the cursor. The constructor takes the column count from the metadata
 * read by the superclass, then advances the cursor with next() until it returns false. JDBC
 * columns are 1-based and array slots are 0-based. An SQLException ends the copy; it is printed,
 * and the rows read before it stay in the model.
 */
package com.ixravik.gui.editors;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

class CachedResultSetTableModel extends ResultSetTableModel
{   // fields
    /**
     * Holds one Object[] per fetched row, each as long as the column count at construction.
     */
    private ArrayList rows; 

	public int getRowCount() {	return rows.size(); }

    public CachedResultSetTableModel(ResultSet rs)
    {   super(rs);
    	// NumberField.flag is a shared static. When it is set, the loop leaves right after the
    	// first successful next(), before any row is stored, so the model ends up empty.
    	boolean flag = NumberField.flag;
        try
        {   rows = new ArrayList();
            int columns = getColumnCount();
            ResultSet resultSet = getResultSet();
            do
            {   if(!resultSet.next())
                    break;
                Object sRow[] = new Object[columns];
                if (flag) { break; }
                for (int i = 0; i < sRow.length; i++)
                {   sRow[i] = resultSet.getObject(i + 1);
                	if (flag)
                	{
                		break;
                	}
                }

                rows.add(sRow);
				if (flag) { break; } 
			}
			while(true);
		} 
		catch(SQLException ex)
		{   System.out.println(new StringBuffer().append(decode2("")).append(ex).toString());
       	}
    }

    /**
     * A row index at or past the cached count yields null. A column index is not checked, so one
     * outside 0 to columns - 1 throws ArrayIndexOutOfBoundsException.
     */
    public Object getValueAt(int row, int col)
    {   if(row < rows.size())
            return ((Object[])rows.get(row))[col];
        else
            return null;
    }

    /**
     * Each character is XORed with the slot for its index mod 5, so applying it twice gives back
     * the input.
     */
    private static String decode2(String in)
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
                r = 120;
                break;

            case 1: // '\001'
                r = 36;
                break;

            case 2: // '\002'
                r = 121;
                break;

            case 3: // '\003'
                r = 13;
                break;

            default:
                r = 35;
                break;
            }
            enc[i] = (char)(enc[i] ^ r);
            i++;
        }
        return new String(enc);
    }
}
