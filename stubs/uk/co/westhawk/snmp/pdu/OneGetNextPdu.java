// Stand-in for uk.co.westhawk.snmp.pdu.OneGetNextPdu (westhawk SNMP stack, not served by Maven Central):
// an SNMP GETNEXT of one OID; waitForSelf() hands the observer the next varbind, null past the end of the agent's MIB
// (error status), or the PduException when no answer came.
package uk.co.westhawk.snmp.pdu;

import java.util.Observer;

import org.snmp4j.PDU;

import uk.co.westhawk.snmp.stack.SnmpContextBasisFace;

public class OneGetNextPdu extends OneGetPdu {

    public OneGetNextPdu(SnmpContextBasisFace context, String oid, Observer observer) {
        super(context, oid, observer, PDU.GETNEXT);
    }
}
