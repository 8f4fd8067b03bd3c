package com.ixravik.applet.table;

/**
 * An on/off state of an SNMP session bean: whether the agent answered the last request.
 * Flags registered with the bean (addFlagListener) follow the bean's own flag.
 */
public class AppFlags {
	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
