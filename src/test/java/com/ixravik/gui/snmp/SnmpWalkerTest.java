package com.ixravik.gui.snmp;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/** A multi-OID GET through the context pool, against the local snmpd. */
public class SnmpWalkerTest {

    @Test
    public void getValuesAsksTheConfiguredAgent() {
        SnmpWalker walker = new SnmpWalker();
        walker.setHost("127.0.0.1");
        walker.setPort(161);
        walker.setCommunity("public");
        walker.connectDefault();
        Vector oids = new Vector();
        oids.addElement("1.3.6.1.2.1.1.6.0");
        oids.addElement(" 1.3.6.1.2.1.1.4.0 ");
        Vector values = walker.getValues(oids);
        assertEquals(2, values.size());
        assertEquals("test-lab", values.elementAt(0));
        assertEquals("tests@localhost", values.elementAt(1));
    }
}
