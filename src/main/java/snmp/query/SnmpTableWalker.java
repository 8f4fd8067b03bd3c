/*
 * Walks an SNMP subtree with repeated GETNEXT requests and collects the string form of each value
 * whose OID starts with both the configured root OID and the OID passed to walk. configure() must
 * run first to set the host, port, community, root and version. Each walk() opens a fresh
 * SnmpContext, seeds a GETNEXT at the root, loops in collectValues and then destroys the context.
 * Every matching OID is fetched again with a separate SnmpSingleGet on the same context. walkAll
 * and walkOne wrap the values of each walk in an outer vector, one entry per OID walked.
 */
package snmp.query;

import java.io.IOException;
import java.util.Vector;

import uk.co.westhawk.snmp.pdu.BlockPdu;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.AsnObjectId;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

public class SnmpTableWalker {

    /**
     * Used as the divisor in walkAll and walkOne, where a value of 0 throws ArithmeticException.
     */
    int version;
    private SnmpContext context;
    private BlockPdu pdu;
    String rootOid = null;
    String host = null;
    String community = null;
    int port = 0;
    /**
     * configure resets this field, but walkAll and walkOne build local rows vectors that shadow
     * it.
     */
    Vector rows = null;
    /**
     * collectValues replaces this with a new vector on every call, so a reference taken after one
     * walk keeps that walk's data.
     */
    private Vector values;
    private String pending = null;

    /**
     * rootOid bounds every later walk: the first GETNEXT starts there, and the loop stops once a
     * returned OID falls outside it.
     */
    public void configure(String targetHost, String network, int snmpPort, String startingOid, int ver) {
        host = null;
        port = 0;
        pending = null;
        community = null;
        rootOid = startingOid;
        rows = new Vector();
        host = targetHost;
        port = snmpPort;
        community = network;
        version = ver;
    }

    public void walk(String oid) {
        try {
            context = new SnmpContext(host, port);
            context.setCommunity(community);
        } catch (IOException e) {
            e.printStackTrace();
        }
        createPdu();
        collectValues(oid);
        // The context is destroyed after every walk, so each call to walk uses its own connection.
        if (context != null) {
            context.destroy();
        }
    }

    /**
     * The PDU is seeded with rootOid, not the OID passed to walk, so every walk starts at the root
     * and collectValues filters by the narrower OID.
     */
    public void createPdu() {
        try {
            pdu = new BlockPdu(context);
            pdu.setPduType(BlockPdu.GETNEXT);
            pdu.addOid(rootOid);
        } catch (Exception e) {
            System.out.println(decodeLiteral("")
                    + e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private void collectValues(String topOid) {
        values = new Vector();

        boolean carryOn = true;
        while (carryOn) {
            try {
                // Sends the current PDU and blocks until its response varbind arrives.
                varbind vbs = pdu.getResponseVariableBinding();
                if (pdu.getErrorStatus() == 0) {
                    AsnObject aso = vbs.getValue();
                    if (aso == null) {
                        carryOn = false;
                    } else {
                        int respType = aso.getRespType();
                        // check for end of mib.
                        if (respType == -126) {
                            carryOn = false;
                        } else {
                            // is it still in required table;
                            AsnObjectId aoi = vbs.getOid();
                            AsnObject ao = vbs.getValue();
                            boolean finished = true;
                            // OIDs under rootOid but not under topOid are skipped while the walk
                            // goes on. With root 1.3.6.1.2.1.2 and topOid 1.3.6.1.2.1.2.2.1.2, the
                            // OID 1.3.6.1.2.1.2.2.1.1.1 is passed over and 1.3.6.1.2.1.2.2.1.2.1
                            // is collected.
                            if (aoi.toString().startsWith(rootOid)) {
                                finished = false;
                                if (aoi.toString().startsWith(topOid)) {
                                    String oidStr = aoi.toString();
                                    // The value is read again by a separate GET on the same OID.
                                    // If that GET gives null, getValue throws
                                    // NullPointerException, and the generic catch below ends the
                                    // walk without output.
                                    varbind result = (varbind) new SnmpSingleGet(context, community, oidStr)
                                            .getResult();
                                    AsnObject value = result.getValue();
                                    String dataValue;
                                    dataValue = value.toString();
                                    values.addElement(dataValue);
                                }
                            }
                            // create a new pdu to get the next item in the
                            // table.
                            pdu = new BlockPdu(context);
                            pdu.setPduType(BlockPdu.GETNEXT);
                            // Each new GETNEXT starts from the OID just returned, which is how the
                            // loop moves forward through the subtree.
                            pdu.addOid(aoi.toString());
                            // finished stays true only when the returned OID lies outside rootOid.
                            if (finished) {
                                carryOn = false;
                            }
                        }
                    }
                } else {
                    // A non-zero error status from the agent ends the walk.
                    carryOn = false;
                }
            }
            catch (PduException ex) {
                ex.printStackTrace();
                System.out.println(decodeLiteral("")
                        + ex.getMessage());
                carryOn = false;
            }
            catch (IOException ex) {
                ex.printStackTrace();
                System.out.println(decodeLiteral("")
                        + ex.getMessage());
                carryOn = false;
            }
            catch (Exception ex) {
                carryOn = false;
            }
        }
    }

    private int getVersion() {
        return version;
    }

    @SuppressWarnings("unchecked")
    public Vector walkAll(Vector oids) {
        Vector rows = new Vector();
        Vector filled = new Vector();
        // Each OID is walked from rootOid on its own, giving one inner vector per OID in input
        // order.
        for (int i = 0; i < oids.size(); i++) {
            walk(oids.elementAt(i).toString());
            Vector vals = values;

            // Integer division by version, so a version of 0 throws ArithmeticException here.
            int rowCount = values.size() / getVersion();

            // Stores the reference to this walk's vector; the next walk assigns a new vector to
            // the field, so entries already added keep their data.
            rows.addElement(vals);
            filled = new Vector();
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    public Vector walkOne(String oid) {
        Vector filled = new Vector();
        Vector rows = new Vector();
        walk(oid);
        Vector vals = values;

        int rowCount = values.size() / getVersion();

        rows.addElement(vals);
        filled = new Vector();
        return rows;
    }

    /**
     * Configures port 161 with 2 as ver, walks one OID and prints the nested vector.
     */
    public static void main(String[] args) {
        SnmpTableWalker walker = new SnmpTableWalker();
        walker.configure(decodeLiteral(""),
                decodeLiteral(""),
                161, decodeLiteral(""), 2);
        Vector vals = walker.walkOne(decodeLiteral(""));
        System.out.println(vals);
    }

    /**
     * Decodes an obfuscated string literal by XOR-ing each character with a
     * five-value rotating key.
     */
    private static String decodeLiteral(String encoded) {
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = 0;
        while (i < length) {
            final int key;
            switch (i % 5) {
                case 0: key = 108; break;
                case 1: key = 10; break;
                case 2: key = 53; break;
                case 3: key = 97; break;
                default: key = 91; break;
            }
            // Index 0 gives 0 % 5 = 0 and uses key 108.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
