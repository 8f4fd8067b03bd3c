/*
 * Fetches a single SNMP value with one GET request. The constructor sends it and waits, and the
 * request calls update, which stores the reply. getResult then returns that varbind, or null when
 * no reply arrived or its value's text equals a fixed marker string.
 */
package com.ixravik.gui.snmp;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import uk.co.westhawk.snmp.pdu.OneGetPdu;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

public class OneGetObserver implements Observer{
    private varbind result = null;
    private SnmpContext context = null;

    public OneGetObserver(SnmpContext c, String addr, String oid) throws IOException, PduException{
    	context = c;	

    	OneGetPdu gpdu = new OneGetPdu(c, oid, this);
        gpdu.waitForSelf();

    }

    public Object getResult() {
      return result;
    }
    
    public void update(Observable x, Object o) {
    	varbind vbx = (varbind)o;
    	// A null reply short-circuits before getValue is called, so the check cannot throw here.
    	if (vbx == null || (vbx != null && vbx.getValue().toString().equals(textOf("")))) {
    		vbx = null;
    	}
    	result = vbx;
    }

    // XOR-decodes an obfuscated string literal
    private static String textOf(String s) { final char [] key = {'t','\u007f','4','\u001b','\b'}; int i=0, k=i; char [] c = s.toCharArray(); int l = c.length; boolean m = l > 1; while (k != l) {if (m) {if (k >= l) return new String(c,0,c.length); else m = false; continue;} c[k] ^= key[k++ % key.length];} return new String(c); } 

}
