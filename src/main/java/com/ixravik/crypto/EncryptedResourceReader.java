/*
 * Decrypts password-based-encrypted content from URLs, files, caller streams, byte arrays and
 * strings using PBEWithMD5AndDES with a fixed salt and an iteration count of 20. Every method
 * builds its cipher the same way: it reads a password as one line of chars through readLineChars
 * from the output of decodeString, derives a SecretKey, and initializes a Cipher for decryption.
 * The stream methods then wrap the source in a CipherInputStream, optionally buffered or turned
 * into a reader, so decryption happens lazily as the caller reads. The byte and string methods
 * decrypt everything at once with doFinal. Failures are printed rather than thrown, and the static
 * EncryptedFileLoader.disabled flag changes how readDecryptedBytes and readLineChars loop.
 */
package com.ixravik.crypto;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.StringBufferInputStream;
import java.net.URL;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class EncryptedResourceReader {

	public ByteArrayOutputStream readDecryptedBytes(URL baseUrl,
			String fileName) {
		// The flag is read once, so a change during the call has no effect on this read; when set,
		// the loop below keeps at most the first chunk that was read.
		boolean disabled = EncryptedFileLoader.disabled;
		InputStream fin = null;
		ByteArrayOutputStream bos = null;
		// The salt and iteration count feed key derivation and must equal the values used when the
		// content was encrypted, or decryption fails or yields garbage.
		byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
		int count = 20;

		try {
			// fileName is resolved against baseUrl as a relative reference, so a name such as
			// "data.bin" replaces the last path segment of the base.
			URL url = new URL(baseUrl, fileName);

			fin = url.openStream();
			InputStreamReader inputReader = new InputStreamReader(fin);
			PBEParameterSpec pbeParamSpec;
			SecretKey pbeKey;
			SecretKeyFactory keyFac;
			PBEKeySpec pbeKeySpec;
			Cipher pbeCipher;
			pbeParamSpec = new PBEParameterSpec(salt, count);
			// The password is the first line read from decodeString's result. PBEKeySpec keeps
			// that char array as the key material for generateSecret.
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
					decodeString(""))));

			// The factory turns the password into a key, while the salt and count reach the cipher
			// only through pbeParamSpec at init; both steps must name the same algorithm.
			keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			// Read and decrypt the contents of the file.
			fin = url.openStream();
			// CipherInputStream decrypts as it is read and checks the padding only when the
			// underlying stream ends.
			CipherInputStream cin = new CipherInputStream(fin, pbeCipher);

			int nRead;
			bos = new ByteArrayOutputStream();
			// The loop reads in 8-byte chunks. Each read may return fewer bytes, and only the
			// nRead bytes actually returned are copied into bos.
			byte[] buffer = new byte[8];
			nRead = cin.read(buffer);
			while (nRead != -1) {
				bos.write(buffer, 0, nRead);
				nRead = cin.read(buffer);
				if (disabled) {
					break;
				}
			}
		} catch (Exception e) {
			// If the failure happens before bos is created the result is null; otherwise bos holds
			// whatever was decrypted before the exception.
			e.printStackTrace();
		}
		return bos;

	}

	public InputStream openDecryptedFile(String filename) {
		InputStream fin = null;
		CipherInputStream cin;

		// A failure to open the file is printed, not rethrown, and the cipher setup below still
		// runs with fin unchanged.
		try {
			fin = new FileInputStream(filename);
		} catch (Exception fio) {
			fio.printStackTrace();
		}
		byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
		int count = 20;
		PBEParameterSpec pbeParamSpec;
		SecretKey pbeKey;
		SecretKeyFactory keyFac;
		PBEKeySpec pbeKeySpec;
		Cipher pbeCipher;

		try {

			pbeParamSpec = new PBEParameterSpec(salt, count);
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
							decodeString(""))));
			keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			// Read and decrypt the contents of the file.
			cin = new CipherInputStream(fin, pbeCipher);

		} catch (Exception e) {
			// Any failure in key or cipher setup makes the method return null. On success the
			// caller owns the stream, and closing it also closes the file.
			cin = null;
			e.printStackTrace();
		}

		return cin;

	}

	/**
	 * Behaves like the String overload, but opens the given File directly.
	 */
	public InputStream openDecryptedFile(File file) {
		InputStream fin = null;
		CipherInputStream cin;

		try {
			fin = new FileInputStream(file);
		} catch (Exception fio) {
			fio.printStackTrace();
		}
		byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
		int count = 20;
		PBEParameterSpec pbeParamSpec;
		SecretKey pbeKey;
		SecretKeyFactory keyFac;
		PBEKeySpec pbeKeySpec;
		Cipher pbeCipher;

		try {

			pbeParamSpec = new PBEParameterSpec(salt, count);
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
							decodeString(""))));
			keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			// Read and decrypt the contents of the file.
			cin = new CipherInputStream(fin, pbeCipher);

		} catch (Exception e) {
			cin = null;
			e.printStackTrace();
		}

		return cin;

	}

	public InputStream openDecryptedUrl(URL base, String urlString) {
		InputStream fin = null;
		CipherInputStream cin = null;
		URL url = null;
		int count = 20;

		try {
			// A malformed address leaves url null. The NullPointerException this causes at the
			// next openStream is not an IOException, so it reaches the caller.
			url = new URL(base, urlString);

		} catch (Exception fio) {
			fio.printStackTrace();
		}

		try {
			fin = url.openStream();
		} catch (IOException e) {
			e.printStackTrace();
		}

		byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
		PBEParameterSpec pbeParamSpec;
		SecretKey pbeKey;
		SecretKeyFactory keyFac;
		PBEKeySpec pbeKeySpec;
		Cipher pbeCipher;

		try {

			pbeParamSpec = new PBEParameterSpec(salt, count);
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
							decodeString(""))));
			keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			// Read and decrypt the contents of the stream.
			cin = new CipherInputStream(fin, pbeCipher);

		} catch (Exception e) {
			cin = null;
			e.printStackTrace();
		}

		return cin;

	}

	/**
	 * The address must be an absolute URL because it is parsed with no base; apart from that the
	 * steps match the overload above.
	 */
	public InputStream openDecryptedUrl(int i, String address) {
		InputStream fin = null;
		CipherInputStream cin = null;
		URL url = null;
		int count = 20;

		try {
			url = new URL(address);

		} catch (Exception fio) {
			fio.printStackTrace();
		}

		try {
			fin = url.openStream();
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
		PBEParameterSpec pbeParamSpec;
		SecretKey pbeKey;
		SecretKeyFactory keyFac;
		PBEKeySpec pbeKeySpec;
		Cipher pbeCipher;

		try {

			pbeParamSpec = new PBEParameterSpec(salt, count);
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
							decodeString(""))));
			keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			// Read and decrypt the contents of the stream.
			cin = new CipherInputStream(fin, pbeCipher);

		} catch (Exception e) {
			cin = null;
			e.printStackTrace();
		}

		return cin;

	}

	/**
	 * The resulting reader decodes the decrypted bytes with the platform default charset. It
	 * returns null if resolving, opening or cipher setup fails.
	 */
	public BufferedReader openDecryptedReader(URL baseUrl, String fileName) {
		InputStream fin = null;
		CipherInputStream cin = null;
		BufferedReader buff = null;

		byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
		PBEParameterSpec pbeParamSpec;
		SecretKey pbeKey;
		SecretKeyFactory keyFac;
		PBEKeySpec pbeKeySpec;
		Cipher pbeCipher;
		int count = 20;

		try {
			URL url = new URL(baseUrl, fileName);

			fin = url.openStream();
			InputStreamReader inputReader = new InputStreamReader(fin);
			pbeParamSpec = new PBEParameterSpec(salt, count);
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
					decodeString(""))));

			keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			// Read and decrypt the contents of the file.
			fin = url.openStream();
			// The cipher is attached to the stream opened just above, so decryption begins at the
			// first byte of the resource.
			cin = new CipherInputStream(fin, pbeCipher);
			buff = new BufferedReader(new InputStreamReader(cin));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return buff;
	}

	/**
	 * The caller's stream is wrapped as is, so decryption starts at its current position. Closing
	 * the returned reader closes that stream too.
	 */
	public BufferedReader openDecryptedReader(InputStream inputStream) {
		BufferedReader buff = null;
		CipherInputStream cin = null;
		byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
		PBEParameterSpec pbeParamSpec;
		SecretKey pbeKey;
		SecretKeyFactory keyFac;
		PBEKeySpec pbeKeySpec;
		Cipher pbeCipher;
		int count = 20;

		try {
			pbeParamSpec = new PBEParameterSpec(salt, count);
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
					decodeString(""))));
			keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			// Read and decrypt the contents of the stream.
			cin = new CipherInputStream(inputStream, pbeCipher);
			buff = new BufferedReader(new InputStreamReader(cin));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return buff;
	}

	/**
	 * The file is opened inside the try, so a missing file yields null rather than a reader over
	 * nothing.
	 */
	public BufferedReader openDecryptedReader(String fileName) {
		BufferedReader buff = null;
		InputStream fin = null;
		CipherInputStream cin;

		byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
		int count = 20;
		PBEParameterSpec pbeParamSpec;
		SecretKey pbeKey;
		SecretKeyFactory keyFac;
		PBEKeySpec pbeKeySpec;
		Cipher pbeCipher;

		try {
			fin = new FileInputStream(new File(fileName));
			pbeParamSpec = new PBEParameterSpec(salt, count);
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
					decodeString(""))));
			keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			// Read and decrypt the contents of the file.
			cin = new CipherInputStream(fin, pbeCipher);
			buff = new BufferedReader(new InputStreamReader(cin));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return buff;
	}

	public static void main(String[] args) {
		// Only constructs an EncryptedFileLoader and discards it; any effect comes from that
		// constructor.
		new EncryptedFileLoader();
	}

	/**
	 * Same steps as the String overload, taking an already-built File.
	 */
	public BufferedReader openDecryptedReader(File f2) {
		BufferedReader buff = null;
		InputStream fin = null;
		CipherInputStream cin;

		byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
		int count = 20;
		PBEParameterSpec pbeParamSpec;
		SecretKey pbeKey;
		SecretKeyFactory keyFac;
		PBEKeySpec pbeKeySpec;
		Cipher pbeCipher;

		try {
			fin = new FileInputStream(f2);
			pbeParamSpec = new PBEParameterSpec(salt, count);
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
							decodeString(""))));
			keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			// Read and decrypt the contents of the file.
			cin = new CipherInputStream(fin, pbeCipher);
			buff = new BufferedReader(new InputStreamReader(cin));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return buff;
	}

	// Read chars from a character stream until a line break or
	// until the end of the stream is detected.
	public char[] readLineChars(InputStream is) throws IOException {
		// The flag is read once at entry. When it is set, no char is stored and the loop ends
		// after the first read, or after the second read when the first was a line break or end of
		// stream.
		boolean disabled = EncryptedFileLoader.disabled;
		char[] large_buffer = new char[128];
		int initialCapacity = large_buffer.length;
		int c, size = 0;
		int resultLength;

		while (true) {
			// Reads one byte per call, and each byte becomes one char, so no charset decoding is
			// applied.
			c = is.read();
			if ((c == '\n' || c == -1) && !disabled) {
				resultLength = size;
				break;
			} else if (c == '\n' || c == -1 || c == '\r') {
				int next = is.read();
				if (disabled) {
					resultLength = next;
					break;
				}
				if (next == '\n' || next == -1) {
					resultLength = size;
					break;
				}
				// A lone carriage return: put the following char back
				// and keep the '\r' as part of the line.
				if (!(is instanceof PushbackInputStream)) {
					is = new PushbackInputStream(is);
				}
				((PushbackInputStream) is).unread(next);
			}
			if (!disabled) {
				// The remaining free slots are counted down before each store. With a 128-char
				// start, the 129th char (size 128) takes it below zero, and the buffer grows to
				// 256 with 127 free slots left after that store.
				if (--initialCapacity < 0) {
					char[] newBuffer = new char[(size + 128)];
					initialCapacity = newBuffer.length - size - 1;
					System.arraycopy(large_buffer, 0, newBuffer, 0, size);
					// The old array is wiped before it is dropped, for the same reason as the
					// final wipe below.
					Arrays.fill(large_buffer, ' ');
					large_buffer = newBuffer;
				}
				large_buffer[size++] = (char) c;
			}
			if (disabled) {
				resultLength = size;
				break;
			}
		}
		if (!disabled) {
			// An empty line or an immediate end of stream gives null instead of an empty array.
			if (resultLength == 0) {
				return null;
			}
		}
		// The result is trimmed to exactly resultLength chars, so the caller never sees the spare
		// capacity of the working buffer.
		char[] buffer = new char[resultLength];
		System.arraycopy(large_buffer, 0, buffer, 0, size);
		// Try to clear the old contents, in case of capture.
		Arrays.fill(large_buffer, ' ');
		return buffer;
	}

	/**
	 * Decrypts the whole array in one doFinal call. A wrong key or corrupt data usually fails the
	 * padding check, and the method then returns null.
	 */
	public byte[] decryptBytes(byte[] b) {
		byte[] plainText = null;
		try {
			byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
			int count = 20;
			Cipher pbeCipher = null;
			PBEParameterSpec pbeParamSpec;
			SecretKey pbeKey;
			PBEKeySpec pbeKeySpec;

			pbeParamSpec = new PBEParameterSpec(salt, count);
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
					decodeString(""))));

			SecretKeyFactory keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			plainText = pbeCipher.doFinal(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return plainText;
	}

	/**
	 * The ciphertext is turned into bytes with the platform default charset, so it decrypts only
	 * if those bytes equal the original ciphertext bytes. The plaintext is also decoded with the
	 * default charset, and any failure returns null.
	 */
	public String decryptString(String string) {
		try {
			byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
			int count = 20;
			Cipher pbeCipher = null;
			PBEParameterSpec pbeParamSpec;
			SecretKey pbeKey;
			PBEKeySpec pbeKeySpec;

			pbeParamSpec = new PBEParameterSpec(salt, count);
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
					decodeString(""))));

			SecretKeyFactory keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			byte[] chars = string.getBytes();
			byte[] plainText = pbeCipher.doFinal(chars);
			return new String(plainText);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns a buffered stream of decrypted bytes. A missing file or a setup failure yields null,
	 * because the file is opened inside the try.
	 */
	public BufferedInputStream openBufferedFile(String fileName) {
		BufferedInputStream bis = null;
		InputStream fin = null;
		CipherInputStream cin = null;

		byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
		int count = 20;

		PBEParameterSpec pbeParamSpec;
		SecretKey pbeKey;
		SecretKeyFactory keyFac;
		PBEKeySpec pbeKeySpec;
		Cipher pbeCipher;

		try {
			fin = new FileInputStream(new File(fileName));
			pbeParamSpec = new PBEParameterSpec(salt, count);
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
					decodeString(""))));
			keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			// Read and decrypt the contents of the file.
			cin = new CipherInputStream(fin, pbeCipher);
			bis = new BufferedInputStream(cin);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bis;
	}

	/**
	 * Same as the String overload, taking the File directly.
	 */
	public BufferedInputStream openBufferedFile(File file) {
		BufferedInputStream bis = null;
		InputStream fin = null;
		CipherInputStream cin = null;

		byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
		int count = 20;

		PBEParameterSpec pbeParamSpec;
		SecretKey pbeKey;
		SecretKeyFactory keyFac;
		PBEKeySpec pbeKeySpec;
		Cipher pbeCipher;

		try {
			fin = new FileInputStream(file);
			pbeParamSpec = new PBEParameterSpec(salt, count);
			pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(
					decodeString(""))));
			keyFac = SecretKeyFactory
					.getInstance("PBEWithMD5AndDES");
			pbeKey = keyFac.generateSecret(pbeKeySpec);
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey,
					pbeParamSpec);
			// Read and decrypt the contents of the file.
			cin = new CipherInputStream(fin, pbeCipher);
			bis = new BufferedInputStream(cin);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bis;
	}

	// XORs every char of an obfuscated literal with a repeating 5-value key.
	private static String decodeString(String string) {

		int i = 0;
		// toCharArray gives a fresh array, so the argument is left unchanged. Applying the XOR
		// twice restores the input.
		char[] c = string.toCharArray();

		while (i < c.length) {
			int key;
			// The key cycles with the index, so index 7 gives 7 % 5 = 2 and uses 36, and index 10
			// starts the cycle over with 14.
			switch (i % 5) {
			case 0:
				key = 14;
				break;
			case 1:
				key = 87;
				break;
			case 2:
				key = 36;
				break;
			case 3:
				key = 52;
				break;
			default:
				key = 126;
				break;
			}
			c[i] = (char) (c[i] ^ key);
			i++;
		}
		return new String(c);
	}
}
