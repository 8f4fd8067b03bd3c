/*
 * Holds an SNMP target (host, two community strings, and an oid field that runDemo uses as the
 * port) and sends block requests through a westhawk SnmpContextPool that connect builds. runQuery
 * and runDemo read the fields through getters, some of which print them, and then call connect.
 * queryOids and walkTable each build a BlockPdu on that pool and pass it to collectBindings, which
 * turns the response varbinds into strings. The pool and pdu fields are shared state, so a query
 * needs connect to have set pool first. Most paths only do their full work when Settings.debugFlag
 * is zero.
 */
package com.ixravik.monitor.test;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Vector;

import uk.co.westhawk.snmp.pdu.BlockPdu;
import uk.co.westhawk.snmp.stack.AgentException;
import uk.co.westhawk.snmp.stack.AsnInteger;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.AsnObjectId;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContextPool;
import uk.co.westhawk.snmp.stack.varbind;

public class SnmpQuery {
    public static final String emptyLabel = "";
    public static final String emptyPrefix = "";
    private static final String emptyDefault = "";
    /**
     * Matches the literal 22 that walkTable loops over for columns.
     */
    public static final int maxColumns = 22;
    /**
     * Each connect replaces this pool while debugFlag is zero, and destroys the old pool first.
     */
    private SnmpContextPool pool;
    /**
     * The last PDU built; each query overwrites it.
     */
    private BlockPdu pdu;
    String host;
    String oid;
    String community;
    String writeCommunity;


    public SnmpQuery() {
        host = null;
        oid = xorString(emptyDefault);
        community = xorString(emptyDefault);
        writeCommunity = xorString(emptyDefault);
    }


    /**
     * Connects only and sends no PDU; if the port text is not a decimal integer, connect stays on
     * port 161.
     */
    public void runQuery() {
        String hostvar = getHost();
        String portvar = xorString("");
        String wc = getWriteCommunity();
        String c = getCommunity();
        connect(hostvar, portvar, wc, c);
    }

    /**
     * The stored oid is passed as the port text. The three OIDs then go out in one block request,
     * and the printed Vector is null if queryOids caught an exception.
     */
    private void runDemo() {
        String host = getHost();
        String port = getOid2();
        String c = getCommunity();
        String wc = getWriteCommunity();
        connect(host, port, wc, c);
         
        String firstOid = xorString(emptyDefault);
        String secondOid = xorString(emptyDefault);
        String thirdOid = xorString(emptyDefault);
        
        Vector oids = new Vector();
        
        oids.addElement(firstOid);
        oids.addElement(secondOid);
        oids.addElement(thirdOid);
        
        Vector values = queryOids(oids);
        
        System.out.println(values);
        
    }


    /**
     * The event is ignored.
     */
    void handleAction(ActionEvent e) {
        walkTable();
    }

    /**
     * Integer.valueOf rejects non-numeric or null text with NumberFormatException, which is
     * printed while 161 is kept, so "1161" gives 1161 and "abc" gives 161. The fourth argument
     * goes to the pool constructor and the third to setCommunity.
     */
    private void connect(String host, String port, String c, String wc) {
        int intPort = 161;
        try {
            intPort = Integer.valueOf(port).intValue();
        } catch (NumberFormatException exc) {
            exc.printStackTrace();
        }
        SnmpContextPool p = null;
        try {
            p = pool;
            // With a nonzero debugFlag no pool is created; the existing one only gets a new
            // community.
            if (Settings.debugFlag == 0) {
                if (p != null) {
                    pool.destroy();
                }
                pool = new SnmpContextPool(host, intPort, wc);
                p = pool;
            }
            pool.setCommunity(c);
        } catch (IOException exc2) {
            exc2.printStackTrace();
        }
    }

