package comz.cbr.gui.util;

import java.io.File;
import java.util.StringTokenizer;

public final class PathFinder {
	public static final String[] decodedStrings = {
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""),
	};
	/* Search "root" recursively for a file whose trailing path parts match "name".
	 * @return the leading path parts of the matched file that lie beyond "name",
	 *   or null if no file matched.
	 */
	public static String findMatchingFile(File root, String name) {
		String[] neededPath = splitPath(name);
		
		File[] children = root.listFiles();
		if (children == null) {
			return null;
		}
		// Is the file we want in this directory?
		for (int i = 0; i < children.length; i++) {
			if (children[i].isFile() && children[i].getName().equalsIgnoreCase(neededPath[ 0 ]) ) {
				// We've found a file with the wanted name.
				// Check the other path parts.
				boolean matched = true;
				String[] testPath = splitPath(children[i].getPath());
				// Skipping the file name because we know that matches.
				for (int j = 1; matched && j < neededPath.length; j++) {
					matched = j < testPath.length && neededPath[j].equalsIgnoreCase(testPath[j]);
				}
				if (matched) {
					// All parts matched; return the rest of the path parts
					// that come from the matched file.
					String unmatchedPath = "";
					for (int k = neededPath.length; k < testPath.length; k++) {
						unmatchedPath = testPath[k] + File.separator + unmatchedPath;
					}
					System.out.println(decodeString("") + unmatchedPath);
					return unmatchedPath;
				}
			}
		}
		
		// Recurse into subdirectories.
		for (int i = 0; i < children.length; i++) {
			if (children[i].isDirectory()) {
				String found = findMatchingFile(children[i], name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
	/* Split the given path into an array of Strings.
	 * @param name the path to parse.
	 * @return the array of Strings, in reverse order of their occurrence within the path.
	 */
	private static String[] splitPath(String name) {
		StringTokenizer tokenizer = new StringTokenizer(name, File.separator);
		String[] results = new String[tokenizer.countTokens()];
		for (int i = 0; i < results.length; i++) {
			results[results.length - i - 1] = tokenizer.nextToken().intern();
		}
		return results;
	}
	
	/* XOR-decodes an encoded string literal. */
	private static String decodeString(String inString) {
		char[] inCharArray = inString.toCharArray();
		for (int i = 0, n = inCharArray.length;
			i < n; // i guaranteed >= 0 && < n.
			i++) {
			
			switch (i % 5) { // guaranteed >= 0 and < 5

				case 0: {
					inCharArray[i] = (char) (inCharArray[i] ^ 'y');
					break;
				}
				case 1: {
					inCharArray[i] = (char) (inCharArray[i] ^ '\"');
					break;
				}
				case 2: {
					inCharArray[i] = (char) (inCharArray[i] ^ '\"');
					break;
				}
				case 3: {
					inCharArray[i] = (char) (inCharArray[i] ^ '\\');
					break;
				}
				default: {
					inCharArray[i] = (char) (inCharArray[i] ^ ';');
					break;
				}
			}
		}
		return new String(inCharArray);
	}
}
