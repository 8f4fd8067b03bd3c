/*
 * Decodes one fixed string and prints it to standard output. When the containment check passes,
 * each backslash is turned into '@' first. With the abort flag set, nothing is printed.
 */
package com.ixravik.gui.dialogs;

@SuppressWarnings("ALL")
public class LauncherMain
{
    public static void main(String[] __cl) {
        boolean __abort = AppConfig.abortFlag;
        String __infile = decodeString("");
        if (!__abort) {
            if (__infile.indexOf("")>-1) {
                __infile = __infile.replace('\\', '@');
            }
            System.out.println(__infile);
        }
    }


    private static String decodeString(String target) {
        final char[] cArr = target.toCharArray();
        final int len = cArr.length;
        int idx = 0;
        while (idx < len) {
            final char c = cArr[idx];
            final int key = (idx % 5);
            // Each character is XORed with one of five masks chosen by its position modulo 5.
            final int mask = (key == 0) ? 94 : ((key == 1) ? 105 : ((key == 2) ? 123 : ((key == 3) ? 88 : 22)));
            cArr[idx] = (char) (c ^ mask);
            idx += 1;
        }
        return new String(cArr);
    }
}
