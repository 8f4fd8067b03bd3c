package com.ixravik.gui.text;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** A plain document that holds at most maxLength characters, starting with the given text. */
public class TextDocumentBase extends PlainDocument {

   // When set, the subclasses take their alternate branches.
   public static boolean branchFlag;

   protected int maxLength;

   public TextDocumentBase(int maxLength, String text) {
      this.maxLength = maxLength;
      try {
         if (text != null && text.length() > 0)
            super.insertString(0, text, null);
      } catch (BadLocationException e) {
         throw new IllegalStateException(e);
      }
   }

   public void insertString(int offset, String str, AttributeSet attSet) throws BadLocationException {
      if (getLength() + str.length() > maxLength) {
         Toolkit.getDefaultToolkit().beep();
         return;
      }
      super.insertString(offset, str, attSet);
   }
}
