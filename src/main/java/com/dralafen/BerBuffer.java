/*
 * Encodes and decodes BER data in one byte array that carries two cursors. Reading moves position
 * forward: each tag check consumes one byte, readLength decodes a length, readValue picks a
 * decoder by tag to build a TypedValue, and readEntries loops over a sequence of OID and value
 * pairs. Written content sits between writePos and capacity; the AddressCodec, TaggedPair and
 * TypedValue encoders each return the new writePos, and the header methods wrap what has been
 * written so far. replaceBuffer and getResultBuffer swap in an array produced by a Record while
 * keeping the original. Most branches take their full decoding paths only when the static flag
 * RawAddress.strictMode is false.
 */
package com.dralafen;

import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.extt.pub.envelope.TaggedPair;
import com.ixravik.extt.pub.envelope.TypedValue;

import java.io.Serializable;
import java.util.Vector;

public class BerBuffer implements Serializable {
   /**
    * Shared by reading and writing and replaced by reset, grow, compact and replaceBuffer, so a
    * reference obtained from getBuffer may be stale after those calls.
    */
   public byte[] buffer = null;
   /**
    * Read cursor: index of the next byte to decode.
    */
   int position = 0;
   /**
    * Start of the written content, which occupies buffer from writePos up to capacity; writePos
    * equal to capacity means nothing has been written.
    */
   int writePos = 0;
   /**
    * Copy of writePos saved by markPosition and returned by getMark.
    */
   int mark = 0;
   /**
    * Array length as tracked by the write side; remaining() and compact work from capacity minus
    * writePos.
    */
   int capacity = 0;
   /**
    * Array size used by the no-argument constructor and by reset.
    */
   int initialSize = 0;
   boolean enabled = false;
   /**
    * Set only by replaceBuffer and not cleared by reset; while it is set, getResultBuffer returns
    * savedBuffer.
    */
   boolean swapped = false;
   /**
    * Array that was in use before the last replaceBuffer call.
    */
   byte[] savedBuffer = null;

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   /**
    * Starts with an empty 1024-byte write area, with writePos at its end.
    */
   public BerBuffer() {
      this.initialSize = 1024;
      this.enabled = false;
      this.swapped = false;
      this.buffer = new byte[this.initialSize];
      this.capacity = this.buffer.length;
      this.writePos = this.capacity;
      this.mark = 0;
   }

   /**
    * Drops both read and write state by allocating a fresh initialSize array; swapped and
    * savedBuffer are kept, so an earlier replaceBuffer still affects getResultBuffer.
    */
   public void reset() {
      this.buffer = new byte[this.initialSize];
      this.capacity = this.buffer.length;
      this.writePos = this.capacity;
      this.mark = 0;
      this.position = 0;
   }

   /**
    * Reads the given array directly from index 0 without copying it; writePos sits at its end, so
    * remaining() reports 0.
    */
   public BerBuffer(byte[] data) {
      this.initialSize = 1024;
      this.enabled = false;
      this.swapped = false;
      this.buffer = data;
      this.capacity = this.buffer.length;
      this.writePos = this.capacity;
      this.mark = 0;
      this.position = 0;
   }

   // BER length: short form, or 0x80 | count followed by count length bytes
   public int readLength() throws ArrayIndexOutOfBoundsException {
      boolean strict = RawAddress.strictMode;
      int value = this.buffer[this.position++];
      int result = value;
      if (!strict) {
         // A negative byte has its top bit set, which marks the long form: 0x82 0x01 0x00 gives
         // count 2 and reads 0x01, then 0x00, for 256, while a short-form 0x05 returns 5 directly.
         if (result < 0) {
            int count = value & 0x7F;
            value = 0;

            do {
               int left = count;
               --count;
               if (left <= 0) {
                  break;
               }

               result = value << 8 | this.buffer[this.position++] & 255;
               if (strict) {
                  return result;
               }

               value = result;
            } while (!strict);
         }

         result = value;
      }

      return result;
   }

