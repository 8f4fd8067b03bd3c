/*
 * Accepts a text edit only when the whole text it would produce still parses with the Format given
 * to the constructor. insertString and remove both rebuild that text from the current contents and
 * try format.parseObject on it. They pass the edit to PlainDocument only if no ParseException is
 * thrown; otherwise they beep and print the rejected text to standard error.
 */
package comz.cbr.watcdogGraph.gui.editors;

import java.awt.Toolkit;
import java.text.Format;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * An unlimited-length document class with formatted inserts.
 */

public class FormattedDocument extends PlainDocument {
	private Format format;
	
	/**
	 * @return Format
	 */
	public Format getFormat() {
		return format;
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.Document#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
	 */
	public void insertString(int n, String value, AttributeSet attrs) throws BadLocationException {
		String txt = (getText(0, getLength()));
		
		// Example: with text "12", inserting "a" at offset 1 gives front "1", back "2" and a
		// candidate of "1a2".
		String front = txt.substring(0, n);
		String back = txt.substring(n, txt.length());
	
		String newValue = front + value + back;
	
		try {
			// Format.parseObject(String) may stop before the end of the string, so a candidate
			// whose beginning parses can pass even with trailing text.
			format.parseObject(newValue);
			super.insertString(n, value, attrs);
		}
		catch(ParseException ex) {
			Toolkit.getDefaultToolkit().beep();
			System.err.println(decode("")+newValue);
		}
	}

	/**
	 * @see javax.swing.text.Document#remove(int, int)
	 */
	public void remove(int n, int d) throws BadLocationException {
		String txt = (getText(0, getLength()));
		
		String front = txt.substring(0, n);
		String back = txt.substring(n + d, txt.length());
	
		String newValue = front + back;
	
		try {
			// While the shared guard is nonzero, the removal is dropped without a beep or a
			// message.
			if(ResultSetTableModel.guard == 0) {
				// An empty result is not parsed, so the field can always be cleared.
				if(newValue.length() != 0)
					format.parseObject(newValue);
				super.remove(n, d);
			}
		}
		catch(ParseException ex) {
			Toolkit.getDefaultToolkit().beep();
			System.err.println(decode("")+newValue);
		}
	}

	public FormattedDocument(Format f) {
	  format = f;
	}
	private static String decode(String a) {
		char[] b5 = a.toCharArray();
		int i = 0;
		// XOR each character with a key that repeats every five positions
		while (i < b5.length) {
			int key;
			switch(i % 5) {
				case 0: key = 0x0000001d; break;
				case 1: key = 0x00000054; break;
				case 2: key = 0x00000066; break;
				case 3: key = 0x0000002e; break;
				default: key = 0x00000053; break;
			}
			b5[i] = (char)(b5[i] ^ key);
			i++;
		}

		return new String(b5);
	}
}
