/*
 * Sends one SNMP GET to an agent on UDP port 161 through SnmpSingleGet and prints a label followed
 * by the returned varbind. The constructor does all the work and prints any exception as a stack
 * trace, and main only creates an instance.
 */
package snmp.query;

import uk.co.westhawk.snmp.stack.SnmpContext;

public class SnmpGetPrinter {

    public SnmpGetPrinter() {
        try {
            SnmpContext s = new SnmpContext(decodeLiteral(""), 161);
            String oid = decodeLiteral("");
            SnmpSingleGet g = new SnmpSingleGet(s,
                    decodeLiteral(""), oid);
            // getResult() is null when the GET failed or its value was filtered out, and calling
            // toString() on null throws NullPointerException, which the catch below prints.
            System.out.println(decodeLiteral("") + g.getResult().toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        SnmpGetPrinter getpr = new SnmpGetPrinter();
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
                case 0: key = 101; break;
                case 1: key = 104; break;
                case 2: key = 33; break;
                case 3: key = 45; break;
                default: key = 43; break;
            }
            // Key choice follows the position modulo 5; index 3 gives 3 % 5 = 3 and uses key 45.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
