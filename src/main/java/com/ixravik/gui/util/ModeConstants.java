/*
 * Holds three mode constants, a fixed mode value and a settable static label. getMode ignores the
 * label and always returns 1, the value of MODE_TWO. setLabel logs the new label to standard
 * output, stores it and sets cachedIndex back to its initial -1.
 */
package com.ixravik.gui.util;

public class ModeConstants {

   public final static int MODE_ONE = 0;
   public final static int MODE_TWO = 1;
   public final static int MODE_THREE = 2;


   /**
    * Null until setLabel is first called.
    */
   private static String label;

   protected ModeConstants() {}


   private static int cachedIndex = -1;

   /**
    * Returns the application mode
    */
   public static int getMode() {
      return 1;
   }

   public static String getLabel() {
      return label;
   }


   public static void setLabel(String lbl) {
      // Prints a decoded prefix followed by the new label before storing it; a null label prints
      // as null.
      System.out.println(new StringBuffer().append(decodeString("")).append(lbl).toString());
      label = lbl;
      cachedIndex = -1;
   }

   // Reverses the XOR masking applied to string constants.
   private static String decodeString(String in) {
      // Same five-key XOR routine as in the sibling classes, with this class's key values; key
      // positions 0 and 1 share one value here.
      if (in.length() == 0) return in;
      char ch[] = in.toCharArray();
      int len = ch.length;
      int incr = 0;
      boolean continueLoop;

      if (len <= 1)
      {
         continueLoop = false;
      }
      else
      {
         continueLoop = true;
      }
      char [] ch2;
      int cidx;
      int nidx;
      while (true)
      {
         if (continueLoop)
         {
            if (incr >= len)
            {
               return new String(ch);
            }
            continueLoop = false;
            continue;
         }
         ch2 = ch;
         cidx = incr;
         while (true)
         {
            char c = ch2[cidx];
            switch (incr % 5)
            {
               case 0:
                  nidx = 0x29;
                  break;
               case 1:
                  nidx = 0x29;
                  break;
               case 2:
                  nidx = 0x30;
                  break;
               case 3:
                  nidx = 0x6c;
                  break;
               default:
                  nidx = 0x4a;
                  break;
            }
            ch2[cidx] = (char) (c ^ nidx);
            incr++;
            if (len != 0)
            {
               continueLoop = true;
               break;
            }
            ch2 = ch;
            cidx = len;
         }
      }
   }

}