   public int readInt() throws ArrayIndexOutOfBoundsException {
      boolean strict = RawAddress.strictMode;
      // The tag must already be consumed. Content is big-endian two's complement: the first byte
      // stays sign-extended and later bytes are shifted in unsigned, so length 1 with 0xFF gives
      // -1, and length 2 with 0x01 0x2C gives 300.
      int length = this.readLength();
      int value = this.buffer[this.position++];
      int result = value;

      do {
         if (--length <= 0) {
            return result;
         }

         result = value << 8 | this.buffer[this.position++] & 255;
         if (strict) {
            break;
         }

         value = result;
      } while (!strict);

      return result;
   }

   /**
    * Splits the content into two longs: the last four bytes (or all of them when the length is
    * four or less) go into result[0], and any earlier bytes go into result[1], masked to 32 bits.
    * For length 5 with bytes 01 00 00 00 02, result[1] is 1 and result[0] is 2.
    */
   public long[] readOidLong() throws ArrayIndexOutOfBoundsException {
      boolean strict = RawAddress.strictMode;
      int length = this.readLength();
      long[] result = new long[2];
      boolean readLowPart = false;
      if (!strict) {
         if (length > 4) {
            result[1] = (long)this.buffer[this.position++];

            do {
               --length;
               if (length <= 4) {
                  result[1] &= 4294967295L;
                  readLowPart = false;
                  break;
               }

               result[1] = result[1] << 8 | (long)(this.buffer[this.position++] & 255);
               if (strict) {
                  readLowPart = false;
                  break;
               }
            } while (!strict);
         }

         readLowPart = false;
      } else {
         readLowPart = true;
      }

      // With strict mode off, readLowPart flips each pass so that every other pass shifts one more
      // byte into result[0], until length reaches 0.
      while (true) {
         if (readLowPart) {
            if (length > 0) {
               if (strict) {
                  return result;
               }

               result[0] = result[0] << 8 | (long)(this.buffer[this.position++] & 255);
               --length;
               if (!strict) {
                  readLowPart = false;
                  continue;
               }
            }

            return result;
         }

         length = length;
         readLowPart = true;
      }
   }

   /**
    * The length is checked against the bytes left in buffer before any copying, so a bad length
    * throws instead of returning part of the data.
    */
   public byte[] readBytes() throws ArrayIndexOutOfBoundsException {
      int length = this.readContentLength();
      byte[] result = new byte[length];
      System.arraycopy(this.buffer, this.position, result, 0, length);
      this.position += length;
      return result;
   }

   public int[] readOid() throws ArrayIndexOutOfBoundsException {
      boolean strict = RawAddress.strictMode;
      int length = this.readContentLength();
      int end = this.position + length;
      int count = length;
      if (!strict) {
         // An OID with no content bytes decodes as {0, 0}.
         if (count == 0) {
            int[] empty = new int[2];
            empty[1] = 0;
            empty[0] = 0;
            return empty;
         }

         count = length + 1;
      }

      // one component per byte without the continuation bit, plus one for the split first byte
      int components = count;
      int remaining = length;
      int index = this.position;
      int size;

      // Counts components without moving position: each byte with its top bit set continues a
      // subidentifier, so it removes one from the count.
      while (true) {
         if (remaining > 0) {
            size = this.buffer[index];
            if (strict) {
               break;
            }

            if (size < 0) {
               --components;
            }

            --remaining;
            ++index;
            if (!strict) {
               continue;
            }
         }

         size = components;
         break;
      }

      int[] oid = new int[size];
      // The first subidentifier, which may span several bytes, packs the first two components as
      // 40*a+b, so 0x2B (43) gives 1 and 3.
      int first = this.buffer[this.position++];
      int next = first;
      if (!strict) {
         boolean done;
         if (next < 0) {
            first &= 127;
            done = false;
         } else {
            done = true;
         }

         while (true) {
            if (done) {
               oid[0] = first / 40;
               oid[1] = first % 40;
               next = 2;
               if (!strict) {
                  break;
               }
            } else {
               next = this.buffer[this.position++];
            }

            int part = next;
            first = first << 7 | part & 127;
            if (part >= 0) {
               done = true;
               continue;
            }

            done = false;
         }
      }

      // The remaining subidentifiers fill the array from index 2. Each one joins 7-bit groups
      // while the continuation bit is set, so 0x86 0x48 gives 6*128+72 = 840. For example, content
      // 2B 06 01 decodes to {1, 3, 6, 1}.
      int slot = next;

      while (this.position < end) {
         int component = this.buffer[this.position++];
         if (!strict) {
            if (component < 0) {
               component &= 127;

               byte part;
               do {
                  part = this.buffer[this.position++];
                  component = component << 7 | part & 127;
               } while (part < 0);
            }

            oid[slot] = component;
            ++slot;
         }

         if (strict) {
            break;
         }
      }

      return oid;
   }

