/*
 * Defines an abstract serializable base for values identified by a one-byte tag, whose subclasses
 * supply the value, text, raw and byte forms. typeName maps the tag to a name through a chain of
 * tag comparisons. The static parse builds the matching subclass from a string, converting numeric
 * text first and throwing AddressFormatException when that conversion fails. Both methods read the
 * shared static guard: while it is nonzero, each skips its chain and handles just one tag. Every
 * name and message string passes through decrypt before use.
 */
package com.ixravik.extt.pub.envelope;

import com.dralafen.AddressFormatException;
import com.dralafen.BitStringValue;
import com.dralafen.Counter32Value;
import com.dralafen.Gauge32Value;
import com.dralafen.Int128Value;
import com.dralafen.IntegerValue;
import com.dralafen.Ipv4Address;
import com.dralafen.NsapValue;
import com.dralafen.OpaqueValue;
import com.dralafen.ProxyOption;
import com.dralafen.RawAddress;
import com.dralafen.TaskRunner;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Abstract base class of the typed values.
 */
public abstract class TypedValue implements Serializable {
    
    /**
     * Defaults to 0, which no comparison in typeName matches, so a fresh value gets the fallback
     * name.
     */
    public byte tag = (byte)0;
    public byte altTag = (byte)0;
    
    /**
     * Static, so one setting affects typeName and parse for every instance; only zero enables the
     * full tag chains.
     */
    public static int guard;
    /**
     * Returns the tag identifying the type of this value.
     */
    public byte getTag(){
        return this.tag;
    }
    
    /**
     * Returns the alternate tag of this value.
     */
    public byte getAltTag(){
        return this.altTag;
    }
    
    /**
     * Returns a name for the type of this value.
     */
    public String typeName(){
        String name = null;
        // the tag compared last is 71, or 2 while the guard is set
        int lastTag = 2;
        // With guard nonzero, none of these comparisons run, so only tag 2 gets its own name and
        // every other tag gets the fallback.
        if(guard == 0){
            lastTag = 71;
            if(tag == 2){
                name = decrypt("");
            } else if(tag == 4){
                name = decrypt("");
            } else if(tag == 6){
                name = decrypt("");
            } else if(tag == 5){
                name = decrypt("");
            } else if(tag == 64){
                name = decrypt("");
            } else if(tag == 3){
                name = decrypt("");
            } else if(tag == 65){
                name = decrypt("");
            } else if(tag == 66){
                name = decrypt("");
            } else if(tag == 66){
                name = decrypt("");
            } else if(tag == 67){
                name = decrypt("");
            } else if(tag == 68){
                name = decrypt("");
            } else if(tag == 69){
                name = decrypt("");
            } else if(tag == 70){
                name = decrypt("");
            }
        }
        // This comparison runs whatever the guard is; with guard zero it names tag 71, which the
        // chain above does not cover.
        if(tag == lastTag){
            name = decrypt("");
        } else if(name == null){
            name = decrypt("");
        }
        return name;
    }

    public abstract Object getValue();
    
    public abstract String getText();
    
    public abstract Object getRaw();
    
    public abstract String toString();
    
    public abstract byte[] toBytes();
    
    /**
     * Not supported; always returns -1.
     */
    public int read(byte[] bytes, int offset ) throws ArrayIndexOutOfBoundsException {
        // Ignores both arguments and never reads from the array, so it cannot actually throw the
        // declared exception.
        return -1;
    }
    
