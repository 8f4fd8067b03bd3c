/*
 * Represents an empty value whose constructors set the tag to 5. An optional alternate tag, chosen
 * at construction, is what read encodes when it is nonzero. It carries no data: toBytes and getRaw
 * return null.
 */
package com.dralafen;

import com.ixravik.extt.pub.envelope.TypedValue;

public class NullValue extends TypedValue {
		
	int reserved= 0;
	byte[] reservedBytes= null;
	
	public NullValue() {
		tag= 5;
	}	
	
	public NullValue(byte tag) {
		super();
		this.tag= 5;
		this.altTag= tag;
	}
	
	public int read(byte[] buffer, int offset) throws ArrayIndexOutOfBoundsException {		
		// An altTag of 0, as the no-argument constructor leaves it, falls back to tag 5.
		if (altTag == 0)
			return AddressCodec.encodeEmpty(buffer, offset, 5);
		return AddressCodec.encodeEmpty(buffer, offset, altTag);
	}
	
	public Object getValue() {
		return getRaw();
	}
	
	public byte[] toBytes() {
		return null;
	}	

	public String toString() {
		return decode("");
	}
	
	public String getText() {
		// Picks a label by tag; if none matches, message stays null and the concatenation below
		// renders it as the text null.
		String message= null;
		
		if (this.tag == 2)
			message= decode("");
		if (tag == 4)
			message= decode("");
		if (tag == 6)
			message= decode("");
		if (tag == 5)
			message= decode("");
		if (tag == 64)
			message= decode("");
		if (tag == 65)
			message= decode("");
		if (tag == 66)
			message= decode("");
		if (tag == 67)
			message= decode("");
		if (tag == 68)
			message= decode("");
		
		return message + decode("");
	}

	public Object getRaw() {			
		return null;
	}

	// Reverses the XOR scrambling of embedded text.
	private static String decode(String s) {
		char[] chars= s.toCharArray();
		int i= 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0: key= 112; break;
				case 1: key= 112; break;
				case 2: key= 74; break;
				case 3: key= 70; break;
				default: key= 66; break;
			}
			chars[i]= (char)(chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
	
	

}
