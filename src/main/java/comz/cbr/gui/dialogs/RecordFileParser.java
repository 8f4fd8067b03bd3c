/*
 * Reads a whitespace-separated text file in which every six consecutive tokens form one record:
 * name, path, integer count, kind, integer limit and mode. Names and paths build up in two
 * parallel vectors, one entry per record in file order, while the four scalar fields are
 * overwritten by each record, so only the last record's values remain. The constructor does all
 * the reading, and reading stops early when ConfigFlags.aborted is set. A missing file or an I/O
 * error is printed rather than thrown.
 */
package comz.cbr.gui.dialogs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

// Helper class

public class RecordFileParser {
	
	/**
	 * Index i of names and index i of paths always come from the same record.
	 */
	private Vector names =null;	
	private Vector paths =null;
	
	/**
	 * These four fields hold only the most recent record's values, because each record overwrites
	 * them.
	 */
	private int count;
	private String kind;
	private int limit;
	private String mode;
	
	/**
	 * The constructor never assigns this field, so it stays null until setLabel is called.
	 */
	private String label = null;
	public String title;
	int level=0;
	
	public RecordFileParser(File rfd) {		
		paths = new Vector();		
		names = new Vector();
		
		try {							
			FileReader fr = null;
			fr = new FileReader(rfd);
			
			BufferedReader br = new BufferedReader(fr);
			String oneline;
								
			// The loop ends at end of file or when ConfigFlags.aborted is set, and the checks
			// inside it return as soon as an abort is seen, keeping the records already read.
			while ((oneline = br.readLine()) != null && !ConfigFlags.aborted) {
				StringTokenizer st = new StringTokenizer(oneline);		
				// Each pass consumes exactly six tokens, so the line "a /x 3 k 10 m" gives names
				// [a], paths [/x], count 3 and limit 10, and a twelve-token line gives two
				// records. If a line's token count is not a multiple of six, nextToken throws
				// NoSuchElementException, which neither catch clause handles.
				while (st.hasMoreTokens()) {							
					String name = decode("");
					String nval = st.nextToken();
					System.out.println(name + nval);
					addName(nval);

					String temp2 = decode("");
					String temp_value2 = st.nextToken();
					System.out.println(temp2 + temp_value2);
					addPath(temp_value2);
					
					String temp3 = decode(""); 
					String temp_value3 = st.nextToken();						
					// A non-numeric third or fifth token throws NumberFormatException, which also
					// leaves the constructor.
					Integer ival = new Integer(temp_value3);
					System.out.println(temp3 + ival);
					setCount(ival.intValue());
					
					String ierror = decode(""); 
					String inval = st.nextToken();						
					System.out.println(ierror + inval);
					setKind(inval);							
					
					String temp5 = decode("");
					String temp_value5 = st.nextToken();						
					Integer lval = new Integer(temp_value5);					
					System.out.println(temp5 + lval);
					setLimit(lval.intValue());
					
					String temp6 = decode(""); 
					String temp_value6 = st.nextToken();						
					System.out.println(temp6 + temp_value6);
					setMode(temp_value6);						
					
					if (ConfigFlags.aborted)
						return;
				} 
				
				if (ConfigFlags.aborted)
					return;
			}							
		} 
		catch (FileNotFoundException e) {
			System.out.println(decode(""));
		}
		catch (IOException e) {
			System.out.println(decode(""));
		}	
	}

	private void addPath(String path){
		paths.addElement(path);
	}	
	
	public Vector getPaths(){
		return paths;
	}	
	
	private void addName(String name){
		names.addElement(name);
	}
	
	public Vector getNames(){
		return names;
	}
	
	private void setCount(int input) {
		count = input;
	}
	
	public int getCount() {
		return count;
	}	
	
	private void setKind(String input) {
		kind = input;
	}
	
	public String getKind() {
		return kind;
	}	
	
	private void setLimit(int input) {
		limit = input;
	}
	
	public int getLimit() {
		return limit;
	}	
	
	
	private void setMode(String input) {
		mode = input;
	}
	
	public String getMode() {
		return mode;
	}
	
	public void setLabel(String input) {
		label = input;
	}	
	
	public String getLabel() {
		return label;
	}
	
	// XOR key, cycled over the characters
  private static final int[] CODES = {0x57,0x5C,0x0A,0x43,0x68};
  
  /**
   * <strong>decode</strong> - Decodes an obfuscated String by XOR-ing each
   * character with the key.
   * 
   * @param input -
   *          String to be decoded
   * 
   * @return String - Decoded String
   */
  private static String decode(String input) {
    if (input.length() == 0) return input;
    char[] ichars = input.toCharArray();
    int ovs = 0x00, ivs = 0x00, clen = ichars.length;
    // The loop switches between a state that checks whether characters remain and a state that
    // XORs one character, so character i is XORed with CODES[i % 5]; for example, index 6 uses
    // CODES[1].
    for (boolean ms = (clen > 1) ? true : false;;) {
      if (ms) {
        if (ovs < clen) ms = false;
        else break;
      } else {
        char nc = ichars[ivs];
        int nci = nc;
        int codeOffset = CODES[ovs % 5];
        ichars[ivs] = (char) (nci ^ codeOffset);
        ovs++;
        ivs = ovs;
        ms = true;
      }
    }
    return new String(ichars);
	}  
}
