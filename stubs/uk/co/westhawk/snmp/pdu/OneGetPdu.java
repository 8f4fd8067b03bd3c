// Stand-in for uk.co.westhawk.snmp.pdu.OneGetPdu (westhawk SNMP stack, not served by Maven Central):
// an SNMP GET of one OID sent through org.snmp4j by waitForSelf(), which then hands the observer the answer's
// varbind, null when the agent has no value (error status), or the PduException when no answer came.
package uk.co.westhawk.snmp.pdu;

import java.io.IOException;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

import org.snmp4j.PDU;
import org.snmp4j.smi.OID;

import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.SnmpContextBasisFace;
import uk.co.westhawk.snmp.stack.varbind;

public class OneGetPdu extends Observable {

    private final SnmpContextBasisFace context;
    private final OID oid;
    private final int type;
    private int[] retryIntervals = { 1000, 1000, 1000 };

    public OneGetPdu(SnmpContext context, String oid, Observer observer) {
        this(context, oid, observer, PDU.GET);
    }

    protected OneGetPdu(SnmpContextBasisFace context, String oid, Observer observer, int type) {
        this.context = context;
        this.oid = new OID(oid);
        this.type = type;
        addObserver(observer);
    }

    /** Time (ms) to wait for an answer on the first try, and on each retry. */
    public void setRetryIntervals(int[] intervals) {
        retryIntervals = intervals;
    }

    /** Sends the request, waits for the answer and hands it to the observer; false when no answer came. */
    public boolean waitForSelf() throws IOException {
        Object result;
        try {
            PDU answer = context.send(type, Collections.singletonList(oid), retryIntervals);
            result = answer.getErrorStatus() == 0 ? new varbind(answer.get(0)) : null;
        } catch (PduException e) {
            result = e;
        }
        setChanged();
        notifyObservers(result);
        return !(result instanceof PduException);
    }
}
