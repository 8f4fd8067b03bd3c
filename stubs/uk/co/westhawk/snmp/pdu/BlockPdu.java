// Stand-in for uk.co.westhawk.snmp.pdu.BlockPdu (westhawk SNMP stack, not served by Maven Central):
// a blocking SNMP request for one or more OIDs; it is sent through org.snmp4j when its answer is first asked for.
// PDU types as the callers use them: 0 = GET (the default), 2 = GETNEXT.
package uk.co.westhawk.snmp.pdu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.smi.OID;

import uk.co.westhawk.snmp.stack.AgentException;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContextBasisFace;
import uk.co.westhawk.snmp.stack.varbind;

public class BlockPdu {

    public static final int GET = 0;
    public static final int GETNEXT = 2;

    private static final int[] RETRY_INTERVALS = { 1000, 1000, 1000 };

    private final SnmpContextBasisFace context;
    private final List<OID> oids = new ArrayList<>();
    private int pduType = GET;
    private PDU response;

    public BlockPdu(SnmpContextBasisFace context) {
        this.context = context;
    }

    public void setPduType(int type) {
        if (type != GET && type != GETNEXT) {
            throw new IllegalArgumentException("PDU type " + type);
        }
        pduType = type;
    }

    public void addOid(String oid) {
        oids.add(new OID(oid));
    }

    private PDU answer() throws IOException, PduException {
        if (response == null) {
            response = context.send(pduType == GETNEXT ? PDU.GETNEXT : PDU.GET, oids, RETRY_INTERVALS);
        }
        return response;
    }

    /** The agent's error status (0 = none). */
    public int getErrorStatus() throws IOException, PduException {
        return answer().getErrorStatus();
    }

    /** The first binding of the answer, also when the agent reports an error (see getErrorStatus). */
    public varbind getResponseVariableBinding() throws IOException, PduException {
        return new varbind(answer().get(0));
    }

    /** All bindings of the answer; an error status of the agent is thrown as AgentException. */
    public varbind[] getResponseVariableBindings() throws IOException, PduException {
        PDU pdu = answer();
        if (pdu.getErrorStatus() != 0) {
            throw new AgentException(pdu.getErrorStatusText() + " (index " + pdu.getErrorIndex() + ")");
        }
        varbind[] bindings = new varbind[pdu.size()];
        for (int i = 0; i < bindings.length; i++) {
            bindings[i] = new varbind(pdu.get(i));
        }
        return bindings;
    }

    /** The value of the first binding; an error status of the agent is thrown as AgentException. */
    public AsnObject getResponseVariable() throws IOException, PduException {
        return getResponseVariableBindings()[0].getValue();
    }
}
