package app.snmp2;

import java.io.IOException;
import java.util.Vector;

import uk.co.westhawk.snmp.pdu.BlockPdu;
import uk.co.westhawk.snmp.stack.AgentException;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.AsnObjectId;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

public class SnmpWalker {
	
	String oid = null;
	String host = null;
	String community = null;
	int port = 0;
	int version;
	String label;
	int columnCount;
	Vector rows = null;
	
	private SnmpContext context;
	private BlockPdu pdu;
	private Vector values;
	
	public SnmpWalker() {}
	
	// Config for the SnmpWalker
	public void configure(String hostname, String communityString, int portNumber, String oidName, String columns) {
		// Reset the connection settings.
		host = null;
		port = 0;
		community = null;
		// Configure the walker.
		oid = oidName;
		columnCount = (new Integer(columns)).intValue();
		rows = new Vector();
		// Set the host, port and community string.
		host = hostname;
		port = portNumber;
		community = communityString;	
	}
	
	// Method to initialise and perform the walk.
	public void walk() {
		// Initialise the walker.
		try {
			context = new SnmpContext(host, port);
			context.setCommunity(community);
		} catch(IOException e) {
			e.printStackTrace();
		}
		// Create the PDU.
		createPdu();
		// Run the walk loop.
		walkLoop();
		if (context != null) {
			context.destroy();
		}
	}
	
	// Method to walk only under a subtree
	public void walkUnder(String childOid) {
		// Initialise the context for a walk event.
		try {
			context = new SnmpContext(host, port);
			context.setCommunity(community);
		} catch(IOException e) {
			e.printStackTrace();
		}
		// Create the PDU.
		createPdu();
		// Run the walk loop.
		walkLoopUnder(childOid);
		if (context != null) {
			context.destroy();
		}
	}
	
	// Creates the request PDU for the configured OID.
	public void createPdu() {
		
		// Create and initialise the BlockPdu variable.
		try {
			pdu = new BlockPdu(context);
			pdu.setPduType(BlockPdu.GETNEXT);
			// Set the OID.
			pdu.addOid(oid);
		} catch (Exception e) {
			pdu = null;
			System.out.println(decodeString("") + e.getMessage());
		}
	}
	
