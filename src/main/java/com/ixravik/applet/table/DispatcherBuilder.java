package com.ixravik.applet.table;

/** Marks the SNMP session beans of this package (the types a bean container dispatches requests to). */
public interface DispatcherBuilder {
}
