package com.ixravik.monitor.test;

import com.ixravik.snmp.SnmpResolver;

import java.util.Properties;

/**
 * Reads the values of a set of OIDs from one agent (SNMP port 161): sendProperties takes name=OID pairs and gives
 * OID=value pairs.
 */
class ConfigRunner extends SnmpResolver {

	ConfigRunner(String host, String community) {
		configure(host, 161, community);
	}

	public Properties sendProperties(Properties oids) {
		return resolveProperties(oids);
	}
}
