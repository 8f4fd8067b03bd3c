/*
 * Holds a bit-string value under type tag 3 as a byte array. The array is built from text, from a
 * copy of a byte array, or from a byte array plus a bit length, which adds a leading unused-bit
 * count. read hands the stored bytes to AddressCodec, toBytes returns a copy, and toString decodes
 * the bytes to text once and caches it.
 */
package com.dralafen;

import com.ixravik.extt.pub.envelope.TypedValue;

public class BitStringValue extends TypedValue {

	static final byte[] EMPTY_BYTES= new byte[0];
	
	byte[] bytes= BitStringValue.EMPTY_BYTES;
	String text= null;
	
	BitStringValue() {
	
	}
	
	public BitStringValue(String text) {
		tag= 3;				
		if (text == null)
			return;
		
		this.text= text;
		bytes= text.getBytes();		
	}
	
	public BitStringValue(byte[] b) {
		tag= 3;			
		if (b == null)
			return;
		
		bytes= new byte[b.length];
		System.arraycopy(b, 0, bytes, 0, b.length);
	}
	
	public BitStringValue(byte[] b, int bitLength) throws AddressFormatException {
		tag= 3;
		// Rejects a bit length the input cannot supply; passing this check also guarantees b has
		// at least dataLength bytes for the copy below.
		if ((b.length * 8) < bitLength) {
			TaskRunner.logError(decode(""));
			throw new AddressFormatException(decode(""));			
		}
		
		int len= bitLength % 8;		
		// Bytes needed, rounded up: bitLength 12 gives len 4 and dataLength 2, so bytes gets 3
		// entries with bytes[0] = 4; bitLength 16 gives len 0, dataLength 2 and bytes[0] = 8 & 7 =
		// 0.
		int dataLength= (bitLength / 8) + ((len > 0)?1:0);
		
		bytes= new byte[dataLength+1];
		// first byte holds the number of unused bits in the last byte
		bytes[0]=(byte)((8 - len) & 0x07);		
		System.arraycopy(b, 0, bytes, 1, dataLength);		
	}
	
	/**
	 * The checks on the leading byte only log warnings; every path encodes the full stored array
	 * under tag 3.
	 */
	public int read(byte[] buffer, int offset) throws ArrayIndexOutOfBoundsException {			
		if (bytes.length < 1) {
			TaskRunner.logWarn(decode(""));
			return AddressCodec.encodeBytes(buffer, offset, bytes, 0, bytes.length, 3);	
		}
		if (bytes[0] < 0) {
			TaskRunner.logWarn(decode(""));
			return AddressCodec.encodeBytes(buffer, offset, bytes, 0, bytes.length, 3);	
		}
		if (bytes[0] > 7) {
			TaskRunner.logWarn(decode(""));
		}			
		return AddressCodec.encodeBytes(buffer, offset, bytes, 0, bytes.length, 3);	
	}
	
	public Object getValue() {
		return getRaw();
	}	

	
	static TypedValue fromBytes(byte[] buffer) {
		BitStringValue sink= new BitStringValue();
		sink.tag= 3;
		// Keeps the caller's array itself rather than a copy, so later changes to it show through
		// this value.
		sink.bytes= buffer;		
		return sink;
	}
	
	public byte[] toBytes() {
		byte[] b= new byte[bytes.length];
		System.arraycopy(bytes, 0, b, 0, bytes.length);
		return b;
	}
	
	public String toString() {
		// Decoded with the platform default charset on first use and cached in text.
		if (text == null)
			text= new String(bytes);
		return text;
	}
	
	public String getText() {
		return decode("") + toString();
	}

	public Object getRaw() {
		return toString();
	}

	// Reverses the XOR scrambling of embedded text.
	private static String decode(String s) {
		char[] chars= s.toCharArray();
		int i= 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0: key= 127; break;
				case 1: key= 118; break;
				case 2: key= 81; break;
				case 3: key= 101; break;
				default: key= 116; break;
			}
			chars[i]= (char)(chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}

}
