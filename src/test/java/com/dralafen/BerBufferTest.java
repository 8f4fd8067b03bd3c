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
            public int encodeInto(byte[] buffer, int pos, byte[] key, int count, byte[] params) {
                System.arraycopy(key, 0, buffer, pos - count, count);
                return pos - count;
            }

            public byte[] decodeFrom(byte[] buffer, int pos, byte[] key, int count, byte[] params) {
                return null;
            }
        });
        byte[] b = wire.getBuffer();
        assertArrayEquals(new byte[] {4, 5, 1, 2, 3, 4, 5}, Arrays.copyOfRange(b, b.length - wire.remaining(), b.length));
    }
}
