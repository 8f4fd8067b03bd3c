package com.ixravik.applet.table;

import java.util.EventObject;

/**
 * Tells a {@link Counter32Value} listener that one setting of an SNMP session bean
 * changed: which one ({@link #getKind()}) and its new value.
 */
public class ConfigEvent extends EventObject {
	public static final int KEY = 1;
	public static final int USER_NAME = 2;
	public static final int VERSION = 3;
	public static final int HOST_ADDRESS = 4;
	public static final int DECODED_STRING = 5;
	public static final int BIND_NAME = 6;
	public static final int PORT = 7;
	public static final int SERVICE_NAME = 8;
	public static final int SESSION_NAME = 9;
	public static final int DATA_PATH = 10;
	public static final int DB_NAME = 11;
	public static final int TIMEOUT = 12;
	public static final int RETRIES = 13;
	public static final int PAGE_SIZE = 14;
	public static final int FIXED_COUNT = 15;
	public static final int PROTOCOL_VERSION = 16;

	private final int kind;
	private final Object value;

	public ConfigEvent(Object source, int kind, Object value) {
		super(source);
		this.kind = kind;
		this.value = value;
	}

	/** Which setting changed: one of the constants of this class. */
	public int getKind() {
		return kind;
	}

	/** The new value of the setting. */
	public Object getValue() {
		return value;
	}
}
