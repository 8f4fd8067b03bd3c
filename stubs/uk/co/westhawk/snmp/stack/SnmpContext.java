// Stand-in for uk.co.westhawk.snmp.stack.SnmpContext (westhawk SNMP stack, not served by Maven Central):
// an SNMPv1 context for one agent (host, UDP port, community). Requests go out through org.snmp4j over one UDP
// socket that all contexts share.
package uk.co.westhawk.snmp.stack;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpContext implements SnmpContextBasisFace {

    private static Snmp session;

    private final String host;
    private final int port;
    private final UdpAddress address;
    private String community = "public";
    private boolean destroyed = false;

    public SnmpContext(String host, int port) throws IOException {
        this.host = host;
        this.port = port;
        address = new UdpAddress(InetAddress.getByName(host), port);
        session();
    }

    private static synchronized Snmp session() throws IOException {
        if (session == null) {
            DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping();
            Snmp snmp = new Snmp(transport);
            transport.listen();
            session = snmp;
        }
        return session;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    /** After this the context sends no more requests. */
    public void destroy() {
        destroyed = true;
    }

    public PDU send(int type, List<OID> oids, int[] retryIntervals) throws IOException, PduException {
        if (destroyed) {
            throw new IOException("SNMP context " + host + ":" + port + " is destroyed");
        }
        PDUv1 request = new PDUv1();
        request.setType(type);
        for (OID oid : oids) {
            request.add(new VariableBinding(oid));
        }
        CommunityTarget<UdpAddress> target = new CommunityTarget<>(address, new OctetString(community));
        target.setVersion(SnmpConstants.version1);
        // Only the first interval counts, as the wait for every attempt, and the array length just
        // sets the retry count, unlike the westhawk stack, where each retry interval is its own
        // wait; {500, 1000, 2000} here means three attempts of 500 ms each.
        target.setTimeout(retryIntervals[0]);
        target.setRetries(retryIntervals.length - 1);
        ResponseEvent<UdpAddress> event = session().send(request, target);
        if (event.getError() != null) {
            throw new PduException(event.getError().toString());
        }
        if (event.getResponse() == null) {
            throw new PduException("no answer from " + host + ":" + port);
        }
        return event.getResponse();
    }
}
