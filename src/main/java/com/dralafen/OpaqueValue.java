package com.dralafen;

import com.ixravik.extt.pub.envelope.TypedValue;

/**
 * Opaque value (tag 69): octets like an OCTET STRING under its own tag.
 */
public class OpaqueValue extends RawAddress {

	OpaqueValue() {
		super();
		tag = 69;
	}

	public OpaqueValue(String s) {
		super(s);
		tag = 69;
	}

	public OpaqueValue(byte[] b) {
		super(b);
		tag = 69;
	}

	// Wraps the given array without copying it.
	static TypedValue fromBytes(byte[] b) {
		OpaqueValue v = new OpaqueValue();
		v.bytes = b;
		return v;
	}

	public int read(byte[] into, int offset) throws ArrayIndexOutOfBoundsException {
		return AddressCodec.copyInto(into, offset, bytes, 0, bytes.length, 69);
	}
}
