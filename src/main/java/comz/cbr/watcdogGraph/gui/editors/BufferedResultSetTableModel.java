package comz.cbr.watcdogGraph.gui.editors;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * A class that manages a "snapshot" of data from a result set.
 */

class BufferedResultSetTableModel extends ResultSetTableModel {
	private ArrayList rows;
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return rows.size();
	}

	public BufferedResultSetTableModel(ResultSet rs) {
      super(rs);
		int guard = ResultSetTableModel.guard;
		
		try {
			rows = new ArrayList();
			
			int cols = getColumnCount();
			rs = getResultSet();
			while(rs.next()) {
				Object[] cells = new Object[cols];
				// a set guard flag stops the copy
				if(guard != 0)
					return;

				for(int i = 0; i < cells.length; i++)
					cells[i] = rs.getObject(i + 1);
				rows.add(cells);
			}
		}
		catch(SQLException ex) {
			System.out.println(decode5("")+ex);
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int r, int c) {
		if(r < rows.size())
	      return ((Object[])rows.get(r))[c];

		return null;
	}
	private static String decode5(String d) {
		char[] p2 = d.toCharArray();
		int i = 0;
		// XOR each character with a key that repeats every five positions
		while (i < p2.length) {
			int key;
			switch(i % 5) {
				case 0: key = 0x00000018; break;
				case 1: key = 0x00000012; break;
				case 2: key = 0x00000017; break;
				case 3: key = 0x0000005b; break;
				default: key = 0x00000039; break;
			}
			p2[i] = (char)(p2[i] ^ key);
			i++;
		}
		
		return new String(p2);
	}
}
