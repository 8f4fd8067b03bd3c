/*
 * Swing text document that accepts an insert or removal only if the text it would produce still
 * parses with the supplied java.text.Format. Both edits rebuild the whole proposed text from the
 * current contents before handing off to PlainDocument. A rejected edit beeps and logs the
 * proposed text to standard error rather than throwing, so the document stays unchanged.
 */
package comz.cbr.gui.table2;

import java.awt.Toolkit;
import java.text.Format;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FormattedDocument extends PlainDocument {
	private Format format;

	public Format getFormat() {
		return format;
	}

	public void insertString(int offset, String str, AttributeSet attSet)
			throws BadLocationException {
		String currentText = getText(0, getLength());
		String beforeOffset = currentText.substring(0, offset);
		String afterOffset = currentText
				.substring(offset, currentText.length());
		String proposedResult = beforeOffset + str + afterOffset;
		try {
			// Format.parseObject(String) fails only when the beginning of the text cannot be
			// parsed, so trailing characters that the format ignores are still accepted.
			format.parseObject(proposedResult);
			super.insertString(offset, str, attSet);
		} catch (ParseException e) {
			Toolkit.getDefaultToolkit().beep();
			System.err.println(decode("") + proposedResult);
		}
	}

	public void remove(int offset, int length) throws BadLocationException {
		String currentText = getText(0, getLength());
		String beforeOffset = currentText.substring(0, offset);
		String afterOffset = currentText.substring(length + offset, currentText.length());
		String proposedResult = beforeOffset + afterOffset;
		try {
			// While the static guard is non-zero, removals are dropped silently with no beep,
			// leaving the text unchanged.
			if (ResultSetTableModel.guard == 0) {
				// an empty document is always accepted
				if (proposedResult.length() != 0) {
					format.parseObject(proposedResult);
				}
				super.remove(offset, length);
			}
		} catch (ParseException e) {
			Toolkit.getDefaultToolkit().beep();
			System.err.println(decode("") + proposedResult);
		}
	}

	public FormattedDocument(Format format) {
		super();
		this.format = format;
	}

	/**
	 * XORs each character with the key character at position k % 5.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int k = 0;
		// the first character is always decoded, even for a single-character string
		while (k < length) {
			chars[k] = (char) (chars[k] ^ "iQ[`\006".charAt(k % 5));
			k++;
		}
		return new String(chars);
	}
}