    /**
     * Adds each element's trimmed toString to one fresh BlockPdu and returns the value strings in
     * response order; any exception is printed and null is returned.
     */
    public Vector queryOids(Vector oids) {
        String oid;
        Vector rv = null;
        try {
            pdu = new BlockPdu(pool);
            for (int i = 0; i < oids.size(); i++) {
                oid = oids.elementAt(i).toString();
                // A nonzero debugFlag breaks before the first add, so the PDU is sent with no
                // OIDs.
                if (Settings.debugFlag != 0)
                    break;
                pdu.addOid(oid.trim());
            }
            rv = collectBindings(pdu);
            System.out.println(xorString("") + rv);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return rv;
    }

    /**
     * The integer from the first GET sets the row count l, and then one GETNEXT PDU asks for l ×
     * 22 OIDs, each built as prefix + column j + row i. For example, l = 2 gives 44 OIDs with
     * suffixes 10, 20, …, 220 and then 11, 21, …, 221.
     */
    private void walkTable() {
        try {
            pdu = new BlockPdu(pool);
            pdu.setPduType(BlockPdu.GET);
            pdu.addOid(xorString(""));
            AsnObject var = pdu.getResponseVariable();
            // Without a response only the notice at the end is printed
            if (var != null || Settings.debugFlag != 0) {
                // The response must be an AsnInteger; any other type throws ClassCastException,
                // which the catch below prints.
                int l = ((AsnInteger) var).getValue();
                pdu = new BlockPdu(pool);
                pdu.setPduType(BlockPdu.GETNEXT);
                if (Settings.debugFlag == 0) {
                    for (int i = 0; i < l; i++) {
                        for (int j = 1; j <= 22; j++) {
                            String rv = xorString("") + j + "" + i;
                            pdu.addOid(rv);
                        }
                    }
                    collectBindings(pdu);
                    return;
                }
                // With a nonzero debugFlag, the empty GETNEXT is sent only when l is zero or
                // negative.
                if (l <= 0) {
                    collectBindings(pdu);
                }
            }
            System.out.println(xorString(""));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Returns each response value's toString in order and prints each OID beside its value. It
     * returns an empty Vector when debugFlag is nonzero or there are no bindings. An
     * AgentException becomes one element holding a prefixed agent message, while PduException and
     * IOException propagate.
     */
    private Vector collectBindings(BlockPdu pdu) throws PduException, IOException {
        Vector rv = new Vector();
        try {
            varbind[] binds = pdu.getResponseVariableBindings();

            System.out.println((xorString("") + binds));
            if (Settings.debugFlag == 0) {
                if (binds != null) {
                    int bl = binds.length;
                    System.out.println((xorString("") + bl));
                    for (int i = 0; i < bl; i++) {
                        AsnObjectId bOid = binds[i].getOid();
                        AsnObject value = binds[i].getValue();

                        rv.addElement(value.toString());

                        System.out.println((bOid.toString() + xorString("") + value.toString()));
                    }
                    return rv;
                }
                System.out.println(xorString(""));
            }
        } catch (AgentException ae) {
            System.out.println((xorString("") + ae.getMessage()));
            String exceptionMessage = xorString("") + ae.getMessage();
            rv.addElement(exceptionMessage);
        }
        return rv;
    }


    /**
     * All four fields come from xorString results before the demo runs.
     */
    public static void main(String[] args) {
        SnmpQuery snmpQuery = new SnmpQuery();
        snmpQuery.setWriteCommunity(xorString(""));
        snmpQuery.setHost(xorString(""));
        snmpQuery.setOid(xorString(""));
        snmpQuery.setCommunity(xorString(""));
        snmpQuery.runDemo();
    }

    public String getWriteCommunity() {
        // The community string is a credential, so only its presence is shown
        System.out.println(xorString("") + (writeCommunity != null ? "****" : null));
        return writeCommunity;
    }

    public String getHost() {
        System.out.println(xorString("") + host);
        return host;
    }

    /**
     * runDemo passes this value to connect as the port.
     */
    public String getOid2() {
        System.out.println(xorString("") + oid);
        return oid;
    }

    public String getCommunity() {
        return community;
    }

    public void setWriteCommunity(String writeCommunity) {
        this.writeCommunity = writeCommunity;
    }
    public void setHost(String host) {
        this.host = host;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }
    public void setCommunity(String community) {
        this.community = community;
    }

    // Decodes a string with a five-value rotating XOR key.
    private static String xorString(String text){
        char[] src = text.toCharArray();
        int len = src.length;
        int i = 0;
        while (i < len) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 119;
                    break;
            }
            // Key choice follows i % 5, so index 7 uses key 98; XOR with the same key is its own
            // inverse, so applying this twice returns the input.
            src[i] = (char) (src[i] ^ key);
            i++;
        }
        return new String(src);
    }
}
