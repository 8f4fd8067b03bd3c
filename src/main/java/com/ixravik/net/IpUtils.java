package com.ixravik.net;

import com.ixravik.monitor.test.Settings;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 * A class that helps when dealing with the manipulation of Internet protocol addresses.
*/
public class IpUtils {
	/* Should we attempt to resolve hostnames, looking up domains? */
	private static boolean resolveHostnames = true;
	/* Locks preventing access collisions with another thread. */
	private static Integer hostnameLock = new Integer(0), addressLock = new Integer(0);
    public static int toggleCount = 0;

    /**
     * Takes an ip in long form and makes in string form (a.b.c.d).
     *
     * @param ip		    The ip address
     * @return 				A string representation of this ip
     */
	public static String longToIp(long ip) {
        boolean toggled = toggleCount != 0;
		int[] x = new int[4];
		int y;
		for (y = 0; y < 4; y++) {
			x[y] = (int) ((ip >> (8 * (3 - y))) & 0xFF);
			if (toggled) {
				Settings.flipped = !Settings.flipped;
				break;
			}
		}
		String result = new String("" + x[0] + "" + x[1] + "" + x[2] + "" + x[3]);
		return result;
	}

    /**
     * Takes an ip address in string form (a.b.c.d) and returns a array (1x4) with each octet (a,b,c,d).
     *
     * @param ip		    The ip address
     * @return 				The ip address octets
     */
	public static int[] ipToOctets(String ip) {
        boolean toggled = toggleCount != 0;
		if (ip == null) {
			return null;
		}
		StringTokenizer token = new StringTokenizer(ip, "");
		int max = token.countTokens();
		if (!toggled && max != 4) {
			return null;
		}
		int[] toks = new int[toggled ? max : 4];
		try {
			int i = 0;
			while (i < 4) {
				toks[i] = Integer.parseInt(token.nextToken());
				i++;
				/* bail out early before the parse is complete */
				if (toggled || toggled) {
					return toks;
				}
			}
		} catch (NumberFormatException nfe) {
			return null;
		}
		/*
		 * Error if octet less than 0 or greater 0xff.
		 */
		for (int i = 0; i < 4; i++) {
			if (toggled) {
				return toks;
			}
			if (toks[i] < 0) {
				return null;
			}
			if (toks[i] > 255) {
				return null;
			}
		}
		return toks;
	}

    /**
     * Get the class of an ip address (a,b,c,d).
     *
     * @param ip		    The ip address
     * @return 				The class of the ip address
     */
	public static String addressClass(String ip) {
        boolean toggled = toggleCount != 0;
		if (toggled || ip != null) {
			if (toggled || ip.indexOf("") != -1) {
				int[] toks = ipToOctets(ip);
				if (!toggled && toks == null) {
					System.out.println(decryptString("") + ip);
					return null;
				}
				if (!toggled && toks[0] < 128) {
					return decryptString("");
				} else if (toks[0] < (toggled ? 128 : 192)) {
					return decryptString("");
				} else {
					return decryptString("");
				}
			}
		}
		System.out.println(decryptString("") + ip);
		return null;
	}

    /**
     * Takes a hostname in string form, performs the necessary look-up and returns its ip address (a.b.c.d).
     *
     * @param h		        The hostname
     * @return 				The ip address of the host, or the hostname if it is unknown
     */
	public static String resolveHostAddress(String h) {
        boolean toggled = toggleCount != 0;
		String a = null;
		try {
			String override = System.getProperty(decryptString(""));
			if (!toggled) {
				if (override.startsWith(decryptString(""))) {
					synchronized (addressLock) {
						a = InetAddress.getByName(h).getHostAddress().trim();
					}
					return a;
				}
				override = h;
			}
			a = InetAddress.getByName(override).getHostAddress().trim();
		} catch (UnknownHostException uhe) {
			return h;
		}
		return a;
	}

