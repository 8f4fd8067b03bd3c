/*
 * Checks two BER encodings. readInto must wrap what a privacy protocol writes in an octet string
 * of its length, and a bit string with a bit count must parse back to a value with the same tag
 * and bytes.
 */
package com.dralafen;

import static org.junit.Assert.*;

import com.ixravik.extt.pub.envelope.TypedValue;

import java.util.Arrays;

import org.junit.Test;

public class BerBufferTest {

    @Test
    public void encryptedContentIsWrappedInAnOctetStringOfItsLength() throws Exception {
        BerBuffer wire = new BerBuffer();
        byte[] plain = {1, 2, 3, 4, 5};
        // a privacy protocol that copies the data unchanged before pos
        wire.readInto(plain, new byte[0], plain.length, new Record() {
            // Writes count bytes ending at pos and returns where they start, so the buffer is
            // filled from its end toward the front.
            public int encodeInto(byte[] buffer, int pos, byte[] key, int count, byte[] params) {
                System.arraycopy(key, 0, buffer, pos - count, count);
                return pos - count;
            }

            public byte[] decodeFrom(byte[] buffer, int pos, byte[] key, int count, byte[] params) {
                return null;
            }
        });
        byte[] b = wire.getBuffer();
        // The encoded part is the last remaining() bytes: a header of 4 and 5, the length of the
        // plain data, followed by the five plain bytes.
        assertArrayEquals(new byte[] {4, 5, 1, 2, 3, 4, 5}, Arrays.copyOfRange(b, b.length - wire.remaining(), b.length));
    }

    @Test
    public void bitStringWithBitLengthReadsBackAsTheSameType() throws Exception {
        // 0xA0 is given with a length of 3 bits rather than a whole byte.
        BitStringValue value = new BitStringValue(new byte[] {(byte) 0xA0}, 3);
        byte[] b = new byte[16];
        // read writes the value at the end of b and returns where the value starts.
        int start = value.read(b, b.length);
        TypedValue back = BerBuffer.parseValue(Arrays.copyOfRange(b, start, b.length));
        assertEquals(back.getTag(), value.getTag());
        assertArrayEquals(back.toBytes(), value.toBytes());
    }
}
