/*
 * Supplies seven settings key-value pairs as a ListResourceBundle, with every key and value
 * decoded once while the static contents array is built, so lookups return the decoded strings.
 */
package app.db;

import java.util.ListResourceBundle;

public class SettingsBundle extends ListResourceBundle {

	public Object[][] getContents() { return contents; }

	static final Object[][] contents = {
		{ decode(""), decode("") },
		{ decode(""), decode("") },
		{ decode(""), decode("") },
		{ decode(""), decode("") },
		{ decode(""), decode("") },
		{ decode(""), decode("") },
		{ decode(""), decode("") }
	};

	// XOR-decodes the string with a repeating five-value key
	private static java.lang.String decode(java.lang.String encoded) {

		char[] chars = encoded.toCharArray(); int len =
						   chars.length;

		int i = 0;
		// Index 4 takes 125, and index 5 wraps back to 71.
		while (i < len) { chars[i] = (char)
				      (chars[i]
				       ^
				       ((i % 5) == 0 ? 71
					 : (i % 5) == 1 ? 116
					 : (i % 5) == 2 ? 29
					 : (i % 5) == 3 ? 117
					 : 125));
			i++; }
		return new String(chars); }
}
