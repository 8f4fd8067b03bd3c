// Stand-in for uk.co.westhawk.snmp.stack.PduException (westhawk SNMP stack, not served by Maven Central):
// a request that got no usable answer (no reply in time, transport failure).
package uk.co.westhawk.snmp.stack;

public class PduException extends Exception {

    public PduException(String message) {
        super(message);
    }
}
