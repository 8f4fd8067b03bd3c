/*
 * Serializable holder for one listed entry: label, leaf flag, description, title, URL and index.
 * FolderNode reads it to decide between folder and item children. dump prints it to standard
 * output.
 */
package comz.cbr.gui.browse;

import java.io.PrintStream;
import java.io.Serializable;

public class ListItem implements Serializable {
	private String label;
	private boolean leaf;
	private String title;
	private String description;
	private String url;
	private int index;
	
	public ListItem(String _label, boolean _leaf, String _description, String _title, String _url, int index) {
		label = _label;
		leaf = _leaf;
		description = _description;
		title = _title;
		url = _url;
		this.index = index;
	}
	
	public int getIndex() {
		return index;
	}
	
	public String getUrl() {
		return url;
	}
	
	public boolean isLeaf() {
		return leaf;
	}
	public String getTitle() {
		return title;
	}
	public String getLabel() {
		// The label and description are trimmed on every read and must not be null; the title and
		// URL come back as stored.
		return label.trim();
	}
	
	public String getDescription() {
		return description.trim();
	}
	
	public void dump() {
		// With controlFlag false it prints the label line, then one line chosen by the leaf flag,
		// then the description line. With controlFlag true it prints only the label and
		// description lines.
		boolean b = Flags.controlFlag;
		PrintStream printstream = System.out;
		String s = new StringBuffer().append(decode("")).append(label).toString();
		if (!b) {
			printstream.println(s);
			if (leaf) {
				System.out.println(decode(""));
				if (b) {
					printstream = System.out;
					s = decode("");
					printstream.println(s);
				}
			} else {
				printstream = System.out;
				s = decode("");
				printstream.println(s);
			}
		} else {
			printstream.println(s);
		}
		System.out.println(new StringBuffer().append(decode(""))
				.append(description).toString());
	}

	// XOR each character with a repeating five-value key
	private static String decode(String text) {
		char[] buffer = text.toCharArray();
		int length = buffer.length;
		for (int i = 0; i < length; i++) {
			char c = buffer[i];
			int key;
			// The cycle 126, 90, 7, 88, 78 repeats every five characters; the tenth character,
			// index 9, uses 78.
			switch (i % 5) {
			case 0:
				key = 126;
				break;
			case 1:
				key = 90;
				break;
			case 2:
				key = 7;
				break;
			case 3:
				key = 88;
				break;
			default:
				key = 78;
				break;
			}
			buffer[i] = (char) (c ^ key);
		}
		return new String(buffer);
	}
}
