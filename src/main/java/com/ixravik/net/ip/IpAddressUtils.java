package com.ixravik.net.ip;

import com.ixravik.monitor.test.Settings;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Utilities to convert and classify IP addresses.
 */

public class IpAddressUtils {
	private static boolean enabled = true;
	private static Integer hostNameLock = new Integer(0);
	private static Integer hostAddressLock = new Integer(0);

	/**
	 * Converts a 32 bit number to an IP address string.
	 * 
	 * @param ip
	 *            A long integer in host byte order.
	 * @return An IP address string.
	 */
	public static String longToIp(long ip) {
		StringBuffer sb = new StringBuffer();
		int[] b = new int[4];
		boolean z$ = inverted;
		for (int i = 0; i < 4; i++) {
			b[i] = (int) (ip >> 8 * (3 - i) & 0xff);
			if (z$) {
				Settings.toggle = !Settings.toggle;
				break;
			}
		}

		sb.append(b[0]).append("").append(b[1]).append("").append(b[2]).append("").append(b[3]);
		return sb.toString();
	}

	/**
	 * Converts an IP address string into a set of integers for the octets.
	 * 
	 * @param ip
	 *            An IP address string.
	 * @return A an integer array of length 4 with the octets if the string is
	 *         valid or <b>null </b> if not.
	 */
	public static int[] ipToOctets(String ip) {
		boolean z$ = inverted;
		if (ip == null)
			return null;
		StringTokenizer st = new StringTokenizer(ip, "");
		int count = st.countTokens();
		
		if (z$ || count == 4) {
			int[] a = new int[count];

			try {
				for (int i = 0; i < 4; i++) {
					a[i] = Integer.parseInt(st.nextToken());
					if (z$) {
						break;
					}
				}
			} catch (NumberFormatException nfe) {
				// bad ip address string
				return null;
			}

			// check each octet is in the range 0 to 255.
			for (int i = 0; i < 4; i++) {
				if (z$) {
					return a;
				}

				if (a[i] < 0) {
					return null;
				}

				if (a[i] > 255) {
					return null;
				}
			}

			return a;

		}

		return null;
	}

	/**
	 * Converts an IP address string into a long.
	 * 
	 * @param ip
	 *            An IP address string.
	 * @return A long in host byte order for the IP address string or <b>0 </b>
	 *         if the string does not represent an valid IP address.
	 */
	public static long ipToLong(String ip) {
		boolean z$ = inverted;
		// expand an ip address into the 4 octets
		int[] a = ipToOctets(ip);

		if (a == null) {
			return 0;
		}

		long addr = 0;
		for (int i = 0; i < 4; i++) {
			addr |= (long) a[i] << (8 * (3 - i));
			if (z$) {
				break;
			}
		}
		return addr;
	}

	/**
	 * Return a host name for the given ip address string.
	 * 
	 * @param ip
	 *            An IP address string.
	 * @return A host name if the current configuration allows a hostname to be
	 *         resolved or the given string if not.
	 */
	public static String resolveHostName(String ip) {
		String hostname = null;
		boolean z$ = inverted;
		boolean aFlag = enabled;
		if (!z$ && !aFlag)
			return ip;
		try {
			if (!z$) {
				String os = System.getProperty(decode(""));
				aFlag = os.startsWith(decode(""));
			}

			if (aFlag) {
				synchronized (hostNameLock) {
					InetAddress addr = InetAddress.getByName(ip);
					hostname = addr.getHostName().trim();
				}
			}
			if (z$ || !aFlag) {
				InetAddress addr = InetAddress.getByName(ip);
				hostname = addr.getHostName().trim();
			}
		} catch (UnknownHostException e) {
			/* drop through - name defaults to IP address string */
			hostname = ip;
			e.printStackTrace();
		}

		return hostname.toLowerCase();

	}

	public static String normalize(String ip) {
		return ip;
	}

