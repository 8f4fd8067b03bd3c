package comz.cbr.watcdogGraph.gui.util;

/**
 * Globally available application settings.
 *
 */
public class AppState {

    //-- members -----------------------------------------------------

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    private static String label;

    /** prevent class from instantiation. */
    protected AppState() {
        super();
    }

    private static int cachedIndex = -1;

    /** shared counter, advanced by uiUtils.centerOnScreen. */
    public static int mode = 0;

    //----------------------------------------------------------------
    //-- code --------------------------------------------------------


    /**
     * Returns the version.
     *
     * @return always SECOND
     */
    public static int getVersion() {
        return SECOND;
    }

    public static String getLabel() {
        return label;
    }

    public static void setLabel(String val) {
        // remember and reset    	
        System.out.println(unscramble("") + val);
        label = val;
        cachedIndex = -1;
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
                key = 'S';
                break;
            case 1:
                key = 'U';
                break;
            case 2:
                key = 'R';
                break;
            case 3:
                key = '\u000b';
                break;
            default:
                key = 'F';
            }
            chars[index] ^= key;
            index++;
        }
        return new String(chars);
    }
}
