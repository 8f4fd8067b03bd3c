/*
 * Holds thirteen string tables in one shared static array, filled once by the static initializer,
 * which passes every literal through xorChars before storing it. Callers pick a table with one of
 * the int constants and then read entries from that table by position. Several constants share an
 * index: for example, slot7a through slot7o all select table 7. The array is public, so any caller
 * can replace or edit its tables after loading.
 */
package comz.cbr.gui.data;

public class OpaqueValue
{
	/**
	 * The outer length of 13 is the highest constant, slot12, plus one. Each slot stays null until
	 * the static block below runs.
	 */
	public static String[][] textTables = new String[13][];

	// indexes into textTables

	public static final int slot0 = 0;

	public static final int slot1a = 1;

	public static final int slot1b = 1;

	public static final int slot2a = 2;

	public static final int slot2b = 2;

	public static final int slot2c = 2;

	public static final int slot3 = 3;

	public static final int slot4 = 4;

	public static final int slot5a = 5;

	public static final int slot5b = 5;

	public static final int slot5c = 5;

	public static final int slot6a = 6;

	public static final int slot6b = 6;

	public static final int slot6c = 6;

	public static final int slot6d = 6;

	public static final int slot6e = 6;

	public static final int slot6f = 6;

	public static final int slot6g = 6;

	public static final int slot6h = 6;

	public static final int slot7a = 7;

	public static final int slot7b = 7;

	public static final int slot7c = 7;

	public static final int slot7d = 7;

	public static final int slot7e = 7;

	public static final int slot7f = 7;

	public static final int slot7g = 7;

	public static final int slot7h = 7;

	public static final int slot7i = 7;

	public static final int slot7j = 7;

	public static final int slot7k = 7;

	public static final int slot7l = 7;

	public static final int slot7m = 7;

	public static final int slot7n = 7;

	public static final int slot7o = 7;

	public static final int slot8a = 8;

	public static final int slot8b = 8;

	public static final int slot8c = 8;

	public static final int slot8d = 8;

	public static final int slot8e = 8;

	public static final int slot8f = 8;

	public static final int slot8g = 8;

	public static final int slot9 = 9;

	public static final int slot10 = 10;

	public static final int slot11 = 11;

	public static final int slot12 = 12;

	static
	{
		// Each table is built from one array literal, so its length is fixed here. Reading past
		// that length throws ArrayIndexOutOfBoundsException.
		textTables[0] = new String[] { xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars("") };

		textTables[1] = new String[] { xorChars(""), xorChars(""), xorChars("") };
		textTables[2] = new String[] { xorChars(""), xorChars("") };
		textTables[3] = new String[] { xorChars(""), xorChars(""), xorChars(""), xorChars("") };

		textTables[4] = new String[] { xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars(""), xorChars("") };
		textTables[5] = new String[] { xorChars(""), xorChars("") };
		textTables[6] = new String[] { xorChars(""), xorChars("") };
		textTables[7] = new String[] { xorChars(""), xorChars("") };
		textTables[8] = new String[] { xorChars(""), xorChars("") };
		textTables[9] = new String[] { xorChars(""), xorChars("") };
		textTables[10] = new String[] { xorChars(""), xorChars(""), xorChars("") };
		textTables[11] = new String[] { xorChars(""), xorChars(""), xorChars("") };
		textTables[12] = new String[] { xorChars(""), xorChars("") };
	}

	// XOR-decodes the text with a repeating five-value key
	private static String xorChars(String str)
	{
		// Works on the copy returned by toCharArray, so the argument string is untouched and the
		// result has the same length.
		char[] arrayOfChar = str.toCharArray();
		int i = arrayOfChar.length;
		int j = 0;
		while (j < i) {
			int n;
			// The key repeats every five characters. Position 7 gives 7 % 5 = 2, so it is XORed
			// with 81, the same key as position 2.
			switch (j % 5)
			{
			case 0:
				n = 98;
				break;
			case 1:
				n = 58;
				break;
			case 2:
				n = 81;
				break;
			case 3:
				n = 72;
				break;
			default:
				n = 101;
			}
			// XOR with the same key is its own inverse, so running a result through this method
			// again gives back the input.
			arrayOfChar[j] = (char)(arrayOfChar[j] ^ n);
			j++;
		}
		return new String(arrayOfChar);
	}
}
