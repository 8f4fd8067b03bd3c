package com.ixravik.monitor.test;

import java.util.Properties;

/**
 * A worker test that reads the target's SNMP agent with a community and
 * names what it reads: the common part of ArpTest and CredentialProperties.
 */
public abstract class SnmpWorkerTest extends WorkerTest {

	static final String COMMUNITY = "community";
	static final String NAME = "name";

	private String community = null;
	private String name = null;

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Properties getProperties() {
		Properties p = super.getProperties();
		if (community != null)
			p.put(COMMUNITY, community);
		if (name != null)
			p.put(NAME, name);
		return p;
	}

	public void setProperties(Properties p) {
		String s = (String) p.remove(COMMUNITY);
		if (s != null)
			community = s;
		s = (String) p.remove(NAME);
		if (s != null)
			name = s;
		super.setProperties(p);
	}
}
