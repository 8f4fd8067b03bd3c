package comz.cbr.watcdogGraph.gui.editors;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A class that communicates with a database on every method call.
 */

public class ScrollableResultSetTableModel extends ResultSetTableModel {
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		try {
			ResultSet rs = getResultSet();
			
			rs.last();
			int rowNum = rs.getRow();
			
			return rowNum;
		}
		catch(SQLException ex) {
			System.out.println(decode6("")+ex);
		}

		return 0;
	}

	public ScrollableResultSetTableModel(ResultSet rs) {
      super(rs);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int r, int c) {
		try {
			ResultSet rs = getResultSet();
			
			rs.absolute(r + 1);
			Object obj = rs.getObject(c + 1);
			
			return obj;
		}
		catch(SQLException ex) {
			System.out.println(decode6("")+ex);
		}

		return null;
	}
	private static String decode6(String k5) {
		char[] j1 = k5.toCharArray();
		int i = 0;
		// XOR each character with a key that repeats every five positions
		while (i < j1.length) {
			int key;
			switch(i % 5) {
				case 0: key = 0x0000005d; break;
				case 1: key = 0x00000053; break;
				case 2: key = 0x00000052; break;
				case 3: key = 0x0000003b; break;
				default: key = 0x00000005; break;
			}
			j1[i] = (char)(j1[i] ^ key);
			i++;
		}

		return new String(j1);
	}
}
