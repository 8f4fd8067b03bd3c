/*
 * A checked exception raised when a series lookup by key fails. Its constructors give a fixed
 * message, a message from the caller, or a message that ends with the key's text.
 */
package comz.cbr.gui.chart;

public class SeriesNotFoundException
        extends Exception {

    public SeriesNotFoundException() {
        super(decryptString(""));
    }

    public SeriesNotFoundException(String message) {
        super(message);
    }

    public SeriesNotFoundException(Object key) {
        // key.toString() is called directly, so the key must not be null.
        super(decryptString("") + key.toString());
    }

    // Decodes a string by XOR-ing each character with a key that repeats every five characters
    private static String decryptString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 79;
                    break;
            }
            // XOR with the same key cancels itself out, so running this routine twice gives back
            // the original characters.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }

}
