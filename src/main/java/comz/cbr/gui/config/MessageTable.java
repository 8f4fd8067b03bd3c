/*
 * Builds, once at class load, a jagged table of 13 string rows filled through decodeString, and
 * exposes OPTION_ constants that index those rows. Several constant names share one value, so
 * different names reach the same row. Callers read labels directly; decodeString is the only
 * method.
 */
package comz.cbr.gui.config;

public class MessageTable {
    
    public MessageTable() {
	}
	  /**
	   * The 13 rows match indices 0 to 12, and OPTION_12 is the highest constant, so every option
	   * constant falls in range. Rows hold from 2 to 32 entries, so check a row's length before
	   * indexing into it.
	   */
	  public static String[][] labels = new String[13][];
static {

	// Row 0 is the longest, with 32 entries written as eight lines of four.
	labels[0]	= new  String []  {
			decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString("")
			};

	labels[1]	= new  String []  {
			decodeString(""), decodeString(""), decodeString("")
			};

	labels[2]	= new  String []  {
			decodeString(""), decodeString("")
			};

	labels[3]	= new  String []  {
			decodeString(""), decodeString(""), decodeString(""), decodeString("")
			};

	// Row 4 holds six entries; rows 1, 10 and 11 hold three, row 3 holds four, and every other row
	// holds two.
	labels[4]	= new  String []  {
			decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString("")
			};

	labels[5]	= new  String []  {
			decodeString(""), decodeString("")
			};

	labels[6]	= new  String []  {
			decodeString(""), decodeString("")
			};

	labels[7]	= new  String []  {
			decodeString(""), decodeString("")
			};

	labels[8]	= new  String []  {
			decodeString(""), decodeString("")
			};

	labels[9]	= new  String []  {
			decodeString(""), decodeString("")
			};

	labels[10]	= new  String []  {
			decodeString(""), decodeString(""), decodeString("")
			};

	labels[11]	= new  String []  {
			decodeString(""), decodeString(""), decodeString("")
			};

	labels[12]	= new  String []  {
			decodeString(""), decodeString("")
			};
	}//end of static arrays/matrix
	
	
	/**
	 * Each OPTION_n equals n. An _ALT name is an alias: labels[OPTION_7_ALT9] and labels[OPTION_7]
	 * are the same array.
	 */
	public static final int OPTION_0 = 0;
public static final int OPTION_1 = 1;
public static final int OPTION_1_ALT = 1;
public static final int OPTION_2 = 2;
public static final int OPTION_2_ALT = 2;
public static final int OPTION_2_ALT2 = 2;
public static final int OPTION_3 = 3;
public static final int OPTION_4 = 4;
public static final int OPTION_5 = 5;
public static final int OPTION_5_ALT = 5;
public static final int OPTION_5_ALT2 = 5;
/**
 * Eight names point to row 6: OPTION_6 and ALT through ALT7.
 */
public static final int OPTION_6 = 6;
public static final int OPTION_6_ALT = 6;
public static final int OPTION_6_ALT2 = 6;
public static final int OPTION_6_ALT3 = 6;
public static final int OPTION_6_ALT4 = 6;
public static final int OPTION_6_ALT5 = 6;
public static final int OPTION_6_ALT6 = 6;
public static final int OPTION_6_ALT7 = 6;
/**
 * Fifteen names point to row 7: OPTION_7 and ALT through ALT14. Changing one of their values moves
 * only that name.
 */
public static final int OPTION_7 = 7;
public static final int OPTION_7_ALT = 7;
public static final int OPTION_7_ALT2 = 7;
public static final int OPTION_7_ALT3 = 7;
public static final int OPTION_7_ALT4 = 7;
public static final int OPTION_7_ALT5 = 7;
public static final int OPTION_7_ALT6 = 7;
public static final int OPTION_7_ALT7 = 7;
public static final int OPTION_7_ALT8 = 7;
public static final int OPTION_7_ALT9 = 7;
public static final int OPTION_7_ALT10 = 7;
public static final int OPTION_7_ALT11 = 7;
public static final int OPTION_7_ALT12 = 7;
public static final int OPTION_7_ALT13 = 7;
public static final int OPTION_7_ALT14 = 7;
/**
 * Seven names point to row 8: OPTION_8 and ALT through ALT6.
 */
public static final int OPTION_8 = 8;
public static final int OPTION_8_ALT = 8;
public static final int OPTION_8_ALT2 = 8;
public static final int OPTION_8_ALT3 = 8;
public static final int OPTION_8_ALT4 = 8;
public static final int OPTION_8_ALT5 = 8;
public static final int OPTION_8_ALT6 = 8;
public static final int OPTION_9 = 9;
public static final int OPTION_10 = 10;
public static final int OPTION_11 = 11;
public static final int OPTION_12 = 12;
	
  	/**
  	 * XORs each char with a five-char key repeating at i%5. Empty input is returned as is, and a
  	 * one-char input is handled once through the i==0 branch.
  	 */
  	private static String decodeString(String encoded) {
        if (encoded.length() == 0) return encoded;
        char[] chars = encoded.toCharArray();
        for (int i = 0; (chars.length>1 ? i<chars.length : i==0); i++) {
            chars[i] = (char) (chars[i] ^ ("\u0037\u0039\u0069\u0061\u003F".charAt(i%5)));
        }
        return new String(chars);
    }
}
