/*
 * Keeps the JVM's working directory, read from the user.dir system property, in a static field.
 * Only the constructor fills the field, so getProperty returns null until some instance has been
 * created. Each new instance reads the property again into the same shared field.
 */
package com.ixravik.gui.util;

public class SystemPropertyCache {

   private static String property;

   public SystemPropertyCache() {
      property = System.getProperty("user.dir");
   }

   public static String getProperty() {
      return property;
   }

   // Reverses the XOR masking applied to string constants.
   private static String decodeString(String in)
   {
      // Same XOR routine as the sibling classes' decodeString, with its own five key values chosen
      // by the character's index modulo 5.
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
                  nidx = 0x45;
                  break;
               case 1:
                  nidx = 0x2c;
                  break;
               case 2:
                  nidx = 0x4e;
                  break;
               case 3:
                  nidx = 0x22;
                  break;
               default:
                  nidx = 0x3e;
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
