/*
 * The base for table models backed by a JDBC result set. It keeps the result set and its metadata
 * from construction and answers the column count and names from that metadata. It converts Swing's
 * 0-based column indices to JDBC's 1-based ones. Subclasses decide how rows are counted and read,
 * reaching the cursor through getResultSet. An SQLException is printed to standard output and
 * replaced by 0 or an empty name.
 */
package com.ixravik.gui.editors;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.table.AbstractTableModel;

public abstract class ResultSetTableModel 
	extends AbstractTableModel 
{    // fields
    private ResultSet resultSet;
	/**
	 * Read once in the constructor and reused for every column query.
	 */
	private ResultSetMetaData metaData;

    /**
     * A metadata failure yields 0 columns, which hides every column.
     */
    public int getColumnCount()
    {   try
		{   return metaData.getColumnCount();
        }
		catch(SQLException ex)
		{
			System.out.println(new StringBuffer().append(decode("")).append(ex).toString());
            return 0;
        }
    }

	public ResultSetTableModel(ResultSet rs)
    {   resultSet = rs;
		try
		{   metaData = resultSet.getMetaData();
        }
		catch(SQLException ex)
		{
			System.out.println(new StringBuffer().append(decode("")).append(ex).toString());
        }
    }

	/**
	 * Swing column 0 is looked up as metadata column 1. On failure the header is an empty string.
	 */
	public String getColumnName(int column)
	{   String ret = "";
		try
		{   ret = metaData.getColumnName(column + 1);
		}
		catch(SQLException ex)
		{
			System.out.println(new StringBuffer().append(decode("")).append(ex).toString());
        }
		return ret;
    }

    /**
     * Gives subclasses the shared cursor; moving it affects every later read.
     */
    protected ResultSet getResultSet() { return resultSet; }

    private static String decode(String in)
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
                r = 94;
                break;

            case 1: // '\001'
                r = 98;
                break;

            case 2: // '\002'
                r = 77;
                break;

            case 3: // '\003'
                r = 34;
                break;

            default:
                r = 13;
                break;
            }
            enc[i] = (char)(enc[i] ^ r);
            i++;
        }
        return new String(enc);
    }

}
