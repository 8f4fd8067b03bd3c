package com.ixravik.extt.pub.envelope;

import com.dralafen.AddressCodec;

import java.util.StringTokenizer;

/**
 * An OBJECT IDENTIFIER value (tag 6), held as its components.
 */
public class Key extends TypedValue {

    /** The components, or null when the text given was not a dotted OID. */
    public int[] value = null;

    /**
     * Builds the OID from dotted text such as "1.3.6.1.2.1" (a leading dot is allowed).
     */
    public Key(String text) {
        tag = 6;
        if (text == null)
            return;
        try {
            StringTokenizer st = new StringTokenizer(text.trim(), ".");
            int[] ids = new int[st.countTokens()];
            for (int i = 0; i < ids.length; i++) {
                long id = Long.parseLong(st.nextToken());
                if (id < 0 || id > 0xFFFFFFFFL)
                    return;
                ids[i] = (int) id;
            }
            if (ids.length > 0)
                value = ids;
        } catch (NumberFormatException e) {
            value = null;
        }
    }

    public Key(int[] ids) {
        tag = 6;
        if (ids != null) {
            value = new int[ids.length];
            System.arraycopy(ids, 0, value, 0, ids.length);
        }
    }

    /** Wraps decoded components without copying them. */
    public static Key fromComponents(int[] ids) {
        Key key = new Key((int[]) null);
        key.value = ids;
        return key;
    }

    public static Key fromValue(int[] ids) {
        return fromComponents(ids);
    }

    public int[] getComponents() {
        return value;
    }

    public int[] getIdArray() {
        return value;
    }

    public int size() {
        return value == null ? 0 : value.length;
    }

    /** Encodes the OID backwards before offset; returns the new start. */
    public int read(byte[] buffer, int offset) throws ArrayIndexOutOfBoundsException {
        return encode(buffer, offset);
    }

    public int encode(byte[] buffer, int offset) throws ArrayIndexOutOfBoundsException {
        return AddressCodec.encodeOid(buffer, offset, value == null ? new int[0] : value, 6);
    }

    /** Returns true if this OID starts with all the components of the other. */
    public boolean startsWith(Key other) {
        if (other == null || other.value == null || value == null || other.value.length > value.length)
            return false;
        for (int i = 0; i < other.value.length; i++)
            if (value[i] != other.value[i])
                return false;
        return true;
    }

    public Object getValue() {
        return toString();
    }

    public Object getRaw() {
        return value;
    }

    public String getText() {
        return toString();
    }

    public String describe() {
        return toString();
    }

    /** Returns the content octets of the BER encoding. */
    public byte[] toBytes() {
        byte[] buffer = new byte[5 * size() + 8];
        int start = encode(buffer, buffer.length);
        int contentStart = start + 2 + ((buffer[start + 1] & 0x80) != 0 ? buffer[start + 1] & 0x7F : 0);
        byte[] content = new byte[buffer.length - contentStart];
        System.arraycopy(buffer, contentStart, content, 0, content.length);
        return content;
    }

    public String toString() {
        if (value == null)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length; i++) {
            if (i > 0)
                sb.append('.');
            sb.append(value[i] & 0xFFFFFFFFL);
        }
        return sb.toString();
    }

    public boolean equals(Object o) {
        if (!(o instanceof Key))
            return false;
        return java.util.Arrays.equals(value, ((Key) o).value);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(value);
    }
}
