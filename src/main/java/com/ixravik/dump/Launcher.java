/*
 * Runs a HelpSetLoader on the first command-line argument and then checks the shared
 * ReportBuilder.failed flag. If that flag is false after parsing, main returns without output.
 * Otherwise, or when no argument is given, it prints a fixed decoded message, and any exception is
 * printed after another decoded prefix.
 */
package com.ixravik.dump;

import com.ixravik.catalog.HelpSetLoader;

public class Launcher {

	public static void main(String[] args) {
		try {
			if (args.length > 0) {
				HelpSetLoader xmlTransformer = new HelpSetLoader();
				xmlTransformer.parseTarget(args[0]);
				if (!ReportBuilder.failed) {
					return;
				}
			}
			System.out.println(decode(""));
		} catch (Exception e) {
			System.out.println(decode("") + e.toString());
		}
	}

// XORs every character with a repeating five-value key
private static String decode(String sValue) {
    // The key position is the index modulo 5, so index 7 uses key 31; since XOR is its own
    // inverse, applying decode twice returns the input.
    char[] chars = sValue.toCharArray(); int length = chars.length;
    int index = 0;
    while (index < length) {
        int key;
        switch (index % 5) {
        case 0:
            key = 52;
            break;
        case 1:
            key = 10;
            break;
        case 2:
            key = 31;
            break;
        case 3:
            key = 8;
            break;
        default:
            key = 86;
            break;
        }
        chars[index] = (char) (chars[index] ^ key);
        index++;
    }
    return new String(chars);
}
}
