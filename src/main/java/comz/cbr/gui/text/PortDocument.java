/*
 * Filters text typed or pasted into a Swing document for a port number field. A rejected insertion
 * triggers a beep and is dropped rather than thrown. An accepted insertion is handed to the parent
 * document's insertString.
 */
package comz.cbr.gui.text;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class PortDocument extends LimitedDocument {

   /**
    * Highest value a TCP or UDP port number can take.
    */
   public static final int MAX_PORT = 65535;

   public PortDocument() {
      super(5, "");
   }

   @Override
   public void insertString(int offs, String str, AttributeSet a)
         throws BadLocationException {
      int len = str.length();
      // An empty insertion changes nothing, so it needs no checks.
      if (len == 0) {
         return;
      }
      len = this.getLength();
      boolean digit = (str.indexOf("") != -1);
      if (digit) {
         if (str.length() > 1) {
            Toolkit.getDefaultToolkit().beep();
            return;
         }
         if (len != 0) {
            Toolkit.getDefaultToolkit().beep();
            return;
         }
      }
      if (digit) {
         super.insertString(offs, str, a);
         return;
      }
      try {
         String curText = this.getText(0, len);
         // Builds the text as it would read after the insertion, e.g. "80" with "8" at offset 1
         // gives "880".
         String newText = curText.substring(0, offs) + str + curText.substring(offs);
         int port = Integer.parseInt(newText);
         // Non-numeric text makes parseInt throw, and a value above MAX_PORT is thrown here, so
         // both paths reach the same beep in the catch.
         if (port > MAX_PORT) {
            throw new Exception();
         }
      } catch (Exception ex) {
         Toolkit.getDefaultToolkit().beep();
         return;
      }
      super.insertString(offs, str, a);
   }
   
}
