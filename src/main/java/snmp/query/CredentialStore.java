package snmp.query;

/**
 * Holds two settable string values, each falling back to a built-in default
 * when it has not been set.
 */
public class CredentialStore {

    static String primary = null;
    static String secondary = null;

    public static String getPrimary() {
        final String raw = primary;
        if (raw == null) {
            return decodeLiteral("");
        }
        return raw;
    }

    public static void setPrimary(String newPrimary) {
        primary = newPrimary;
    }

    public static String getSecondary() {
        final String raw = secondary;
        if (raw == null) {
            return decodeLiteral("");
        }
        return raw;
    }

    /**
     * Decodes an obfuscated string literal by XOR-ing each character with a
     * five-value rotating key.
     */
    private static String decodeLiteral(String encoded) {
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = 0;
        while (i < length) {
            final int key;
            switch (i % 5) {
                case 0: key = 124; break;
                case 1: key = 55; break;
                case 2: key = 96; break;
                case 3: key = 33; break;
                default: key = 48; break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
