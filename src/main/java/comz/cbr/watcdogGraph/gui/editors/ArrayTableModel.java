package comz.cbr.watcdogGraph.gui.editors;

import javax.swing.table.AbstractTableModel;

class ArrayTableModel extends AbstractTableModel {
	final Object[][] cells = new Object[0][0];;
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return columnNames.length;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return cells.length;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object value, int row, int col) {
System.out.println(decode("") + value);
		cells[row][col] = value;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int col) {
		return columnNames[col];
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int col) {
		return getValueAt(0,col).getClass();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col) {
		return cells[row][col];
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int row, int col) {
		return true;
	}
	final String[] columnNames = new String[0];;
	private static String decode(String k) {
		char[] d = k.toCharArray();
		int i = 0;
		// XOR each character with a key that repeats every five positions
		while (i < d.length) {
			int key;
			switch(i % 5) {
				case 0: key = 0x0000000f; break;
				case 1: key = 0x00000055; break;
				case 2: key = 0x00000008; break;
				case 3: key = 0x0000003a; break;
				default: key = 0x0000005b; break;
			}
			d[i] = (char)(d[i] ^ key);
			i++;
		}

		return new String(d);
	}
}
