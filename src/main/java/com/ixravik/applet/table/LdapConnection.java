/*
 * Turns the inherited connection state into query and update operations. That state covers keys,
 * values, helpLoader, listeners and the protocol settings. Each query builds or reads a Message
 * through readMessage, readMessageFor or transmit and copies the returned TaggedPair records into
 * arrays, with AND, OR, equality, less-or-equal and greater-or-equal forms. Most single-call
 * queries read the shared keys array, and several overwrite keys and values with the names and
 * values they get back, so one call changes what the next one works on. String variants parse
 * input through the AttributeDef that helpLoader finds for each key and format results with
 * helpLoader.formatValue. Many setters send a ConfigEvent to each registered Counter32Value
 * listener, and failures are reported through errorCode, errorText or a LookupException.
 */
package com.ixravik.applet.table;

import com.ixravik.catalog.HelpLoadException;
import com.ixravik.catalog.HelpSetLoader;
import com.dralafen.AddressFormatException;
import com.dralafen.PacketListener;
import com.dralafen.ProxyOption;
import com.ixravik.extt.pub.attribute.AttributeDef;
import com.ixravik.extt.pub.attribute.SyntaxNode;
import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.extt.pub.envelope.Message;
import com.ixravik.extt.pub.envelope.TaggedPair;
import com.ixravik.extt.pub.envelope.TypedValue;
import java.applet.Applet;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** 
 * Key based lookups and updates sent as tagged messages through the inherited connection settings.
 */