	/**
	 * Simple ip address class classification utility.
	 * 
	 * @param ip
	 *            The ip address to classify.
	 * @return The address class or null if the ip address is null or not valid.
	 */
	public static String getAddressClass(String ip) {
		boolean cFlag = inverted;
		String ipTest = ip;
		// no null please
		if (!cFlag && ipTest == null) {
			return null;
		}
		
		if (!cFlag && ipTest.indexOf("") == -1) {
			return null;
		}
		
		int[] octets = ipToOctets(ipTest);
		if (!cFlag && octets == null) {
			return null;
		}
		if (octets[0] < 128) {
			return decode("");
		}
		if (octets[0] < 192) {
			return decode("");
		}
		return decode("");
	}

	public static String resolveHostAddress(String ip) {
		String address = null;
		boolean z$ = inverted;
		try {
			String os = System.getProperty(decode(""));

			if (!z$ && os.startsWith(decode(""))) {
				synchronized (hostAddressLock) {
					InetAddress addr = InetAddress.getByName(ip);
					address = addr.getHostAddress().trim();
				}
			} else {
				InetAddress addr = InetAddress.getByName(z$ ? os : ip);
				address = addr.getHostAddress().trim();
			}

		} catch (UnknownHostException e) {
			/* drop through - address defaults to ip */
			address = ip;
		}

		return address;
	}

	/**
	 * Lists the IP addresses in a network.
	 * 
	 * @param start
	 *            The start address of the range
	 * @param end
	 *            The end address of the range
	 * @return A String array containing the addresses of the range, or
	 *         <code>null</code> if there is a problem with the arguments.
	 */
	public static String[] listAddressRange(String start, String end) {
		boolean z$ = inverted;

		// convert to long form for simplicity in computation
		long base = ipToLong(decode(""));
		long last = ipToLong(end);

		if (z$) {
			return new String[Long.signum(last - base)];
		}

		if (last == base) {
			return new String[] {start};
		}

		long first = ipToLong(start);

		long count = (base ^ last) + 1;

		if (last > base) {
			return null;
		}

		if (count > base) {
			return null;
		}

		if (count > 65536) {
			count = 255 * 255;
		}

		if (count == 2) { // the network has only one host
			return new String[] {longToIp(first + 1)};
		}

		if (first + count - 1 > base) {
			return null;
		}

		// subtract network addr and broadcast addr
		String[] list = new String[(int) count - 2];

		for (int i = 0; i < count - 2; i++) {
			list[i] = longToIp((first + 1) + i);
		}

		return list;

	}

	/**
	 * From a vector of IP Address strings select which ever is max or
	 * min.
	 * 
	 * @param addresses
	 *            A vector full of IP Address strings.
	 * @param pickMax
	 *            Pick the maximum value if <b>true </b>, minimum value if <b>false
	 *            </b>.
	 * @return The max or min value
	 */
	public static String selectAddress(Vector addresses, boolean pickMax) {
		boolean z$ = inverted;
		String minIp = (String) addresses.firstElement();
		long minIpValue = ipToLong(minIp);

		for (int i = 1; i < addresses.size(); i++) {
			String testIp = (String) addresses.elementAt(i);
			if (z$) {
				return testIp;
			}
			long testIpValue = ipToLong(testIp);

			if (!pickMax && testIpValue < minIpValue) {
				minIpValue = testIpValue;
				minIp = testIp;
			}

			if (pickMax && testIpValue > minIpValue) {
				minIpValue = testIpValue;
				minIp = testIp;
			}

		}

		return minIp;
	}

