/*
 * Checks SnmpResolver.resolveProperties against the local agent. Each OID value of the given
 * name-to-OID table maps to the agent's answer, keyed by the OID rather than by the name.
 */
package com.ixravik.snmp;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

/** Name=OID pairs resolved against the local snmpd (udp 127.0.0.1:161, community public, sysLocation test-lab). */
public class SnmpResolverTest {

    @Test
    public void eachOidGetsTheAgentsValueAndUnknownOnesAreLeftOut() {
        SnmpResolver resolver = new SnmpResolver();
        resolver.configure("127.0.0.1", 161, "public");
        Properties oids = new Properties();
        oids.setProperty("location", "1.3.6.1.2.1.1.6.0");
        oids.setProperty("contact", "1.3.6.1.2.1.1.4.0");
        // The agent has no value for this OID, so it is left out and the result holds two entries.
        oids.setProperty("none", "1.3.6.1.2.1.1.99.0");
        Properties values = resolver.resolveProperties(oids);
        assertEquals(2, values.size());
        assertEquals("test-lab", values.getProperty("1.3.6.1.2.1.1.6.0"));
        assertEquals("tests@localhost", values.getProperty("1.3.6.1.2.1.1.4.0"));
    }

    @Test
    public void theConfiguredCommunityIsUsed() {
        SnmpResolver resolver = new SnmpResolver();
        resolver.configure("127.0.0.1", 161, "not-a-community");
        Properties oids = new Properties();
        oids.setProperty("location", "1.3.6.1.2.1.1.6.0");
        // With a wrong community the agent gives no answers, so the result is empty.
        assertEquals(0, resolver.resolveProperties(oids).size());
    }
}
