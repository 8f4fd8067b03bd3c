package com.ixravik.gui.snmp;

import java.io.IOException;
import java.util.Vector;

import uk.co.westhawk.snmp.pdu.BlockPdu;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * Asks one agent (host, community, port) for the value of an OID. The results are the values as text; when the
 * agent gives no value, or no answer, the first result is empty and the second the reason.
 */
public class SnmpSession {

    private final String host;
    private final String community;
    private final int port;
    private String oid = null;
    private Vector results = null;

    public SnmpSession(String host, String community, int port) {
        this.host = host;
        this.community = community;
        this.port = port;
    }

    /** Asks for the value of the OID now. */
    public void query(String oid) {
        setOid(oid);
        getResults();
    }

    /** The OID whose value the next getResults() gives. */
    public void setOid(String oid) {
        this.oid = oid;
        results = null;
    }

    public Vector getResults() {
        if (results == null) {
            results = new Vector();
            SnmpContext context = null;
            try {
                context = new SnmpContext(host, port);
                context.setCommunity(community);
                BlockPdu pdu = new BlockPdu(context);
                pdu.addOid(oid.trim());
                varbind[] bindings = pdu.getResponseVariableBindings();
                for (int i = 0; i < bindings.length; i++) {
                    results.addElement(bindings[i].getValue().toString());
                }
            } catch (PduException | IOException e) {
                results.addElement("");
                results.addElement(e.getMessage());
            } finally {
                if (context != null) {
                    context.destroy();
                }
            }
        }
        return results;
    }
}
