package comz.cbr.gui.tablegrid;

import com.ixravik.monitor.test.Settings;

import java.util.Vector;

public class CellRow {

  protected Vector cells;
  
  
  
  /** constructor
  */
  public CellRow() {
    cells = new Vector();
  }
  /** constructor -- vector of cells
  */
  public CellRow(Vector cells) {
    this.cells = cells;
  }
  /** add a string to row
  */
  public void add(String text) {
    cells.addElement(text);
  }
  /** add an object to row
  */
  public void add(Object cell) {
    cells.addElement(cell);
  }
  /** get an object cell in the row
  */
  public Object getCell(int col) {
    
  	
	  if (col >= cells.size()) {
	    System.out.println(decodeString("") + col + 
														  decodeString("") + cells.size());
			return null;
	  }
	  
	  
	  
	  Object o = cells.elementAt(col);
	  
	  if (!CacheTableModel.toggled && o == null) {
	  	
	  	
		  System.out.println(decodeString(""));
	  	
	  }
	  
	  
	  return o;
	  
	}
  
  
  
  
  
  /** get a text cell in the row
  */
  public String getText(int col) {
    String s = decodeString("");
    try {
    s = (String) cells.elementAt(col);
    } catch (ArrayIndexOutOfBoundsException e) {
    	System.out.println(decodeString("") + e.toString());
			e.printStackTrace();
    }
    return s;
  }
  /** set a cell to text in the row
  */
  public void setCell(int col, String text) {
    cells.removeElementAt(col);
    cells.insertElementAt(text, col);
  }
  /** get number of cells in row
  */
  public int size() {
    if (!CacheTableModel.toggled && cells == null) {
      return 0;
    }
    return cells.size();
  }
  /** print cells
  */
  public void printCells() {		
		boolean sRet = CacheTableModel.toggled;		
		int size = cells.size();
		for (int i=0; i<size; i++) {
		  System.out.print(cells.elementAt(i).toString() + decodeString(""));
		  if (sRet) {
		  	break;
		  }
		}
		// when toggled, a printed cell is not followed by a line break
		if (!sRet || size == 0) {
		  System.out.println("");
		}
		if (Settings.flag) {
			CacheTableModel.toggled = !sRet;
		}
  }
  
  
  
  
  
  
  	
	  /** XOR-decodes an obfuscated string literal */
	  private static String decodeString(String seed) {
		char[] c1 = seed.toCharArray();																	
		int len = c1.length;
		int i = 0;
		
		while (i < len) {
			c1[i] = (char) (c1[i] ^ ((i % 5 == 0) ? 'y' : (i % 5 == 1) ? 15 : (i % 5 == 2) ? 'v' : (i % 5 == 3) ? 'l' : 'n'));
			i++;
		}
		  
  	return new String(c1);
	}
  
  
  
  
}
