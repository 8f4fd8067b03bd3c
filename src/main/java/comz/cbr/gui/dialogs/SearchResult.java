/*
 * An unchanging, serializable record of one stored entry or folder, holding its name, label, path,
 * key, folder flag and tree level. FolderNode.loadChildren reads it to build tree nodes, and
 * printSummary writes it to standard output.
 */
package comz.cbr.gui.dialogs;

import java.io.PrintStream;
import java.io.Serializable;

/**
 * SearchResult - read-only description of a stored entry or folder
 */
public class SearchResult implements Serializable {
	private String label;
	private String name;
	private boolean folder;
	private String path;
	private String key;
	private int level;

	public SearchResult(String name, boolean isFolder, String label, String path, String key, int level) {
		this.name = name;
		this.folder = isFolder;
		this.label = label;
		this.path = path;
		this.key = key;
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public String getKey() {
		return key;
	}

	public boolean isFolder() {
		return folder;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Name and label are trimmed on each read, so the stored values keep any surrounding
	 * whitespace. A null name or label makes trim throw NullPointerException.
	 */
	public String getName() {
		return name.trim();
	}
	public String getLabel() {
		return label.trim();
	}
 
	/**
	 * Prints a line ending in the name, a line that depends on whether this is a folder, and a
	 * line ending in the label. When Config.flowFlag is set, the middle line is left out.
	 */
	public void printSummary() {
		boolean status;
		PrintStream out;
		String msg;
		
		status = Config.flowFlag;
		out = System.out;
		msg = SearchResult.decrypt("") + name;
		if (!status) {
			out.println(msg);
			if (folder) {
				System.out.println(SearchResult.decrypt(""));
				if (status) {
			        out = System.out;
					msg = SearchResult.decrypt("");
			        out.println(msg);
				}
			} else {
				out = System.out;
				msg = SearchResult.decrypt("");
				out.println(msg);
			}
		} else {
	        out.println(msg);
		}
		System.out.println(SearchResult.decrypt("") + label);
	}

	// XOR-decodes the string with a five-character key; the first character is always processed
	private static String decrypt(String inStr) {
		char[] chars = inStr.toCharArray();
		int len = chars.length;
		int i = 0;
		while (i < len) {
            char key;
            switch (i % 0x5) {
            case 0: key = 15; break;
            case 1: key = '`'; break;
            case 2: key = 0x004a; break;
            case 3: key = '\\'; break;
            default: key = 'b'; break;
            }
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}

		return new String(chars);
	}


}
