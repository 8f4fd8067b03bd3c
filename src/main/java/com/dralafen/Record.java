package com.dralafen;

/**
 * A privacy protocol that BerBuffer hands the scoped PDU to: encodeInto encrypts the data into the
 * buffer before pos and returns the new start (-1 on failure); decodeFrom decrypts the buffer from
 * pos and returns the plain bytes (null on failure).
 */
public interface Record {

	int encodeInto(byte[] buffer, int pos, byte[] key, int count, byte[] params) throws AddressFormatException;

	byte[] decodeFrom(byte[] buffer, int pos, byte[] key, int count, byte[] params) throws AddressFormatException;
}