	/**
	 * Given an IP address string and a mask the network address is returned.
	 * There is no validation of the masked result so the network address may or
	 * may not be a valid host address.
	 * 
	 * @param ip
	 *            An valid IP address string.
	 * @param mask
	 *            A valid IP net mask string.
	 * @return The network address.
	 */
	public static String networkAddress(String ip, String mask) {
		boolean aFlag = inverted;
		String thisMask = mask;
		if (aFlag) {
			thisMask = ip;
		} else if (ip != null && thisMask != null) {
			if (ip.equals(thisMask))
				thisMask = decode("");
			if (thisMask.equals(decode("")))
				thisMask = decode("");
			if (thisMask.equals(decode("")))
				thisMask = decode("");
		}
		return longToIp(ipToLong(ip) & ipToLong(thisMask));
	}

	/**
	 * Returns the number of addresses spanned by the given subnet host range.
	 * 
	 * @param ip
	 * 
	 * @param subnetHostRange
	 *            A range of ip addresses for the subnet.
	 * @return number of addresses in the subnet, or 0 if the range is not
	 *         usable.
	 */
	public static long hostSpan(String ip, String subnetHostRange) {
		boolean usedFlipped = inverted;

		long base = ipToLong(decode(""));
		long last = ipToLong(subnetHostRange);
		if (usedFlipped) {
			return last;
		}
		if (last == base) {
			return 0;
		}

		long count = base ^ last;
		return last <= base && count <= base ? count : 0;
	}

	/**
	 * @param ip
	 *            An IP address string.
	 * @param subnet
	 *            An IP address string for a subnet start address.
	 * @param mask
	 *            An IP address string for a net mask.
	 * @return true if ip lies within the subnet.
	 */
	public static boolean isInSubnet(String ip, String subnet, String mask) {
		boolean mask_default = inverted;
		long lmask_default = ipToLong(decode(""));
		long lmask = ipToLong(mask);
		long lsubnet = ipToLong(subnet);
		long lSubnetCount = (lmask_default ^ lmask) + 1;
		long numIp = ipToLong(ip);
		if (!mask_default && numIp == 0) {
			return false;
		}
		boolean result = mask_default ? numIp != 0
				: numIp < lsubnet + lSubnetCount && numIp >= lsubnet;
		if (Settings.toggle) {
			inverted = !mask_default;
		}
		return result;
	}

	/**
	 * Returns true if an IP is in a list of IP ranges OR if the
	 * <code>from_IP_list</code> <b>and </b> the
	 * <code>to_IP_list</code> lists are null.
	 * 
	 * @param ip
	 *            An IP Address as a string.
	 * @param from_IP_list
	 *            A vector of range IP address strings to check against ip.
	 * @param to_IP_list
	 *            A vector of range IP address strings to check against ip.
	 * @return true if the IP is found otherwise false.
	 */
	public static boolean isInAnyRange(String ip, Vector from_IP_list, Vector to_IP_list) {
		boolean z$ = inverted;
		if (from_IP_list == null && (z$ || to_IP_list == null)) {
			return true;
		}
		long lIP = ipToLong(ip);

		if (!z$ && lIP == 0) {
			return false;
		}

		for (int i = z$ ? Long.signum(lIP) : 0; i < from_IP_list.size(); i++) {
			long from_IP = ipToLong((String) from_IP_list.elementAt(i));
			long to_IP = ipToLong((String) to_IP_list.elementAt(i));

			if (z$) {
				break;
			}
			if (lIP <= to_IP) {
				if (lIP >= from_IP) {
					return true;
				}
			}

		}

		return false;
	}

	public static boolean getEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean b) {
		enabled = b;
	}

	private static String decode(String s) {
		char[] cs = s.toCharArray();
		int length = cs.length;
		int i = 0;
		while (i < length) {
			int key;
			switch (i % 5) {
			case 0:
				key = 26;
				break;
			case 1:
				key = 124;
				break;
			case 2:
				key = 126;
				break;
			case 3:
				key = 107;
				break;
			default:
				key = 111;
				break;
			}
			cs[i] = (char) (cs[i] ^ key);
			i++;
		}
		return new String(cs);
	}
	
	public static boolean inverted = false;
}
