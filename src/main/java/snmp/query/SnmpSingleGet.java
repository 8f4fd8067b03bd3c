/*
 * Performs a blocking SNMP GET for a single OID. The constructor builds a OneGetPdu with this
 * object as its observer and waits on it. The PDU then reports through update(), which stores the
 * varbind that getResult() returns, so getResult() should only be read after the constructor has
 * returned.
 */
package snmp.query;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import uk.co.westhawk.snmp.pdu.OneGetPdu;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

public class SnmpSingleGet implements Observer {

    /**
     * Set only by update(); it stays null when the request failed or the value matched the
     * filtered text.
     */
    private varbind result = null;
    private SnmpContext context = null;

    public SnmpSingleGet(SnmpContext s, String type, String oid) throws PduException, IOException {
        context = s;
        OneGetPdu gpdu = new OneGetPdu(s, oid, this);
        // A single 500 ms interval in the retry array.
        gpdu.setRetryIntervals(new int[] { 500 });
        // Blocks until the PDU has finished, so update() has run before the constructor returns.
        gpdu.waitForSelf();

    }

    public Object getResult() {
        return result;
    }

    @Override
    public void update(Observable o, Object arg) {
        // A PduException passed as arg means the request failed, and it is mapped to null so that
        // result is cleared.
        final varbind vb = ((arg instanceof PduException)
                ? null
                : (varbind) arg);

        if (vb == null) {
            result = vb;
        } else if (vb.getValue().toString().equals(decodeLiteral(""))) {
            result = null;
        } else {
            result = vb;
        }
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
                case 0: key = 40; break;
                case 1: key = 126; break;
                case 2: key = 41; break;
                case 3: key = 127; break;
                default: key = 25; break;
            }
            // Index 4 gives 4 % 5 = 4 and uses key 25.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }

}
