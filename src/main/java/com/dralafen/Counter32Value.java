package com.dralafen;

import com.ixravik.extt.pub.envelope.TypedValue;

/**
 * An unsigned 32 bit value: Counter32 (tag 65). The other unsigned 32 bit types extend it with their own tag.
 */
public class Counter32Value extends TypedValue {

	long value = 0;

	public Counter32Value(long value) {
		this.value = value & 0xFFFFFFFFL;
		tag = 65;
	}

	public int read(byte[] buffer, int offset) throws ArrayIndexOutOfBoundsException {
		return AddressCodec.encodeUnsigned(buffer, offset, value, tag);
	}

	public long longValue() {
		return value;
	}

	public Object getValue() {
		return getRaw();
	}

	public Object getRaw() {
		return Long.valueOf(value);
	}

	public byte[] toBytes() {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++)
			b[i] = (byte) (value >>> (24 - 8 * i));
		return b;
	}

	public String toString() {
		return Long.toString(value);
	}

	public String getText() {
		return toString();
	}
}