   /**
    * Rejects a negative length, such as a long-form value that reached the sign bit, and any
    * length that runs past the end of buffer; the exception carries the bad length.
    */
   private int readContentLength() throws ArrayIndexOutOfBoundsException {
      int length = this.readLength();
      if (length < 0 || length > this.buffer.length - this.position) {
         throw new ArrayIndexOutOfBoundsException(length);
      }

      return length;
   }

   /**
    * Consumes one tag byte whether or not it matches, so a false result still advances position;
    * 48 (0x30) is the BER SEQUENCE tag.
    */
   public boolean isSequenceTag() {
      boolean strict = RawAddress.strictMode;
      byte tag = this.buffer[this.position++];
      byte flag = tag;
      if (!strict) {
         if (tag == 48) {
            flag = 1;
         } else {
            flag = 0;
         }
      }

      boolean result = false;
      if ((flag & 1) != 0) {
         result = true;
      }

      return result;
   }

   /**
    * Same pattern as isSequenceTag, for tag 2, the BER INTEGER tag.
    */
   public boolean isIntegerTag() {
      boolean strict = RawAddress.strictMode;
      byte tag = this.buffer[this.position++];
      byte flag = tag;
      if (!strict) {
         if (tag == 2) {
            flag = 1;
         } else {
            flag = 0;
         }
      }

      boolean result = false;
      if ((flag & 1) != 0) {
         result = true;
      }

      return result;
   }

   /**
    * Same pattern as isSequenceTag, for tag 4, the BER OCTET STRING tag.
    */
   public boolean isOctetStringTag() {
      boolean strict = RawAddress.strictMode;
      byte tag = this.buffer[this.position++];
      byte flag = tag;
      if (!strict) {
         if (tag == 4) {
            flag = 1;
         } else {
            flag = 0;
         }
      }

      boolean result = false;
      if ((flag & 1) != 0) {
         result = true;
      }

      return result;
   }

   /**
    * Same pattern as isSequenceTag, for tag 6, the BER OBJECT IDENTIFIER tag.
    */
   public boolean isOidTag() {
      boolean strict = RawAddress.strictMode;
      byte tag = this.buffer[this.position++];
      byte flag = tag;
      if (!strict) {
         if (tag == 6) {
            flag = 1;
         } else {
            flag = 0;
         }
      }

      boolean result = false;
      if ((flag & 1) != 0) {
         result = true;
      }

      return result;
   }

   /**
    * Same pattern as isSequenceTag, for tag 64.
    */
   public boolean isApplicationTag() {
      boolean strict = RawAddress.strictMode;
      byte tag = this.buffer[this.position++];
      byte flag = tag;
      if (!strict) {
         if (tag == 64) {
            flag = 1;
         } else {
            flag = 0;
         }
      }

      boolean result = false;
      if ((flag & 1) != 0) {
         result = true;
      }

      return result;
   }

   /**
    * Same pattern as isSequenceTag, for tag 67.
    */
   public boolean isTimeTicksTag() {
      boolean strict = RawAddress.strictMode;
      byte tag = this.buffer[this.position++];
      byte flag = tag;
      if (!strict) {
         if (tag == 67) {
            flag = 1;
         } else {
            flag = 0;
         }
      }

      boolean result = false;
      if ((flag & 1) != 0) {
         result = true;
      }

      return result;
   }

   public byte readByte() {
      return this.buffer[this.position++];
   }

