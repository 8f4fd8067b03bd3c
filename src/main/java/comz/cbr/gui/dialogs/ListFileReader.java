package comz.cbr.gui.dialogs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;
import java.util.Vector;

// Reads a header line followed by lines of name, path and size tokens,
// appending each token to its list.

public class ListFileReader {

	private Vector names = null;
	private Vector paths = null;
	private Vector sizes = null;

	int count = 0;
	public String header;
	
	public ListFileReader(File rfd) {		
		try {
			names = new Vector();
			paths = new Vector();
			sizes = new Vector();							
			FileReader fr = null;
			fr = new FileReader(rfd);
			
			BufferedReader br = new BufferedReader(fr);			
			header = br.readLine().trim(); // get the header 
			
			System.out.println(decode("")+ header);
			String oneline;
			
			while ((oneline = br.readLine()) != null && !ConfigFlags.aborted) {
				StringTokenizer st = new StringTokenizer(oneline);		
				while (st.hasMoreTokens()) {							
					String temp1 = st.nextToken();
					System.out.println(temp1);
					addName(temp1);

					String temp2 = st.nextToken();						
					System.out.println(temp2);
					addPath(temp2);

					String temp3 = st.nextToken();						
					System.out.println(temp3); 
					addSize(temp3);
					
					if (ConfigFlags.aborted)
						return;
				} 
				if (ConfigFlags.aborted)
					return;
			}
		}
		
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getHeader() {
		return header;
	}

	public void addName(String name) {
		names.add(name);
	}

	public Vector getNames() {
		return names;
	}

	public void addPath(String path) {
		paths.add(path);
	}

	public Vector getPaths() {
		return paths;
	}

	private void addSize(String size) {
		sizes.add(size);
	}

	public Vector getSizes() {
		return sizes;
	}

  // XOR key, cycled over the characters
  private static final int[] CODES = {0x62,0x3D,0x01,0x7B,0x47};
  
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
