package comz.cbr.gui.text;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text document that holds at most maxLength characters; when validChars is not empty, only
 * those characters are accepted. Anything else is refused with a beep.
 */
public class LimitedDocument extends PlainDocument {

    protected int maxLength;
    protected String validChars;

    public LimitedDocument(int maxLength, String validChars) {
        this.maxLength = maxLength;
        this.validChars = validChars;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        boolean valid = getLength() + str.length() <= maxLength;
        for (int i = 0; valid && validChars != null && validChars.length() > 0 && i < str.length(); i++) {
            valid = validChars.indexOf(str.charAt(i)) >= 0;
        }
        if (!valid) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        super.insertString(offs, str, a);
    }
}