   /**
    * Expects the outer tag to be consumed already. It then appends one TaggedPair per inner
    * SEQUENCE, each holding an OID name and a value, until position reaches the end given by the
    * outer length.
    */
   public void readEntries(Vector entries) throws AddressFormatException {
      boolean strict = RawAddress.strictMode;
      int length = this.readLength();
      int end = this.position + length;

      while (this.position < end) {
         boolean sequence = this.isSequenceTag();
         if (!strict) {
            if (!sequence) {
               TaskRunner.logError(decodeString(""));
               throw new AddressFormatException(decodeString(""));
            }

            // The inner length is read only to step past it, because the OID and the value that
            // follow carry their own lengths.
            this.readLength();
         }

         TaggedPair pair = new TaggedPair();
         BerBuffer reader = this;
         if (!strict) {
            if (!reader.isOidTag()) {
               TaskRunner.logError(decodeString(""));
               throw new AddressFormatException(decodeString(""));
            }

            pair.name = Key.fromComponents(this.readOid());
            reader = this;
         }

         TypedValue value = reader.readValue();
         if (!strict) {
            // For a NullValue, its altTag is copied into status as an unsigned value from 0 to
            // 255.
            if (value instanceof NullValue) {
               pair.status = value.altTag & 255;
            }

            pair.value = value;
            entries.addElement(pair);
         }

         if (strict) {
            break;
         }
      }

   }

   /**
    * The saved boundary can later be passed as the end argument of fillTo or fillZerosTo.
    */
   public void markPosition() {
      this.mark = this.writePos;
   }

   public int getMark() {
      return this.mark;
   }

   /**
    * Counts the bytes already written rather than the free space: for example, writePos 1000 with
    * capacity 1024 gives 24.
    */
   public int remaining() {
      return this.capacity - this.writePos;
   }

   public int getPosition() {
      return this.position;
   }

   /**
    * Wraps everything written so far, from writePos to capacity, in a header with the given tag;
    * AddressCodec returns the new boundary.
    */
   public void fillWith(byte tag) {
      this.writePos = AddressCodec.writeHeader(this.buffer, this.writePos, this.capacity - this.writePos, tag);
   }

   /**
    * Same as fillWith, with tag 48 (SEQUENCE).
    */
   public void fillZeros() {
      this.writePos = AddressCodec.writeHeader(this.buffer, this.writePos, this.capacity - this.writePos, (byte)48);
   }

   /**
    * Wraps only the bytes from writePos up to end, so a nested SEQUENCE can close at a saved
    * boundary rather than at capacity.
    */
   public void fillZerosTo(int end) {
      this.writePos = AddressCodec.writeHeader(this.buffer, this.writePos, end - this.writePos, (byte)48);
   }

   public void fillTo(int end, byte tag) {
      this.writePos = AddressCodec.writeHeader(this.buffer, this.writePos, end - this.writePos, tag);
   }

   /**
    * Encodes value through AddressCodec.writeInteger with tag 2.
    */
   public void writeShortTag(int value) {
      this.writePos = AddressCodec.writeInteger(this.buffer, this.writePos, value, 2);
   }

   /**
    * Encodes value through AddressCodec.writeUnsigned with tag 67.
    */
   public void writeTimeTicksTag(int value) {
      this.writePos = AddressCodec.writeUnsigned(this.buffer, this.writePos, value, 67);
   }

   /**
    * With strict mode off, a null text writes an OCTET STRING of length 0 and passes null on as
    * the source; with strict mode on, text must not be null.
    */
   public void writeString(String text) {
      byte[] target = this.buffer;
      int start = this.writePos;
      String value = text;
      int length;
      if (!RawAddress.strictMode) {
         if (text == null) {
            length = 0;
         } else {
            length = text.length();
            value = text;
         }
      } else {
         length = text.length();
      }

      this.writePos = AddressCodec.writeOctets(target, start, value, 0, length, (byte)4);
   }

   /**
    * Writes the first length bytes of data with tag 4.
    */
   public void writeByteArray(byte[] data, int length) {
      this.writePos = AddressCodec.writeOctets(this.buffer, this.writePos, data, 0, length, 4);
   }

   /**
    * getRaw must return a String, or the cast throws ClassCastException; four of its characters
    * are written under tag 64.
    */
   public void writeOctetString(RawAddress address) {
      this.writePos = AddressCodec.writeOctets(this.buffer, this.writePos, (String)address.getRaw(), 0, 4, (byte)64);
   }

   /**
    * The value encodes itself into buffer at writePos and returns the new boundary.
    */
   public void writeValue(TypedValue key) {
      this.writePos = key.read(this.buffer, this.writePos);
   }

