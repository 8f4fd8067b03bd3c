package com.dralafen;

import com.ixravik.extt.pub.envelope.TypedValue;

/**
 * NsapAddress value (tag 68): octets like an OCTET STRING under its own tag.
 */
public class NsapValue extends RawAddress {

	NsapValue() {
		super();
		tag = 68;
	}

	public NsapValue(String s) {
		super(s);
		tag = 68;
	}

	public NsapValue(byte[] b) {
		super(b);
		tag = 68;
	}

	// Wraps the given array without copying it.
	static TypedValue fromBytes(byte[] b) {
		NsapValue v = new NsapValue();
		v.bytes = b;
		return v;
	}

	public int read(byte[] into, int offset) throws ArrayIndexOutOfBoundsException {
		return AddressCodec.copyInto(into, offset, bytes, 0, bytes.length, 68);
	}
}
