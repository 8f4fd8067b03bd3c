/*
 * An editable Swing table model over fixed two-dimensional arrays: the grid supplies the cells and
 * the name array supplies the headers and column count. Every cell reports itself editable, and
 * each edit is printed to standard output before it is stored.
 */
package com.ixravik.gui.editors;

import javax.swing.table.AbstractTableModel;

class ArrayTableModel extends AbstractTableModel
{
	/** @associates Object[][] **/
	final Object[][] data = new Object[0][0];
	final String[] columnNames = new String[0];

	public int getColumnCount() { return columnNames.length; }
	public int getRowCount() { return data.length; }
    public void setValueAt(Object value, int r, int c) 
	{
		System.out.println(new StringBuffer().append(decode("")).append(value).toString());
		// Writes straight into the array without calling any fireTable method, so open views are
		// not told of the change.
		data[r][c] = value;
	}
	public String getColumnName(int i) { return columnNames[i];	}
	/**
	 * The column class comes from the value in row 0, so at least one row must exist and its cell
	 * in that column must be non-null.
	 */
	public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }
	public Object getValueAt(int i, int i0) { return data[i][i0]; }
	public boolean isCellEditable(int i, int i0) { return true; }

	/**
	 * Works on a copy of the input characters; position i uses the key slot for i % 5, so position
	 * 7 uses the same slot as position 2.
	 */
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
				r = 36;
				break;
			case 1: // '\001'
				r = 109;
				break;
			case 2: // '\002'
				r = 110;
				break;
			case 3: // '\003'
				r = 44;
				break;
			default:
				r = 97;
				break;
			}
			enc[i] = (char)(enc[i] ^ r);
			i++;
		}
		return new String(enc);
	}
}