   /**
    * Identical to fillWith.
    */
   public void fillWithByte(byte tag) {
      this.writePos = AddressCodec.writeHeader(this.buffer, this.writePos, this.capacity - this.writePos, tag);
   }

   /**
    * Walks the list from the last pair to the first, with each TaggedPair.decode writing at
    * writePos and returning the new boundary; because content ends at capacity, this order keeps
    * the pairs in list order when each encoder writes in front of the boundary.
    */
   public void writeEntries(Vector entries) {
      int index = entries.size() - 1;
      int limit = this.capacity;

      while (index >= 0) {
         this.writePos = ((TaggedPair)entries.elementAt(index)).decode(this.buffer, this.writePos);
         int current = this.writePos;
         --index;
         if (RawAddress.strictMode) {
            break;
         }
      }

   }

   /**
    * Trims buffer to just the written bytes, so capacity 1024 with writePos 1000 gives a 24-byte
    * array; writePos becomes 0, which leaves remaining() unchanged.
    */
   void compact() {
      byte[] compacted = new byte[this.capacity - this.writePos];
      System.arraycopy(this.buffer, this.writePos, compacted, 0, this.capacity - this.writePos);
      this.buffer = compacted;
      this.capacity = this.buffer.length;
      this.writePos = 0;
   }

   /**
    * Doubles the array, so 1024 becomes 2048; a capacity of 65536 or more is refused with false.
    * The new array is empty and writePos moves to its end, so everything written earlier is
    * dropped and has to be encoded again.
    */
   public boolean grow() {
      int size = this.capacity;
      int factor = 65536;
      if (!RawAddress.strictMode) {
         if (size >= factor) {
            TaskRunner.logWarn(decodeString(""));
            return false;
         }

         size = this.capacity;
         factor = 2;
      }

      byte[] grown = new byte[size * factor];
      this.capacity *= 2;
      this.writePos = this.capacity;
      this.buffer = grown;
      return true;
   }

   /**
    * Prints capacity, writePos and the array length to standard output.
    */
   void dumpState() {
      System.out.println(decodeString("") + this.capacity);
      System.out.println(decodeString("") + this.writePos);
      System.out.println(decodeString("") + this.buffer.length);
   }

   /**
    * Lets record encode data into buffer at writePos, then wraps that output in a tag 4 header
    * whose length runs from the new writePos up to the old one. A return of -1 means failure and
    * leaves writePos unchanged; an AddressFormatException from encodeInto is rethrown with its
    * text appended.
    */
   public void readInto(byte[] data, byte[] extra, int count, Record record) throws AddressFormatException {
      int failure = -1;
      int start = this.writePos;
      int end;

      try {
         end = record.encodeInto(this.buffer, this.writePos, data, count, extra);
      } catch (AddressFormatException cause) {
         throw new AddressFormatException(decodeString("") + cause);
      }

      if (end == failure) {
         System.err.println(decodeString(""));
         throw new AddressFormatException(decodeString(""));
      }

      this.writePos = end;
      this.fillTo(start, (byte)4);
   }

   /**
    * Reads continue from index 0 of the array that record.decodeFrom builds from the bytes at
    * position, and the old array is kept in savedBuffer. A null result restores the old array and
    * throws, but swapped stays set.
    */
   public void replaceBuffer(byte[] data, byte[] extra, int count, Record record) throws AddressFormatException {
      this.savedBuffer = this.buffer;
      this.swapped = true;
      this.buffer = record.decodeFrom(this.buffer, this.position, data, count, extra);
      BerBuffer target = this;
      if (!RawAddress.strictMode) {
         if (this.buffer == null) {
            this.buffer = this.savedBuffer;
            throw new AddressFormatException(decodeString(""));
         }

         target = this;
      }

      target.position = 0;
   }

   /**
    * Once a swap has happened, returns the array from before replaceBuffer; otherwise returns the
    * current buffer.
    */
   public byte[] getResultBuffer() {
      BerBuffer target = this;
      if (!RawAddress.strictMode) {
         if (this.swapped) {
            return this.savedBuffer;
         }

         target = this;
      }

      return target.buffer;
   }

