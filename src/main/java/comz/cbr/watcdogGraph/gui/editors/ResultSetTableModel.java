/*
 * Abstract table model over a JDBC ResultSet. The constructor keeps the set and reads its metadata
 * once, and the column count and names come from that metadata. Subclasses supply rows and cells
 * through getResultSet. SQL errors are printed and turned into 0 or an empty name.
 */
package comz.cbr.watcdogGraph.gui.editors;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.table.AbstractTableModel;

/**
 * A class that serves as the source of data.
 */

public abstract class ResultSetTableModel extends AbstractTableModel {
	private ResultSet resultSet;
	private ResultSetMetaData metaData;
   /**
    * Shared static flag read by FormattedDocument.remove and by the buffered subclass; a nonzero
    * value blocks removals there and stops the buffered row copy.
    */
   public static int guard = 0;
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		try {
			return metaData.getColumnCount();
		}
		catch(SQLException ex) {
			System.out.println(decode("")+ex);
		}

		return 0;
	}
	
	public ResultSetTableModel(ResultSet rs) {
		resultSet = rs;
		try {
			metaData = resultSet.getMetaData();
		}
		catch(SQLException ex) {
			System.out.println(decode("")+ex);
		}
	}
	
	public String getColumnName(int c) {
		try {
			// JDBC columns count from 1, so table column 0 is result column 1.
			return metaData.getColumnName(c + 1);
		}
		catch(SQLException ex) {
			System.out.println(decode("")+ex);
		}

		return "";
	}

	protected ResultSet getResultSet() {
		return resultSet;
	}
	private static String decode(String p) {
		char[] s = p.toCharArray();
		int i = 0;
		// XOR each character with a key that repeats every five positions
		while (i < s.length) {
			int key;
			switch(i % 5) {
				case 0: key = 0x00000058; break;
				case 1: key = 0x0000001c; break;
				case 2: key = 0x00000051; break;
				case 3: key = 0x00000023; break;
				default: key = 0x00000012; break;
			}
			s[i] = (char)(s[i] ^ key);
			i++;
		}

		return new String(s);
	}
}
