/*
 * Wraps a SessionSource built from a chosen file and passes title, author, version and item
 * queries through to it. setFile stores the file and at once opens a new source, so it must be
 * called before any getter. The constructor reads MainPanel.baseDir once and keeps a trimmed copy
 * as home.
 */
package comz.cbr.gui.dialogs;

import java.io.File;
import java.util.Vector;

// Helper class

public class SessionManager {
	
	File file= null;
	String name = null;
  String version = null;
	
	PageListener config = null;
	
	static Vector cache = null;
	static RecordFileParser parser = null;
	
  String prefix = decode("");
  String suffix = decode("");
  
  /**
   * The field is null until setFile runs, so the getters throw NullPointerException if they are
   * called before it.
   */
  SessionSource source = null;
  String home = null;
  
  public SessionManager() {
    // Later changes to MainPanel.baseDir are not seen, because the value is copied here.
    home = new String(MainPanel.baseDir.trim());
  }

  public String getTitle() {
    return source.getTitle();
  }  
  
  public String getAuthor() {
    return source.getAuthor();
  }
  
  public String getVersion() {
    return source.getVersion();
  }
  
  public Vector getItems() {
    return source.getItems();
  }
	
	private void openSource() {
		source = new SessionSource(currentFile());
	}	

  private File currentFile() {
  	System.out.println(decode("") + file);
  	return file;
  }
  
  /**
   * Each call replaces both the file and the source, so the getters then report only the newest
   * file.
   */
  public void setFile(File input) {  	
  	System.out.println(decode("") + input);	
    file = input;
    openSource();
  }
  
  
  // XOR key, cycled over the characters
  private static final int[] CODES = {0x49,0x7C,0x3A,0x78,0x71};
  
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
