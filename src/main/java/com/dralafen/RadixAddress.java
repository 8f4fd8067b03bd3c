package com.dralafen;

import java.util.StringTokenizer;

/**
 * OctetString built from a binary or hexadecimal digit string.
 * 
 */
public class RadixAddress extends RawAddress {
	
    RadixAddress() {
        super();
    }
    /** Construct using the String.
     * 
     *	@param s the String to construct with. In hexadecimal the first and last characters
     *				may delimit a list of octets.
     *	@param radix 2 (binary) or 16 (hexadecimal); anything else is rejected
     *
     *	@exception AddressFormatException if the String does not fit the radix.
     */
    public RadixAddress(String s, int radix) throws AddressFormatException {
        super();
        this.tag = 4;
        if (s == null)
            return;

        if (radix == 2) {

            // the String must start with one of the two accepted prefixes
            if (!s.startsWith("") && !s.startsWith(""))
                throw new AddressFormatException(decodeSymbol(""));

            int length = s.length();
            for (int i = 0; i < length; i++)
                if (s.charAt(i) < '0' || s.charAt(i) > '1') {
                    String msg = decodeSymbol("");
                    throw new AddressFormatException(msg);
                }
            // every character is a binary digit
            packBits(s);

        } else if (radix == 16) {

            boolean delimited = s.startsWith("") && s.endsWith("") && s.indexOf("") != -1;
            if (delimited) {
                try {
                    String string = s.substring(1, s.length() - 1);
                    StringTokenizer st = new StringTokenizer(string, "");
                    StringBuffer sb = new StringBuffer();

                    while (st.hasMoreTokens()) {
                        String stb = st.nextToken();
                        if (stb.length() > 2)  // tokenizing a single concatenated String of 00->FF
                            throw new Exception();
                        sb.append(stb);
                    }

                    s = sb.toString();
                    int length = s.length();

                    if (length %2 != 0)
                        throw new AddressFormatException(decodeSymbol(""));
                } catch (Exception e) {
                    if (e.toString().startsWith(decodeSymbol("")))
                        throw new AddressFormatException(e.getMessage());
                }
            } else {
                int length = s.length();
                for (int i = 0; i < length; i++) {
                    char c = s.charAt(i);
                    if (!((c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f') || (c >= '0' && c <= '9')))
                        throw new AddressFormatException(decodeSymbol(""));
                }
            }

            String bin = hexToBinary(s);
            packBits(bin);

        } else {
            // out of range trap case
            String msg = decodeSymbol("");
            throw new AddressFormatException(msg);
        }
    }

    
    /** Construct using the byte array given.
     * 
     *	@param b byte[] of Address.
     */
    public RadixAddress(byte [] b) {
        super(b);
    }

    // Returns the binary string for the Address based on the hexidecimal string passed in.
    private String hexToBinary( String hexString) throws AddressFormatException {
        int size = hexString.length()*4;
        Long dec = null;
        try {
            dec = Long.valueOf( hexString, 16 );
        } catch(NumberFormatException nfe) {
            throw new AddressFormatException(decodeSymbol("") + nfe.getMessage());
        }
        
        String binary = Long.toBinaryString(dec);

        if (binary.length() < size) {
            StringBuffer sb = new StringBuffer();

            int i = size - binary.length();
            for (int j=0; j < i; j++ )
                sb.append('0');
            sb.append(binary);
            binary = sb.toString();
        }

        return binary;
    }
    // Packs the Bit String in the bytes buffer
    private void packBits(String s) {
        long acc=0;
        int length = s.length();

        StringBuffer sb = new StringBuffer().append(s);

        // pad the bit string up to a whole number of octets
        if (length %8 != 0) {
            int paddingLength = 8-length%8;
            for (int i = 0; i < paddingLength; i++)
                sb.append("");
            s = sb.toString();
            length=s.length();
        }
        int mod8=length % 8;
        if (mod8 == 0) {
            bytes = new byte[length/8];
        } else {
            bytes = new byte[1 + length/8];
        }

        for (int i = 0; i < length; i++) {
            if (s.charAt(i)=='1') {
                acc = (acc<<1) | 0x1L;
            } else {
                acc = (acc<<1);
            }
        }
        int i = bytes.length-1;
        while (acc >0) {
            bytes[i] = (byte)(acc & 0xFF);
            acc = (acc>>8);
            if (acc > 0)
                i--;
        }
    }

    // Decodes a masked string literal.
    private static String decodeSymbol(String input) {
        char[] work = input.toCharArray();
        int len=work.length;
        int i=0;

        while (i < len) {
            work[i] ^= (i % 5 == 0) ? 6 : ((i % 5 == 1) ? 'F' : ((i % 5 == 2) ? '{' : ((i % 5 == 3) ? 'W' : 29)));
            i++;
        }
        return new String(work);
    }
}