	// Method holding the SnmpWalker loop.
	private void walkLoop() {
		// Initialise the variables used.
		values = new Vector();
		boolean walking = true;
		// Loop through all the OID's under the current OID.
		try {
			while(walking) {
				varbind vb = pdu.getResponseVariableBinding();
				// An error status of 0 means no error.
				if(pdu.getErrorStatus() == 0) {
					// Check the ASN Object is not null...
					AsnObject as = vb.getValue();
					if(as != null) {
						// ...Check it is not an "End of MIB" view (response type -126)...
						byte rType = as.getRespType();
						if(rType != -126) {
							AsnObjectId next = vb.getOid();
							as = vb.getValue();
							boolean remaining = true;
							// Check the OID is still under the current OID branch...
							if(next.toString().startsWith(oid)) {
								// Get the value of the OID.
								try {
									// Build and set the varbind.
									String respOid = next.toString();
									SnmpResponseListener getter = new SnmpResponseListener(context, community, respOid);
									varbind resp = (varbind)getter.getResponse();
									String value = resp.getValue().toString();
									// Add the value to the vector.
									values.addElement(value);
								} catch(AgentException ae) {
									System.out.println(decodeString(""));
								}
							} else {
								// No more OID's remaining.
								remaining = false;
							}
							// Re-create the PDU to do a table walk with.
							pdu = new BlockPdu(context);
							pdu.setPduType(BlockPdu.GETNEXT);
							pdu.addOid(next.toString());
							walking = remaining;
						} else {
							walking = false;
						}
					} else {
						walking = false;
					}
				} else {
					walking = false;
				}
			}
		} catch(PduException ex) {
			ex.printStackTrace();
		} catch(IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	// Method holding the SnmpWalker loop for walking under a child OID
	private void walkLoopUnder(String childOid) {
		// Check the PDU is not null.
		if(pdu != null) {
			// Initialise the variables used.
			values = new Vector();
			boolean walking = true;
			// Loop through all the OID's with more data
			try {
				while(walking) {
					varbind vb = pdu.getResponseVariableBinding();
					// An error status of 0 means no error.
					if(pdu.getErrorStatus() == 0) {
						// Check the ASN Object is not null...
						AsnObject as = vb.getValue();
						if(as != null) {
							// ...Check it is not an "End of MIB" view (response type -126)...
							byte rType = as.getRespType();
							if(rType != -126) {
								AsnObjectId next = vb.getOid();
								as = vb.getValue();
								boolean remaining = true;
								// Check the OID is still under the current OID branch...
								if(next.toString().startsWith(oid)) {
									if((next.toString() + ".").startsWith(childOid + ".")) {
										// We are still under the given child OID: Get the value of the OID
										String respOid = next.toString();
										SnmpResponseListener getter = new SnmpResponseListener(context, community, respOid);
										varbind resp = (varbind)getter.getResponse();
										String value = resp.getValue().toString();
										// ...Add the value to the vector.
										values.addElement(value);
									}
								} else {
									// No more OID's remaining
									remaining = false;
								}
								// Re-create the PDU to do a table walk with.
								pdu = new BlockPdu(context);
								pdu.setPduType(BlockPdu.GETNEXT);
								pdu.addOid(next.toString());
								walking = remaining;
							} else {
								walking = false;
							}
						} else {
							walking = false;
						}
					} else {
						walking = false;
					}
				}
			} catch(PduException ex) {
				ex.printStackTrace();
				System.out.println(decodeString("") + ex.getMessage());
			} catch(IOException ioe) {
				ioe.printStackTrace();
				System.out.println(decodeString("") + ioe.getMessage());
			} catch (Exception e) {
				// Any other failure ends the walk silently.
			}
		}
	}
	
	// Method to get the values of all rows of data
	public Vector getRows() {
		Vector allRows = new Vector();
		Vector collection = values;
		Object value = null;
		int endIndex = 0;
		int boundary = 0;
		try {
			walk();
			collection = new Vector();
		} catch(NullPointerException e) {
			e.printStackTrace();
			return null;
		}
		try {
			boundary = (values.size() / columnCount);
			endIndex = columnCount;	
			Vector subCollection;
			for(int i = 0; i < values.size(); i++) {
				subCollection = values;
				value = subCollection.elementAt(i);
				collection.addElement(value);
				if(i == (boundary - 1)) {
					allRows.addElement(collection);
					collection = new Vector();
					boundary = boundary + (values.size() / columnCount);
				}
			}
		} catch(NullPointerException e) {
			allRows = null;
			e.printStackTrace();
		}		
		return allRows;
	}
	
	// Method to get the values for all rows under the given child OID
	public Vector getRowsUnder(String oid) {
		walkUnder(oid);
		Vector allRows = new Vector();
		Vector collection = values;
		Object value = null;
		int index = 0;
		int endIndex = 0;
		int boundary = 0;
		boundary = (values.size() / columnCount);
		collection = new Vector();
		endIndex = columnCount;	
		while(index < values.size()) {
			value = values.elementAt(index);
			collection.addElement(value);
			if(index == (boundary - 1)) {
				allRows.addElement(collection);
				collection = new Vector();
				boundary = boundary + (values.size() / columnCount);
			}
			index+=1;
		}
		System.out.println(decodeString("") + allRows);
				
		return allRows;
	}
	
	
	public static void main(String[] args) {
		new SnmpWalker();
	}	
	private static String decodeString(String s)
	{
		char[] c = s.toCharArray();
		int len = c.length;
		int n = 0;
		while (n < len)
		{
			c[n] ^= (n % 5) == 1 ? 123 : (n % 5) == 2 ? 106 : ((n % 5) == 0) ? 93 :((n % 5) == 3) ? 119 : 5;
			n++;
		}
		return new String(c);
	}
}
