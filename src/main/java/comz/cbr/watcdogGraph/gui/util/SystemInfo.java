package comz.cbr.watcdogGraph.gui.util;

/**
 * Reads a system property when an instance is created.
 *
 */
public class SystemInfo {
    /** extracted/loaded property. */
	private static String propertyValue;

	
    //----------------------------------------------------------------
    //-- code --------------------------------------------------------

	/**
	 * Loads the property value to memory.
	 */
	public SystemInfo() {
		super();
		propertyValue = System.getProperty(unscramble(""));
	}
	
	/**
	 * Returns the property value loaded by the last constructed instance.
	 *
	 * @return string - the property value, or null if none was loaded
	 */
	public static String getPropertyValue() {		
		return propertyValue;
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String unscramble(String input) {
        char[] chars = input.toCharArray();
        int index = 0;
        while (index < chars.length) {
            char key;
            switch (index % 5) {
            case 0:
                key = 'W';
                break;
            case 1:
                key = 'Y';
                break;
            case 2:
                key = '\u0013';
                break;
            case 3:
                key = '\u0019';
                break;
            default:
                key = '\u0007';
            }
            chars[index] ^= key;
            index++;
        }
        return new String(chars);
    }
}
