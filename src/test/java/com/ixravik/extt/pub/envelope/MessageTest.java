/*
 * Builds SNMP messages, encodes them with writeTo and decodes the wire bytes again through
 * ColumnMeta. A get request is compared against exact BER bytes, and a response with several value
 * types is compared value by value. Also checks that a truncated message raises an exception and
 * that an incomplete record pair prints as null.
 */
package com.ixravik.extt.pub.envelope;

import static org.junit.Assert.*;

import com.dralafen.ColumnMeta;
import com.dralafen.Counter32Value;
import com.dralafen.Int128Value;
import com.dralafen.IntegerValue;
import com.dralafen.Ipv4Address;
import com.dralafen.NullValue;
import com.dralafen.ProxyOption;
import com.dralafen.RawAddress;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;

public class MessageTest {

    /**
     * Turns a hex string with optional spaces into bytes, two digits per byte. An odd trailing
     * digit is dropped, because the length is halved with integer division.
     */
    static byte[] hex(String s) {
        s = s.replace(" ", "");
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    @Test
    public void getRequestEncodesToStandardBerAndDecodesBack() throws Exception {
        Message m = new Message();
        m.setFlags((byte) 0xA0);
        m.setHeaderName("public");
        // In the expected bytes, header code 1 is the version integer 01 and query count 42 is the
        // request id 2A. Both come back after decoding.
        m.setHeaderCode(1);
        m.setQueryCount(42);
        m.addQuestion(new Key("1.3.6.1.2.1.1.1.0"));
        assertTrue(m.writeTo(null));
        assertArrayEquals(hex("30 26 02 01 01 04 06 7075626c6963 A0 19 02 01 2A 02 01 00 02 01 00"
                + " 30 0E 30 0C 06 08 2B 06 01 02 01 01 01 00 05 00"), m.getWireBytes());

        ColumnMeta header = new ColumnMeta(m.getWireBytes(), null);
        Message r = header.getMessage();
        assertTrue(r.readMessage());
        assertEquals(1, header.getVersion());
        assertEquals("public", r.getHeaderName());
        assertEquals((byte) 0xA0, r.getFlags());
        assertEquals(42, r.getQueryCountValue());
        assertEquals(new Key("1.3.6.1.2.1.1.1.0"), r.getRecordName(0));
        // A get request carries NULL (05 00) as each variable's value, which decodes as NullValue.
        assertTrue(r.getRecordData(0) instanceof NullValue);
    }

    @Test
    public void responseValuesRoundTrip() throws Exception {
        Message m = new Message();
        m.setFlags((byte) 0xA2);
        m.setHeaderName("private");
        // 70000 needs three bytes as a request id. Response count 2 and record count 1 come back
        // through getAnswerCount and getAdditionalCount, and with no header code set the version
        // reads as 0.
        m.setQueryCount(70000);
        m.setResponseCount(2);
        m.setRecordCount(1);
        m.addRecord(new TaggedPair(new Key("1.3.6.1.2.1.1.5.0"), new RawAddress("agent-host")));
        // 4000000000 lies above the signed 32-bit range, so the counter must stay unsigned through
        // encoding.
        m.addRecord(new TaggedPair(new Key("1.3.6.1.2.1.2.2.1.10.1"), new Counter32Value(4000000000L)));
        // 128 would read as negative in a single BER byte, so its encoding needs a leading zero.
        // It decodes with tag 67.
        m.addRecord(new TaggedPair(new Key("1.3.6.1.2.1.1.3.0"), new ProxyOption(128)));
        m.addRecord(new TaggedPair(new Key("1.3.6.1.2.1.4.20.1.1.127.0.0.1"), new Ipv4Address(new byte[] {127, 0, 0, 1})));
        // The two 32-bit halves, both 0xFFFFFFFF, combine to 2^64 - 1 = 18446744073709551615.
        m.addRecord(new TaggedPair(new Key("1.3.6.1.2.1.31.1.1.1.6.1"), new Int128Value(new long[] {0xFFFFFFFFL, 0xFFFFFFFFL})));
        // -129 needs two bytes in two's complement. The sub-identifier 2147483647, the largest
        // int, must also survive OID encoding.
        m.addRecord(new TaggedPair(new Key("1.3.6.1.4.1.2147483647.300"), new IntegerValue(-129)));
        assertTrue(m.writeTo(null));

        ColumnMeta header = new ColumnMeta(m.getWireBytes(), null);
        Message r = header.getMessage();
        assertTrue(r.readMessage());
        assertEquals(0, header.getVersion());
        assertEquals(70000, r.getQueryCountValue());
        assertEquals(2, r.getAnswerCount());
        assertEquals(1, r.getAdditionalCount());
        assertEquals(6, r.getRecords().size());
        assertEquals("agent-host", r.getRecordData(0).toString());
        assertEquals(4000000000L, ((Counter32Value) r.getRecordData(1)).longValue());
        assertEquals(67, r.getRecordData(2).getTag());
        assertEquals(128L, ((ProxyOption) r.getRecordData(2)).longValue());
        assertEquals("127.0.0.1", r.getRecordData(3).toString());
        assertEquals(new BigInteger("18446744073709551615"), ((Int128Value) r.getRecordData(4)).getBigInteger());
        assertEquals("-129", r.getRecordData(5).toString());
        assertEquals("1.3.6.1.4.1.2147483647.300", r.getRecordName(5).toString());
    }

    @Test
    public void truncatedMessageIsRejected() throws Exception {
        Message m = new Message();
        m.setFlags((byte) 0xA0);
        m.addQuestion(new Key("1.3.6.1.2.1.1.1.0"));
        assertTrue(m.writeTo(null));
        // Dropping the last four bytes leaves the outer lengths pointing past the end, so reading
        // fails with AddressFormatException.
        byte[] cut = Arrays.copyOf(m.getWireBytes(), m.getWireBytes().length - 4);
        try {
            new ColumnMeta(cut, null).getMessage().readMessage();
            fail("truncated message was read");
        } catch (com.dralafen.AddressFormatException expected) {
        }
    }

    @Test
    public void recordWithoutNameOrValueShowsAsNull() {
        // toString and describe give null while the pair has no value, even after a name is set.
        TaggedPair pair = new TaggedPair();
        assertNull(pair.toString());
        pair.setName(new Key("1.3.6.1.2.1.1.5.0"));
        assertNull(pair.toString());
        assertNull(pair.describe());
    }
}
