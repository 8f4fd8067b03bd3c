package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;

import java.util.Properties;

/**
 * The reachability test of a target behind a gateway (the test factory builds it for its ping type): the gateway,
 * when one is set, must answer first; the test then succeeds when the target's answer is the one expected: a reply
 * (ackOrNack true) or none (false).
 */
public class DnsTest extends Settings {

	private Boolean ackOrNack = Boolean.TRUE;
	private String gatewayAddr = null;

	public DnsTest() {
		super();
	}

	public void setAckOrNack(Boolean ackOrNack) {
		this.ackOrNack = ackOrNack;
	}

	public void setGatewayAddr(String gatewayAddr) {
		this.gatewayAddr = gatewayAddr;
	}

	public Properties getUserTestProperties() {
		if (userTestProperties == null) {
			userTestProperties = new Properties();
		}
		return userTestProperties;
	}

	public ProbeConfig test() {
		convertJobDataToProp();
		ProbeConfig config = new ProbeConfig();
		if (gatewayAddr != null && gatewayAddr.length() > 0 && !NetProbe.pingWithRetries(gatewayAddr, 3)) {
			config.setEnabled(false);
			config.setLabel(gatewayAddr);
			return config;
		}
		boolean answered = NetProbe.pingWithRetries(getTargetAddress(), 3);
		config.setEnabled(answered == ackOrNack.booleanValue());
		config.setLabel(getTargetAddress());
		return config;
	}
}
