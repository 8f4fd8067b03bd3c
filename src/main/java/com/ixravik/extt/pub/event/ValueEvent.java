/*
 * Wraps an event source with an optional payload, key and type code, and reads typed data out of
 * the payload when it is a Message. The single-index readers (getLong, getStringAt, getText) check
 * that the payload is a Message whose record list is non-null, long enough for the index and holds
 * a non-null TaggedPair value there, and they throw FormatException otherwise. The array readers
 * (getLongs, getStrings) give one slot per record and mark records without data instead of
 * throwing. All exception messages pass through decodeString.
 */
package com.ixravik.extt.pub.event;

import com.ixravik.extt.pub.envelope.Message;
import com.ixravik.extt.pub.envelope.TaggedPair;
import com.ixravik.applet.table.FormatException;
import com.dralafen.ColumnMeta;

import java.util.EventObject;
import java.util.Vector;

public class ValueEvent extends EventObject {
    
    /**
     * Stays -1 unless the four-argument constructor sets it, and getType reports -1 whenever value
     * is null, whatever this field holds.
     */
    int type = -1;
	Object value = null;
	String key = null;
	public ValueEvent(Object source) {
		super(source);
	}
	
	public ValueEvent(Object source,Object value){
		super(source); 
		
		this.value = value;
	}
	
	public ValueEvent(Object source,Object value, String key){
		super(source); 
		
		this.value = value; 
		this.key = key;
	}
    public ValueEvent(Object source,Object value,String key,int t){
		super(source); 
		
		this.value = value; 
		this.key = key;
        this.type = t;
	}
	public String getKey() {
		return key;
	}
    public int getType() {
        if(value == null) 
            return -1;
        else
            return type;
	}
	
	public long getFirstLong() throws FormatException{
		return getLong(0);
	}
	/**
	 * The index is zero-based, so index 2 needs at least 3 records or FormatException is thrown.
	 * Only an Integer or Long raw value is accepted and widened to long; any other raw type
	 * throws.
	 */
	public long getLong(int index) throws FormatException{
		// the value must be a message
		if((value == null)||(!(value instanceof Message)))
			throw new FormatException(decodeString(""));

		Vector records = ((Message)value).getRecords();
		if(records == null)
			throw new FormatException(decodeString(""));
		//make sure the length is sufficient
		if(records.size() < index + 1)
			throw new FormatException(decodeString(""));
		
		Object obj = ((TaggedPair)records.elementAt(index)).getValue();
		if(obj == null)
			throw new FormatException(decodeString(""));
		
		//need to check if it is an integer or a long
		obj = ((TaggedPair)records.elementAt(index)).getValue().getRaw();
        if (obj instanceof Integer) {
            return (long) (Integer) obj;
        }else if (obj instanceof Long) {
            return (long) (Long) obj;
        }else
            throw new FormatException(decodeString(""));        
	}
	public long[] getLongs() throws FormatException{

		// the value must be a message
		if((value == null)||(!(value instanceof Message)))
			throw new FormatException(decodeString(""));

		Message msg = (Message)value;
		Vector records = msg.getRecords();
		if(records == null || records.size() <= 0)
			throw new FormatException(decodeString(""));
		// The array is sized by the record count, so an entry stays 0 when its record has no data.
		// It becomes -1 when the raw data is null or is neither Integer nor Long, and holds the
		// number otherwise; for example, records [5, none, "x"] give [5, 0, -1].
		long[] longs = new long[msg.getRecords().size()];
		Object obj = null;
		for(int z = 0; z < longs.length; z++){
			
			//records without data keep 0
			obj = msg.getRecordData(z);
			if(obj == null)
				continue;
			//need to check if it is an integer or a long
			obj = msg.getRecordData(z).getRaw();
			  if (obj == null) {
				longs[z] = -1;
				continue;
	          }

			  if (obj instanceof Integer) {
			    longs[z] = (long) (Integer) obj;
			  }
			  else if (obj instanceof Long) {
			    longs[z] = (long) (Long) obj;
			  }
			  else{
			    longs[z] = -1;
			  }
		}
		return longs;	
	
	}
	
    /**
     * A non-Message payload, null included, gives -1. A header code of 3 selects the header's
     * type, and any other code yields the message's query count.
     */
    public int getValueType(){
		if(!(value instanceof Message))
       		return -1;
        
        Message msg = (Message)value;
        int headerCode = msg.getHeaderCode();
        if(headerCode == 3)
            return msg.getHeader().getType();
        else
            return msg.getQueryCount();
        
    }
    public Object getValue(){
		return value;
	}
	
	public String getString() throws FormatException {
		return getStringAt(0);
	}
    
	/**
	 * Runs the same checks as getLong but returns the record value's toString() with no
	 * restriction on its type.
	 */
	public String getStringAt(int index) throws FormatException {
		// the value must be a message
		if((value == null)||(!(value instanceof Message)))
			throw new FormatException(decodeString(""));

		Vector records = ((Message)value).getRecords();
		if(records == null)
			throw new FormatException(decodeString(""));
		//make sure the length is sufficient
		if(records.size() < index + 1)
			throw new FormatException(decodeString(""));
		
		Object obj = ((TaggedPair)records.elementAt(index)).getValue();
		if(obj == null)
			throw new FormatException(decodeString(""));
		
		return ((TaggedPair)records.elementAt(index)).getValue().toString();
        
	}
	
	public String[] getStrings() throws FormatException {
		// the value must be a message
		if((value == null)||(!(value instanceof Message)))
			throw new FormatException(decodeString(""));

		Message msg = (Message)value;
		Vector records = msg.getRecords();
		if(records == null || records.size() <= 0)
			throw new FormatException(decodeString(""));
        int len = msg.getRecords().size();
		// A record without data gives a null entry, so callers must null-check each element. A
		// null or empty record list throws rather than returning an empty array.
		String[] strings = new String[len];
		Object obj = null;
		for(int i = 0; i < strings.length; i++){
			obj = msg.getRecordData(i);
			if(obj != null)
            	strings[i] = msg.getRecordData(i).toString();
			else
                strings[i] = null;
		}
		return strings;	
	}
    /**
     * Behaves the same as getStringAt for the same index.
     */
    public String getText(int index) throws FormatException {		
		// the value must be a message
		if((value == null)||(!(value instanceof Message)))
			throw new FormatException(decodeString(""));
		Vector records = ((Message)value).getRecords();
		if(records == null)
			throw new FormatException(decodeString(""));
		//make sure the length is sufficient
		if(records.size() < index + 1)
			throw new FormatException(decodeString(""));
		
		Object obj = ((TaggedPair)records.elementAt(index)).getValue();
		if(obj == null)
			throw new FormatException(decodeString(""));
		
		return ((TaggedPair)records.elementAt(index)).getValue().toString();
	}
	
	
	
	/**
	 * Delegates to getStrings, so it shares its empty-list exception and its null entries.
	 */
	public String[] getAllStrings() throws FormatException {
	
		return getStrings();
	}

	public boolean isKeyNull(){
		
		if(key == null)
			return true;
		else
			return false;
	}

    /** Reverses the XOR masking applied to the string constants. */
    private static String decodeString( String s )
    {
        // Each character is XORed with one of five keys chosen by its index modulo 5, so the key
        // sequence repeats every five characters and running the same pass twice restores the
        // input.
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 97;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