   public byte[] getBuffer() {
      return this.buffer;
   }

   /**
    * Reads a tag and hands off to the matching decoder, and each decoder reads its own length and
    * content. For tags 0x80 to 0x82 and 5, the code steps over a single length byte, so these
    * values must have zero length.
    */
   TypedValue readValue() throws AddressFormatException {
      Object value = null;
      byte tag = this.readByte();
      if (!RawAddress.strictMode) {
         switch (tag) {
            case -128:
               value = new NullValue((byte)-128);
               ++this.position;
               return (TypedValue)value;
            case -127:
               value = new NullValue((byte)-127);
               ++this.position;
               return (TypedValue)value;
            case -126:
               value = new NullValue((byte)-126);
               ++this.position;
               return (TypedValue)value;
            case 2:
               value = new IntegerValue(this.readInt());
               return (TypedValue)value;
            case 3:
               value = BitStringValue.fromBytes(this.readBytes());
               return (TypedValue)value;
            case 4:
               value = RawAddress.fromBytes(this.readBytes());
               return (TypedValue)value;
            case 5:
               ++this.position;
               value = new NullValue();
               return (TypedValue)value;
            case 6:
               value = Key.fromComponents(this.readOid());
               return (TypedValue)value;
            case 64:
               value = Ipv4Address.fromRawBytes(this.readBytes());
               return (TypedValue)value;
            // Tags 65, 66, 67 and 71 read a signed int and mask it to an unsigned 32-bit long, so
            // content FF FF FF FF becomes 4294967295 instead of -1.
            case 65:
               value = new Counter32Value(this.readInt() & 4294967295L);
               return (TypedValue)value;
            case 66:
               value = new Gauge32Value(this.readInt() & 4294967295L);
               return (TypedValue)value;
            case 67:
               value = new ProxyOption(this.readInt() & 4294967295L);
               return (TypedValue)value;
            case 68:
               value = NsapValue.fromBytes(this.readBytes());
               return (TypedValue)value;
            case 69:
               value = OpaqueValue.fromBytes(this.readBytes());
               return (TypedValue)value;
            // Tag 70 uses the two-part reader, so contents longer than four bytes keep their upper
            // bytes.
            case 70:
               value = new Int128Value(this.readOidLong());
               return (TypedValue)value;
            case 71:
               value = new AppFlags(this.readInt() & 4294967295L);
               return (TypedValue)value;
            // Unknown tags are logged in hex, which is negative for bytes from 0x80 up, and then
            // reach the throw below.
            default:
               TaskRunner.logError(decodeString("") + Integer.toString(tag, 16));
               break;
         }
      }

      throw new AddressFormatException(decodeString("") + Integer.toString(tag, 16));
   }

   /**
    * Decodes one value from the start of data, and turns a read past the end of the array into
    * AddressFormatException.
    */
   static TypedValue parseValue(byte[] data) throws AddressFormatException {
      BerBuffer reader = new BerBuffer(data);

      try {
         TypedValue value = reader.readValue();
         return value;
      } catch (ArrayIndexOutOfBoundsException e) {
         TaskRunner.logError(decodeString(""));
         throw new AddressFormatException(decodeString(""));
      }
   }

   // XOR-decodes a string constant with a five-value repeating key
   private static String decodeString(String encoded) {
      // Empty input is returned unchanged; otherwise each character is XORed with a key chosen by
      // its index modulo 5, with the fifth slot using the key's starting value.
      if (encoded.length() == 0) return encoded;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = 0;
      boolean ready;
      if (length <= 1) {
         ready = false;
      } else {
         ready = true;
      }

      while (true) {
         if (ready) {
            if (index >= length) {
               return new String(chars);
            }

            ready = false;
         } else {
            char[] target = chars;
            int slot = index;

            while (true) {
               char ch = target[slot];
               char key = 110;
               switch (index % 5) {
                  case 0:
                     key = 39;
                     break;
                  case 1:
                     key = 83;
                     break;
                  case 2:
                     key = 9;
                     break;
                  case 3:
                     key = 1;
               }

               target[slot] = (char)(ch ^ key);
               ++index;
               if (length != 0) {
                  ready = true;
                  break;
               }

               slot = length;
               target = chars;
            }
         }
      }
   }
}
