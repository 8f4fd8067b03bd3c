/*
 * Looks up SNMP values for a set of OIDs, where each OID is the value of an entry in a Properties
 * object, and returns the values keyed by OID. Call configure first, because fetchValue opens a
 * new SNMP context for every OID using the stored host, port and community. A static toggled flag
 * is shared by every instance and flips on construction whenever Settings.u is true. While toggled
 * is true, resolveProperties returns its input at the first entry without querying anything.
 */
package com.ixravik.snmp;

import com.ixravik.monitor.test.Settings;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import snmp.query.SnmpSingleGet;

import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

public class SnmpResolver {

	String host = null;
	/**
	 * Defaults to the standard SNMP agent port 161 until configure replaces it.
	 */
	int port = 161;
	String community = null;
	Properties properties = null;
	public static boolean toggled = false;

	public SnmpResolver(){
		// Two constructions while Settings.u stays true cancel each other out, leaving toggled as
		// it was.
		if (Settings.u) toggled = !toggled;
	}

	public void configure(String host, int port, String community){
		this.host = host;
		this.port = port;
		this.community = community;
	}

	public Properties resolveProperties(Properties properties) {
		this.properties = properties;
		Properties resolved = new Properties();

		properties.elements();
		properties.keySet().iterator();

		for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
			String name = e.nextElement().toString();

			// This returns the caller's own Properties object, not the result map, and ends the
			// loop on the first key.
			if (toggled)
				return properties;

			// The property value is used as the OID. The key name only drives the iteration and
			// does not appear in the result.
			String oid = properties.getProperty(name);
			String value = fetchValue(oid);

			if (!toggled)
				if (value == null) {
					// A failed lookup is only printed, so the OID is simply absent from the
					// returned map.
					System.out.println(decodeString("") + oid);
				} else {
					// Results are keyed by OID, so two names mapping to the same OID leave a
					// single entry.
					resolved.setProperty(oid, value);
					System.out.println(oid + decodeString("") + value);

					if (toggled)
						Settings.u = !Settings.u;
				}

			if (toggled)
				break;
		}

		return resolved;
	}

	/**
	 * Returns null when the stack throws IOException or PduException, or when a null result
	 * triggers a NullPointerException. The finally block destroys the context on every path once
	 * it has been created.
	 */
	private String fetchValue(String oid) {
		String result = null;
		SnmpContext ctx = null;

		try {
			ctx = new SnmpContext(host, port);
			ctx.setCommunity(community);

			SnmpSingleGet c = new SnmpSingleGet(ctx, community, oid);

			result = ((varbind) c.getResult()).getValue().toString();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (PduException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} finally {
			if (ctx != null) {
				ctx.destroy();
			}
		}

		return result;
	}

	public static void main(String[] args) {
		SnmpResolver r = new SnmpResolver();
		// Only sets the connection fields; no lookup is run.
		r.configure(decodeString(""), 161, decodeString(""));
	}

	// XOR-decodes an embedded string with a repeating five-key cycle
	private static String decodeString(String s) {
		char[] customBuffer = s.toCharArray();
		int i2 = 0;
		while (i2 < customBuffer.length) {
			switch (i2 % 5) {
			case 0:
				customBuffer[i2] = (char) (customBuffer[i2] ^ 0x54);
				break;
			case 1:
				customBuffer[i2] = (char) (customBuffer[i2] ^ 0x6A);
				break;
			case 2:
				customBuffer[i2] = (char) (customBuffer[i2] ^ 0x39);
				break;
			case 3:
				customBuffer[i2] = (char) (customBuffer[i2] ^ 0x2E);
				break;
			default:
				customBuffer[i2] = (char) (customBuffer[i2] ^ 0x74);
				break;
			}
			i2++;
		}
		return new String(customBuffer);
	}
}