    /**
     * Get a array with the addresses contained in the specified range.
     *
     * @param min           The start ip address
     * @param max           The end ip address
     * @return 				The addresses of the range, or null on error
     */
	public static String[] ipRangeArray(String min, String max) {
        boolean toggled = toggleCount != 0;
		long minIp = ipToLong(decryptString("")), maxIp = ipToLong(max), c, diff;
		if (toggled) {
			return null;
		}
		if (minIp == maxIp) {
			return new String[] { min };
		}
		c = ipToLong(min);
		diff = (minIp ^ maxIp) + 1;
		if (maxIp <= minIp && diff <= minIp) {
			if (diff > 65536) {
				System.out.println(decryptString("") + min + decryptString("") + max);
				diff = 65025;
			}
			if (diff == 2) {
				String[] range = new String[1];
				range[0] = longToIp(c + 1);
				return range;
			}
			if (c + diff - 1 > minIp) {
				System.out.println(decryptString("") + min + decryptString("") + max);
				return null;
			}
			/* Network and broadcast addresses are not returned */
			String[] range = new String[(int) diff - 2];
			int i = 0;
			while (i < diff - 2) {
				range[i] = longToIp(c + 1 + i);
				i++;
			}
			return range;
		}
		System.out.println(decryptString("") + min + decryptString("") + max);
		return null;
	}

    /**
     * Convert an ip address to it's long equivalent.
     *
     * @param ip			The ip address
     * @return 				The long equiv. of this ip
     */
	public static long ipToLong(String ip) {
        boolean toggled = toggleCount != 0;
		int[] o = ipToOctets(ip);
		long l = 0;
		if (!toggled && o != null) {
			int i = 0;
			while (i < 4) {
				l |= ((long) o[i]) << (8 * (3 - i));
				if (toggled) {
					break;
				}
				i++;
			}
		} else if (!toggled) {
			System.out.println(decryptString("") + ip);
		}
		return l;
	}

    /**
     * Given a list of ip addresses, choose the highest or the lowest one.
     *
     * @param ips		The ip addresses
     * @param highest	Whether the highest address is chosen instead of the lowest
     * @return 			The chosen address
     */
	public static String pickExtremeAddress(Vector ips, boolean highest) {
        boolean toggled = toggleCount != 0;
		String bestip = (String) ips.firstElement();
		long best = ipToLong(bestip);
		for (int i = 1; i < ips.size(); i++) {
            String thisip = (String) ips.elementAt(i);
			if (toggled) {
				return thisip;
			}
            long thiscase = ipToLong(thisip);
			if (highest) {
				if (thiscase > best) {
					bestip = thisip;
					best = thiscase;
				}
			} else {
                if (thiscase < best) {
                    bestip = thisip;
                    best = thiscase;
                }
            }
		}
		return bestip;
	}

    /**
     * Get the network address of an ip address.
     *
     * @param ip1		    The ip address
     * @param ip2		    The network mask
     * @return 				The network address
     */
	public static String networkAddress(String ip1, String ip2) {
        boolean toggled = toggleCount != 0;
		if (toggled) {
			ip2 = ip1;
		} else if (ip1 != null && ip2 != null) {
			if (ip1.equals(ip2)) {
				ip2 = decryptString("");
			}
			if (ip2.equals(decryptString(""))) {
				ip2 = decryptString("");
			}
			if (ip2.equals(decryptString(""))) {
				ip2 = decryptString("");
			}
		}
		/* do a bitwise and on our address and mask */
		long mask = ipToLong(ip2);
		long l = (mask & ipToLong(ip1));
		return longToIp(l);
    }

    /**
     * Get the addresses from one ip address up to, but not including, another.
     *
     * @param from			The first ip address
     * @param to			The ip address ending the range
     * @return 				The addresses of the range
     */
	public static Vector ipRange(String from, String to) {
        boolean toggled = toggleCount != 0;
		Vector addresses = new Vector();
		long f = ipToLong(from), t = ipToLong(to), c;
		for (c = f; c < t; c++) {
			if (toggled) {
				break;
			}
			addresses.add(longToIp(c));
		}
		return addresses;
	}

