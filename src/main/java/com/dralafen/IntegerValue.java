/*
 * Wraps an int under type tag 2, encoding it through AddressCodec and exposing it boxed, as text,
 * or as four big-endian bytes.
 */
package com.dralafen;

import com.ixravik.extt.pub.envelope.TypedValue;

public class IntegerValue extends TypedValue {
		
	int value= 0;
	byte[] encoded= null;
	
	
	public IntegerValue(int i) {
		this.value= i;
		tag= 2;
	}
	
	public int read(byte[] buffer, int offset) throws ArrayIndexOutOfBoundsException {						
		return AddressCodec.encodeInt(buffer, offset, value, 2);
	}
	
	public Object getValue() {	
		return getRaw();
	}
	
	public int getValue2() {
		return value;
	}

	
	public byte[] toBytes() {			
		if (encoded == null) {	
			encoded= new byte[4];
			int copy= this.value;	
			// Fills from the last index while bits remain; the unsigned shift lets negatives
			// terminate. 258 gives {0, 0, 1, 2} and 0 leaves all four bytes zero; the cached array
			// itself is returned.
			for (int i= encoded.length; copy != 0; copy= copy >>> 8) {
				encoded[--i]= (byte)(copy & 0xFF);					
			}
		}
		return encoded;
	}
	
	public String toString() {
		return Integer.toString(value);
	}
	
	public String getText() {
		return decode("") + Integer.toString(value);
	}
	
	public Object getRaw() {
		return new Integer(value);
	}

	// Reverses the XOR scrambling of embedded text.
	private static String decode(String s) {
		char[] chars= s.toCharArray();
		int i= 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0: key= 123; break;
				case 1: key= 72; break;
				case 2: key= 49; break;
				case 3: key= 116; break;
				default: key= 94; break;
			}
			chars[i]= (char)(chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}

	
}
