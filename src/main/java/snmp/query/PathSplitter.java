/*
 * Splits one decoded input string around a separator: it prints the text before the separator's
 * last occurrence, then the segment that sits between the last two occurrences.
 */
package snmp.query;

public class PathSplitter {

    public static void main(String[] args) {
        final String input = decodeLiteral("");
        // Keeps everything before the last separator; if the separator does not occur, lastIndexOf
        // returns -1 and substring throws StringIndexOutOfBoundsException.
        final String lastBitRemoved = input.substring(0, input.lastIndexOf(""));
        // Indices in the prefix match those in input, so starting one past the prefix's last
        // separator gives the second-to-last segment; with no separator in the prefix, -1 + 1 = 0
        // and the whole prefix is returned.
        final String lastBit = input.substring(
                lastBitRemoved.lastIndexOf("") + 1, lastBitRemoved.length());

        System.out.println(lastBitRemoved);
        System.out.println(lastBit);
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
                case 0: key = 50; break;
                case 1: key = 21; break;
                case 2: key = 75; break;
                case 3: key = 66; break;
                default: key = 96; break;
            }
            // Each char is XORed with a key chosen by its position modulo 5, so running the
            // routine twice restores the input; index 7 gives 7 % 5 = 2 and uses key 75.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
