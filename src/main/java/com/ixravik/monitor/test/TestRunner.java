package com.ixravik.monitor.test;

import java.io.IOException;
import java.util.Vector;

import snmp.query.SnmpSingleGet;
import snmp.query.SnmpTableWalker;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * Reads values from one agent (SNMP port 161) for the SNMP tests.
 */
class TestRunner {

	private final String host;
	private final String community;

	TestRunner(String host, String community) {
		this.host = host;
		this.community = community;
	}

	/**
	 * The values of the OIDs, in their order, as text; null when the agent
	 * has no value for one of them.
	 */
	public Vector process(Vector oids) throws IOException, PduException {
		SnmpContext context = new SnmpContext(host, 161);
		try {
			context.setCommunity(community);
			Vector values = new Vector();
			for (int i = 0; i < oids.size(); i++) {
				varbind vb = (varbind) new SnmpSingleGet(context, community, oids.elementAt(i).toString()).getResult();
				if (vb == null) {
					return null;
				}
				values.addElement(vb.getValue().toString());
			}
			return values;
		} finally {
			context.destroy();
		}
	}

	/** The values of all objects below the OID, in the agent's order. */
	public Vector expandRecords(String oid) {
		SnmpTableWalker walker = new SnmpTableWalker();
		walker.configure(host, community, 161, oid, 1);
		return (Vector) walker.walkOne(oid).elementAt(0);
	}
}
