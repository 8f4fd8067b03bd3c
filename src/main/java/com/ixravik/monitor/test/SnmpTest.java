/*
 * Runs an SNMP check against a target host and carries its interface settings through property
 * maps. test pings the target, runs an SnmpReporter report for the configured interface type, name
 * and community, and turns the resolved field into an enabled or disabled ProbeConfig.
 * getProperties and setProperties add and strip the interface name and type under decoded keys
 * around the superclass's properties, so the two round-trip. Most branches act only when the
 * static ProbeConfig.debugFlag is 0.
 */
package com.ixravik.monitor.test;

import app.snmp.SnmpReporter;

import com.ixravik.net.util.NetProbe;

import java.util.Properties;

public class SnmpTest extends Settings {
	private int state = 0;

	private String label = null;

	/**
	 * Upper bound for packetSize; setPacketSize stores this instead of any value at or above it.
	 */
	private static final int MAX_PACKET_SIZE = 65468;

	private int packetSize = 0;

	String interfaceType;

	String ethname;

	String community;

	public SnmpTest() {
		state = -1;
		label = "";
		// The default is assigned directly, so it does not go through the clamp in setPacketSize.
		packetSize = 5000;
	}

	public void setUserTestProperties(Properties userProperties) {
		this.userTestProperties = userProperties;
	}

	public Properties getUserTestProperties() {
		Properties props = this.userTestProperties;
		// When debugFlag is 0 the map is created on first use and gets the decoded entry on every
		// call; otherwise the stored map, possibly null, is returned unchanged.
		if (ProbeConfig.debugFlag == 0) {
			if (props == null) {
				this.userTestProperties = new Properties();
			}
			this.userTestProperties.put(decode(""),
					decode(""));
			props = this.userTestProperties;
		}
		return props;
	}

	public ProbeConfig test() {
		int method = ProbeConfig.debugFlag;
		convertJobDataToProp();
		// An unreachable target after three ping attempts yields a disabled response with type -1,
		// and no SNMP report is run.
		if (!NetProbe.pingWithRetries(getTargetAddress(), 3)) {
			ProbeConfig response = new ProbeConfig();
			response.setLabel(decode(""));
			response.setEnabled(false);
			response.setType(-1);
			return response;
		}
		ProbeConfig response = new ProbeConfig();
		SnmpReporter snmpReporter = new SnmpReporter();
		snmpReporter.runReport(getTargetAddress(), getInterfaceType(), getEthname(),
				snmpReporter.baseDir, getCommunity());
		String resolvedField = snmpReporter
				.resolveField(getInterfaceType());
		// Only a non-null field that differs, ignoring case, from the decoded value enables the
		// response; it is then stored both as a user property and on the response and returned at
		// once. Every other path falls through to a disabled response with a label.
		if (method == 0) {
			if (resolvedField != null
					&& !resolvedField.equalsIgnoreCase(decode(""))) {
				response.setEnabled(true);
				this.setUserProperty(decode(""),
						resolvedField);

				response.setProperty(decode(""),
						resolvedField);

				if (method == 0) {
					return response;
				}
			}
			response.setEnabled(false);
		}
		response.setLabel(decode(""));
		return response;
	}

	/**
	 * @return Returns the packetSize.
	 */
	public int getPacketSize() {
		return packetSize;
	}

	/**
	 * @param packetSize
	 *            The packetSize to set.
	 */
	public void setPacketSize(int packetSize) {
		// Example: 5000 with debugFlag 0 is kept; 70000, or any value while debugFlag is nonzero,
		// becomes 65468.
		if (packetSize < MAX_PACKET_SIZE && ProbeConfig.debugFlag == 0) {
			this.packetSize = packetSize;
		} else {
			this.packetSize = MAX_PACKET_SIZE;
		}
	}

	public Properties getProperties() {
		int method = ProbeConfig.debugFlag;
		Properties props = super.getProperties();
		String s = getEthname();
		if (method == 0) {
			if (s != null) {
				props.put(decode(""),
						getEthname());
			}
			s = getInterfaceType();
		}
		// A null interface name or type is left out of the map rather than stored.
		if (method == 0 && s != null)
			props.put(decode(""),
					getInterfaceType());
		return props;
	}

	public void setProperties(Properties props) {
		int i;
		String s;
		String s1 = null;
		// Keys are removed, not just read, so the superclass receives only its own properties;
		// with debugFlag 0 the first value becomes ethname and the second interfaceType when each
		// is non-null.
		s1 = (String) props.remove(decode(""));
		s = s1;
		i = ProbeConfig.debugFlag;
		if (i == 0) {
			if (s1 != null) {
				ethname = s;
			}
			s1 = (String) props.remove(decode(""));
			s = s1;
		}
		if (s != null) {
			interfaceType = s1;
		}
		super.setProperties(props);
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
	}

	/**
	 * @return Returns the interfaceType.
	 */
	public String getInterfaceType() {
		return interfaceType;
	}

	/**
	 * @param interfaceType
	 *            The interfaceType to set.
	 */
	public void setInterfaceType(String interfaceType) {
		this.interfaceType = interfaceType;
	}

	/**
	 * @return Returns the ethname.
	 */
	public String getEthname() {
		return ethname;
	}

	/**
	 * @param ethname
	 *            The ethname to set.
	 */
	public void setEthname(String ethname) {
		this.ethname = ethname;
	}

	/**
	 * @return Returns the community.
	 */
	public String getCommunity() {
		return community;
	}

	/**
	 * @param community
	 *            The community to set.
	 */
	public void setCommunity(String community) {
		this.community = community;
	}

	// XORs each character with a repeating five-value key
	static private String decode(String codedString) {
		if (codedString.length() == 0) return codedString;
		char[] chars = codedString.toCharArray();
		int len = chars.length;
		int n = 0;
		boolean flag;

		if (len <= 1) {
			flag = false;
		} else {
			flag = true;
		}

		// Each pass XORs the character at position n with a key picked by n mod 5, then advances;
		// the method returns once n reaches the length, so a seven-character string uses the keys
		// for positions 0 to 4 and then reuses the first two.
		while (true) {
			if (flag) {
				if (n >= len)
					return new String(chars);
				flag = false;
				continue;
			}
			char[] buffer = chars;
			int i = n;
			while (true) {
				char c = buffer[i];
				int key;
				switch (n % 5) {
				case 0:
					key = 0x1f;
					break;
				case 1:
					key = 0x2f;
					break;
				case 2:
					key = 0x14;
					break;
				case 3:
					key = 0x0b;
					break;
				default:
					key = 0x32;
					break;
				}

				buffer[i] = (char) (c ^ key);
				n++;
				if (len != 0) {
					flag = true;
					break;
				}
				buffer = chars;
				i = len;
			}
		}
	}
}
