package com.ixravik.lib.net.snmp;

import com.ixravik.extt.pub.envelope.Key;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import uk.co.westhawk.snmp.pdu.OneGetNextPdu;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * Walks a list of values on an agent, one GETNEXT a call. Settings as the callers name them: the query is the
 * agent's address, the host is the community, the option the OID the walk starts from, the maximum results the
 * timeout in seconds (at least one).
 */
public class SnmpClient {

    private String query = null;
    private String host = null;
    private String option = null;
    private int maxResults = 0;
    private int port = 161;
    private String errorMessage = null;
    private Key response = null;
    private String next = null;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setOption(String option) {
        this.option = option;
        next = null;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /** The values of the next entry of the list, null (see getErrorMessage) when the agent gives none. */
    public String[] getValueStringsOfList() {
        final Object[] answer = new Object[1];
        SnmpContext context = null;
        try {
            context = new SnmpContext(query, port);
            context.setCommunity(host);
            OneGetNextPdu pdu = new OneGetNextPdu(context, next == null ? option : next, new Observer() {
                public void update(Observable o, Object arg) {
                    answer[0] = arg;
                }
            });
            pdu.setRetryIntervals(new int[] { Math.max(maxResults, 1) * 1000 });
            pdu.waitForSelf();
        } catch (IOException | RuntimeException e) {
            answer[0] = e;
        } finally {
            if (context != null) {
                context.destroy();
            }
        }
        if (!(answer[0] instanceof varbind)) {
            errorMessage = answer[0] instanceof Exception ? ((Exception) answer[0]).getMessage() : "no value";
            response = null;
            return null;
        }
        varbind vb = (varbind) answer[0];
        next = vb.getOid().toString();
        response = new Key(next);
        return new String[] { vb.getValue().toString() };
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The OID of the last entry read. */
    public Key getResponse() {
        return response;
    }

    /** Whether the OID lies below (or is) the key. */
    public static boolean matches(Key key, Key oid) {
        return oid != null && oid.startsWith(key);
    }
}
