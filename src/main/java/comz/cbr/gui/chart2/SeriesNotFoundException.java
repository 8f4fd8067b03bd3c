/*
 * Checked exception for failed series lookups, with three ways to build its message: a fixed
 * decoded text, the caller's text unchanged, or a decoded prefix followed by the key's toString.
 */
package comz.cbr.gui.chart2;

/**
 * Thrown when a series cannot be found in a collection.
 */
public class SeriesNotFoundException extends Exception {

    public SeriesNotFoundException() {
        super(decode(""));
    }


    public SeriesNotFoundException(String message) {
        super(message);
    }

    /**
     * A String argument binds to the more specific String constructor, so only non-String keys get
     * the prefix. A null key fails inside toString.
     */
    public SeriesNotFoundException(Object key) {
        super(new StringBuffer().append(decode("")).append(key.toString()).toString());

    }


    /**
     * Each character is XORed with one of five fixed values chosen by its index modulo 5.
     */
    private static String decode(String str) {

        char[] ca = str.toCharArray();

        int i = 0;

        for (; i < ca.length; i++) {

            int x = 0;

            switch (i % 5) {

                case 0:

                    x = (int) 95;

                    break;

                case 1:

                    x = (int) 12;

                    break;

                case 2:

                    x = (int) 52;

                    break;

                case 3:

                    x = (int) 114;

                    break;

                default:

                    x = (int) 84;

            }

            ca[i] = (char) (ca[i] ^ x);

        }

        return new String(ca);

    }

}
