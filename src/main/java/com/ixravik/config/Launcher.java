/*
 * Prints three lines, each built by joining strings decoded with xorDecode, which XORs each
 * character with one of five fixed keys chosen by its position modulo 5; tmp is built from the
 * same parts as the first printed line.
 */
package com.ixravik.config;

public class Launcher {

	public static void main(String[] args) {
        String prefix = xorDecode("");
        String suffix = xorDecode("");
        String tmp = prefix + xorDecode("") + suffix;
        System.out.println(prefix + xorDecode("") + suffix);
        System.out.println(tmp);
        System.out.println(xorDecode(""));
    }

    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        final int len = chars.length;
        int i = 0;
        // Both branches run the same loop, so whether the length is at most one makes no
        // difference to the result.
        if (len <= 1) {
            while (i < len) {
                chars[i] = (char) (chars[i] ^ ((i % 5) == 0 ? 71 : (i % 5) == 1 ? 67 : (i % 5) == 2 ? 61 : (i % 5) == 3 ? 11 : 18));
                i++;
            }
        } else {
            while (i < len) {
                chars[i] = (char) (chars[i] ^ ((i % 5) == 0 ? 71 : (i % 5) == 1 ? 67 : (i % 5) == 2 ? 61 : (i % 5) == 3 ? 11 : 18));
                i++;
            }
        }
        return new String(chars);
    }
}
