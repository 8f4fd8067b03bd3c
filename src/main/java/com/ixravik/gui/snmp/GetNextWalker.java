/*
 * Walks an SNMP subtree by sending one GETNEXT request at a time and keeping the returned bindings
 * that still lie under the starting OID. The constructor does the whole walk before returning. It
 * sends the first request for the base OID, then polls the waiting flag once a second. Meanwhile
 * update, called back by each request, stores the reply, records the next OID to ask for and
 * clears the flag. The walk ends when a reply is null, a reply falls outside the subtree, or a
 * request throws.
 */
package com.ixravik.gui.snmp;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import uk.co.westhawk.snmp.pdu.OneGetNextPdu;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.SnmpContextBasisFace;
import uk.co.westhawk.snmp.stack.varbind;

public  class GetNextWalker implements Observer {
    public boolean found;
    private Vector results;
    private int count;
    private String rootOid;
    private String currentOid;
    private SnmpContext context;
    private boolean done;
    private boolean waiting;
    private OneGetNextPdu pdu;

    public GetNextWalker(SnmpContextBasisFace c, String addr, String base) {
        found = false;
        results = new Vector(1,1);
        count = 0;
        done = false;
        waiting = true;
        rootOid = base;

        try {
            new OneGetNextPdu(c, base, this).waitForSelf();
        }
        catch (Exception e) { done = true; }

        while (!done) {
            while (waiting) {
                try {
                    Thread.sleep(1000);
                }
                catch (InterruptedException x) { }
            }
            if (!done) {
                waiting = true;
                try {
                    pdu = new OneGetNextPdu(c, currentOid, this);
                    pdu.waitForSelf();
                }
                catch (Exception e) { done = true; }
            }
        }
    }

    public int getCount() { return count; }
    public Object getResult(int r) { return results.elementAt(r); }

    public void update(Observable o, Object vb) { 
         String desc = vb.toString();
         // Replies whose text contains the marker string are kept in results but not counted and
         // do not change currentOid. The next request therefore repeats the previous OID, and
         // results can hold more entries than getCount reports.
         if (desc.indexOf(textOf("")) > -1) {
             results.addElement(vb);
             waiting = false;
         } else {	
         varbind vbx = (varbind)vb;
         if (vbx == null) {
             done = true;  
             waiting = false;
             return;}
         currentOid = vbx.getOid().toString();
         // Membership is a plain string prefix test; e.g. with root 1.3.6.1.2.1.1, a reply of
         // 1.3.6.1.2.1.2.1 fails it and ends the walk.
         if (this.currentOid.startsWith(this.rootOid)) {
             found = true;
             results.addElement(vbx);
             count += 1;
         } else {
        	  done = true;
         }
         waiting = false;
         }
     }

    /**
     * Read by SnmpWalker.connect, which rebuilds its context pool only while this is 0.
     */
    public static int state = 0;
    // XOR-decodes an obfuscated string literal
    private static String textOf(String s) { final char [] key = {'p','D','}','.','^'}; int i=0, k=i; char [] c = s.toCharArray(); int l = c.length; boolean m = l > 1; while (k != l) {if (m) {if (k >= l) return new String(c,0,c.length); else m = false; continue;} c[k] ^= key[k++ % key.length];} return new String(c); } 

}
