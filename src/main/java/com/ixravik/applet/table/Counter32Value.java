package com.ixravik.applet.table;

import java.util.EventListener;

/** Listener of an SNMP session bean: told of each change of its settings. */
public interface Counter32Value extends EventListener {
	void configChanged(ConfigEvent e);
}