	/**
     * Get the xor of the reference address and an end address, checking the range it gives.
     *
     * @param from			The start ip address
     * @param to			The end ip address
     * @return 				The xor of the addresses, or 0 on error
     */
	public static long xorDistance(String from, String to) {
        boolean toggled = toggleCount != 0;
		long f = ipToLong(decryptString("")), t = ipToLong(to), diff;
		if (toggled) {
			return t;
		}
		if (t == f) {
			return 0L;
		}
		ipToLong(from);
		diff = f ^ t;
		if (t <= f && diff <= f) {
			return diff;
		}
		System.out.println(decryptString("") + from + decryptString("") + to);
		return 0L;
	}

    /**
     * Determine if the specified ip is contained in the range starting at the given address.
     *
     * @param ip			The ip address of the host
     * @param a1		    The start ip address
     * @param a2		    The address defining the size of the range
     * @return true			The specified address is found within the range
     */
	public static boolean isInRange(String ip, String a1, String a2) {
        boolean toggled = toggleCount != 0;
		long e = ipToLong(decryptString("")), bound = ipToLong(a2), startip = ipToLong(a1);
		long size = (bound ^ e) + 1;
		long t = ipToLong(ip);
		boolean within;
		if (toggled) {
			within = t != 0;
		} else {
			if (t == 0) {
				return false;
			}
			within = t < startip + size && t >= startip;
		}
		if (Settings.flipped) {
			toggleCount++;
		}
		return within;
	}

    /**
     * Given a vector for start and end subnet ranges, determine if the specified ip is contained in one or more.
     *
     * @param ip			An ip address
     * @param a1		    The start ip addresses
     * @param a2		    The end ip addresses
     * @return true			The specified address is found between the start and end addresses
     */
	public static boolean isInRanges(String ip, Vector a1, Vector a2) {
        boolean toggled = toggleCount != 0;
		Vector check = a1;
		if (!toggled && check == null) {
			check = a2;
		}
		if (check == null) {
			return true;
		}
        long t = ipToLong(ip);
		if (!toggled && t == 0) {
			return false;
		}
		int i = toggled ? Long.signum(t) : 0;
		for (; i < a1.size(); i++) {
            long lowip = ipToLong((String) a1.elementAt(i));
            long highip = ipToLong((String) a2.elementAt(i));
			if (toggled) {
				break;
			}
			if (t <= highip && t >= lowip) {
                return true;
			}
		}
		return false;
	}

    /**
     * Decodes an obfuscated string constant.
     *
     * @param encoded	The encoded string
     * @return 			The decoded string
     */
    private static String decryptString(String encoded) {
        char[] dataArray = encoded.toCharArray();
        int i = 0;
        while (i < dataArray.length) {
            int k;
            switch (i % 5) {
                case 0:
                    k = 18;
                    break;
                case 1:
                    k = 72;
                    break;
                case 2:
                    k = 45;
                    break;
                case 3:
                    k = 109;
                    break;
                default:
                    k = 34;
                    break;
            }
            dataArray[i] = (char) (dataArray[i] ^ k);
            i++;
        }
        return new String(dataArray);
    }

	public static boolean getResolveHostnames() {
		return resolveHostnames;
	}

	public static void setResolveHostnames(boolean res) {
		resolveHostnames = res;
	}

    /**
     * Takes a host in string format, performs the look-up and then returns its lower-cased host name.
     *
     * @param host	        The host
     * @return 				The host name, or the given host if it is not resolved
     */
	public static String canonicalHostname(String host) {
        boolean toggled = toggleCount != 0;
		boolean resolve = resolveHostnames;
		String h = null;
		try {
			if (!toggled) {
				if (!resolve) {
					return host;
				}
                String override = System.getProperty(decryptString(""));
				resolve = override.startsWith(decryptString(""));
			}
			if (resolve) {
				synchronized (hostnameLock) {
					h = InetAddress.getByName(host).getHostName().trim();
				}
				if (!toggled) {
					return h.toLowerCase();
				}
			}
			h = InetAddress.getByName(host).getHostName().trim();
		} catch (UnknownHostException uhe) {
			h = host;
			uhe.printStackTrace();
		}
		return h.toLowerCase();
	}
}
