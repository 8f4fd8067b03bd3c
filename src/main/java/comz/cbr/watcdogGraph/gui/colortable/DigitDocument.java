/*
 * Filters every insertion into a text field down to its digits. Each other character makes the
 * owning DigitField beep and prints an error line, and the remaining digits are inserted together
 * at the requested offset. If ColorTableFrame.checksDisabled is set, any non-empty insertion is
 * dropped.
 */
package comz.cbr.watcdogGraph.gui.colortable;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/*
 * DigitDocument.java
 */

public class DigitDocument extends PlainDocument{
    private final DigitField target;
    protected DigitDocument(DigitField target){

        this.target = target;
    }

    public void insertString(int i,String str,AttributeSet attr) throws BadLocationException {
        boolean flag = ColorTableFrame.checksDisabled;
        char chars[] = str.toCharArray();
        char digits[] = new char[chars.length];
        int j = 0;
        for(int k = 0; k < digits.length; ) {
            // Returns before super.insertString, so nothing from this call reaches the document.
            if(flag) return;
            if (Character.isDigit(chars[k])) {
                digits[j++] = chars[k];
            } else {
                // Example: inserting "1a2" beeps once and stores "12".
                DigitField.owner(target).beep();
                System.err.println(new StringBuffer().append(decode("")).append(chars[k]).toString());
            }
            k++;
        }

        // Only the first j slots hold kept digits.
        super.insertString(i, new String(digits, 0, j), attr);
    }

	 // XOR-decodes the string with a five-value repeating key; the first character is always read
	 private static String decode(String s) {
	     char[] chars = s.toCharArray();
	     int i = 0;
	     while (i < chars.length) {
	         int key;
	         // Keys cycle by position mod 5; for example, index 6 uses 123.
	         switch (i % 5) {
	             case 0:
	                 key = 36;
	                 break;
	             case 1:
	                 key = 123;
	                 break;
	             case 2:
	                 key = 12;
	                 break;
	             case 3:
	                 key = 3;
	                 break;
	             default:
	                 key = 23;
	                 break;
	         }
	         chars[i] = (char) (chars[i] ^ key);
	         i++;
	     }

	     return new String(chars);
	 } 
} // DigitDocument
