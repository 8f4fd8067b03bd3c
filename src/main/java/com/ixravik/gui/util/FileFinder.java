/*
 * Searches a directory tree for a file named by a relative path and returns the directory part
 * that leads to it. findFile splits the wanted path with splitPath and checks the files directly
 * inside rootFile by name and by trailing directories. Only then does it recurse into each
 * subdirectory in listing order, returning the first hit. All name comparisons ignore case.
 */
package com.ixravik.gui.util;

import java.io.File;
import java.util.StringTokenizer;

public final class FileFinder {


   /**
    * Five values produced by decodeString when the class loads.
    */
   public static final String[] defaults = {decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("")};

   public static String findFile(File rootFile, String filePath) {
      boolean branched = UtilFlags.branchFlag;
      String path;
      boolean flg = false;
      int cntr = 0;
      String []parts = splitPath(filePath);
      File []flist = rootFile.listFiles();

      // listFiles returns null when rootFile is not a directory or cannot be read, and that ends
      // this branch of the search.
      if (flist == null) {
         return null;
      }
      for (int i=0; i<flist.length; i++) {
         flg = flist[i].isFile();
         if (branched) {
            return null;
         }
         if (!branched) {
            if (!flg)
               continue;
            // parts[0] is the file name, the last element of filePath, because splitPath reverses
            // the order.
            flg = flist[i].getName().equalsIgnoreCase(parts[0]);
         }
         if (!branched) {
            if (!flg) {
               continue;
            } else {
              flg = true;
            }
         }
         // compare the remaining path elements, innermost first
         String pths[] = splitPath(flist[i].getPath());
         // Index 0 has already matched by name. For a filePath with only a name, flg stays true
         // from above and this loop does not run.
         for (int ii=1; ii<parts.length; ii++) {
            flg = parts[ii].equalsIgnoreCase(pths[ii]);
            if (!branched) {
               if (flg) {
                  continue;
               } else {
                  break;
               }
            }
         }
         if (flg) {
            String destPath = "";
            // The elements of the found path beyond those given in filePath form the result,
            // rebuilt outermost first with a trailing separator. For example, finding
            // /home/u/a/b/c.txt for b/c.txt gives home/u/a/, since the tokenizer drops the leading
            // separator.
            for (cntr=parts.length; cntr < pths.length; cntr++) {
               destPath = pths[cntr] + File.separator + destPath;
               if (!branched) {
                  continue;
               } else {
                  return destPath;
               }
            }
            System.out.println(new StringBuffer().append(decodeString("")).append(destPath).toString());
            return destPath;
         }
      }

      // Subdirectories are searched depth first, and only after no file directly in rootFile has
      // matched.
      for (int i=0; i<flist.length; i++) {
         if (!branched) {
            if (flist[i].isDirectory()) {
               path = findFile(flist[i], filePath);
               if (path != null)
                  return path;
               else {
                  continue;
               }
            } else {
               continue;
            }
         } else {
            return null;
         }
      }
      return null;
   }


   // Splits a path into its elements, last element first.
   private static String[] splitPath(String path) {
      boolean branched = UtilFlags.branchFlag;
      StringTokenizer tokens = new StringTokenizer(path, File.separator);
      String rtnArray[] = new String[tokens.countTokens()];
      for (int i=0; i<rtnArray.length; i++) {
         if (branched) {
            return rtnArray;
         } else {
            // Filling from the end reverses the order, so a/b/c.txt becomes {c.txt, b, a}.
            // StringTokenizer skips repeated separators, so no element is empty.
            rtnArray[(rtnArray.length - i - 1)] = tokens.nextToken().intern();
            if (branched) {
               return rtnArray;
            } else {
               continue;
            }
         }
      }
      return rtnArray;
   }

   // Reverses the XOR masking applied to string constants.
   private static String decodeString(String in)
   {
      // Same XOR routine as the sibling classes: each character is XORed with the key for its
      // index modulo 5, taken from this class's own five values.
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
                  nidx = 0x5e;
                  break;
               case 1:
                  nidx = 0x0e;
                  break;
               case 2:
                  nidx = 0x62;
                  break;
               case 3:
                  nidx = 0x6f;
                  break;
               default:
                  nidx = 0x1f;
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
