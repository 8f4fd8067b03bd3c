package com.dralafen;

/**
 * BER helpers. Every encoder writes backwards: it fills the buffer just before <code>offset</code>
 * and returns the new start, so that a message is built from its last element to its first.
 */
public class AddressCodec {

    /** Writes a BER length before pos. */
    public static int length(byte[] b, int pos, int len) {
        if (len < 128) {
            b[--pos] = (byte) len;
            return pos;
        }
        int count = 0;
        while (len != 0) {
            b[--pos] = (byte) len;
            len >>>= 8;
            count++;
        }
        b[--pos] = (byte) (0x80 | count);
        return pos;
    }

    /** Writes the tag and length of an element whose content of <code>len</code> bytes starts at pos. */
    public static int header(byte[] b, int pos, int len, int tag) {
        pos = length(b, pos, len);
        b[--pos] = (byte) tag;
        return pos;
    }

    public static int writeHeader(byte[] b, int pos, int len, byte tag) {
        return header(b, pos, len, tag);
    }

    /** Writes an element with no content (NULL and the varbind exceptions). */
    public static int tag(byte[] b, int pos, int tag) {
        return header(b, pos, 0, tag);
    }

    public static int encodeEmpty(byte[] b, int pos, int tag) {
        return tag(b, pos, tag);
    }

    /** Writes an element holding <code>len</code> bytes of src from <code>start</code>. */
    public static int copyInto(byte[] b, int pos, byte[] src, int start, int len, int tag) {
        pos -= len;
        System.arraycopy(src, start, b, pos, len);
        return header(b, pos, len, tag);
    }

    public static int encodeBytes(byte[] b, int pos, byte[] src, int start, int len, int tag) {
        return copyInto(b, pos, src, start, len, tag);
    }

    public static int writeOctets(byte[] b, int pos, byte[] src, int start, int len, int tag) {
        return copyInto(b, pos, src, start, len, tag);
    }

    /** Writes the low byte of each char of the String. */
    public static int writeOctets(byte[] b, int pos, String src, int start, int len, byte tag) {
        pos -= len;
        for (int i = 0; i < len; i++)
            b[pos + i] = (byte) src.charAt(start + i);
        return header(b, pos, len, tag);
    }

    /** Writes a signed integer in the fewest two's complement bytes. */
    public static int encodeInt(byte[] b, int pos, int value, int tag) {
        int end = pos;
        while (true) {
            byte low = (byte) value;
            b[--pos] = low;
            value >>= 8;
            if ((value == 0 && low >= 0) || (value == -1 && low < 0))
                break;
        }
        return header(b, pos, end - pos, tag);
    }

    public static int writeInteger(byte[] b, int pos, int value, int tag) {
        return encodeInt(b, pos, value, tag);
    }

    /** Writes an unsigned 32 bit value (Counter32, Gauge32, TimeTicks...). */
    public static int writeUnsigned(byte[] b, int pos, int value, int tag) {
        return encodeUnsigned(b, pos, value & 0xFFFFFFFFL, tag);
    }

    public static int encodeUnsigned(byte[] b, int pos, long value, int tag) {
        int end = pos;
        byte low;
        do {
            low = (byte) value;
            b[--pos] = low;
            value >>>= 8;
        } while (value != 0);
        if (low < 0)
            b[--pos] = 0;
        return header(b, pos, end - pos, tag);
    }

    /** Writes an unsigned 64 bit value held as {low 32 bits, high 32 bits}. */
    public static int encodeLongs(byte[] b, int pos, long[] words, int tag) {
        return encodeUnsigned(b, pos, (words[1] << 32) | (words[0] & 0xFFFFFFFFL), tag);
    }

    /** Writes an OBJECT IDENTIFIER; the first two components share one sub-identifier. */
    public static int encodeOid(byte[] b, int pos, int[] oid, int tag) {
        int end = pos;
        for (int i = oid.length - 1; i >= 2; i--)
            pos = subIdentifier(b, pos, oid[i]);
        if (oid.length >= 2)
            pos = subIdentifier(b, pos, oid[0] * 40 + oid[1]);
        else if (oid.length == 1)
            pos = subIdentifier(b, pos, oid[0] * 40);
        return header(b, pos, end - pos, tag);
    }

    static int subIdentifier(byte[] b, int pos, int value) {
        long v = value & 0xFFFFFFFFL;
        b[--pos] = (byte) (v & 0x7F);
        v >>>= 7;
        while (v != 0) {
            b[--pos] = (byte) ((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        return pos;
    }
}
