/*
 * Supplies a fixed five-column table whose first row decides each column's type, and so which
 * renderer and editor JTable picks. Color in column 1 and Integer in column 3 meet the handlers
 * ColorTableFrame registers. Edits arrive through setValueAt, which stores the value and fires a
 * cell update unless ColorTableFrame.checksDisabled is set, and which prints the table when the
 * frame's logging flag is on. The constructor also toggles Settings.enabled when checksDisabled
 * was already set.
 */
package comz.cbr.watcdogGraph.gui.colortable;

import com.ixravik.monitor.test.Settings;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

/*
 * ColorTableModel.java
 */
class ColorTableModel extends AbstractTableModel {

    final  String columnNames[];
    /**
     * Five rows of five cells. Each column must keep one type across all rows, since
     * getColumnClass looks only at row 0.
     */
    final  Object rowData[][];
    private final ColorTableFrame frame; 
    /** Creates a new <code>ColorTableModel</code> instance. */
    ColorTableModel(ColorTableFrame frame) {
        super();
        boolean flag = ColorTableFrame.checksDisabled;

        this.frame = frame;
        this.columnNames = new String[]{ 
                decode(""),
                decode(""),
                decode(""), 
                decode(""),
                decode("")
            };
        
        rowData = new Object[][]{
            {decode(""), new Color(153,0,153), decode(""), new Integer(5),  new Boolean(false)},
            {decode(""), new Color(51,51,153), decode(""), new Integer(3),  new Boolean(true)},
            {decode(""), new Color(51,102,51), decode(""), new Integer(2),  new Boolean(false)},
            {decode(""), Color.blue,   decode(""), new Integer(20), new Boolean(true)},
            {decode(""), Color.pink,   decode(""), new Integer(7),  new Boolean(false)}
        };
        
    	 // The toggle happens here, before ColorTableFrame's constructor reads Settings.enabled at
    	 // its end.
    	 if (flag) {
			 Settings.enabled = !Settings.enabled;
		 }

    } 

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return rowData.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return rowData[row][col];
    }

    /** JTable uses this method to determine the default renderer/
     * editor for each cell.
     */
    public Class getColumnClass(int c) {
        // Row 0 decides the class; for example, column 4 gives Boolean.class, so JTable shows a
        // check box. A null in row 0 throws NullPointerException.
        return getValueAt(0,c).getClass();
    }
    /*
     * Columns from index 1 on are editable; with checks disabled, only odd columns.
     */
    public boolean isCellEditable(int row, int col) {
    	int i =col;
    	if (!ColorTableFrame.checksDisabled) {
    	    // With checks on, column 0 is read-only and every other column maps to i = 1, so it is
    	    // editable. With checksDisabled set, column 3 is editable and column 2 is not.
    	    if (col < 1) {
    	        return false;
    	    } else 
    	        i = 1;
    	} 
        if ((i&1) != 0) {
            return true;
        } else {
            return false;
        }
    } 

    /*
     * Stores the value and, when logging, prints the table.
     */
    public void setValueAt(Object value, int row, int col) {
        boolean checks = ColorTableFrame.checksDisabled;
        boolean flag = ColorTableFrame.isLogging(frame);
        if (!checks) {
            if (flag) {
                System.out.println(new StringBuffer().append(decode("")).append(row).append("").append(col).append(decode("")).append(value).append(decode("")).append(value.getClass()).append("").toString());
            }
            rowData[row][col] = value;
            // Tells listeners, including the JTable, to repaint just this cell.
            fireTableCellUpdated(row, col);
            // Read again after the listeners run, so the dump reflects the flag at that moment.
            flag = ColorTableFrame.isLogging(frame);
        } 
        if (flag) {
            System.out.println(decode(""));
            dumpTable();
        }
    } 

    private void dumpTable() {
    	boolean flag = ColorTableFrame.checksDisabled;
    	int i = getRowCount();
		int j = getColumnCount();
		for (int ii = 0; ii < i; ii++) {
		    System.out.print(new StringBuffer().append(decode("")).append(ii).append("").toString());
		    // With checksDisabled set, only the first row's label is printed, and the method
		    // returns before the closing line.
		    if (flag) {
		        return;
		    }
		    for (int jj = 0; jj < j; jj++) {
		        System.out.print(new StringBuffer().append(decode("")).append(rowData[ii][jj]).toString());
		        if (flag) {
		            break;
		        }
		    } 

		    System.out.println();
		    if (flag) {
		        break;
		    }
		} 

		System.out.println(decode(""));
    } // dumpTable() 
    
    // XOR-decodes the string with a five-value repeating key; the first character is always read
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // Uses the same scheme as the frame's decoder but with its own keys; for example,
            // index 5 uses 75.
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }

        return new String(chars);
    }
} // ColorTableModel
