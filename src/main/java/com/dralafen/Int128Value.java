/*
 * Holds a value of tag 70 as two longs, words[0] the low part and words[1] the high part, rejoined
 * by shifting the high part left 32 bits and OR-ing in the low part. Constructors fill the pair
 * from a long, a BigInteger or a two-element array. addMod128 and unsignedSubtract combine two
 * instances without changing either, and read passes the pair to AddressCodec.
 */
package com.dralafen;

import com.ixravik.extt.pub.envelope.TypedValue;

import java.math.BigInteger;

public class Int128Value extends TypedValue {
			
	long[] words= null;
	byte[] encoded= null;
		
	Int128Value(long l) {
		words= new long[2];
		
		words[0]= l;
		words[1]= (l >= 0)?0:1;
		tag= 70;
	}
	
	public Int128Value(BigInteger b) {
		words= new long[2];
		if (b != null) {
			// Splits b into a high part b >> 32 and a low part taken through a hex mask, each
			// truncated to a long.
			BigInteger temp= b.shiftRight(32);
			words[1]= temp.longValue();	
				
			temp= b.and(new BigInteger(decode(""), 16));
			words[0]= temp.longValue();
		}
		tag= 70;
	}
	
	
	/**
	 * Reads only the first two entries of longs; a null array leaves both words at zero.
	 */
	public Int128Value(long[] longs) {
		words= new long[2];
		if (longs != null) {
			words[0]= longs[0];
			words[1]= longs[1];
		}
		tag= 70;
	}
	
	/**
	 * Builds both operands as BigIntegers and picks a branch by whether each is at or above
	 * threshold. The chosen result is then split into a new two-word array the same way as the
	 * BigInteger constructor.
	 */
	public long[] addMod128(Int128Value bi2) {
		long[] words= new long[2];
		
		BigInteger modulus = new BigInteger(decode(""), 16);
		BigInteger overflow = new BigInteger(decode(""), 16);
		BigInteger threshold = new BigInteger("");
		BigInteger adjustment = new BigInteger("");
		BigInteger bi = toBigInteger(this);
		BigInteger bb = toBigInteger(bi2);
		int cmpThis = bi.compareTo(threshold);
		int cmpOther = bb.compareTo(threshold);
		BigInteger result = bi;

		if ((cmpThis >= 0) && (cmpOther >= 0)) {			
			BigInteger diff = bi.subtract(bb);
			if (diff.compareTo(threshold) == -1) {
				result = bi.add(modulus).subtract(bb);
				result.add(adjustment);
			}
			else 
				result = diff;					
		}		
		else if ((cmpThis < 0) && (cmpOther < 0)) {
			result = bb.subtract(bi);
		} 	
		else if (cmpThis < 0) {				
			BigInteger masked = bi.and(modulus);
			if (bb.compareTo(masked) <= 0) 
				result = overflow;
			else {	
				result = modulus.subtract(bb).add(masked).add(adjustment);		
			}								
		} 
		else if (cmpOther < 0) {								
			BigInteger masked = bb.and(modulus);
			if (bi.compareTo(masked) == 1) 
				result= bi.subtract(masked).subtract(modulus).subtract(adjustment);			
		}
		else 
			result= overflow; 
		
 		words[1] = result.shiftRight(32).longValue();
		words[0] = result.and(new BigInteger(decode(""), 16)).longValue();
		
		return words;
	}	
		
	public long unsignedSubtract(Int128Value aa) {
		// Each operand is packed into one long as (high << 32) | low before the signed branches
		// below.
		long bi = (words[1] << 32) | (words[0]);
		long bb= (aa.words[1] << 32) | (aa.words[0]);
		long result = 0L;
		long modHigh = 9223372036854775807L;
			
		if ((bi >=0) && (bb >= 0)) {		
			result = bi - bb;
			// When both operands are non-negative and bi is smaller, the result wraps: bi 3 and bb
			// 5 give Long.MAX_VALUE - 5 + 3 + 1, that is Long.MAX_VALUE - 1.
			if (result < 0) 
				result = modHigh - bb + (bi & modHigh) + 1;			
		}		
		else if ((bi < 0) && (bb < 0))
			result = bb - bi;
		else if (bi < 0) {				
			// With bi negative, its magnitude bits bi & modHigh are compared with bb; a bb no
			// larger than that gives Long.MIN_VALUE.
			if (bb <= (bi & modHigh)) 
				result = -9223372036854775808L;
			 else 					
				result = modHigh - bb + (bi & modHigh) + 1;
		}
		else if (bb < 0) {					
			if (bi > (bb & modHigh)) 
				result = bi- (bb & modHigh) - modHigh - 1;					
			else
				result = -9223372036854775808L;
		}
		else 
			result = -9223372036854775808L; 
		return result;
	}
	
	public int read(byte[] buffer, int offset) throws ArrayIndexOutOfBoundsException {
		return AddressCodec.encodeLongs(buffer, offset, words, 70);
	}
	
	private BigInteger toBigInteger(Int128Value v) {
		// Each word goes through its decimal string, so a negative word keeps its sign in the
		// BigInteger.
		BigInteger temp = new BigInteger(new Long(v.words[1]).toString());
		BigInteger temp2 = new BigInteger(new Long(v.words[0]).toString());
		temp = temp.shiftLeft(32);			
		BigInteger result = temp.or(temp2);		
		return result;
	}
	
	public Object getValue() {
		return getRaw();
	}
	
	public BigInteger getBigInteger() {
		return toBigInteger(this);
	}
	
	public byte[] toBytes() {
		// Computed once and the same array is handed to every caller, so it reflects the words as
		// they were at the first call.
		if (encoded == null) {
			this.encoded= toBigInteger(this).toByteArray();
		}
		return encoded;
	}
	
	public String toString() {
		return decode("") + getBigInteger().toString(16);
	}
	
	public String getText() {
		return decode("") + toString();
	}

	public Object getRaw() {
		// Returns a fresh two-element copy so callers cannot change words through it.
		long[] copy= new long[2];
		copy[0]= words[0];
		copy[1]= words[1];		
		return copy;
	}

	// Reverses the XOR scrambling of embedded text.
	private static String decode(String s) {
		char[] chars= s.toCharArray();
		int i= 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0: key= 17; break;
				case 1: key= 33; break;
				case 2: key= 54; break;
				case 3: key= 87; break;
				default: key= 30; break;
			}
			chars[i]= (char)(chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
	

}
