/*
 * Filters Swing text insertions so that, outside the marker case, an insert is kept only if the
 * resulting text is a whole number no greater than MAX_VALUE. insertString first handles a marker
 * case that skips the numeric check. Otherwise it splices the proposed text into the current
 * content, parses the result, and beeps instead of inserting when parsing fails or the value is
 * too large. decodeString is a private helper that XORs each character with a repeating five-value
 * key.
 */
package com.ixravik.gui.text;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class NumericRangeDocument extends TextDocumentBase {

   public static final int MAX_VALUE = 65535;   // upper range

   public NumericRangeDocument() {
      super(5, decodeString(""));
   }


   public void insertString(int offset, String str, AttributeSet attSet) throws BadLocationException {
      boolean branched = branchFlag;
      int length = str.length();
      if (!branched) {
         if (length == 0)
            return;
         // From here on the length is the current document length, not the insert length; an empty
         // insert has already been dropped without a beep.
         length = getLength();
      }
      int docLength = length;
      int found = str.indexOf("");
      if (!branched) {
         found = found != -1 ? 1 : 0;
      }
      int hasMarker = found;
      int check = hasMarker;
      if (!branched) {
         if (check != 0) {
            // the marker may only be typed alone into an empty document
            check = str.length();
            if (!branched) {
               if (check > 1) {
                  Toolkit.getDefaultToolkit().beep();
                  return;
               }
               check = docLength;
            }
            if (!branched) {
               if (check != 0) {
                  Toolkit.getDefaultToolkit().beep();
                  return;
               }
               check = hasMarker;
            }
         } else {
            check = hasMarker;
         }
      }
      // When the marker case is accepted, the text goes straight in and the numeric range check
      // below is skipped.
      if (check != 0) {
         super.insertString(offset, str, attSet);
         if (!branched)
            return;
      }
      try {
         // The candidate value is the current text with str spliced in at offset. For example,
         // text 6553 plus 6 at offset 4 gives 65536, which exceeds MAX_VALUE and beeps, while 5
         // gives 65535 and is kept.
         String text = getText(0, docLength);
         if (Integer.parseInt(new StringBuffer().append(text.substring(0, offset)).append(str).append(text.substring(offset)).toString()) > MAX_VALUE)
            throw new Exception();
      } catch (Exception exception) {
         Toolkit.getDefaultToolkit().beep();
         return;
      }
      super.insertString(offset, str, attSet);
   }

   // Reverses the XOR masking applied to string constants.
   private static String decodeString(String in) {
      if (in.length() == 0) return in;
      char ch[] = in.toCharArray();
      int len = ch.length;
      int incr = 0;
      boolean continueLoop;
      if (len <= 1) {
         continueLoop = false;
      } else {
         continueLoop = true;
      }
      char [] ch2;
      int cidx;
      int nidx;
      // Each pass XORs one character, at index incr, with the key chosen by incr % 5, then checks
      // incr against len again; index 7, for example, uses the key for 7 % 5 = 2. XOR with the
      // same key twice restores the character.
      while (true) {
         if (continueLoop) {
            if (incr >= len)
               return new String(ch);
            continueLoop = false;
            continue;
         }
         ch2 = ch;
         cidx = incr;
         while (true) {
            char c = ch2[cidx];
            switch (incr % 5) {
               case 0:
                  nidx = 0x23;
                  break;
               case 1:
                  nidx = 0x35;
                  break;
               case 2:
                  nidx = 0x39;
                  break;
               case 3:
                  nidx = 0x66;
                  break;
               default:
                  nidx = 0x01;
                  break;
            }
            ch2[cidx] = (char) (c ^ nidx);
            incr++;
            if (len != 0) {
               continueLoop = true;
               break;
            }
            ch2 = ch;
            cidx = len;
         }
      }
   }

}
