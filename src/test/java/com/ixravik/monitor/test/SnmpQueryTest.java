/*
 * Checks that one SnmpQuery, given a host and both communities and started by runQuery, answers a
 * list of OIDs from the local agent with values in the order the OIDs were given.
 */
package com.ixravik.monitor.test;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/** A multi-OID GET through the context pool, against the local snmpd (communities public and private). */
public class SnmpQueryTest {

    @Test
    public void queryOidsAsksTheConfiguredAgent() {
        SnmpQuery query = new SnmpQuery();
        query.setHost("127.0.0.1");
        query.setCommunity("public");
        query.setWriteCommunity("private");
        query.runQuery();
        Vector oids = new Vector();
        oids.addElement("1.3.6.1.2.1.1.6.0");
        // The padded OID must still resolve to the contact value, so spaces around an OID are
        // accepted.
        oids.addElement(" 1.3.6.1.2.1.1.4.0 ");
        Vector values = query.queryOids(oids);
        assertEquals(2, values.size());
        assertEquals("test-lab", values.elementAt(0));
        assertEquals("tests@localhost", values.elementAt(1));
    }
}
