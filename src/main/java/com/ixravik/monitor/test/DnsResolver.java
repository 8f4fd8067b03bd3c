/*
 * Runs a DNS lookup probe against a configured server. test() first pings the target, then runs an
 * OkAction worker thread built from this resolver under a timeout, and turns the resolver's
 * responseTime, errorMessage and errorSeverityInt into a ProbeConfig. startQuery() resolves the
 * server address and calls queryServer() through sendQuery(). queryServer() builds a UDP query,
 * waits for the reply and parses its records into addresses, domainPtr and nameQueue; queued
 * addresses become the servers for later rounds. The query methods share queryState,
 * errorSeverityInt and responseTime, and setProperties() must run before a query so the lookup
 * name and port are set.
 */
package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class DnsResolver extends Settings{
	private static final byte RCODE_OK = 0;
	private static final byte RCODE_FORMERR = 1;
	private static final byte RCODE_SERVFAIL = 2;
	private static final byte CLASS_IN = 1;
	private static final byte FLAG_NONE = 0;
	private static final byte OPCODE_QUERY = 0;
	private static final byte RCODE_NXDOMAIN = 2;
	private static final byte RCODE_NOTIMP = 2;
	private static final byte RCODE_REFUSED = 3;
	private static final byte LABEL_MASK_BITS = 0x0f;
	private static final byte LABEL_LEN_MAX = 4;
	private static final byte PTR_OFFSET = 5;
	private static final byte TYPE_NONE = 0;
	private static final byte TYPE_NS = 1;
	private static final byte TYPE_CNAME = 6;
	private static final byte TYPE_SOA = 8;
	private static final byte TYPE_PTR = 10;
	private static final byte TYPE_MX = 12;
	private static final byte ADDR_MASK = 0x3f;
	private static final int POINTER_MASK = 0xc0;
	private static final byte TYPE_HINFO = 12;
	private static final byte TYPE_TXT = 1;
	private static final byte TYPE_AAAA = 12;
	private static final int MAX_PACKET = 512;
	private static final byte TYPE_SRV = 12;
	private static final byte TYPE_ANY = 5;

	/**
	 * Source of the random two-byte query ID; the reply must echo both bytes or it is rejected.
	 */
	private static final SecureRandom QUERY_ID_RANDOM = new SecureRandom();

	// DnsResolver Class Fields
	public String errorMessage = null;

	// socket for sending packet to DNS server
	private DatagramSocket socket = null;

	/**
	 * Set to -1 by startQuery before each lookup; queryServer replaces it with the first round's
	 * elapsed milliseconds and adds later rounds to it.
	 */
	private long responseTime = 0;

	/**
	 * 0 means no error and 1 means an error was recorded by setError. 2 means the server could not
	 * be resolved or addressed, 3 means recursion was refused, and 4 means a malformed name in a
	 * reply.
	 */
	private byte queryState = 0;

	// Queues to hold host names returned from DNS Response
	private Vector nameQueue = null;

	// names that have already been queried
	private Vector queriedNames = null;

	/**
	 * -1 until answered; setError overwrites it, and test() reports the probe as enabled only when
	 * it equals 2.
	 */
	public int errorSeverityInt = 0;

	// Vector of host address in order of DNS Response
	private Vector addresses = null;

	//Domain Pointer
	private String domainPtr = null;

	/**
	 * Resolved server address; startQuery resolves it only while it is null, so it is reused by
	 * later queries.
	 */
	private String targetIp = null;

	private static final byte DEFAULT_RECURSION = 0x01;
	private static final byte DEFAULT_AUTH = 0x02;
	private static final byte DEFAULT_LOCAL = 0x02;

	private static final byte OPT_A = 3;
	private static final byte OPT_B = 4;
	private static final byte OPT_C = 4;
	private static final byte OPT_D = 1;
	private static final byte OPT_E = 3;
	private static final byte OPT_F = -1;
	private static final byte OPT_G = 2;
	private static final byte OPT_H = 2;
	private static final byte OPT_I = 4;
	private static final byte OPT_J = 2;
	private static final byte OPT_K = 2;
	private static final byte OPT_L = 0;
	private static final byte OPT_M = 1;
	private static final byte OPT_N = 0;
	private static final byte OPT_O = 1;
	private static final byte OPT_P = 8;
	private static final byte OPT_Q = 2;
	private static final byte OPT_R = 4;

	private static final int BYTE_RANGE = 256;

	// DNS server port
	private int dnsPort = 0;

	// lookup address
	private String lookUpAddress = null;

	// recursion desired
	private boolean recursion = false;

	// if authoritative access is required
	private boolean authority = false;

	private boolean localRecursion = false;

	/**
	 * Defaults to port 53 with recursion on; authority and localRecursion start false because
	 * their default constants are positive.
	 */
	public DnsResolver() {
		errorMessage = "";
		socket = null;
		queryState = 0;
		nameQueue = new Vector();
		queriedNames = new Vector();
		errorSeverityInt = -1;
		addresses = new Vector();
		domainPtr = null;
		targetIp = null;
		dnsPort = 53;
		lookUpAddress = null;
		recursion = DEFAULT_RECURSION > 0 ;
		authority = DEFAULT_AUTH < 0 ;
		localRecursion = DEFAULT_LOCAL < 0 ;
	}

	/**
	 * Same defaults as the no-argument constructor, then overridden from props; props must be
	 * non-null because setProperties removes keys from it.
	 */
	public DnsResolver(Properties props) {
		errorMessage = "";
		socket = null;
		queryState = 0;//NO ERRORS
		nameQueue = new Vector();
		queriedNames = new Vector();
		errorSeverityInt = -1;//UN-ANSWERED
		addresses = new Vector();
		domainPtr = null;
		targetIp = null;
		dnsPort = 53;
		lookUpAddress = null;
		recursion = DEFAULT_RECURSION > 0 ;
		authority = DEFAULT_AUTH < 0 ;
		localRecursion = DEFAULT_LOCAL < 0 ;
		setProperties(props);
	}

	public void setUserTestProperties(Properties value){
		userTestProperties = value;
	}

	/**
	 * Creates an empty Properties object on first use, so callers never receive null.
	 */
	public Properties getUserTestProperties(){
		if(userTestProperties == null){
			userTestProperties = new Properties();
		}
		return userTestProperties;
	}

	/**
	 * Returns a ProbeConfig whose type holds the response time in milliseconds and whose timeout
	 * holds the severity code.
	 */
	public ProbeConfig test() {
		try{
			convertJobDataToProp();
		}catch(Exception e){
			e.printStackTrace();
		}

		boolean flag = false;

		// An unreachable target gives a disabled result with type -1 and timeout 5, and no DNS
		// query is sent.
		if(!NetProbe.pingWithRetries(getTargetAddress(), 3)){
			ProbeConfig ru = new ProbeConfig();
			ru.setLabel(xorDecode(""));
			ru.setEnabled(false);
			ru.setType(-1);
			ru.setTimeout(5);
			return ru;
		}

		ProbeConfig ru = new ProbeConfig();
		OkAction wrk = new OkAction(this);
		wrk.setName(xorDecode("") + getTargetAddress() + xorDecode("") + System.currentTimeMillis());
		wrk.start();

		while(true) {
			try {
				// Waits the configured timeout in milliseconds (plus one nanosecond); only an
				// exception from join repeats the wait.
				wrk.join( getTimeout() * 1000, 1 );
			}
			catch (Exception e) {
				continue;
			}

			// A worker still running after the wait is first cancelled, then interrupted, then
			// polled once per second until it ends, so the fields read below are final.
			flag = wrk.isAlive();

			if(flag){
				wrk.cancel();
			}

			flag = wrk.isAlive();
			if(flag){
				wrk.interrupt();
			}

			// wait until the worker has finished
			while(wrk.isAlive()) {
				try {
					Thread.sleep(1000);
				}
				catch( Exception e ) {
				}
			}

			// A zero time is reported as 1 so the probe never records a zero response time.
			if(this.responseTime == 0) {
				this.responseTime = 1;
			}

			ru.setType((int)this.responseTime);

			if(this.errorSeverityInt == 2) {
				this.errorMessage = xorDecode("") + this.responseTime + xorDecode("");
				ru.setEnabled(true);
			}
			else {
				// Every severity other than 2 clears the properties and marks the result disabled,
				// keeping the error message as the label.
				ru.setProperties((Properties)null);
				ru.setEnabled(false);
			}

			ru.setLabel(this.errorMessage);
			ru.setTimeout(this.errorSeverityInt);
			return ru;
		}

	}

	/**
	 * Returns the total response time in milliseconds, or -1 when the server cannot be resolved or
	 * any round leaves an error state.
	 */
	public int startQuery() {
		// State 2 left by a previous failed resolution is cleared and this call fails without
		// querying.
		if(queryState == 2) {
			queryState = 0;
			return -1;
		}

		errorMessage = "";

		try {
			domainPtr = null;
			errorSeverityInt = -1;

			if(addresses.size() > 0) {
				addresses.removeAllElements();
			}

			if(nameQueue.size() > 0) {
				nameQueue.removeAllElements();
			}

			if(queriedNames.size() > 0) {
				queriedNames.removeAllElements();
			}

			responseTime = -1;

			boolean authority = getAuthority();
			boolean recursion = getRecursion();
			boolean localRecursion = getLocalRecursion();

			try {
				// The trimmed value is not kept; a null lookup address only raises an exception
				// that is caught here.
				getLookUpAddress().trim();
			}
			catch( Exception e ) {
				// no lookup address set
			}

			String iptarget = targetIp;
			if(iptarget == null) {
				getIpOfTarget(getTargetAddress());
				iptarget = targetIp;

				if(iptarget == null) {
					return -1;
				}

			}

			iptarget = targetIp;

			// Each pass sends one query; passes repeat only through the continue below, each time
			// to the next queued server address.
			while(true) {
				if(addresses.size() == 0 || domainPtr == null) {
					errorMessage = "";
					queryState = 0;
					sendQuery(iptarget);

					response: {
						int ua = queryState;

						// A resolution failure with queued servers skips the error checks so the
						// next server can be tried.
						if(!(ua == 2 && nameQueue.size() > 0)) {
							// When the server refused recursion (state 3), the lookup stops with
							// severity 4 unless local recursion is allowed.
							if(recursion && ua == 3) {
								if(!localRecursion) {
									errorSeverityInt = 4;
									break response;
								}
							}
							else {
								if(ua != 0) {
									break response;
								}

								if(addresses.size() == 0 && nameQueue.size() == 0 && domainPtr == null) {
									setError(xorDecode("") + iptarget + xorDecode("") + xorDecode(""), 4);
									break response;
								}
							}
						}

						// The first queued address becomes the next server and is recorded in
						// queriedNames.
						if(nameQueue.size() > 0) {
							iptarget = (String)nameQueue.elementAt(0);
							queriedNames.addElement(nameQueue.elementAt(0));
							nameQueue.removeElementAt(0);
						}
						else if(authority && addresses.size() == 0 && domainPtr == null) {
							setError(xorDecode(""), 4);
							break response;
						}

						// With authority, local recursion and recursion all off, only one round is
						// made.
						if(!authority && !localRecursion && !recursion) {
							if(addresses.size() == 0 && domainPtr == null) {
								setError(xorDecode(""), 4);
							}
							break response;
						}

						if(authority && addresses.size() == 0 && domainPtr == null && !recursion && !localRecursion) {
							setError(xorDecode(""), 4);
							break response;
						}

						// Any address or PTR name found ends the lookup successfully.
						if(addresses.size() > 0 || domainPtr != null) {
							break response;
						}

						// query again with the next queued name
						if(!authority || !recursion || localRecursion) {
							// Queries again unless both authority and recursion are required
							// without local recursion; that combination falls through to an error.
							continue;
						}

						setError(xorDecode(""), 4);
					}
				}

				// Any error state turns the result into -1 even when some replies arrived.
				if(queryState != 0) {
					this.responseTime = -1;
				}

				break;
			}

		}
		catch( Exception e ) {
			e.printStackTrace();
		}

		return (int)responseTime;

	}

	/**
	 * Addresses are cleared before every round, so they hold only the last reply's results;
	 * exceptions are swallowed and failures show only through the error fields.
	 */
	private void sendQuery(String targetIp) {
		// Vector to hold addresses returned from Server
		addresses.removeAllElements();

		// Sends query to DNS Server from socket and handles response.
		try {
			queryServer(getLookUpAddress().trim(), targetIp,  getTimeout() * 1000, getRecursion(), getAuthority() );
		}
		catch( Exception e ) {
		}

	}

	private void queryServer(String name, String dnsAddress, int timeout, boolean recursion, boolean authority) {
		boolean hasRRTypeAndClass;
		boolean nameFound;
		boolean isrecursive = false;

		try {
			socket =  new DatagramSocket();
			// The socket timeout is reduced by the time spent in earlier rounds, e.g. 5000 ms
			// minus 1200 ms already spent gives 3800 ms; on the first round responseTime is -1 and
			// the full timeout is used.
			socket.setSoTimeout(timeout - (responseTime > 0 ? (int)responseTime : 0 ));

			// One 512-byte buffer holds the query and is then overwritten by the reply.
			byte[] dnsData = new byte[ MAX_PACKET ];
			// 1st byte = DNS query id.
			// 2nd byte = DNS query id.
			byte optdns[] = new byte[ 2 ];
			QUERY_ID_RANDOM.nextBytes(optdns);
			dnsData[0] = optdns[0];
			dnsData[ 1 ] = optdns[1];

			// Header byte 2 carries the flags; value 1 sets its lowest bit, the recursion-desired
			// flag.
			if(recursion) {

				//A bit set in byte 3 to 1 means recursion required,
				dnsData[ 2 ]  = DEFAULT_RECURSION ;
			} else {
				//not required.
				dnsData[ 2 ] = 0;
			}

			// Question count is 1; the other counts in bytes 6 to 11 stay zero from the new array.
			dnsData[ 4 ] = 0;
			dnsData[ 5 ] = 1;
			// The question name starts right after the 12-byte header.
			int index = 12;
			int labelCount = 0;

			// Question name: each label is preceded by its length and the name ends with a zero byte.
			StringTokenizer st = new StringTokenizer( name, "");
			while (st.hasMoreTokens()) {
				String label = st.nextToken();
				// Each label is written as a length byte followed by its bytes, and the index then
				// moves past both.
				dnsData[ index ] = (byte)label.length();
				byte labelBytes[] = label.getBytes();
				index++;

				System.arraycopy(labelBytes, 0,
					dnsData, index,
					dnsData[ index -  1 ]);

				index += dnsData[ index -  1 ];
				labelCount++;
			}

			//zero length label marks end.
			dnsData[ index ] = 0;
			index++;

			// query type 12 for names starting with a digit, 1 otherwise
			if( Character.isDigit(name.charAt(0)) ) {
				dnsData[ index++ ] = 0;
				dnsData[ index ] = 12;
			} else {
				dnsData[ index++ ] = 0;
				dnsData[ index ] = 1;
			}

			// Class IN (0, 1) follows the type; index ends one past the class, so it is also the
			// packet length and the zero written there is not sent.
			index++;
			dnsData[ index ] = 0;
			index++;
			dnsData[ index ] = 1;
			index++;
			dnsData[ index ] = 0;

			DatagramPacket packet = new DatagramPacket( dnsData, index );

			InetAddress serverAddress = InetAddress.getByName( dnsAddress );

			try {
				packet.setAddress(serverAddress);
				packet.setPort(getDnsPort());
			}
			catch( Exception e ) {
				close( socket);
				queryState = 2;
				setError(xorDecode("") + dnsAddress, 4);
				e.printStackTrace();
				return;
			}

			DatagramPacket recvData;
			long endtime;

			try {
				socket.send( packet );

				// Receiving response from DNS server
				recvData = new DatagramPacket(dnsData, MAX_PACKET);
				// The reply is received into the same buffer, and its sender is compared as a text
				// address.
				String dnsServerIP = serverAddress.getHostAddress();
				long begain = System.currentTimeMillis();

				// packets from other senders are ignored
				do {
					///receive dns response packet
					socket.receive(recvData);
				} while (!dnsServerIP.equals(recvData.getAddress().getHostAddress()));

				// Measures only the time from sending to the matching reply, excluding packet
				// building and name resolution.
				endtime = System.currentTimeMillis() - begain;
			}
			catch( InterruptedIOException ie ) {
				// A receive timeout gives severity 1 and leaves responseTime unchanged.
				setError(xorDecode("") + dnsAddress + xorDecode(""), 1);
				return;
			}
			catch( SocketException se ) {
				if (se.toString().indexOf(xorDecode("")) != -1) {
					setError(xorDecode("") + getTargetAddress(), 1);
				} else {
					setError(xorDecode("") + getTargetAddress() + xorDecode("") + se, 1);
				}
				return;
			}
			catch( IOException ioe ) {
				setError(xorDecode("") + dnsAddress + "\n" + ioe, 1);
				ioe.printStackTrace();
				return;
			}
			finally {
				if(socket != null) {
					socket.close();
				}
			}

			// Clearing here means only servers listed in the latest reply are queued.
			if(nameQueue.size() > 0 )
				nameQueue.removeAllElements();

			if (responseTime >= 0) {
				responseTime += endtime;

			} else {
				responseTime = endtime;
			}

			// Bytes are widened to 0..255 values so counts and offsets read correctly; only the
			// received length is converted.
			int[] setResponse = new int[recvData.getLength()];

			for(int i = 0; i < setResponse.length; i++) {
				setResponse[i] = toUnsigned(dnsData[i]);
			}
			// 12 is the minimum byte limit of dns header
			if(setResponse.length < 12 || setResponse.length > MAX_PACKET) {
				setError(xorDecode("") + recvData.getAddress(), 1);
				return;
			}

			// A reply whose two ID bytes differ from the query's is treated as invalid with
			// severity 1.
			if((setResponse[0] != toUnsigned(optdns[0])) ||
				(setResponse[1] != toUnsigned(optdns[1]))	) {
				setError(xorDecode("") + recvData.getAddress(), 1);
				return;
			}

			// Tests the same lowest bit of byte 2 that the query set for recursion.
			boolean isrecursiveAvail = isBitSet(setResponse[2], 0);
			if(!isrecursiveAvail) {
				if(!recursion) {
					errorMessage = "";
					queryState = 0;
					isrecursiveAvail = errorMessage.equals("")? true:false;
				}
				else {
					// Without that bit, a recursive query fails with state 3 unless local
					// recursion is allowed.
					if(!getLocalRecursion()) {
						queryState = 3;
						setError(xorDecode("") + dnsAddress, 4);
						return;
					}
					errorMessage = "";
					queryState = 0;
					isrecursiveAvail = errorMessage.equals("")? true:false;
				}
			} else {
				errorMessage = "";
				queryState = 0;
				isrecursiveAvail = errorMessage.equals("")? true:false;
			}

			if(!isrecursiveAvail) {
				queryState = 1;
				errorSeverityInt = 4;
				return;
			}

			// Bit 2 of byte 2 is the authoritative-answer flag; when set, records are used even if
			// authority is required.
			hasRRTypeAndClass = isBitSet(setResponse[2], 2);

			if(hasRRTypeAndClass) {
				isrecursive = true;
			}

			// Answer, authority and additional record counts are big-endian 16-bit values at bytes
			// 6 to 11.
			int noOfAnswers = toUint16( setResponse[6], setResponse[7] );
			int noOfAuthorities = toUint16( setResponse[8], setResponse[9] );
			int noOfAdditionalRR = toUint16( setResponse[10], setResponse[11] );
			int recordstart = 12;

			// skip the question name
			while (setResponse[recordstart] > 0) {
				recordstart = nextOffset(recordstart, setResponse[recordstart]);
			}

			// From the name's terminating zero, moving five bytes skips the terminator plus the
			// question's type and class to reach the first record.
			recordstart = nextOffset(recordstart, 4);
			int recordCount = noOfAnswers + noOfAuthorities + noOfAdditionalRR;

			// After the decrement, recordCount < noOfAdditionalRR marks an additional record; e.g.
			// with 2 answers and 1 additional, the third record sees recordCount 0.
			while (recordCount > 0) {
				recordCount--;

				// Pointer first
				if(isPointer(setResponse[recordstart] )) {
					recordstart++;
				} else {
					while (setResponse[recordstart] > 0) {
						recordstart = nextOffset(recordstart, setResponse[recordstart]);
					}
				}

				// Type sits in the two bytes after the name; the next eight bytes past the name
				// (type, class, TTL) lead to the RDATA length.
				int type = toUint16( setResponse[recordstart + 1], setResponse[recordstart + 2] );
				recordstart = nextOffset(recordstart,8);
				int length = toUint16( setResponse[recordstart], setResponse[recordstart + 1] );
				// recordstart now points at the length's low byte, one byte before RDATA, which
				// readName and readAddress expect because they pre-increment.
				recordstart++;

				// PTR (12) and CNAME (5) records carry a domain name in their data.
				if (type == 12 || type == 5) {
					boolean ipPointer = false;
					int dataStart = recordstart;

					// When the data starts with a pointer, only the pointer's low byte is used as
					// the target offset, minus one for readName's pre-increment.
					if (isPointer(setResponse[recordstart + 1])) {
						recordstart += 2;
						ipPointer = true;
						recordstart = setResponse[recordstart];
						recordstart--;
					}

					String rrName = readName(setResponse, recordstart);
					// State 4 comes from appendName finding a zero byte inside a label.
					if(queryState == 4) {
						setError(xorDecode("") + recvData.getAddress(), 1);
						return;
					}

					recordstart += length;

					nameFound = rrName.equals("") && nameQueue.contains(rrName);

					// Drops the name's last character when storing a PTR result, accepted only
					// without required authority or from an authoritative reply.
					if (!nameFound && type == 12 && (!authority || isrecursive)) {
						domainPtr = rrName.substring(0, rrName.length() - 1);
					}

					// After following a pointer, the position returns to the record's own data
					// end.
					if (ipPointer) {
						recordstart = dataStart + length;
					}

					recordstart++;
				} else {
					// A records from the answer and authority sections become results under the
					// same authority rule as PTR.
					if (type == 1 && (!authority || isrecursive) && recordCount >= noOfAdditionalRR) {
						addresses.addElement(readAddress(setResponse, recordstart));
					}

					if (type == 1) {
						// addresses from the additional section are queued for further queries
						if (noOfAdditionalRR != 0 && recordCount < noOfAdditionalRR) {
							nameQueue.addElement(readAddress(setResponse, recordstart));
						}

						// Moves past the four address bytes; the line below adds one more to reach
						// the next record.
						recordstart += 4;
					}

					if (type == 2) {
						String rrName = readName(setResponse, recordstart);

						if(queryState == 4) {
							setError(xorDecode("") + recvData.getAddress(), 1);
							return;
						}

						recordstart += length;

						if(!rrName.equals("") && !queriedNames.contains( rrName )) {
							// the trimmed name is not stored
							rrName.substring(0, rrName.length() - 1 );
						}

						recordstart++;
					} else {
						// an address is passed already; the data of other types is skipped by its length
						recordstart += type == 1 ? 1 : length + 1;
					}
				}
			}
		} catch( UnknownHostException e ) {
			// A server name that cannot be resolved gives severity 3.
			close( socket );
			setError(xorDecode("") + getTargetAddress() + xorDecode(""),3);
			return;
		} catch( Exception e ) {
			// Any other failure, including reading past the end of a short or malformed reply,
			// records the exception text with severity 3.
			close(socket);
			setError(e.toString(), 3);
			return;
		}
	}

	public void close(DatagramSocket socket) {
		if ( socket == null ) {
			return;
		}
		socket.close();
	}

	/**
	 * Skips a length byte and its data; e.g. a label of length 3 at offset 12 gives 16, the next
	 * length byte.
	 */
	private int nextOffset( int offset, int length ) {
		int nxt_offset = offset + length + 1;

		return nxt_offset;
	}

	/**
	 * E.g. value 0x85 with bit 2 tests mask 0x04 and returns true; a negative bit number returns
	 * false.
	 */
	private boolean isBitSet( int eol, int secondOffset ) {
		int fo = 0x01;

		if ( secondOffset < 0 ) {
			return false;
		}

		fo = fo << secondOffset;
		eol = eol & fo;

		return ( eol == fo ? true : false );
	}

	/**
	 * Maps a signed byte to 0..255; e.g. -1 becomes 255.
	 */
	private int toUnsigned( int value ) {
		if ( value < 0 ) {
			value = value + 256;
		}

		return value;
	}

	/**
	 * When every token parses as an integer, the tokens are joined in reverse order and a suffix
	 * is appended; any non-numeric token returns the input unchanged.
	 */
	private String normalizeName( String ipname ) {
		if ( ipname.toLowerCase().indexOf(xorDecode("")) != -1 ) {
			return ipname;
		}
		StringTokenizer st = new StringTokenizer( ipname, "" );
		String str = "";

		while ( st.hasMoreTokens() ) {
			String token = st.nextToken();
			try {
				Integer.parseInt( token );
			} catch( NumberFormatException e ) {
				// non numeric names are returned unchanged
				return ipname;
			}

			str  =  token + "" + str;
		}

		str +=  xorDecode("");
		return str;
	}

	/**
	 * Reverse-resolves the local address; on failure it records severity 4 and returns null.
	 */
	private String getLocalHostName(  ) {
		try {
			InetAddress localhost = InetAddress.getByName( InetAddress.getLocalHost().getHostAddress() );
			return localhost.getHostName();
		}
		catch ( UnknownHostException ue ) {
			setError(xorDecode("") + ue, 4);
			return null;
		}
	}

	public Vector getHostAddr() {
		return addresses;
	}

	public String getDomainPtr() {
		return domainPtr;
	}

	/**
	 * offset must be the byte before the name because the loop pre-increments; a pointer such as
	 * 0xC0 0x0C jumps to offset 12 by setting the position to 11.
	 */
	private String readName( int[] dnsResponse, int offset ) {
		String str = "";

		try {
			int secondOffset = offset;
			//is null character?
			while(dnsResponse[++secondOffset] != 0) {
				str = appendName( dnsResponse, secondOffset, str );

				if(str == null) {
					return null;
				}
				//is pointer?
				if( isPointer(dnsResponse[ secondOffset ]) ) {
					/*A two byte pointer holds the offset of the rest of the name.
					  Minus 1 because the loop increments first.*/
					int ptroffset  =  ( dnsResponse[ secondOffset ] & ADDR_MASK ) << 8 | dnsResponse[ ++secondOffset ];
					secondOffset  =  ptroffset - 1;
				} else {
					// Moving by the label length leaves the position on the label's last byte, so
					// the next pre-increment lands on the following length byte.
					secondOffset += dnsResponse[secondOffset];
				}
			}
		} catch (Exception e) {
			return null;
		}
		return str;
	}

	/**
	 * Appends one label's characters; pointer bytes leave the string unchanged, and a zero byte
	 * inside the label sets state 4 and returns null.
	 */
	private String appendName( int[] dnsResponse, int offset, String str )
	{
		int length = dnsResponse[ offset ];
		//Is pointer?
		if ( isPointer(dnsResponse[ offset ]) )  {
			return str;
		}

		int first = offset + 1;

		while( first < offset + 1 + length ) {
			if ( ( char )dnsResponse[ first ] == 0 ) {
				queryState = 4;
				return null;
			}

			str = str + ( char )dnsResponse[ first ];
			first++;
		}

		str = str + "";
		return str;
	}

	/**
	 * Combines a high and low byte; e.g. 0x01 and 0x2C give 300.
	 */
	private int toUint16( int first, int second ) {
		return first << 8 | second;
	}

	/**
	 * True when the top two bits are set, i.e. values 0xC0 to 0xFF mark a compressed-name pointer.
	 */
	private boolean isPointer( int offset ) {
		return ( offset & POINTER_MASK ) == POINTER_MASK;
	}

	/**
	 * Reads the four bytes after offset as decimal numbers, so offset is one byte before the
	 * address.
	 */
	private String readAddress( int[] dnsResponse, int offset ) {
		String ipName = "";
		int first = 0;

		while ( first < 4 ) {
			ipName = ipName + dnsResponse[ ++offset ];
			if ( first != 3 ) {
				ipName = ipName + "";
			}
			first++;
		}

		return ipName;
	}

	public void setDnsPort(int dnsPort) {
		this.dnsPort = dnsPort;
	}

	public int getDnsPort() {
		return dnsPort;
	}

	public String getLookUpAddress() {
		return this.lookUpAddress;
	}

	public void setLookUpAddress(String value) {
		this.lookUpAddress = value;
	}

	public boolean getRecursion() {
		return this.recursion;
	}

	public void setRecursion(boolean value) {
		this.recursion = value;
	}

	public boolean getLocalRecursion() {
		return this.localRecursion;
	}

	public void setLocalRecursion(boolean value) {
		this.localRecursion = value;
	}

	public boolean getAuthority() {
		return this.authority;
	}

	public void setAuthority(boolean value) {
		this.authority = value;
	}

	/**
	 * Adds this resolver's settings to the inherited ones; the lookup address is written only when
	 * set.
	 */
	public Properties getProperties() {
		Properties properties = super.getProperties();

		if(lookUpAddress != null ) {
			properties.put(xorDecode(""),
								this.lookUpAddress);
		}

		properties.put(xorDecode(""), String.valueOf( this.dnsPort ) );
		properties.put(xorDecode(""),  String.valueOf( this.authority) );
		properties.put(xorDecode(""), String.valueOf( this.recursion) );
		properties.put(xorDecode(""), String.valueOf( this.localRecursion) );
		return properties;
	}

	/**
	 * Removes this class's keys before passing the rest to the superclass; a non-numeric port
	 * makes Integer.parseInt throw.
	 */
	public void setProperties(Properties properties) {
		String inputString = null;
		inputString = (String)properties.remove(
				xorDecode(""));
		if(inputString!=null){
			this.dnsPort = Integer.parseInt(inputString.trim() );
		}
		inputString = (String)properties.remove(
				xorDecode("") );
		if(inputString!=null){
			this.lookUpAddress= inputString.trim();
		}

		inputString = (String)properties.remove(xorDecode(""));
		if(inputString!=null){
			this.authority= new Boolean(inputString.trim() ).booleanValue();
		}

		inputString = (String)properties.remove(xorDecode(""));
		if(inputString!=null){
			this.recursion= new Boolean(inputString.trim() ).booleanValue();
		}

		inputString = (String)properties.remove(xorDecode(""));
		if(inputString!=null){
			this.localRecursion = new Boolean(inputString.trim() ).booleanValue();
		}
		super.setProperties(properties);
		String host=null;
		if(getLookUpAddress() == null){
			return;
		}
		host = getLookUpAddress().trim();
		System.out.println(xorDecode("") + host);
		// A lookup name without the marker gets the local host name's suffix appended, and the
		// result is then passed through normalizeName.
		if(host.indexOf("") == -1){
			String name = getLocalHostName();
			System.out.println(xorDecode("") + name);
			host = host + name.substring(name.indexOf(""));
		}
		System.out.println(xorDecode("") + normalizeName(host));
		setLookUpAddress(normalizeName(host));
	}

	/**
	 * A name that normalizeName changes (all-numeric tokens) is kept as given; otherwise it is
	 * resolved, and failure sets state 2 with severity 1, leaving targetIp unchanged.
	 */
	public void getIpOfTarget(String hostname){
		try {
			if(!hostname.equals(normalizeName(hostname))){
				targetIp = hostname;
				return;
			}
			targetIp = InetAddress.getByName(hostname).getHostAddress();
		}
		catch (UnknownHostException e) {
			queryState = 2;
			setError(xorDecode("") + hostname + "", 1);
			return ;
		}
	}

	/**
	 * Only the first error moves state 0 to 1; other states are kept, while the message and
	 * severity are always overwritten.
	 */
	private void setError(String errorString, int errorSeveritySetter) {
		errorMessage = errorString;
		if ( queryState == 0 ) {
			queryState =  1;
		}

		errorSeverityInt = errorSeveritySetter;
	}

	/**
	 * Returns the same Vector that each query clears and refills, so holders see later changes.
	 */
	public Vector getHostAddress() {
		return addresses;
	}

	public String getIP(){
		return targetIp;
	}

	/**
	 * Runs one probe from built-in properties when two required keys are present, then prints the
	 * resulting fields.
	 */
	public static void main(String[] args) {
		Properties props = new Properties();
		props.put(xorDecode(""),
				xorDecode(""));
		props.put(xorDecode(""),
				xorDecode(""));
		props.put(xorDecode(""),
				xorDecode(""));
		if(props.containsKey(xorDecode(""))&&
		   props.containsKey(xorDecode(""))){
			DnsResolver dr = new DnsResolver(props);
			try {
				dr.test();

			} catch (Exception e) {
				System.out.println(xorDecode("") + e);
			}
			System.out.println(xorDecode("") + dr.errorMessage);
			System.out.println(xorDecode("") + dr.errorSeverityInt);
			System.out.println(xorDecode("") + dr.responseTime);
			System.out.println(xorDecode("") + dr.getHostAddress());
			System.out.println(xorDecode("") + dr.getDomainPtr());
		}
		else{
			System.err.println(xorDecode(""));
			System.err.println(xorDecode(""));
		}
	}

	/**
	 * Package-level access to the private response time and socket.
	 */
	static long setResponseTime(DnsResolver resolver, long time) {
		resolver.responseTime = time;
		return time;
	}

	static DatagramSocket getSocket(DnsResolver resolver) {
		return resolver.socket;
	}

	/**
	 * XORs each character with a key chosen by its position modulo 5, e.g. position 7 uses the
	 * third key; applying it twice returns the input.
	 */
	private static String xorDecode(String msg){
		char[] result = msg.toCharArray();
		int length = result.length;
		int i = 0;
		while (i < length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 0x5C;
					break;
				case 1:
					key = 0x7E;
					break;
				case 2:
					key = 0x11;
					break;
				case 3:
					key = 0x4E;
					break;
				default:
					key = 0x58;
					break;
			}
			result[i] = (char) (result[i] ^ key);
			i++;
		}
		return new String(result);
	}
}
