package com.dralafen;

import com.ixravik.extt.pub.envelope.TypedValue;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

/**
 * The OctetString TLV is an Octet String.
 * 
 * @see AddressCodec
 */
public class RawAddress extends com.ixravik.extt.pub.envelope.TypedValue {

    final static byte [] EMPTY = new byte[0];
    String text	  = null;
    byte []bytes  = null;
    String charset= null;


    /**
     * Public flag kept for callers; false by default.
     */
    public static boolean strictMode = false;

    // Wraps the given array without copying it.
    static TypedValue fromBytes(byte []b) {
        RawAddress os = new RawAddress();
        os.tag   = 4;
        os.bytes = b;
        return os;
    }


    protected RawAddress() {
        bytes = EMPTY;
    }
    /**
     * Construct the OctetString from a Java String.  The native length of the String will be used.
     *
     * @param s - String from which to build the OctetString
     */
    public RawAddress(String s) {
        this(s, null);
        return;
    }
    /**
     * Construct the OctetString from a Java String.  The native length of the String will be used.
     * 
     * @param s       - String from which to build the OctetString
     * @param charset - name of the encoding of the Java String content PRIOR TO CONVERSION to Java
     */
    public RawAddress(String s, String charset) {
        bytes = EMPTY;
        try {

            if (charset != null) {    // if a charset was passed in use it. Otherwise leave the charset field null.
                this.charset = charset;
            }
            this.tag = 4;

            if (s == null)
                return;
            if (s.startsWith("") && s.endsWith("") && s.indexOf("") != -1) {

                try {                                  // Wrap processing of the delimited String in a try-catch, so we can process it as a literal if we error.
                    String temp = s.substring(1, s.length() - 1);

                    StringTokenizer st = new StringTokenizer(temp, "");
                    bytes = new byte[st.countTokens()];
                    int i = 0;
                    while (st.hasMoreTokens()) {
                        String token = st.nextToken();
                        if (token.length() > 2) 
                            throw new Exception();
                        bytes[i++] = (byte)Integer.parseInt(token, 16);
                    }
                    text = new String(bytes, 0);
                    return;

                } catch (Exception e) {
                    // fall back to the literal String
                }
            }
        } catch (Exception exception) {
            // fall back to the literal String
        }
        text   = s;
        int length = s.length();
        bytes  = new byte[ length ];

        // Without a charset the low byte of each char is copied; otherwise the String is encoded
        // with the given charset.
        if (charset == null) {
            s.getBytes(0, length, bytes, 0);
            return;
        }
        try {
            this.bytes = s.getBytes(charset);

        } catch (UnsupportedEncodingException e) {
            TaskRunner.logWarn(decodeLiteral("") + e.getMessage() + " " + charset);
            bytes = new byte[ length ];                 // fall back to the low-byte copy
            s.getBytes( 0, length, bytes, 0 ); 
            return;

        } catch (java.lang.NoSuchMethodError e) {
            TaskRunner.logWarn(decodeLiteral("") + e.getMessage());
            bytes = new byte[ length ];                 // fall back to the low-byte copy
            s.getBytes( 0, length, bytes, 0 ); 
            return;
        }
    }
    /**
     * Construct the OctetString from a byte array.  The array is copied.
     *
     * @param a - byte[] from which to build the OctetString.
     */
    public RawAddress(byte []a) {
        bytes = EMPTY;
        this.tag = 4;
        if (a == null)
            return;
        bytes = new byte[a.length];
        System.arraycopy(a, 0, bytes, 0, a.length);
        return;
    }

    public Object getValue() {
        return  getRaw();
    }    
    public Object getRaw()  {
        return toString();
    }
    public String toString() {
        return (text == null) ? (text = new String(bytes, 0)):text;
    }
    /**
     * Returns the decoded prefix followed by the text.
     */
    public String getText() {
        return decodeLiteral("") + toString();
    }
    /**
     * Returns the octets as space-separated hex.
     */
    public String toHexString() {
        StringBuffer sb = new StringBuffer(bytes.length * 3);
        String hb;
        for (int i = 0; i < bytes.length; i++) {
            hb = Integer.toString(bytes[i] & 0xFF, 16);
            sb.append(hb.length() == 1 ? ""+hb : hb);
            sb.append(" ");
        }
        return sb.toString();
    }
    /**
     * Returns a copy of the bytes.
     */
    public byte []toBytes() {
        byte []ret = new byte[bytes.length];
        System.arraycopy(bytes, 0, ret, 0, bytes.length);
        return ret;
    }
    public int read(byte []into, int offset) throws ArrayIndexOutOfBoundsException {
        return AddressCodec.copyInto(into, offset, bytes, 0, bytes.length, 4);
    }

    // Decodes a masked string literal.
    private static String decodeLiteral(String input) {
        char[] work = input.toCharArray();
        int len=work.length;
        int i=0;

        while (i < len) {
            work[i] ^= (i % 5 == 0) ? 'i' : ((i % 5 == 1) ? 'U' : ((i % 5 == 2) ? 'S' : ((i % 5 == 3) ? 'u' : 'x')));
            i++;
        }
        return new String(work);
    }
}
