/*
 * Reads SNMP values from an agent through a pool of contexts, using multi-OID block requests.
 * Host, port, community and base OID are plain fields with setters, and connect builds the pool
 * from them. It must therefore run before getValues or walkTable, which both create requests on
 * that pool. getValues sends one request for a caller's list of OIDs and returns the value texts
 * in reply order. walkTable first reads a row count, then asks for columns 1 to maxIndex of every
 * row in one GETNEXT request. main sets the fields and runs a single test query.
 */
package com.ixravik.gui.snmp;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Vector;

import uk.co.westhawk.snmp.pdu.BlockPdu;
import uk.co.westhawk.snmp.stack.AgentException;
import uk.co.westhawk.snmp.stack.AsnInteger;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContextPool;
import uk.co.westhawk.snmp.stack.varbind;

public class SnmpWalker {
    private static final String placeholder = "";
    public static final String delimiter = "";
    public static final String suffix = "";
    public static final int maxIndex = 22;

    private SnmpContextPool pool;
    private BlockPdu pdu;
    String community = null;
    int port = 161;
    String host = textOf("");
    String baseOid = textOf("");


    public void connectDefault() {
        connect(getCommunity(), getPort(), getBaseOid(), getHost());
    }

    private void runTest() {
        connect(getCommunity(), getPort(), getBaseOid(), getHost());

        Vector oids = new Vector();
        oids.addElement(textOf(""));
        System.out.println(getValues(oids));
    }

    void onAction(ActionEvent e) {
        walkTable();
    }

    private void connect(String community, int port, String baseOid, String host) {
        int portNumber = 161;
        try {
            portNumber = port;
        } catch (NumberFormatException ee) {
            ee.printStackTrace();
        }
        try {
            SnmpContextPool pooltmp = pool;
            // The pool is destroyed and rebuilt only while GetNextWalker.state is 0. Otherwise the
            // existing pool just receives the new community, and if no pool exists yet,
            // setCommunity throws a NullPointerException that the IOException catch does not stop.
            if (GetNextWalker.state == 0) {
                if (pool != null) {
                    pool.destroy();
                }
                pooltmp = pool = new SnmpContextPool(host, portNumber, community);
            }
            pooltmp.setCommunity(community);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each OID is converted with toString and trimmed before it is added. Any exception is printed
     * and yields null, while an agent error instead yields a one-element vector holding the error
     * message, built by collectResults.
     */
    public Vector getValues(Vector oids) {
        try {
            pdu = new BlockPdu(pool);

            for (int i = 0; i < oids.size(); i++) {
                String temp = oids.elementAt(i).toString();
                pdu.addOid(temp.trim());
            }
            return collectResults(pdu);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return null;
    }

    private void walkTable() {
        try {
            pdu = new BlockPdu(pool);
            pdu.setPduType(BlockPdu.GET);
            pdu.addOid(textOf(""));

            AsnObject l_oRv = pdu.getResponseVariable();
            if (l_oRv != null) {
                int rows = ((AsnInteger) l_oRv).getValue();
                pdu = new BlockPdu(pool);
                pdu.setPduType(BlockPdu.GETNEXT);
                // Builds rows × maxIndex OIDs as prefix + column + suffix + row, counting rows
                // from 0 and columns from 1; e.g. 3 rows give 66 OIDs in one request. The returned
                // vector is discarded.
                for (int i = 0; i < rows; i++) {
                    for (int j = 1; j <= maxIndex; j++) {
                        String temp = textOf("") + j + suffix + i;
                        pdu.addOid(temp);
                    }
                }
                collectResults(pdu);
            } else
                System.out.println(textOf(""));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Returns the value texts in response order. A null response array prints a message and
     * returns an empty vector, and an AgentException becomes one entry made of a fixed prefix plus
     * its message. PduException and IOException propagate to the caller.
     */
    private Vector collectResults(BlockPdu pdu) throws PduException, IOException {
        Vector result = new Vector();
        try {
            varbind[] responses;
            responses = pdu.getResponseVariableBindings();
            if (responses != null) {
                for (int i = 0, l_iLength = responses.length; i < l_iLength; i++) {
                    responses[i].getOid();
                    result.addElement(responses[i].getValue().toString());
                }
            } else
                System.out.println(textOf(""));
        } catch (AgentException e) {

            result.addElement(textOf("") + e.getMessage());
        }
        return result;
    }

    public static void main(String args[]) {
        SnmpWalker snmpWalker = new SnmpWalker();
        snmpWalker.setBaseOid(textOf(""));
        snmpWalker.setCommunity(textOf(""));
        snmpWalker.setPort(161);
        snmpWalker.setHost(textOf(""));
        snmpWalker.runTest();
    }

    public String getBaseOid() {
        return baseOid;
    }

    public String getCommunity() {
        return community;
    }

    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    public void setBaseOid(String baseOid) {
        this.baseOid = baseOid;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Throws NumberFormatException for non-numeric text and leaves the old port unchanged.
     */
    public void setPort(String port) {
        this.port = Integer.parseInt(port);
    }

    public void setHost(String host) {
        this.host = host;
    }

    // XOR-decodes an obfuscated string literal
    private static String textOf(String s) { final char [] key = {'p','\r','V','.','$'}; int i=0, k=i; char [] c = s.toCharArray(); int l = c.length; boolean m = l > 1; while (k != l) {if (m) {if (k >= l) return new String(c,0,c.length); else m = false; continue;} c[k] ^= key[k++ % key.length];} return new String(c); } 
}
