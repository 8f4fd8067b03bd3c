package com.dralafen;

/**
 * ApplicationValue with its own text prefix.
 */
public class TaggedIpv4Address extends Ipv4Address { 

    /** Creates the value from a host name. */
    public TaggedIpv4Address(String action) {
        super(action);
    }
    public TaggedIpv4Address(byte [] status) {
        super(status);
    }

    /**
     * Returns the decoded prefix followed by the address.
     */
    public String getText() {
        return new String(decodeSeparator("") + toString());
    }
    // Decodes a masked string literal.
    private static String decodeSeparator(String input) {
        char[] work = input.toCharArray();
        int len=work.length;
        int i=0;

        while (i < len) {
            work[i] ^= (i % 5 == 0) ? '|' : ((i % 5 == 1) ? '4' : ((i % 5 == 2) ? '7' : ((i % 5 == 3) ? 0x11 : 0xD)));
            i++;
        }
        return new String(work);
    }
}