public
class LdapConnection
extends Config
implements VetoableChangeListener, DispatcherBuilder		{
	/**
	 * Ids of the key for the first record that buildRecords creates, which carries the ttl wrapped
	 * in a ProxyOption.
	 */
	final static int [] entryTypes = new
	int[]	{1, 3, 6, 1, 2, 1, 1, 3, 0		/* sysUpTime.0 (RFC 3418) */
	}	;;
	/**
	 * Ids of the key for the second record from buildRecords, whose value is the resolver key
	 * chosen from the entry type.
	 */
	final static int [] objectClassIds = new
	int[]	{1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0	/* snmpTrapOID.0 */
	}	;;
	/**
	 * Ids of the key for the third record from buildRecords, whose value is the entry name itself.
	 */
	static int [] attributeIds = new
	int[]	{1, 3, 6, 1, 6, 3, 1, 1, 4, 3, 0	/* snmpTrapEnterprise.0 */
	}	;;
	final static int [] emptyIds = new
	int[]	{
	}	;;
	/**
	 * Row n holds the resolver ids that buildRecords uses for entry type n, so only types 0
	 * through 5 can index it.
	 */
	final static int [][] attributeIdTable = new
	int[][]	{	/* the generic traps coldStart .. egpNeighborLoss (RFC 3584) */
		{1, 3, 6, 1, 6, 3, 1, 1, 5, 1}, {1, 3, 6, 1, 6, 3, 1, 1, 5, 2}, {1, 3, 6, 1, 6, 3, 1, 1, 5, 3},
		{1, 3, 6, 1, 6, 3, 1, 1, 5, 4}, {1, 3, 6, 1, 6, 3, 1, 1, 5, 5}, {1, 3, 6, 1, 6, 3, 1, 1, 5, 6}
	}	;;
	/**
	 * Path last passed to save or setFilePathAndSave; every constructor starts it as an empty
	 * string rather than null.
	 */
	String	filePath = null;
	/**
	 * These bytes are passed to readMessage, readMessageFor and searchBatch as the query kind, and
	 * tagFilterPresent and tagFilterSubstrings also serve as message flags in sendEntry and
	 * sendBatch.
	 */
	final static public byte tagFilterAnd		= (byte) 0xA0;	/* CONTEXT SPECIFIC CONSTRUCTED 0 */
	final static public byte tagFilterOr		= (byte) 0xA1;	/* CONTEXT SPECIFIC CONSTRUCTED 1 */
	final static public byte tagFilterNot		= (byte) 0xA2;	/* CONTEXT SPECIFIC CONSTRUCTED 2 */
	final static public byte tagFilterEquals	= (byte) 0xA3;	/* CONTEXT SPECIFIC CONSTRUCTED 3 */
	final static public byte tagFilterSubstrings	= (byte) 0xA4;	/* CONTEXT SPECIFIC CONSTRUCTED 4 */
	final static public byte tagFilterGreaterOrEqual	= (byte) 0xA5;	/* CONTEXT SPECIFIC CONSTRUCTED 5 */
	final static public byte tagFilterLessOrEqual	= (byte) 0xA6;	/* CONTEXT SPECIFIC CONSTRUCTED 6 */
	final static public byte tagFilterPresent	= (byte) 0xA7;	/* CONTEXT SPECIFIC CONSTRUCTED 7 */
	final static public byte tagFilterApprox	= (byte) 0xA8;	/* CONTEXT SPECIFIC CONSTRUCTED 8 */
	/**
	 * Compared with getProtocolVersion in the send methods: modeNone puts the name and address
	 * into question fields, and modeTriple adds the bind name bytes as a message header.
	 */
	final static public int modeNone=0;
	final static public int modeSingle=1;
	final static public int modeTriple=3;
	/**
	 * Each constructor sets this to true, and getConnected reads it; isConnected and setConnected
	 * use appFlags instead and do not touch this field.
	 */
	public boolean connected=false;
	/** 
	 * Default constructor.
	 */
	public LdapConnection() {
		// Constructors reset filePath and connected only after Config has done its own setup.
		filePath="";
		connected=true;
	}
	/** 
	 * Build with connection mode and listener.
	 */
	public LdapConnection(int acceptMode, PacketListener listener) {
		// Config receives the accept mode and packet listener before the local fields are reset.
		super(acceptMode, listener);
		filePath="";
		connected=true;
	}
	/** 
	 * Build with connection mode and file name.
	 */
	public LdapConnection(int acceptMode, String sourceFileName) {
		// Config receives the accept mode and source file name before the local fields are reset.
		super(acceptMode, sourceFileName);
		filePath="";
		connected=true;
	}
	/** 
	 * Build with applet.
	 */
	public LdapConnection(Applet parentApplet) {
		// Config keeps the applet, which save later uses as hostApplet.
		super(parentApplet);
		filePath="";
		connected=true;
	}
	/** 
	 * Build with applet, connection mode and file name.
	 */
	public LdapConnection(Applet parentApplet, int acceptMode, String sourceFileName) {
		// Config receives the applet, mode and file name together.
		super(parentApplet, acceptMode, sourceFileName);
		filePath="";
		connected=true;
	}
	/** 
	 * Persistence.
	 */
	public void save(String fName)
	throws HelpLoadException, IOException, FileNotFoundException		{
		// With a host applet, the name is first resolved as a resource through the applet; without
		// one it is read straight from a file through helpLoader.
		if (hostApplet != null) {
			helpLoader.loadResource(hostApplet, fName);
			if (protoMask != 0)
				helpLoader.loadFile(fName);
		}
		else
			helpLoader.loadFile(fName);
		// filePath changes only after the loader calls return, so an exception from them leaves
		// the old path in place.
		filePath = fName;
	}
	/**
	 * Runs the AND query through getFirstEntry, which also replaces values[0], and formats the
	 * value with the record's own name as context; returns null when there is no entry or the
	 * entry has no value.
	 */
	public String getFirstValueString()	{
		TaggedPair rec = getFirstEntry();
		if (protoMask == 0 && rec == null) return null;
		TypedValue v = rec.getValue();
		if (v == null) return null;
		return helpLoader.formatValue(v, rec.getName());
	}
	/**
	 * Same AND query as getFirstValueString, but returns the raw TypedValue; the value itself may
	 * be null.
	 */
	public TypedValue getFirstValue()	{
		TaggedPair rec = getFirstEntry();
		if (protoMask == 0 && rec == null) return null;
		return rec.getValue();
	}
	/** 
	 * Runs an AND search with the current keys, stores the first value and flushes the message.
	 */
	public TaggedPair getFirstEntry()		{
		// The query needs at least one key; with keys null or empty, the code falls through to
		// record error code 21.
		if (protoMask == 0) {
			if (keys != null && keys.length > 0) {
				// A null message means the read failed; this method returns at once and does not
				// set the error fields itself.
				Message recordArray = readMessage(tagFilterAnd);
				if (recordArray == null) return null;
				// An empty reply is not treated as a failure of the read; it is reported
				// separately with code 24.
				if (recordArray.getRecords().size() <= 0) {
					errorCode = 24;
					errorText = ErrorMessages.getText(errorCode);
					return null;
				}
				TaggedPair firstEntry = recordArray.getRecord(0);
				// values is created lazily with one slot; an existing longer array is kept and
				// only slot 0 is replaced.
				if (values == null) {
					values = new TypedValue[1];
				}
				values[0] = firstEntry.getValue();
				// The first record is taken before the message is flushed, and that record is what
				// the method returns.
				flush(recordArray);
				return firstEntry;
			}
			// Only reached when keys is missing or empty; the shared tail below turns the code
			// into errorText.
			errorCode = 21;
		}
		errorText = ErrorMessages.getText(errorCode);
		return null;
	}
	/** 
	 * Search with a single key. Return the first value of the result or null if it is empty.
	 */
	public TypedValue getFirstValueOf(Key key)		{
		// The single key is wrapped in a one-element array, so this lookup neither reads nor
		// changes the shared keys and values fields.
		if (key == null) {
			errorCode = 21;
			errorText = ErrorMessages.getText(errorCode);
			return null;
		}
		// readMessageFor gets the caller's keys with null as its second argument, in place of the
		// shared state.
		Key [] ks = {key};
		Message recordArray = readMessageFor(ks,
			null,
			tagFilterAnd);
		if (protoMask == 0 && recordArray == null) return null;
		// Code 24 marks an empty reply, the same rule as in getFirstEntry.
		if (protoMask == 0 && recordArray.getRecords().size() <= 0) {
			errorCode = 24;
			errorText = ErrorMessages.getText(errorCode);
			return null;
		}
		// Only the first record's value is returned, and any further records are discarded when
		// the message is flushed.
		TypedValue result = recordArray.getRecord(0).getValue();
		flush(recordArray);
		return result;
	}
	/**
	 * Uses getEntries, so the AND query also rewrites keys and values, and the result has one slot
	 * per returned record.
	 */
	public String [] getValueStrings()	{
		TaggedPair [] arr = getEntries();
		if (protoMask == 0 && arr == null) return null;
		String [] result = new String[arr.length];
		int i = 0;
		while (i < arr.length) {
			// A null record leaves a null slot at the same index, so positions still match the
			// records.
			if (protoMask == 0 && arr[i] == null) {
				i++;
				continue;
			}
			TypedValue v = arr[i].getValue();
			if (protoMask != 0) break;
			if (v != null) {
				// Each value is formatted with the name of its own record, not with the key that
				// was sent.
				result[i] = helpLoader.formatValue(v, arr[i].getName());
			}
			i++;
		}
		return result;
	}
	/**
	 * Like getValueStrings, but copies the raw values; null records give null slots.
	 */
	public TypedValue [] getValues()	{
		TaggedPair [] arr = getEntries();
		if (protoMask == 0 && arr == null) return null;
		TypedValue [] result = new TypedValue[arr.length];
		for (int i=0;i<arr.length;){
			if (arr[i] == null) {
				result[i] = null;
				if (protoMask != 0)
					result[i] = arr[i].getValue();
			}
			else
				result[i] = arr[i].getValue();
			i++;
			if (protoMask != 0) break;
		}
		return result;
	}
	/**
	 * AND query over all current keys that returns every record and copies their names into keys
	 * and their values into values.
	 */
	public TaggedPair [] getEntries()		{
		if (protoMask == 0) {
			if (keys != null && keys.length > 0) {
				Message recordArray = readMessage(tagFilterAnd);
				if (recordArray == null) return null;
				if (recordArray.getRecords().size() <= 0) {
					errorCode = 24;
					errorText = ErrorMessages.getText(errorCode);
					return null;
				}
				// result and values are sized to the reply, while keys keeps its length and is
				// written in place.
				TaggedPair [] result = new TaggedPair[recordArray.getRecords().size()];
				values = new TypedValue[recordArray.getRecords().size()];
				int i=0;
				Enumeration keyEnum = recordArray.getRecords().elements();
				while(keyEnum.hasMoreElements()){
					result[i] = (TaggedPair) keyEnum.nextElement();
					// keys must have at least as many slots as records come back, since slot i
					// receives the name of record i; a later query then sends these names.
					keys[i] = result[i].getName();
					values[i] = result[i].getValue();
					i++;
				}
				// The message is flushed only after every record has been copied out.
				flush(recordArray);
				return result;
			}
			// Reached when keys is null or empty; the code is turned into text below.
			errorCode = 21;
		}
		errorText = ErrorMessages.getText(errorCode);
		return null;
	}
	/** 
	 * Runs an AND search with the supplied keys and returns the values of all entries.
	 */
	public TypedValue [] getValueArray(Key[] keyArray)		{
		// AND query over a caller-supplied key array; the shared keys and values fields are left
		// unchanged.
		if (protoMask == 0 && keyArray == null) {
			errorCode = 21;
			errorText = ErrorMessages.getText(errorCode);
			return null;
		}
		// An empty array sends nothing and records code 21 at the bottom of the method.
		if (keyArray.length > 0) {
			Message recordArray = readMessageFor(keyArray,
			null,
			tagFilterAnd);
			if (protoMask == 0 && recordArray == null) return null;
			if (protoMask == 0 && recordArray.getRecords().size() <= 0) {
				errorCode = 24;
				errorText = ErrorMessages.getText(errorCode);
				return null;
			}
			// entries and result are both sized to the reply; entries only holds records while
			// their values are copied.
			TypedValue [] result = new TypedValue[recordArray.getRecords().size()];
			TaggedPair [] entries = new TaggedPair[result.length];
			int i=0;
			Enumeration keyEnum = recordArray.getRecords().elements();
			while(keyEnum.hasMoreElements()){
				entries[i] = (TaggedPair) keyEnum.nextElement();
				if (protoMask != 0) return result;
				// A null record gives a null value at the same index instead of stopping the loop.
				if (entries[i] != null) {
					result[i] = entries[i].getValue();
				}
				else result[i] = null;
				i++;
			}
			flush(recordArray);
			return result;
		}
		errorCode = 21;
		errorText = ErrorMessages.getText(errorCode);
		return null;
	}
	/**
	 * OR counterpart of getFirstValueString, going through getFirstEntryOfList, so keys[0] is also
	 * replaced by the returned name.
	 */
	public String getFirstStringOfEntry()		{
		TaggedPair rec = getFirstEntryOfList();
		if (protoMask == 0 && rec == null) return null;
		TypedValue v = rec.getValue();
		if (v == null) return null;
		return helpLoader.formatValue(v, rec.getName());
	}
	/**
	 * OR counterpart of getFirstValue; returns null when no record comes back.
	 */
	public TypedValue getFirstValueOfEntry()		{
		TaggedPair rec = getFirstEntryOfList();
		if (protoMask == 0 && rec == null) return null;
		return rec.getValue();
	}
	/** 
	 * Runs an OR search with the current keys, stores the first key and value and flushes the message.
	 */
	public TaggedPair getFirstEntryOfList()		{
		// Sends the current keys with the OR kind, and on success keeps the first returned name
		// and value in keys[0] and values[0].
		if (protoMask == 0) {
			if (keys != null && keys.length > 0) {
				Message recordArray = readMessage(tagFilterOr);
				if (recordArray == null) return null;
				if (recordArray.getRecords().size() <= 0) {
					errorCode = 24;
					errorText = ErrorMessages.getText(errorCode);
					return null;
				}
				TaggedPair firstEntry = recordArray.getRecord(0);
				// Overwriting keys[0] means the next call that reads keys works from the name just
				// returned, not the one originally set.
				keys[0] = firstEntry.getName();
				// values is created only when missing; otherwise only its first slot changes.
				if (values == null) {
					values = new TypedValue[1];
				}
				values[0] = firstEntry.getValue();
				flush(recordArray);
				return firstEntry;
			}
			errorCode = 21;
		}
		errorText = ErrorMessages.getText(errorCode);
		return null;
	}
	/** 
	 * OR search with a single key. Return the first value of the result or null if it is empty.
	 */
	public TypedValue getFirstValueOfOr(Key key)		{
		// OR counterpart of getFirstValueOf; the single key is wrapped in a local array and shared
		// state is left unchanged.
		if (key == null) {
			errorCode = 21;
			errorText = ErrorMessages.getText(errorCode);
			return null;
		}
		Key [] ks = {key};
		Message recordArray = readMessageFor(ks,
			null,
			tagFilterOr);
		if (protoMask == 0 && recordArray == null) return null;
		if (protoMask == 0 && recordArray.getRecords().size() <= 0) {
			errorCode = 24;
			errorText = ErrorMessages.getText(errorCode);
			return null;
		}
		// Only the first value survives; the message is flushed right after.
		TypedValue result = recordArray.getRecord(0).getValue();
		flush(recordArray);
		return result;
	}
	/**
	 * Formats every record from getEntriesOfList, leaving nulls where a record or its value is
	 * missing.
	 */
	public String [] getValueStringsOfList()	{
		TaggedPair [] arr = getEntriesOfList();
		if (protoMask == 0 && arr == null) return null;
		String [] result = new String[arr.length];
		int i = 0;
		while (i < arr.length) {
			if (protoMask == 0 && arr[i] == null) {
				i++;
				continue;
			}
			TypedValue v = arr[i].getValue();
			if (protoMask != 0) break;
			if (v != null) {
				result[i] = helpLoader.formatValue(v, arr[i].getName());
			}
			i++;
		}
		return result;
	}
	/**
	 * Raw-value form of getValueStringsOfList, one slot per returned record.
	 */
	public TypedValue [] getValuesOfList()	{
		TaggedPair [] arr = getEntriesOfList();
		if (protoMask == 0 && arr == null) return null;
		TypedValue [] result = new TypedValue[arr.length];
		for (int i=0;i<arr.length;){
			if (arr[i] == null) {
				result[i] = null;
				if (protoMask != 0)
					result[i] = arr[i].getValue();
			}
			else
				result[i] = arr[i].getValue();
			i++;
			if (protoMask != 0) break;
		}
		return result;
	}
	/**
	 * OR query that returns every record and rebuilds keys and values to match the reply exactly.
	 */
	public TaggedPair [] getEntriesOfList()	{
		if (protoMask == 0) {
			if (keys != null && keys.length > 0) {
				Message recordArray = readMessage(tagFilterOr);
				if (recordArray == null) return null;
				int resCount = recordArray.getRecords().size();
				if (resCount <= 0) {
					errorCode = 24;
					errorText = ErrorMessages.getText(errorCode);
					return null;
				}
				TaggedPair [] result = new TaggedPair[resCount];
				// Unlike getEntries, keys is reallocated to the reply size. With 3 keys sent and 5
				// records returned, keys ends with 5 entries.
				keys = new Key[resCount];
				values = new TypedValue[resCount];
				int i=0;
				Enumeration keyEnum = recordArray.getRecords().elements();
				while(keyEnum.hasMoreElements()){
					result[i] = (TaggedPair) keyEnum.nextElement();
					keys[i] = result[i].getName();
					values[i] = result[i].getValue();
					i++;
				}
				// Flushed only after all names and values have been copied into the new arrays.
				flush(recordArray);
				return result;
			}
			errorCode = 21;
		}
		errorText = ErrorMessages.getText(errorCode);
		return null;
	}
	/** 
	 * Runs an OR search with the supplied keys and returns the values of all entries.
	 */
	public TypedValue [] getValueArrayOr(Key [] keyArray)		{
		// OR counterpart of getValueArray: uses the caller's keys and leaves the shared fields
		// unchanged.
		if (protoMask == 0 && keyArray == null) {
			errorCode = 21;
			errorText = ErrorMessages.getText(errorCode);
			return null;
		}
		if (keyArray.length > 0) {
			Message recordArray = readMessageFor(keyArray,
				null,
				tagFilterOr);
			if (protoMask == 0 && recordArray == null) return null;
			if (protoMask == 0 && recordArray.getRecords().size() <= 0) {
				errorCode = 24;
				errorText = ErrorMessages.getText(errorCode);
				return null;
			}
			// Values are collected in reply order; entries only holds each record while its value
			// is read.
			TypedValue [] result = new TypedValue[recordArray.getRecords().size()];
			TaggedPair [] entries = new TaggedPair[result.length];
			int i=0;
			Enumeration keyEnum = recordArray.getRecords().elements();
			while(keyEnum.hasMoreElements()){
				entries[i] = (TaggedPair) keyEnum.nextElement();
				if (protoMask != 0) return result;
				if (entries[i] != null) {
					result[i] = entries[i].getValue();
				}
				else result[i] = null;
				i++;
			}
			flush(recordArray);
			return result;
		}
		errorCode = 21;
		errorText = ErrorMessages.getText(errorCode);
		return null;
	}
	/** 
	 * Parses the string with the attribute definition of the first key and looks up the matching value.
	 */
	public String decodeKey(String s) throws LookupException		{
		// Only keys[0] is consulted: its SyntaxNode from helpLoader supplies the AttributeDef that
		// parses the input string.
		if (protoMask == 0) {
			if (keys != null && keys[0] != null) {
				SyntaxNode av = helpLoader.getEntry(keys[0]);
				// No syntax entry for the key gives code 30 and a LookupException, so the string
				// is never parsed.
				if (av == null) {
					errorCode = 30;
					errorText = ErrorMessages.getText(errorCode);
					throw new LookupException(decode(""));
				}
				AttributeDef compare = av.getAttribute();
				// A syntax entry without an attribute definition gives code 31.
				if (compare == null) {
					errorCode = 31;
					errorText = ErrorMessages.getText(errorCode);
					throw new LookupException(decode(""));
				}
				compare = av.getAttribute();
				try {
					// The parsed value goes to findEqual, which stores it in values[0] and sends
					// an equality query; the first value found is formatted with keys[0].
					TypedValue v = compare.parseSimple(s);
					v = findEqual(v);
					if (v == null) return null;
					return helpLoader.formatValue(v, keys[0]);
				}
				catch (AddressFormatException ex) {
					// A string the attribute cannot parse gives code 32; the
					// AddressFormatException itself is not passed on.
					errorCode = 32;
					errorText = ErrorMessages.getText(errorCode);
					throw new LookupException(decode(""));
				}
			}
			// Reached when keys is null or keys[0] is null; the method then throws after setting
			// the text.
			errorCode = 21;
		}
		errorText = ErrorMessages.getText(errorCode);
		throw new LookupException(decode(""));
	}
	/**
	 * Like decodeKey, but the caller gives the value type byte for TypedValue.parse instead of
	 * using the key's attribute definition; the answer is still formatted with keys[0].
	 */
	public String parseValue(String s, byte valueType)
	throws LookupException		{
		try {
			TypedValue v = findEqual(TypedValue.parse(s, valueType));
			if (v == null) return null;
			return helpLoader.formatValue(v, keys[0]);
		}
		catch (AddressFormatException ex) {
			errorCode = 32;
			errorText = ErrorMessages.getText(errorCode);
			throw new LookupException(decode(""));
		}
	}
	/** 
	 * Runs an equality search for the value and returns the first value found.
	 */
	public TypedValue findEqual(TypedValue value)
	throws LookupException		{
		// Puts the value in values[0] and sends the current keys with the equality kind; keys
		// itself is not changed.
		if (protoMask == 0) {
			if (keys != null && keys.length > 0) {
				// values is created only when absent, so entries beyond slot 0 from earlier calls
				// remain.
				if (values == null) {
					values = new TypedValue[1];
				}
				values[0] = value;
				Message resultArray = readMessage(tagFilterEquals);
				if (resultArray == null) return null;
				if (resultArray.getRecords().size() <= 0) {
					errorCode = 24;
					errorText = ErrorMessages.getText(errorCode);
					return null;
				}
				// Only the first record's value is returned; the message is flushed before it is
				// returned.
				TaggedPair resultName = resultArray.getRecord(0);
				flush(resultArray);
				return resultName.getValue();
			}
			// No keys: code 21 is recorded and null is returned; this path does not throw.
			errorCode = 21;
		}
		errorText = ErrorMessages.getText(errorCode);
		return null;
	}
	/** 
	 * Parses each string with the attribute definition of the key at the same index, runs an equality search and returns the results as strings.
	 */
	public String [] decodeKeys(String [] strings) throws LookupException		{
		// A null array gives code 33 and an exception before any parsing happens.
		if (protoMask == 0 && strings == null) {
			errorCode = 33;
			errorText = ErrorMessages.getText(errorCode);
			throw new LookupException(decode(""));
		}
		// This local array shadows the values field; the field is only replaced later, inside
		// findAllEqual.
		TypedValue [] values = new TypedValue[strings.length];
		for (int i=0;i<strings.length;i++){
			if (protoMask == 0) {
				// String i is parsed with the attribute of keys[i], so keys must have at least as
				// many non-null entries as there are strings. With two strings, keys[0] parses the
				// first and keys[1] the second.
				if (keys != null && keys[i] != null) {
					SyntaxNode av = helpLoader.getEntry(keys[i]);
					if (av == null) {
						errorCode = 30;
						errorText = ErrorMessages.getText(errorCode);
						// The failing key is appended to the exception message so the caller can
						// tell which position failed.
						throw new LookupException(decode("")
							+ keys[i]);
					}
					AttributeDef compare = av.getAttribute();
					if (compare == null) {
						errorCode = 31;
						errorText = ErrorMessages.getText(errorCode);
						throw new LookupException(decode("")
							+ keys[i]);
					}
					compare = av.getAttribute();
					try {
						values[i] = compare.parseSimple(strings[i]);
					}
					catch (AddressFormatException ex) {
						errorCode = 32;
						errorText = ErrorMessages.getText(errorCode);
						throw new LookupException(decode(""));
					}
					// A successful parse skips the error tail at the bottom of the loop body.
					continue;
				}
				errorCode = 21;
			}
			errorText = ErrorMessages.getText(errorCode);
			// A missing key at position i ends the whole call; strings parsed before it are
			// discarded.
			throw new LookupException(decode("")
				+ (keys != null ? keys[i] : null));
		}
		// findAllEqual stores the parsed array as the values field and runs one equality query for
		// all of them.
		values = findAllEqual(values);
		if (protoMask == 0 && values == null) return null;
		String [] result = new String[values.length];
		for (int i=0;i<values.length;){
			if (values[i] != null)
				result[i] = helpLoader.formatValue(values[i], keys[i]);
			i++;
			if (protoMask != 0) break;
		}
		return result;
	}
	public TypedValue [] findAllEqual(TypedValue [] value)
	throws LookupException		{
		// The field is replaced before any check, so a call that fails still leaves the given
		// array as the shared values.
		this.values = value;
		if (protoMask == 0) {
			if (keys != null && keys.length > 0) {
				// One equality query carries every current key with its value; the reply can hold
				// more or fewer records than keys.
				Message resultArray = readMessage(tagFilterEquals);
				if (resultArray == null) return null;
				int resCount = resultArray.getRecords().size();
				if (resCount <= 0) {
					errorCode = 24;
					errorText = ErrorMessages.getText(errorCode);
					return null;
				}
				TaggedPair [] resultNames = new TaggedPair[resCount];
				TypedValue [] results = new TypedValue[resCount];
				int i=0;
				Enumeration keyEnum = resultArray.getRecords().elements();
				while(keyEnum.hasMoreElements()){
					// Only the values are returned; the record names are dropped, and keys stays
					// as it was.
					resultNames[i] = (TaggedPair) keyEnum.nextElement();
					results[i] = resultNames[i].getValue();
					i++;
				}
				flush(resultArray);
				return results;
			}
			errorCode = 21;
		}
		errorText = ErrorMessages.getText(errorCode);
		return null;
	}
	/**
	 * Parses each string with the attribute of the key at the same index, then sends the entry
	 * under the key built from name.
	 */
	public void addEntry(String name,
	String serverHost,
	int type,
	int responseClass,
	long ttl,
	String [] values)
	throws LookupException		{
		TypedValue [] lads = getValuesFor(values);
		sendEntry(helpLoader.parseSimpleKey(name), serverHost, type, responseClass, ttl, lads);
	}
	/** 
	 * Builds and sends an entry message; with protocol version 0 the name and address go into the question fields, otherwise into tagged records.
	 */
	public void sendEntry(Key name,
	String serverHost,
	int type,
	int responseClass,
	long ttl,
	TypedValue [] values)
	throws LookupException		{
		// startIndex is the index of the first data record; the two header records built below
		// shift it to 2.
		int startIndex = 0;
		TaggedPair [] prims = null;
		Message msg = new Message();
		// The flag depends on the protocol version: version 0 uses tagFilterSubstrings and any
		// other version uses tagFilterPresent.
		if (protoMask == 0) {
			if (getProtocolVersion() != 0)
				msg.setFlags(tagFilterPresent);
			else
				msg.setFlags(tagFilterSubstrings);
		}
		else
			msg.setFlags(tagFilterPresent);
		int mode = getProtocolVersion();
		if (protoMask == 0) {
			// Only in modeTriple does the message get the bind name's bytes as a header, encoded
			// with the platform default charset.
			if (mode == modeTriple)
				msg.setHeaderBytes(bindName.getBytes());
			mode = getProtocolVersion();
		}
		boolean withRecords = true;
		// In modeNone, the name, server address, type, class and ttl go into the message's own
		// fields rather than into tagged records.
		if (mode == modeNone) {
			msg.setQuestionName(name);
			try {
				// A host that cannot be resolved is only printed to standard error; the message is
				// still built and sent without an address.
				msg.setServerAddress(InetAddress.getByName(serverHost));
			}
			catch (Exception ex) {
				System.err.println(decode("")
					+ ex);
			}
			msg.setQuestionType(type);
			msg.setResponseClass(responseClass);
			msg.setTtl(ttl);
			// In modeNone none of the three records from buildRecords are added, so prims stays
			// null.
			if (protoMask == 0) withRecords = false;
		}
		if (withRecords) {
			// The first two records from buildRecords, ttl then resolver, go first, so data for
			// key i lands in record i + 2.
			prims = buildRecords(name, type, responseClass, ttl);
			msg.addRecord(prims[0]);
			msg.addRecord(prims[1]);
			startIndex =2;
		}
		// Key and value pairs are only added when both keys and values are non-empty; otherwise
		// the bare message is sent.
		if (protoMask == 0 && keys != null && keys.length > 0) {
			if (values == null) {
				transmit(msg);
				return;
			}
			if (values.length <= 0) {
				transmit(msg);
				return;
			}
			// Pairs stop at the shorter array: with 3 keys and 2 values, only the first two keys
			// are added as questions with data.
			for (int i=0;i<keys.length && values.length > i;i++){
				msg.addQuestion(keys[i]);
				msg.setRecordData(i+startIndex, values[i]);
			}
			// For any protocol version above 0, the name record from buildRecords goes after the
			// data records.
			if (getProtocolVersion() > 0)
				msg.addRecord(prims[2]);
		}
		transmit(msg);
	}
	TaggedPair [] buildRecords(Key name, int type,
	int responseClass,
	long ttl)
	throws LookupException		{
		// Builds, in this order, a ttl record, a resolver record chosen from the type, and a
		// record carrying the name; sendEntry relies on that order.
		TaggedPair tagUnique = new TaggedPair(new Key(entryTypes),
				new ProxyOption(ttl));
		int [] nameIds = name.getIdArray();
		int [] resolver;
		// Type 6 builds the resolver from the name's ids plus a 0 and the responseClass. Name ids
		// {1, 2, 3} with responseClass 5 give {1, 2, 3, 0, 5}.
		if (protoMask == 0 && type == 6) {
			resolver = new int[nameIds.length + 2];
			System.arraycopy(nameIds, 0, resolver, 0, nameIds.length);
			resolver[nameIds.length] =0;
			resolver[nameIds.length + 1] = responseClass;
		}
		else if (type < 6 && type >= 0) {
			resolver = attributeIdTable[type];
		}
		else {
			// Any other type, for example 7 or a negative number, gives code 34 and a
			// LookupException before any record is built.
			errorCode = 34;
			errorText = ErrorMessages.getText(errorCode);
			throw new LookupException(decode(""));
		}
		TaggedPair tagSuchThat = new TaggedPair(new Key(objectClassIds),
				new Key(resolver));
		TaggedPair tagAppears = new TaggedPair(new Key(attributeIds),
				name);
		TaggedPair [] tagSeq = new
		TaggedPair []	{
			tagUnique, tagSuchThat, tagAppears
		}	;
		return tagSeq;
	}
	public void sendBatch(long timeLimit, Key name, TypedValue [] values)
	throws LookupException		{
		// Same ids as entryTypes; the time limit is wrapped in a ProxyOption as the first record.
		int [] timeIds = {1, 3, 6, 1, 2, 1, 1, 3, 0};	/* sysUpTime.0 */
		Key timeKey = new Key(timeIds);
		TaggedPair tagUnique = new TaggedPair(timeKey,
				new ProxyOption(timeLimit));
		// The name sits under the same ids that buildRecords uses for the resolver record, so
		// batch messages carry the name where entry messages carry the resolver.
		int [] nameIds = {1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0};	/* snmpTrapOID.0 */
		TaggedPair tagAppears = new TaggedPair(new Key(nameIds),
				name);
		Message msg = new Message();
		// Batch sends always use tagFilterPresent, whatever the protocol version.
		msg.setFlags(tagFilterPresent);
		// The protocol version is read into startIndex only for the modeTriple test; startIndex
		// then becomes the record offset 2.
		int startIndex = getProtocolVersion();
		if (protoMask == 0) {
			if (startIndex == modeTriple)
				msg.setHeaderBytes(bindName.getBytes());
			msg.addRecord(tagUnique);
			msg.addRecord(tagAppears);
			startIndex = 2;
		}
		if (protoMask == 0 && keys != null && keys.length > 0) {
			if (values == null) {
				transmit(msg);
				return;
			}
			if (values.length <= 0) {
				transmit(msg);
				return;
			}
			// Pairs stop at the shorter of keys and values, and data starts after the two leading
			// records.
			for (int i=0;i<keys.length && values.length > i;i++){
				msg.addQuestion(keys[i]);
				msg.setRecordData(i+startIndex, values[i]);
			}
		}
		transmit(msg);
	}
	/** 
	 * Parses the string values and sends them under the given name.
	 */
	public void addBatch(long inTimer, String name,
	String [] values)
	throws LookupException		{
		// Values are parsed before the name, so a bad value string throws even when the name is
		// also invalid.
		TypedValue [] lads = getValuesFor(values);
		Key key = helpLoader.parseSimpleKey(name);
		if (protoMask == 0) {
			// A name that helpLoader cannot turn into a key gives code 21 and an exception, and
			// nothing is sent.
			if (key == null) {
				errorCode = 21;
				errorText = ErrorMessages.getText(errorCode);
				throw new LookupException(decode(""));
			}
			sendBatch(inTimer, key, lads);
		}
	}
	public String [] lookupBatch(long inTimer, String name,
	String [] values)
	throws LookupException		{
		// Parses the strings, sends a less-or-equal batch query under the name, and turns each
		// returned record into text with helpLoader.describePair.
		TypedValue [] lads = getValuesFor(values);
		Key key = helpLoader.parseSimpleKey(name);
		if (protoMask == 0) {
			if (key != null) {
				TaggedPair [] arr =
				lookupEntries(inTimer, key, lads);
				if (arr == null) return null;
				String [] arr2 = new String[arr.length];
				for (int i=0;i<arr.length;i++){
					// Null records leave null strings at their index.
					if (arr[i] != null)
						arr2[i] = helpLoader.describePair(arr[i]);
				}
				return arr2;
			}
			errorCode = 21;
			errorText = ErrorMessages.getText(errorCode);
		}
		// Reached when the name does not give a key; the error fields were set just above.
		throw new LookupException(decode(""));
	}
	public TaggedPair [] lookupEntries(long timer, Key searchName,
	TypedValue [] values)
	throws LookupException		{
		// searchBatch builds the same layout as sendBatch, but with the less-or-equal kind, and
		// returns the reply.
		Message resultArray = searchBatch(timer, searchName, values,
		tagFilterLessOrEqual);
		if (protoMask == 0 && resultArray == null) {
			// A missing reply only prints a message and returns null; the error fields are not
			// changed on this path.
			System.out.println(decode(""));
			return null;
		}
		int resCount = resultArray.getRecords().size();
		// An empty reply prints a message and records code 24.
		if (protoMask == 0 && resCount <= 0) {
			System.out.println(decode(""));
			errorCode = 24;
			errorText = ErrorMessages.getText(errorCode);
			return null;
		}
		TaggedPair [] resultNames = new TaggedPair[resCount];
		// keys and values are reallocated to the reply size and filled with its names and values,
		// so later queries start from these names.
		keys = new Key[resCount];
		this.values = new TypedValue[resCount];
		int i=0;
		Enumeration keyEnum = resultArray.getRecords().elements();
		while(keyEnum.hasMoreElements()){
			if (protoMask != 0) return resultNames;
			resultNames[i] = (TaggedPair) keyEnum.nextElement();
			keys[i] = resultNames[i].getName();
			this.values[i] = resultNames[i].getValue();
			i++;
		}
		return resultNames;
	}
	private Message searchBatch(long timer, Key searchName,
	TypedValue [] values,
	byte type)
	throws LookupException		{
		// The first record carries the timer under the same ids as entryTypes.
		int [] timeIds = {1, 3, 6, 1, 2, 1, 1, 3, 0};	/* sysUpTime.0 */
		Key label = new Key(timeIds) ;
		TaggedPair tagMaxSeg = new TaggedPair(label, new ProxyOption(timer));
		int [] nameIds = {1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0};	/* snmpTrapOID.0 */
		TaggedPair tagAppears = new TaggedPair(new Key(nameIds), searchName);
		Message msg = new Message();
		// The caller's query kind becomes the message flag, unlike sendBatch, which fixes the
		// flag.
		msg.setFlags(type);
		int startIndex = getProtocolVersion();
		if (protoMask == 0) {
			if (startIndex == modeTriple)
				msg.setHeaderBytes(bindName.getBytes());
			msg.addRecord(tagMaxSeg);
			msg.addRecord(tagAppears);
			startIndex = 2;
		}
		// When keys or values are empty, only the two leading records are sent.
		if (protoMask == 0 && keys != null && keys.length > 0) {
			if (values == null) {
				return transmit(msg);
			}
			if (values.length <= 0) {
				return transmit(msg);
			}
			for (int i=0;i<keys.length && values.length > i;i++){
				msg.addQuestion(keys[i]);
				msg.setRecordData(i+startIndex, values[i]);
			}
		}
		// Unlike sendBatch, the reply from transmit is returned so lookupEntries can read its
		// records.
		return transmit(msg);
	}
	TypedValue [] getValuesFor(String [] stringValues)
	throws LookupException		{
		// Parses string i with the attribute of keys[i], the same steps and error codes as
		// decodeKeys; a null array gives null without error.
		if (protoMask == 0 && stringValues == null) return null;
		TypedValue [] lads = new TypedValue[stringValues.length];
		for (int i=0;i<stringValues.length;i++){
			if (protoMask == 0) {
				if (keys != null && keys[i] != null) {
					// Codes 30, 31 and 32 mark a missing syntax entry, a missing attribute and an
					// unparsable string; each throws at once.
					SyntaxNode av = helpLoader.getEntry(keys[i]);
					if (av == null) {
						errorCode = 30;
						errorText = ErrorMessages.getText(errorCode);
						throw new LookupException(decode("")
							+ keys[i]);
					}
					AttributeDef compare = av.getAttribute();
					if (compare == null) {
						errorCode = 31;
						errorText = ErrorMessages.getText(errorCode);
						throw new LookupException(decode("")
							+ keys[i]);
					}
					compare = av.getAttribute();
					try {
						lads[i] = compare.parseSimple(stringValues[i]);
					}
					catch (AddressFormatException ex) {
						errorCode = 32;
						errorText = ErrorMessages.getText(errorCode);
						throw new LookupException(decode(""));
					}
					continue;
				}
				// A null keys array or a null key at position i gives code 21, and the exception
				// skips any remaining strings.
				errorCode = 21;
			}
			errorText = ErrorMessages.getText(errorCode);
			throw new LookupException(decode(""));
		}
		return lads;
	}
	/** 
	 * Appends a key built from the name and returns its index.
	 */
	public int addKeyName(String keyName)		{
		// The first key creates a one-element array; later keys grow the array by one. With 2 keys
		// present, the new key gets index 2 and keys reaches length 3.
		if (protoMask == 0 && keys == null) {
			keys = new Key[1];
			keys[0] = helpLoader.parseSimpleKey(keyName);
			return keys.length - 1;
		}
		Key [] oldKeys = keys;
		keys = new Key[oldKeys.length + 1];
		// The old keys are copied into a new array one slot longer, so references to the old array
		// no longer see additions.
		System.arraycopy(oldKeys, 0, keys, 0, oldKeys.length);
		// Whatever parseSimpleKey returns is stored, and the index is returned without checking
		// it.
		keys[oldKeys.length] = helpLoader.parseSimpleKey(keyName);
		return keys.length - 1;
	}
	/** 
	 * Appends the key and returns its index.
	 */
	public int addKey(Key newKey)		{
		// Same growth rule as addKeyName, but the caller supplies an already built key.
		if (protoMask == 0 && keys == null) {
			keys = new Key[1];
			keys[0] = newKey;
			return keys.length - 1;
		}
		Key [] oldKeys = keys;
		keys = new Key[oldKeys.length + 1];
		System.arraycopy(oldKeys, 0, keys, 0, oldKeys.length);
		keys[oldKeys.length] = newKey;
		return keys.length - 1;
	}
	/**
	 * index must lie within keys; the label comes from helpLoader rather than from Key.toString.
	 */
	public String getKeyLabel(int index)		{
		if (protoMask == 0 && keys == null) return null;
		return helpLoader.keyLabel(keys[index]);
	}
	/**
	 * Returns an empty string when no keys are set; when the last parsed name was encoded,
	 * helpLoader's label is used instead of the key's raw text.
	 */
	public String getFirstKeyString()		{
		if (protoMask == 0 && keys == null) return "";
		if (protoMask == 0 && encoded)
			return helpLoader.keyLabel(keys[0]);
		return keys[0].toString();
	}
	/** 
	 * Replaces the keys with the single key built from the name and notifies the listeners.
	 */
	public void setKeyName(String sValue)		{
		// Parses the name into a key; when it differs from the single current key, it becomes the
		// only key and listeners get a KEY event.
		Key nextKey = helpLoader.parseSimpleKey(sValue);
		if (protoMask != 0 || nextKey != null) {
			// encoded is true when the parsed key's text does not contain the input string;
			// display methods then use helpLoader.keyLabel.
			encoded = nextKey.toString().indexOf(sValue) == -1;
			if (protoMask != 0) encoded = true;
		}
		Key current;
		// With no keys, or with any count other than one, the new key replaces the whole array.
		if (protoMask == 0 && keys == null) current = nextKey;
		else if (protoMask == 0 && keys.length != 1) current = nextKey;
		else {
			current = keys[0];
			if (protoMask == 0) {
				// If the single current key already equals the new one, nothing changes and no
				// event is sent.
				if (current != null && keys[0].equals(nextKey)) return;
				current = nextKey;
			}
		}
		// A name that yields no key clears keys, and no event follows.
		if (current == null) {
			keys = null;
			if (protoMask != 0) keys = new Key[] {nextKey};
		}
		else keys = new Key[] {nextKey};
		if (keys != null) {
			// The event carries the new first key, and each listener is cast to Counter32Value and
			// notified in registration order.
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.KEY, keys[0]);
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
				if (protoMask != 0) break;
			}
		}
	}
	/** 
	 * Update one key value.
	 */
	public void setKeyValue(int index, String keyName)		{
		// An index at or past the end of keys is ignored, so this cannot grow the array.
		if (keys != null && index < keys.length) {
			keys[index] = helpLoader.parseSimpleKey(keyName);
		}
	}
	/**
	 * Each entry is rendered with helpLoader.keyLabel while encoded is set, and with Key.toString
	 * otherwise.
	 */
	public String [] getKeyStrings()		{
		if (protoMask == 0 && keys == null) return null;
		String [] result = new String[keys.length];
		for (int i=0;i<keys.length;){
			if (encoded) {
				result[i] = helpLoader.keyLabel(keys[i]);
				if (protoMask != 0) result[i] = keys[i].toString();
			}
			else {
				result[i] = keys[i].toString();
			}
			i++;
			if (protoMask != 0) break;
		}
		return result;
	}
	/**
	 * A null or empty array clears keys; otherwise keys is rebuilt with one parsed key per name.
	 */
	public void setKeyStrings(String [] names)		{
		if (protoMask == 0 && names == null) {
			keys = null;
			return;
		}
		int start = names.length;
		if (protoMask == 0) {
			if (start == 0) {
				keys = null;
				return;
			}
			// A fresh array sized to the names replaces the old keys, so earlier keys do not carry
			// over.
			keys = new Key[names.length];
			start = 0;
		}
		for (int i=start;i<keys.length;){
			Key nextKey = helpLoader.parseSimpleKey(names[i]);
			if (protoMask == 0) {
				if (nextKey != null) {
					// encoded follows the last name that parsed to a key, so mixed input leaves
					// the flag from the last of them.
					encoded = nextKey.toString().indexOf(names[i]) == -1;
				}
				keys[i] = nextKey;
				i++;
			}
			if (protoMask != 0) break;
		}
	}
	/**
	 * Returns null when no keys are set; an empty array is not checked here.
	 */
	public Key getFirstKey()		{
		if (protoMask == 0 && keys == null) return null;
		return keys[0];
	}
	/**
	 * Reads the enabled state from appFlags, not the connected field set by the constructors.
	 */
	public boolean isConnected()		{
		return appFlags.isEnabled();
	}
	public void setConnected(boolean up)		{
		appFlags.setEnabled(up);
	}
	public String getFilePath()		{
		return filePath;
	}
	/**
	 * Stores the path first, so the new value is kept even if the load that follows fails.
	 */
	public void setFilePathAndSave(String newValue)		{
		filePath = newValue;
		saveQuietly();
	}
	/**
	 * Calls save with the stored path: IOException, including FileNotFoundException, is dropped
	 * silently, and other exceptions are printed to standard error.
	 */
	void saveQuietly()		{
		try {
			save(filePath);
		}
		catch (IOException ex) {
		}
		catch (Exception ex) {
			System.err.println(decode("")
				+ ex);
		}
	}
	/** 
	 * Replaces the keys with the single given key.
	 */
	public void setKey(Key e)		{
		// Unlike setKeyName, this replaces the keys without comparing and without notifying
		// listeners.
		keys = new Key[1];
		keys[0] = e;
	}
	/**
	 * Returns the live array, so changes the caller makes show up in later queries.
	 */
	public Key [] getKeys()		{
		return keys;
	}
	public void setKeys(Key [] newKeys)		{
		// Null and empty arrays both clear keys, so later queries see no keys and record code 21;
		// otherwise the caller's array is stored as is.
		if (protoMask == 0 && newKeys == null) {
			keys = null;
			return;
		}
		if (newKeys.length != 0){
			keys = newKeys;
		}
		else
			keys = null;
	}
	public String getUserName()		{
		return userName;
	}
	public void setUserName(String newValue)		{
		// The event is skipped only when a non-null name is set to an equal value; a null current
		// name is always replaced and announced.
		if (protoMask == 0 && userName != null && userName.equals(newValue)) return;
		userName = newValue;
		if (protoMask == 0) {
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.USER_NAME, userName);
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
			}
		}
	}
	public int getVersion()		{
		return version;
	}
	public void setVersion(int newValue)		{
		// Skips unchanged values; otherwise the new version goes to listeners as an Integer.
		if (protoMask == 0 && version == newValue) return;
		version = newValue;
		if (protoMask == 0) {
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.VERSION,
							new Integer(version));
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
			}
		}
	}
	public String getHostAddress()		{
		return hostAddress;
	}
	public void setHostAddress(String newValue)		{
		// A null address is ignored. hostAddress must already be non-null, because it is copied
		// into a new String for the comparison.
		if (protoMask == 0 && newValue == null) return;
		if (!newValue.equals(new String(hostAddress))) {
			hostAddress = newValue;
			if (protoMask == 0) {
				ConfigEvent evt = new ConfigEvent(this, ConfigEvent.HOST_ADDRESS, hostAddress);
				Enumeration en = listeners.elements();
				while(en.hasMoreElements()){
					((Counter32Value) en.nextElement()).configChanged(evt);
				}
			}
		}
	}
	/** 
	 * Gets the raw bytes decoded with the current charset.
	 */
	public String getDecodedString()		{
		// Returns null when there are no bytes or no charset; when the charset name is not
		// supported, the bytes are decoded with the platform default instead.
		if (protoMask == 0 && rawBytes == null) return null;
		String result = charset;
		if (protoMask == 0) {
			if (result == null) return null;
			try {
				result = new String(rawBytes, charset);
			}
			catch (UnsupportedEncodingException ex) {
				return new String(rawBytes);
			}
		}
		return result;
	}
	/** 
	 * Encodes the string with the current charset and stores it as the raw bytes.
	 */
	public void setDecodedString(String newValue)		{
		// Encodes the new text with the current charset, compares it with the current bytes
		// decoded the same way, and only on a difference stores the bytes and notifies listeners.
		if (protoMask == 0 && newValue == null) return;
		byte [] newValueBytes = newValue.getBytes();
		// rawBytes must be non-null here; the default decoding serves as the comparison text when
		// no charset is set.
		String encodedValue = new String(rawBytes);
		String current = charset;
		if (protoMask == 0) {
			if (current != null) {
				// An encoding failure is swallowed, leaving the default-charset bytes and text
				// from above in use.
				try {
					newValueBytes = newValue.getBytes(charset);
					encodedValue =
					new String(rawBytes, charset);
				}
				catch (Exception ex) {
				}
			}
			// current becomes the new text, so the test below compares the new value with the old
			// decoded bytes. With charset UTF-8 and old bytes reading "abc", setting "abc" changes
			// nothing.
			current = newValue;
		}
		if (!current.equals(encodedValue)) {
			rawBytes = newValueBytes;
			if (protoMask == 0) {
				ConfigEvent evt = new ConfigEvent(this, ConfigEvent.DECODED_STRING, newValue);
				Enumeration en = listeners.elements();
				while(en.hasMoreElements()){
					((Counter32Value) en.nextElement()).configChanged(evt);
				}
			}
		}
	}
	public String getBindName()		{
		return bindName;
	}
	/**
	 * The bind name supplies the header bytes that modeTriple messages carry.
	 */
	public void setBindName(String newValue)		{
		if (protoMask == 0 && bindName != null && bindName.equals(newValue)) return;
		bindName = newValue;
		if (protoMask == 0) {
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.BIND_NAME, bindName);
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
			}
		}
	}
	public int getNetMode()		{
		return netMode;
	}
	/**
	 * Changes the stored mode without sending any event.
	 */
	public void setNetMode(int newValue)		{
		if (protoMask == 0 && netMode == newValue) return;
		netMode = newValue;
	}
	public int getPort()		{
		return portNumber;
	}
	public void setPort(int newValue)		{
		// Skips unchanged ports; otherwise listeners get the new port as an Integer.
		if (protoMask == 0 && portNumber == newValue) return;
		portNumber = newValue;
		if (protoMask == 0) {
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.PORT,
							new Integer(portNumber));
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
			}
		}
	}
	public String getServiceName()		{
		return serviceName;
	}
	/**
	 * Same rule as the other string setters: only an equal non-null value is skipped.
	 */
	public void setServiceName(String newValue)		{
		if (protoMask == 0 && serviceName != null && serviceName.equals(newValue)) return;
		serviceName = newValue;
		if (protoMask == 0) {
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.SERVICE_NAME, serviceName);
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
			}
		}
	}
	public String getSessionName()		{
		return sessionName;
	}
	/** 
	 * Sets the session name and always notifies the listeners.
	 */
	public void setSessionName(String newValue)		{
		// Both branches store the new name; the comparison only chooses between them, and the
		// event is sent in every case.
		if (protoMask != 0 || sessionName == null) {
			sessionName = newValue;
		}
		else if (!sessionName.equals(newValue)) {
			sessionName = newValue;
		}
		ConfigEvent evt = new ConfigEvent(this, ConfigEvent.SESSION_NAME, sessionName);
		Enumeration en = listeners.elements();
		while(en.hasMoreElements()){
			((Counter32Value) en.nextElement()).configChanged(evt);
			if (protoMask != 0) break;
		}
	}
	public String getDataPath()		{
		return dataPath;
	}
	/**
	 * An equal non-null path is skipped; any other value is stored and announced.
	 */
	public void setDataPath(String newValue)		{
		if (protoMask == 0 && dataPath != null && dataPath.equals(newValue)) return;
		dataPath = newValue;
		if (protoMask == 0) {
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.DATA_PATH, dataPath);
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
			}
		}
	}
	public String getDbName()		{
		return dbName;
	}
	/**
	 * An equal non-null name is skipped; any other value is stored and announced.
	 */
	public void setDbName(String newValue)		{
		if (protoMask == 0 && dbName != null && dbName.equals(newValue)) return;
		dbName = newValue;
		if (protoMask == 0) {
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.DB_NAME, dbName);
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
			}
		}
	}
	/** 
	 * Gets the socket timeout.
	 */
	public int getTimeoutSeconds()		{
		// Integer division drops partial seconds: 1500 ms reads as 1.
		return timeoutMillis / 1000;
	}
	public void setTimeoutSeconds(int newValue)		{
		// Seconds are stored as milliseconds, so 30 becomes 30000; values above 2147483 overflow
		// int when multiplied, and listeners get the seconds that were passed in.
		if (protoMask == 0 && timeoutMillis == newValue * 1000) return;
		timeoutMillis = newValue * 1000;
		if (protoMask == 0) {
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.TIMEOUT,
							new Integer(newValue));
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
			}
		}
	}
	public int getRetries()		{
		return retries;
	}
	public void setRetries(int newValue)		{
		// Skips an unchanged count; otherwise listeners get the new count as an Integer.
		if (protoMask == 0 && retries == newValue) return;
		retries = newValue;
		if (protoMask == 0) {
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.RETRIES,
							new Integer(retries));
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
			}
		}
	}
	public int getPageSize()		{
		return pageSize;
	}
	public void setPageSize(int newValue)		{
		// Skips an unchanged size; otherwise listeners get the new size as an Integer.
		if (protoMask == 0 && pageSize == newValue) return;
		pageSize = newValue;
		if (protoMask == 0) {
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.PAGE_SIZE,
							new Integer(pageSize));
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
			}
		}
	}
	/** 
	 * Gets the number of leading key columns in the grid.
	 */
	public int getFixedCount()		{
		return fixedCount;
	}
	/**
	 * getGridRows uses this count to split its reply, so it must not exceed the number of keys.
	 */
	public void setFixedCount(int newValue)		{
		if (protoMask == 0 && fixedCount == newValue) return;
		fixedCount = newValue;
		if (protoMask == 0) {
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.FIXED_COUNT,
							new Integer(fixedCount));
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
			}
		}
	}
	public int getProtocolVersion()		{
		return protocolVersion;
	}
	public void setProtocolVersion(int newValue)		{
		// The protocol version picks the flags and record layout in the send methods, so changing
		// it alters later messages.
		if (protoMask == 0 && protocolVersion == newValue) return;
		protocolVersion = newValue;
		if (protoMask == 0) {
			ConfigEvent evt = new ConfigEvent(this, ConfigEvent.PROTOCOL_VERSION, new Integer(protocolVersion));
			Enumeration en = listeners.elements();
			while(en.hasMoreElements()){
				((Counter32Value) en.nextElement()).configChanged(evt);
			}
		}
	}
	/** 
	 * Gets the String error description.
	 */
	public String getErrorText()		{
		// A successful call does not clear this, so it keeps the text of the last failure.
		return errorText;
	}
	/** 
	 * Gets the error code.
	 */
	public int getErrorCode()		{
		return errorCode;
	}
	public boolean isSecure()		{
		return secure;
	}
	public void setSecure(boolean newValue)		{
		secure = newValue;
	}
	public boolean isUseCache()		{
		return useCache;
	}
	public void setUseCache(boolean newValue)		{
		useCache = newValue;
	}
	public int getCacheSize()		{
		return cacheSize;
	}
	public void setCacheSize(int newValue)		{
		cacheSize = newValue;
	}
	public boolean isTrusted()		{
		return isTrusted;
	}
	public void setTrusted(boolean newValue)		{
		isTrusted = newValue;
	}
	/**
	 * Listeners are notified in the order they were added, and a listener added twice is notified
	 * twice.
	 */
	public void addListener(Counter32Value obs)		{
		listeners.addElement(obs);
	}
	public void removeListener(Counter32Value obs)		{
		listeners.removeElement(obs);
	}
	/**
	 * Flag listeners are kept apart from the Counter32Value listeners used by the setters here.
	 */
	public void addFlagListener(AppFlags obs)		{
		flagListeners.addElement(obs);
	}
	public void removeFlagListener(AppFlags obs)		{
		flagListeners.removeElement(obs);
	}
	public HelpSetLoader getHelpSetLoader()		{
		return helpLoader;
	}
	protected void prepare(Message m)		{
		super.prepare(m);
	}
	protected void flush(Message message)		{
		super.flush(message);
	}
	/** 
	 * Get the record set as a grid of String values.
	 */
	public String [][] getStringMatrix()		{
		// Formats the rows from getRowsOfValues; each row is reallocated to its own length, so
		// rows may differ in width.
		TaggedPair [][] records = getRowsOfValues();
		if (protoMask == 0 && records == null) return null;
		String [][] result = new String[records.length][records[0].length];
		for (int i=0;i<records.length;){
			if (protoMask == 0) {
				if (records[i] != null) {
					result[i] = new String[records[i].length];
					for (int j=0;j<records[i].length;j++){
						// Null cells stay null here, unlike getStringGrid, which fills them with a
						// space.
						if (records[i][j] != null) {
							result[i][j] = helpLoader.formatValue(
							records[i][j].getValue(),
							records[i][j].getName() );
						}
					}
				}
			}
			i++;
			if (protoMask != 0) break;
		}
		return result;
	}
	/** 
	 * Get the record set as a grid of values.
	 */
	public TypedValue [][] getValueMatrix()		{
		// Raw-value form of getStringMatrix over the same repeated OR rows.
		TaggedPair [][] records = getRowsOfValues();
		if (protoMask == 0 && records == null) return null;
		TypedValue [][] result = new TypedValue[records.length][records[0].length];
		for (int i=0;i<records.length;){
			if (protoMask == 0) {
				if (records[i] != null) {
					result[i] = new TypedValue[records[i].length];
					for (int j=0;j<records[i].length;j++){
						if (records[i][j] == null) {
							result[i][j] = null;
						}
						else {
							result[i][j] = records[i][j].getValue();
						}
					}
				}
			}
			i++;
			if (protoMask != 0) break;
		}
		return result;
	}
	/** 
	 * Repeats the OR search up to the number of attempts while the first key still starts with the ids of the original first key.
	 */
	public TaggedPair [][] getRowsOfValues()		{
		// Runs the OR query repeatedly, each time from the keys the previous reply left behind,
		// and collects each reply as one row.
		if (protoMask == 0) {
			if (keys != null && keys.length > 0) {
				int i =0;
				// The ids of the starting first key are saved before the loop, because every
				// getEntriesOfList call replaces keys.
				int [] resolver = keys[0].getComponents();
				Vector rows = new Vector();
				// At most attempts rows are collected; with attempts at 0 or less, no query runs
				// and the method returns null.
				while (i++ < attempts) {
					TaggedPair [] next = getEntriesOfList();
					// Stops when a query fails or the new first key leaves the starting ids.
					// Starting at {1, 2}, replies headed {1, 2, 1}, {1, 2, 5} and {1, 3, 0} give
					// two rows.
					if (next == null || !matchesIds(resolver, keys[0])) break;
					rows.addElement(next);
				}
				// No rows gives null without changing the error fields here.
				if (rows.size() == 0) return null;
				TaggedPair [][] result = new TaggedPair[rows.size()][];
				for (i=0;i<rows.size();i++){
					result[i] = (TaggedPair[]) rows.elementAt(i);
				}
				return result;
			}
			errorCode = 21;
		}
		errorText = ErrorMessages.getText(errorCode);
		return null;
	}
	/** 
	 * Gets a grid of String values; empty cells hold a single space.
	 */
	public String [][] getStringGrid()		{
		// Formats the columns from getGridRows, one array per key, with a single space for each
		// empty cell.
		TaggedPair [][] records = getGridRows();
		if (protoMask == 0 && records == null) return null;
		String [][] result = new String[records.length][records[0].length];
		for (int i=0;i<records.length;){
			if (protoMask == 0) {
				if (records[i] != null) {
					result[i] = new String[records[i].length];
					for (int j=0;j<records[i].length;j++){
						if (records[i][j] == null) {
							result[i][j] = new String(" ");
						}
						else {
							result[i][j] = helpLoader.formatValue(
							records[i][j].getValue(),
							records[i][j].getName() );
						}
					}
				}
			}
			i++;
			if (protoMask != 0) break;
		}
		return result;
	}
	/**
	 * Raw-value form of getStringGrid; empty cells stay null.
	 */
	public TypedValue [][] getValueGrid()		{
		TaggedPair [][] records = getGridRows();
		if (protoMask == 0 && records == null) return null;
		TypedValue [][] result = new TypedValue[records.length][records[0].length];
		for (int i=0;i<records.length;){
			if (protoMask == 0) {
				if (records[i] != null) {
					result[i] = new TypedValue[records[i].length];
					for (int j=0;j<records[i].length;j++){
						if (records[i][j] == null) {
							result[i][j] = null;
						}
						else {
							result[i][j] = records[i][j].getValue();
						}
					}
				}
			}
			i++;
			if (protoMask != 0) break;
		}
		return result;
	}
	/** 
	 * Splits a greater-or-equal search result into columns: one entry for each of the leading fixed keys, then the remaining entries row by row over the other keys.
	 */
	public TaggedPair [][] getGridRows()		{
		// More fixed columns than keys gives code 25 before anything is sent.
		if (protoMask == 0 && keys != null && keys.length < fixedCount) {
			errorCode = 25;
			errorText = ErrorMessages.getText(errorCode);
			return null;
		}
		if (keys != null) {
			if (protoMask == 0) {
				if (keys.length > 0) {
					// One greater-or-equal query returns the fixed columns first and then the rest
					// in row order.
					Message resultArray = readMessage(tagFilterGreaterOrEqual);
					if (resultArray == null) return null;
					if (resultArray.getRecords().size() <= 0) {
						errorCode = 24;
						errorText = ErrorMessages.getText(errorCode);
						return null;
					}
					Vector initNames = resultArray.getRecords();
					// The record Vector is taken before the flush and read afterwards.
					flush(resultArray);
					int k = 0,i=0;
					// Records after the fixed ones are spread over the non-fixed keys; i ends as
					// length divided by numLoops, rounded up. With 7 records, fixedCount 1 and 3
					// keys, length 6 and numLoops 2 give i = 3.
					int length = initNames.size() - fixedCount;
					int numLoops = keys.length - fixedCount;
					while(numLoops > 0 && i*numLoops < length){
						i++;
					}
					TaggedPair [][] result = new TaggedPair[keys.length][];
					int j;
					// Each fixed key gets exactly one record, and its name becomes the new key at
					// that column.
					for (j=0;j<fixedCount;j++){
						if (i == 0)
							result[j] = new TaggedPair[1];
						else
							result[j] = new TaggedPair[i];
						result[j][0] = (TaggedPair) initNames.elementAt(k++);
						keys[j] = result[j][0].getName();
					}
					for (j=fixedCount;j<keys.length;j++){
						result[j] = new TaggedPair[i];
					}
					// Rows fill one at a time across the non-fixed keys. In the example, record 0
					// goes to key 0, and records 1 through 6 fill rows 0 to 2 of keys 1 and 2.
					for (j = 0;j<i;j++){
						for (int v=fixedCount;v<keys.length;v++){
							// When records run out mid-row, the rest of the cells stay null and
							// the non-fixed keys are not advanced.
							if (k >= initNames.size())
								return result;
							result[v][j] = (TaggedPair) initNames.elementAt(k++);
						}
					}
					if (i <= 0) return result;
					// The non-fixed keys take the names from the last row, so the next call
					// continues from there.
					for (int v=fixedCount;v<keys.length;v++){
						keys[v] = result[v][i-1].getName();
					}
					return result;
				}
				errorCode = 21;
			}
		}
		else
			errorCode = 21;
		errorText = ErrorMessages.getText(errorCode);
		return null;
	}
	/**
	 * True when the components of right start with all components of left.
	 */
	public static boolean matches(Key left, Key right)		{
		int [] leftIds = left.getComponents();
		return matchesIds(leftIds, right);
	}
	/** 
	 * Checks whether the ids of the key start with the given ids.
	 */
	static boolean matchesIds(int [] leftIds, Key rightKey)		{
		// A key whose ids are shorter than the prefix cannot match. {1, 3, 6} matches {1, 3, 6, 1}
		// but not {1, 3, 7, 1}.
		int [] rightIds = rightKey.getComponents();
		if (protoMask == 0 && rightIds == null) return false;
		int start = rightIds.length;
		if (protoMask == 0) {
			if (start < leftIds.length) return false;
			start = 0;
		}
		// An empty prefix skips the loop and matches any key with non-null ids.
		for (int i=start;i<leftIds.length;i++){
			if (protoMask != 0) return (rightIds[i] & 1) != 0;
			if (rightIds[i] != leftIds[i]) return false;
		}
		return true;
	}
	public String getTypeByteString()		{
		// The byte is signed, so 0xA0 prints as -96.
		return Byte.toString(typeByte);
	}
	public void setTypeByte(byte msg)		{
		typeByte=msg;
	}
	public boolean getConnected()		{
		return connected;
	}
	/** 
	 * Applies connection settings delivered as a Hashtable of strings.
	 */
	public void vetoableChange(PropertyChangeEvent e)	{
		// The old value names the settings source and the new value is a Hashtable of strings, one
		// string per setting.
		String name = (String) e.getOldValue();
		Hashtable config = (Hashtable) e.getNewValue();
		boolean matched = name.equals(decode(""));
		if (protoMask != 0) return;
		// Matched branch: an empty string or -999 leaves a setting unchanged; a missing or
		// non-numeric entry makes Integer.parseInt throw NumberFormatException.
		if (matched) {
			String stringValue = (String) config.get(decode(""));
			if (!stringValue.equals("")) setUserName(stringValue);
			int intValue = Integer.parseInt((String) config.get(decode("")));
			if (intValue != -999) setVersion(intValue);
			intValue = Integer.parseInt((String) config.get(decode("")));
			if (intValue != -999) {
				setRetries(intValue);
			}
			intValue = Integer.parseInt(
				(String) config.get(decode("")) );
			if (intValue != -999) {
				setTimeoutSeconds(intValue);
			}
			intValue = Integer.parseInt(
				(String) config.get(decode("")) );
			if (intValue != -999) {
				setProtocolVersion(intValue);
			}
			intValue = Integer.parseInt(
				(String) config.get(decode("")) );
			// Only the modeTriple value goes on to the bind name, port, service and session
			// settings and to applySettings; other values end after the first five settings.
			if (intValue != modeTriple) return;
			stringValue = (String) config.get(decode(""));
			if (!stringValue.equals("")) setBindName(stringValue);
			intValue = Integer.parseInt((String) config.get(decode("")));
			if (intValue != -999) {
				setPort(intValue);
			}
			stringValue = (String) config.get(decode(""));
			if (!stringValue.equals("")) setServiceName(stringValue);
			stringValue = (String) config.get(decode(""));
			if (!stringValue.equals("")) setSessionName(stringValue);
			applySettings();
			return;
		}
		// Prefix branch: the protocol version is always set, and only modeTriple applies the
		// remaining settings with no -999 or empty-string checks.
		if (!name.startsWith(decode(""))) return;
		setProtocolVersion(Integer.parseInt((String) config.get(decode(""))));
		if (getProtocolVersion() != modeTriple)
			return;
		setUserName((String) config.get(decode("")));
		setVersion(Integer.parseInt((String) config.get(decode(""))));
		setBindName((String) config.get(decode("")));
		setPort(Integer.parseInt((String) config.get(decode("")) ));
		setServiceName((String) config.get(decode("")));
		setSessionName((String) config.get(decode("")));
		// Each setter above has already notified its listeners before applySettings runs.
		applySettings();
	}
	/**
	 * Upper bound on how many OR queries getRowsOfValues runs per call.
	 */
	public void setAttempts(int newValue)		{
		attempts = newValue;
	}
	public int getAttempts()		{
		return attempts;
	}
	/** 
	 * Reverses the XOR scrambling of string constants.
	 */
	private static String decode(String s)		{
		// XOR is its own inverse, so running the result through this routine again gives back the
		// input.
		char [] chars = s.toCharArray();
		int length = chars.length;
		int i = 0;
		while (i < length) {
			int key;
			// The key depends only on the position modulo 5: a character at index 7 uses the same
			// key as one at index 2.
			switch (i % 5) {
				case 0:
					key = 70;
					break;
				case 1:
					key = 8;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 2;
					break;
				default:
					key = 75;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
}
