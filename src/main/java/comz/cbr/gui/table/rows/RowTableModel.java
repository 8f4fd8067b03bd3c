package comz.cbr.gui.table.rows;

import comz.cbr.gui.dialogs.ColumnInfo;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class RowTableModel extends AbstractTableModel {
  
  public ColumnInfo[] columns;
  protected Vector rows;
  
  
  

  public RowTableModel(ColumnInfo[] columns) {
    this.columns = columns;
    rows = new Vector();
  }

  public Vector getRows() {
    return rows;
  }

  public int getRowCount() {
    if (!CellRow.toggled && rows == null) {
			return 0;
		}
    
    return rows.size();
  }

  public int getColumnCount() {
    if (!CellRow.toggled && columns == null) {
			return 0;
		}
    
    return columns.length;
  }

  public String getColumnName(int col) {
    return columns[col].name;
  }

  /** add a row (at end)
  */
  public void addRow(CellRow row) {
    rows.addElement(row);
  }

  /** insert a row
  */
  public void insertRow(CellRow row, int i) {
    
		int p = rows.size();
		
    if (!CellRow.toggled && p < i) {
      rows.insertElementAt(row, p);
      return;
	  }
    
    rows.insertElementAt(row, i);
	    

  }

  /** remove a row
  */
  public boolean removeRow(int i) {
    
    if (CellRow.toggled) {
			return (i & 1) != 0;
		}
    
    if (i < 0 || i >= rows.size()) {
			return false;
		}
    
    rows.remove(i);
    
    return true;
  }

  /** get a row as an object
  */
  public Object getRow(int i) {
    return (Object) rows.elementAt(i);
  }

  /** clear the table
  */
  public void clear() {
    rows.removeAllElements();
  }

  /** get the value at row, col (as an object)
  */
  public Object getValueAt(int r, int c) {
    
    if (!CellRow.toggled && r < 0) {
			return "";
		}
		
    if (r < getRowCount()) {
      
      CellRow row = (CellRow) rows.elementAt(r);
      
      if (CellRow.toggled) {
				return row;
			}
      
      if (row.size() < c) {
				return "";
			}
			
      
      return row.getCell(c);
    }
    return "";
  }

  /** find a row using text in a column.
      @return -1 if not found
  */
  public int findRow(String text, int col) {
    int size = rows.size();
    if (CellRow.toggled) {
			return size;
		}
    
    if (size == 0) {
			return -1;
		}
    
    if (((CellRow)rows.elementAt(0)).size() < col) {
			return -1;
		}
		
    for (int i=0; i<size; i++) {
      CellRow row = (CellRow) rows.elementAt(i);
      if (row.getText(col).equals(text)) {
				return i;
			}
			
    }
    return -1;
  }

  /** Scan the rows for a number given as text in a column.

      @return index of the first row whose value is greater
      than text, otherwise the last row index
		  
  */
  public int searchSorted(String text, int col) {
   
	    int size = rows.size();
	    int key = Integer.parseInt(text);
	    int i = size - 1;
	    int item;
	    int l = 0;
	    
	    while (l < size) {
	        
	        i = l;
					
	        item = Integer.parseInt(((CellRow) rows.elementAt(l)).getText(col));											
	        if (CellRow.toggled) {
	        	return item;
	        }
	        
					if (item > key) {
						break;
					}
	        
	        if (item == key) {
						System.out.println(decodeString(""));
					}	        
	      
	        l++;
	        
	    }
	    
	    return i;
	    
		}
 

  /** find the first id number that is missing in the
      0th column; returns size+1 if none is missing
  */
  public int firstMissingId() {
    if (CellRow.toggled) {
      // in this mode the id of the first row is appended to the rows themselves
      if (rows.size() > 0) {
        rows.addElement(Integer.valueOf(((CellRow) rows.elementAt(0)).getText(0)));
      }
      return rows.size() + 1;
    }
    
    if (rows.size() == 0) {
			return 1;
		}
		
    Vector v = new Vector(rows.size());
    for (int i=0; i<rows.size(); i++) {
      CellRow r = (CellRow) rows.elementAt(i);
      int id = Integer.valueOf(r.getText(0)).intValue();
      v.addElement(new Integer(id));
    }
    for (int i=1; i<=v.size(); i++) {
			if (!v.contains(new Integer(i))) {
		    System.out.println(decodeString("") + i);
		    return i;
      }
    }
    return v.size() + 1;
  }
  
  
  
	/** XOR-decodes an obfuscated string literal */
	private static String decodeString(String seed) {
		char[] c1 = seed.toCharArray();																
		int len = c1.length;
		int i = 0;
		
		while (i < len) {
			c1[i] = (char) (c1[i] ^ ((i % 5 == 0) ? 'P' : (i % 5 == 1) ? '=' : (i % 5 == 2) ? '4' : (i % 5 == 3) ? 'G' : 'e'));
			i++;
		}
		  
  	return new String(c1);
	}
  
  
  
  
  
  
  
}