    /**
     * Makes a new TypedValue object from an encoded string.
     * Returns null when the tag is not known.
     * @param val String encoded appropriate to the tag.
     * @param tag byte identifying the type of the TypedValue.
     */
    public static TypedValue parse(String val, byte tag) throws AddressFormatException{
        // Stays null for any tag that no branch matches, for example 0 or 5, and that null is what
        // the caller receives.
        TypedValue returnVal = null;
        // the tag compared last is 66, or 4 while the guard is set
        int lastTag = 4;
        if(guard == 0){
            lastTag = 66;
            if(tag == 4){
                returnVal = new RawAddress(val);
            } else if(tag == 3){
                returnVal = new BitStringValue(val);
            } else if(tag == 69){
                returnVal = new OpaqueValue(val);
            } else if(tag == 64){
                returnVal = new Ipv4Address(val);
            } else if(tag == 68){
                returnVal = new NsapValue(val);
            } else if(tag == 6){
                returnVal = new Key(val);
                // A Key is accepted only when its value field was filled; otherwise the text is
                // logged and rejected.
                if(((Key)returnVal).value == null){
                    TaskRunner.logWarn(decrypt("") + val + decrypt(""));
                    throw new AddressFormatException(decrypt("") + val);
                }
            } else if(tag == 2){
                int number;
                try {
                    // Decimal text beyond the int range also raises NumberFormatException, so
                    // "3000000000" is rejected here just like "12a".
                    number = new Integer(val).intValue();
                } catch (NumberFormatException e){
                    TaskRunner.logWarn(decrypt("") + val + decrypt(""));
                    throw new AddressFormatException(decrypt("") + val);
                }
                returnVal = new IntegerValue(number);
            } else if(tag == 67){
                long number;
                try {
                    number = new Long(val).longValue();
                } catch (NumberFormatException e){
                    TaskRunner.logWarn(decrypt("") + val + decrypt(""));
                    throw new AddressFormatException(decrypt("") + val);
                }
                returnVal = new ProxyOption(number);
            } else if(tag == 65){
                long number;
                try {
                    number = new Long(val).longValue();
                } catch (NumberFormatException e){
                    TaskRunner.logWarn(decrypt("") + val + decrypt(""));
                    throw new AddressFormatException(decrypt("") + val);
                }
                returnVal = new Counter32Value(number);
            } else if(tag == 70){
                // Holds the number split into low bits in index 0 and the bits above 32 in index
                // 1.
                long[] longArray = new long[2];
                try {
                    BigInteger number = new BigInteger(val);
                    // Accepts numbers of at most 64 bits, and the next check requires them to be
                    // non-negative, so the range is 0 to 2^64-1.
                    if(number.bitLength() <= 64){
                        if(number.compareTo(BigInteger.ZERO) != -1){
                            // For 2^40+5, shifting right by 32 stores 256 here.
                            longArray[1] = number.shiftRight(32).longValue();
                            BigInteger mask = new BigInteger(decrypt(""),16);
                            // The low part is the number masked with the hex value decoded on the
                            // previous line.
                            longArray[0] = number.and(mask).longValue();
                        } else {
                            throw new AddressFormatException(decrypt("") + val);
                        }
                    } else {
                        throw new AddressFormatException(decrypt("") + val);
                    }
                } catch (NumberFormatException e){
                    TaskRunner.logWarn(decrypt("") + val + decrypt(""));
                    throw new AddressFormatException(decrypt("") + val);
                }
                returnVal = new Int128Value(longArray);
            }
        }
        // Runs after the chain: with guard zero, tag 66 becomes a Gauge32Value, while with guard
        // set, tag 4 becomes a Gauge32Value instead of a RawAddress.
        if(tag == lastTag){
            long number;
            try {
                number = new Long(val).longValue();
            } catch (NumberFormatException e){
                TaskRunner.logWarn(decrypt("") + val + decrypt(""));
                throw new AddressFormatException(decrypt("") + val);
            }
            returnVal = new Gauge32Value(number);
        }
        return returnVal;
    }
        
    /**
     * The result always has the input's length, and because XOR undoes itself, applying decrypt
     * twice returns the original text.
     */
    private static String decrypt(String yo){
        char[] ekans = yo.toCharArray();
        int o = 0;
        // XOR every character with a repeating five-value key
        while (o < ekans.length) {
            ekans[o] ^= (o%5 == 0) ? 0X58 : ((o%5 == 1) ? 0X6D : ((o%5 == 2) ? 0X6E : (o%5 == 3 ? 0X6E: 0X37)));
            o++;
        }
        return new String (ekans);
    }
}
