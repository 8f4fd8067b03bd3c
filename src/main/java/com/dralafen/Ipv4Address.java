package com.dralafen;

import com.ixravik.extt.pub.envelope.TypedValue;
import java.net.InetAddress;
import java.net.UnknownHostException;

/** 
 * An IP address value built from a host name or four octets.
 */
public class Ipv4Address extends com.dralafen.RawAddress {
	
	/** This is a field used for the human name of the IP Address. */
	String hostName = null;

	/**
 	 * Construct an empty value; used by fromRawBytes.
 	 */
 	Ipv4Address() {
 		super();
 	 
 		hostName = null;
 	}
	/**
	 * Construct using a hostname String.  This will resolve to the IP Address tLV.
	 *
	 * @param hostname the host to resolve.
	 */
	public Ipv4Address(String hostname) {
		hostName = null;
		tag = (byte) 64;
		if (hostname == null || hostname.equals(decodeDelimiter(""))) {
			bytes = new byte[4];
			return;
		}
		bytes = new byte[4];
		try {
			bytes = InetAddress.getByName(hostname).getAddress();
		} catch (SecurityException e) {
			System.err.println(decodeDelimiter("") + e);
		} catch (UnknownHostException e) {
			System.err.println(decodeDelimiter("") + e);
		}
	}

	/**
	 * Construct using a byte array of 4 bytes. The 4 bytes will simply be
	 * copied into the current byte[].
	 * @param a the byte array representing the IP Address in an array
	 */
	public Ipv4Address(byte []a) {
		hostName = null;
		tag = (byte) 64;
		bytes = new byte[4];
		if (a == null) {
			System.err.println(decodeDelimiter(""));
			return;
		} else if (a.length != 4) {
			System.err.println(decodeDelimiter(""));
			return;
		}
		System.arraycopy( a, 0, bytes, 0, a.length);
	}

	public int read(byte []into, int offset) throws ArrayIndexOutOfBoundsException {
		return AddressCodec.copyInto( into, offset, bytes, 0, bytes.length, 64);
	}

	/**
	 * Returns the dotted address string.
	 */
	public Object getValue() {
		return toString();
	}

	
	private final static char [] DIGITS = new char[] {'0','1','2','3','4','5','6','7','8','9'};
	public static String formatAddress( byte [] ipAddress ) {
		char [] s = new char[ipAddress.length*4];
		int dec;
		int chP=0;
		for (int ptr=0; ptr < ipAddress.length; ptr++) {
			dec = ipAddress[ptr] & 0xFF;
			if (dec > 99) {
				s[chP++]=DIGITS[dec/100];
				dec%=100;
				s[chP++]=DIGITS[dec/10];
				dec%=10;
			} else if (dec > 9) {
				s[chP++]=DIGITS[dec/10];
				dec%=10;
			}
			s[chP++]=DIGITS[dec];
			s[chP++]='.';
		}
		return new String(s, 0, chP-1);
	}
	static TypedValue fromRawBytes( byte []ipAddress ) {
		Ipv4Address ip = new Ipv4Address();
		ip.tag   = (byte)64;
		ip.bytes = ipAddress;
		return ip;
	}
	

	/**
	 * Takes the IP address and attempts to determine the host.  If no lookup is
	 * found the String display of the IP Address is returned. This method is on-demand
	 * as it performs a (potentially expensive) lookup if the user wishes to attempt that.
	 */
	public String resolveHostName() {
		String name = toString();
		try {
			name = InetAddress.getByName(name).getHostName();
		} catch (UnknownHostException e) {
		} catch (SecurityException e) {
		}
		return (name);
	}
	public String toString() {
	    return (hostName == null)
                  ? ((hostName = (bytes.length == 0 ? hostName : formatAddress(bytes))))        // cache the formatted address in hostName
                  : hostName;
    }
    public String getText() {
        return decodeDelimiter("") + toString();
    }
    public Object getRaw()  {
        return (bytes.length == 0) ? null : super.toString();
    }

    // Decodes a masked string literal.
    private static String decodeDelimiter(String input) {
        char[] work = input.toCharArray();
        int len=work.length;
        int i=0;

        while (i < len) {
            work[i] ^= (i % 5 == 0) ? 'm' : ((i % 5 == 1) ? 31 : ((i % 5 == 2) ? 'L' : ((i % 5 == 3) ? 'F' : 'd')));
            i++;
        }
        return new String(work);
    }
}
