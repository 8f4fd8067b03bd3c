// Stand-in for uk.co.westhawk.snmp.stack.SnmpContextBasisFace (westhawk SNMP stack, not served by Maven Central):
// what a request needs from a context: where to send it, with which community, and the sending itself.
package uk.co.westhawk.snmp.stack;

import java.io.IOException;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.smi.OID;

public interface SnmpContextBasisFace {

    String getHost();

    int getPort();

    String getCommunity();

    void setCommunity(String community);

    void destroy();

    /**
     * Sends one request of the given org.snmp4j PDU type (PDU.GET, PDU.GETNEXT) for the OIDs and returns the agent's
     * answer. The first retry interval is the time to wait for an answer (ms), each further one adds a retry.
     */
    PDU send(int type, List<OID> oids, int[] retryIntervals) throws IOException, PduException;
}
