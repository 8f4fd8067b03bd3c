package comz.cbr.watcdogGraph.gui.text;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class BoundedIntDocument extends BaseDocument {

	public static final int MAX_VALUE = 65535;

	public BoundedIntDocument() {
        super(5, decode(""));
    }

    /**
     * Insert <code>str</code> into document at position <code>offset</code>.
     * A string containing the searched sequence is only accepted on its own,
     * as a single character into an empty document. Any other insertion must
     * leave an integer not greater than {@link #MAX_VALUE}. Otherwise a beep
     * is given and nothing is inserted.
     */
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        int len = str.length();
        if (len == 0) return;

        int docLen = getLength();

        boolean hasMarker = str.indexOf("") != -1? true: false;
        if (hasMarker)
        	if (str.length()>1 || docLen>0) {
        		// manually show beep
                Toolkit.getDefaultToolkit().beep();
        		return;
        	}

        // the sequence is inserted without further checks
        if (hasMarker) {
        	super.insertString(offset, str, a);
        	return;
        }

        // let's see if the value of the resulting string
        // is a number not above the bound
        try {
            String docStr = getText(0, docLen);
            String newStr = docStr.substring(0, offset) +
                    str +
                    docStr.substring(offset);
            int value = Integer.parseInt(newStr);
            if (value > MAX_VALUE) throw new Exception();
        } catch (Exception exc) {
            // manually show beep
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        super.insertString(offset, str, a);
    }

    // Reverses the XOR masking of a string constant
    private static String decode(String s) {
        if (s.length() == 0) return s;
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        int pending;
        if (length <= 1) {
            pending = 0;
        } else {
            pending = 1;
        }
        while (true) {
            if (pending != 0) {
                if (index >= length) {
                    return new String(chars);
                }
                pending = 0;
                continue;
            }
            char[] target = chars;
            int position = index;
            while (true) {
                char c = target[position];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 115;
                        break;
                    case 1:
                        key = 39;
                        break;
                    case 2:
                        key = 102;
                        break;
                    case 3:
                        key = 96;
                        break;
                    default:
                        key = 86;
                        break;
                }
                target[position] = (char) (c ^ key);
                index++;
                if (length != 0) {
                    pending = 1;
                    break;
                }
                target = chars;
                position = length;
            }
        }
    }
}
