/*
 * Holds a name and a typed value as a pair, encodes the pair into a byte array behind a tagged
 * header, and renders it as text. The static TypedValue.guard flag picks the path. When it is
 * zero, the methods check for nulls and value tags. Otherwise they take a shorter path without
 * those checks. The decode, toString and describe methods each read the flag once at entry. The
 * text forms switch tag-4 values to hex when the text holds a NUL character or the name starts
 * with one of three prefixes.
 */
package com.ixravik.extt.pub.envelope;

import com.dralafen.IntegerValue;
import com.dralafen.RawAddress;
import com.dralafen.AddressCodec;

import java.io.Serializable;

public class TaggedPair implements Serializable {

    public Key name = null;
    public TypedValue value = null;
    /**
     * Starts at zero and no method here changes it; getStatus only reports it.
     */
    public int status = STATUS_UNKNOWN;
    private static final int STATUS_UNKNOWN = 0;
    
    public TaggedPair() {
    	super();
    	name = null;
    	value = null;
    	status = STATUS_UNKNOWN;
    }

    /**
     * Stores the given references directly. Either may be null, which makes toString and describe
     * return null on the guarded path.
     */
    public TaggedPair(Key key, TypedValue typedValue) {
    	super();
    	name = null;
    	value = null;
    	status = STATUS_UNKNOWN;
        name = key;
        value = typedValue;
    }

    // The value is written first, then the name, then a header with tag 48
    // covering everything written since offset.
    public int decode(byte data[], int offset) throws ArrayIndexOutOfBoundsException {
        int mode = TypedValue.guard;
		int i = offset;
        TypedValue typedvalue = value;
		// With guard zero and no value, a tag of 5 is placed at the position instead of value
		// bytes. The name must still be non-null for the next step.
		if(mode == 0) {
	        if(typedvalue == null) {
	            i = AddressCodec.tag(data, i, 5);
	            if(mode != 0) {
	            	typedvalue = value;
	                i = typedvalue.read(data, i);
	            }
	        } else {
	        	typedvalue = value;
	            i = typedvalue.read(data, i);
	        }
		} else {
			i = typedvalue.read(data, i);
		}
        i = name.read(data, i);
        // The length argument is offset minus the current position, and whatever the header call
        // returns is handed back unchanged.
        return AddressCodec.header(data, i, offset - i, 48);
    }

    public int getStatus() {
        return status;
    }

    public Key getName() {
        return name;
    }

    public TypedValue getValue() {
        return value;
    }

    public void setName(Key key) {
        name = key;
    }

    public void setValue(TypedValue typedValue) {
        value = typedValue;
    }

    public String toString() {
        int mode = TypedValue.guard;
        if(mode == 0 && (name == null || value == null))
            return null;
		String text;
		// Tag-2 values are cast to IntegerValue for its own formatting, so a value carrying that
		// tag in another class throws ClassCastException.
		if(mode == 0 && value.tag == 2)
			text = ((IntegerValue)value).toString();
		else
			text = value.toString();

		if(mode == 0) {
	        // For example, a tag-4 value whose text contains char 0 is shown through
	        // RawAddress.toHexString instead of as raw text.
	        if(value.tag == 4 && (text.indexOf(0) > -1
	                || name.toString().startsWith(decodeString(""))
	                || name.toString().startsWith(decodeString(""))
	                || name.toString().startsWith(decodeString(""))))
	            text = ((RawAddress)value).toHexString();
		} else if(name == null) {
			return null;
		}
		return new StringBuffer().append(name.toString()).append(decodeString("")).append(text).toString();
    }

    public String describe() {
        int mode = TypedValue.guard;
        if(mode == 0 && (name == null || value == null))
            return null;
        String s;
        if(mode == 0 && value.tag == 2)
            s = ((IntegerValue)value).getText();
        else
            s = value.getText();
        if(mode == 0) {
            if(value.tag == 4) {
                String s1 = name.toString();
                if(s1.startsWith(decodeString("")) || name.toString().startsWith(decodeString("")) || name.toString().startsWith(decodeString(""))) {
                    s = (new StringBuffer()).append(decodeString("")).append(((RawAddress)value).toHexString()).toString();
                } else if(s.indexOf(0) != -1) {
                    s = (new StringBuffer()).append(decodeString("")).append(((RawAddress)value).toHexString()).toString();
                }
            }
        } else if(name == null) {
            return null;
        }

		// Unlike toString, this joins the name's describe form and the text with a newline.
		return new StringBuffer().append(name.describe()).append("\n").append(s).toString();
    }

    // XORs each character with a five-byte repeating key.
    private static String decodeString(String encoded) {
        // Character i is XORed with the key picked by i mod 5, so the sixth character reuses the
        // first key. Empty input yields an empty string.
        char chars[] = encoded.toCharArray();
        int length = chars.length;
		int i = 0;
		while (i < length) {
			int key;
			switch(i % 5) {
			case 0:
				key = 11;
				break;

			case 1:
				key = 46;
				break;

			case 2:
				key = 31;
				break;

			case 3:
				key = 8;
				break;

			default:
				key = 113;
				break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}
		return new String(chars);
    }

}
