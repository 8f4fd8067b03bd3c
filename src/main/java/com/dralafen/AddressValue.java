package com.dralafen;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A transport address of a message. Type 1 is an IP address, held as an InetAddress.
 */
public class AddressValue implements Serializable {

	public static final int TYPE_IP = 1;

	int type;
	Object value;

	AddressValue(int type, Object value) {
		this.type = type;
		this.value = value;
	}

	/** Builds an address of the given type from its text form. */
	public static AddressValue of(int type, String text) throws UnknownHostException {
		if (type == TYPE_IP)
			return new AddressValue(type, InetAddress.getByName(text));
		return new AddressValue(type, text);
	}

	public int getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	public String toString() {
		return value instanceof InetAddress ? ((InetAddress) value).getHostAddress() : String.valueOf(value);
	}
}
