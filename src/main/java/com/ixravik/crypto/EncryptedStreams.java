/*
 * Builds password-based encryption (PBEWithMD5AndDES) for files, URL connections, byte arrays and
 * strings. Each method that produces encrypted output follows the same steps. It takes a fixed
 * 8-byte salt with 20 iterations and a password that readLineChars reads from the decode result.
 * It then derives a key with SecretKeyFactory and puts a Cipher into encrypt mode. That cipher is
 * either wrapped around a sink stream or applied in one doFinal call. Nothing is cached, so every
 * call derives a new key and cipher. Failures are printed and turned into a null return, and
 * returned streams must be closed for the cipher to write its final padded block.
 */
package com.ixravik.crypto;

import com.ixravik.monitor.test.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PushbackInputStream;
import java.io.StringBufferInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class EncryptedStreams {
	/**
	 * Returns a UTF-8 writer whose bytes are encrypted on their way to the file;
	 * FileOutputStream(File) truncates an existing file, and null comes back if key setup or
	 * opening the file fails.
	 */
	public OutputStreamWriter encryptedFileWriter(File file) {
		try {
			PBEParameterSpec pbeParamSpec = null;
			// Decryption needs exactly this salt, this iteration count of 20 and the same
			// password, which every method here repeats.
			pbeParamSpec = new PBEParameterSpec(new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 }, 20);
	        PBEKeySpec pbeKeySpec = null;

			// StringBufferInputStream hands readLineChars the low byte of each char of the decode
			// result, and the char array it returns becomes the PBE password.
			final char[] readLineChars = readLineChars(new StringBufferInputStream(decode("")));
			pbeKeySpec = new PBEKeySpec(readLineChars);
	        SecretKey key = null;
	        // The key factory and the cipher name the same algorithm so that the derived key fits
	        // the cipher.
	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	        key = keyFac.generateSecret(pbeKeySpec);
	        Cipher pbeCipher = null;
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);
			// Characters are encoded as UTF-8, the bytes pass through the cipher, and ciphertext
			// reaches the file; closing the writer closes all three layers and emits the last
			// cipher block.
			return new OutputStreamWriter(new CipherOutputStream(new FileOutputStream(file),pbeCipher), "UTF-8"); 
		} catch (Exception e) {
			// Any exception, such as a missing algorithm or an unwritable file, ends here, so the
			// method returns null instead of throwing.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Byte-stream form of the file writer that takes a path string, leaving character encoding to
	 * the caller.
	 */
	public OutputStream encryptedFileStream(String themmx) {
		try {
			PBEParameterSpec pbeParamSpec = null;
			pbeParamSpec = new PBEParameterSpec(new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 }, 20);
	        PBEKeySpec pbeKeySpec = null;

			final char[] readLineChars = readLineChars(new StringBufferInputStream(decode("")));
			pbeKeySpec = new PBEKeySpec(readLineChars);
	        SecretKey key = null;
	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	        key = keyFac.generateSecret(pbeKeySpec);
	        Cipher pbeCipher = null;
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);
			return new CipherOutputStream(new FileOutputStream(themmx),pbeCipher); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Opens a URL connection for output and wraps its stream so that ciphertext is sent over the
	 * connection.
	 */
	public OutputStreamWriter encryptedUrlWriter(String targetUrl) {
		try {
			URL url = null;
			try {
				url = new URL(targetUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			URLConnection urlc;
			OutputStream os = null;
			try {
				urlc = url.openConnection();
			    // doOutput must be set before connect, because URLConnection rejects setDoOutput
			    // once it is connected.
			    urlc.setDoOutput(true);
			    urlc.connect();
			    os = urlc.getOutputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}

			PBEParameterSpec pbeParamSpec = null;
			pbeParamSpec = new PBEParameterSpec(new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 }, 20);
	        PBEKeySpec pbeKeySpec = null;

			final char[] readLineChars = readLineChars(new StringBufferInputStream(decode("")));
			pbeKeySpec = new PBEKeySpec(readLineChars);
	        SecretKey key = null;
	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	        key = keyFac.generateSecret(pbeKeySpec);

	        Cipher pbeCipher = null;
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);

			// No charset is given, so this writer uses the platform default charset, unlike the
			// UTF-8 file writers.
			return new OutputStreamWriter(new CipherOutputStream(os,pbeCipher));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public OutputStream encryptedUrlStream(String targetUrl) {
		// Prints the target URL to standard output, prefixed by decode's result, before any
		// connection is tried.
		System.out.println(decode("") + targetUrl);
		try {
			URL url = null;
			try {
				url = new URL(targetUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			URLConnection urlc;
			OutputStream os = null;
			try {
				urlc = url.openConnection();
			    urlc.setDoOutput(true);
			    // Unlike encryptedUrlWriter, connect is not called explicitly; getOutputStream is
			    // left to open the connection.
			    os = urlc.getOutputStream();
			} catch (IOException e) {
				// The I/O failure is printed with its message, and os stays null when the cipher
				// stream is built below.
				System.out.println(decode("") + e.getMessage());
				e.printStackTrace();
			}

			PBEParameterSpec pbeParamSpec = null;
			pbeParamSpec = new PBEParameterSpec(new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 }, 20);
	        PBEKeySpec pbeKeySpec = null;

			final char[] readLineChars = readLineChars(new StringBufferInputStream(decode("")));
			pbeKeySpec = new PBEKeySpec(readLineChars);
	        SecretKey key = null;
	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	        key = keyFac.generateSecret(pbeKeySpec);
	        

	        Cipher pbeCipher = null;
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);

			return new CipherOutputStream(os,pbeCipher); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Path-string counterpart of encryptedFileWriter, with the same UTF-8, cipher and file
	 * layering.
	 */
	public OutputStreamWriter encryptedPathWriter(String filePath) {
		try {
			PBEParameterSpec pbeParamSpec = null;
			pbeParamSpec = new PBEParameterSpec(new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 }, 20);
	        PBEKeySpec pbeKeySpec = null;

			final char[] readLineChars = readLineChars(new StringBufferInputStream(decode("")));
			pbeKeySpec = new PBEKeySpec(readLineChars);
	        SecretKey key = null;
	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	        key = keyFac.generateSecret(pbeKeySpec);
	        Cipher pbeCipher = null;
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);
			
			return new OutputStreamWriter(new CipherOutputStream(new FileOutputStream(filePath),pbeCipher), "UTF-8"); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Raw encrypting byte stream for a File, for callers that write bytes instead of characters.
	 */
	public OutputStream encryptedFileOutputStream(File file) {
		try {
			PBEParameterSpec pbeParamSpec = null;
			pbeParamSpec = new PBEParameterSpec(new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 }, 20);
	        PBEKeySpec pbeKeySpec = null;

			final char[] readLineChars = readLineChars(new StringBufferInputStream(decode("")));
			pbeKeySpec = new PBEKeySpec(readLineChars);
	        SecretKey key = null;
	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	        key = keyFac.generateSecret(pbeKeySpec);
	        
	        Cipher pbeCipher = null;
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);
			return new CipherOutputStream(new FileOutputStream(file),pbeCipher); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void releaseStream(OutputStream os) {
	}

	/**
	 * Builds the same cipher and returns a UTF-8 writer over the encrypted file, as
	 * encryptedFileWriter does.
	 */
	public OutputStreamWriter encryptedFileWriterAt(File file) {
		try {
			PBEParameterSpec pbeParamSpec = null;
			pbeParamSpec = new PBEParameterSpec(new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 }, 20);
	        PBEKeySpec pbeKeySpec = null;

			final char[] readLineChars = readLineChars(new StringBufferInputStream(decode("")));
			pbeKeySpec = new PBEKeySpec(readLineChars);
	        SecretKey key = null;
	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	        key = keyFac.generateSecret(pbeKeySpec);
	        Cipher pbeCipher = null;
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);
			return new OutputStreamWriter(new CipherOutputStream(new FileOutputStream(file),pbeCipher), "UTF-8"); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the raw encrypting stream for the file, built with the same salt, iteration count
	 * and password source.
	 */
	public OutputStream encryptedFileStreamWithMode(File file, int mode) {
		try {
			PBEParameterSpec pbeParamSpec = null;
			pbeParamSpec = new PBEParameterSpec(new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 }, 20);
	        PBEKeySpec pbeKeySpec = null;

			final char[] readLineChars = readLineChars(new StringBufferInputStream(decode("")));
			pbeKeySpec = new PBEKeySpec(readLineChars);
	        SecretKey key = null;
	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	        key = keyFac.generateSecret(pbeKeySpec);
	        Cipher pbeCipher = null;
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);
			return new CipherOutputStream(new FileOutputStream(file),pbeCipher); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Another path-string UTF-8 writer over a cipher stream, built the same way as
	 * encryptedPathWriter.
	 */
	public OutputStreamWriter encryptedPathWriterAlt(String filePath) {
		try {
			PBEParameterSpec pbeParamSpec = null;
			pbeParamSpec = new PBEParameterSpec(new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 }, 20);
	        PBEKeySpec pbeKeySpec = null;

			final char[] readLineChars = readLineChars(new StringBufferInputStream(decode("")));
			pbeKeySpec = new PBEKeySpec(readLineChars);
	        SecretKey key = null;
	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	        key = keyFac.generateSecret(pbeKeySpec);
	        Cipher pbeCipher = null;
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);
			return new OutputStreamWriter(new CipherOutputStream(new FileOutputStream(filePath),pbeCipher), "UTF-8"); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Wraps a new FileOutputStream for the file in the same cipher and returns the raw byte
	 * stream.
	 */
	public OutputStream encryptedFileStreamAppend(File file, boolean b) {
		try {
			PBEParameterSpec pbeParamSpec = null;
			pbeParamSpec = new PBEParameterSpec(new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 }, 20);
	        PBEKeySpec pbeKeySpec = null;

			final char[] readLineChars = readLineChars(new StringBufferInputStream(decode("")));
			pbeKeySpec = new PBEKeySpec(readLineChars);
	        SecretKey key = null;
	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	        key = keyFac.generateSecret(pbeKeySpec);

	        Cipher pbeCipher = null;
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);

			return new CipherOutputStream(new FileOutputStream(file),pbeCipher); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Encrypts the whole array in one doFinal call; with the standard provider's PKCS5 padding on
	 * 8-byte DES blocks, 5 input bytes give 8 output bytes and 8 give 16.
	 */
	public byte[] encrypt(byte[] bi) {
		try {
			PBEParameterSpec pbeParamSpec = null;
			pbeParamSpec = new PBEParameterSpec(new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 }, 20);
	        PBEKeySpec pbeKeySpec = null;

			final char[] readLineChars = readLineChars(new StringBufferInputStream(decode("")));
			pbeKeySpec = new PBEKeySpec(readLineChars);
	        SecretKey key = null;
	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	        key = keyFac.generateSecret(pbeKeySpec);
	        Cipher pbeCipher = null;
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);
			
			return pbeCipher.doFinal(bi);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Encodes the text with the platform default charset, encrypts it, and builds a String from
	 * the ciphertext bytes with that same default charset.
	 */
	public String encryptToString(String geiltxt) {
		try {
			PBEParameterSpec pbeParamSpec = null;
			pbeParamSpec = new PBEParameterSpec(new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 }, 20);
	        PBEKeySpec pbeKeySpec = null;

			final char[] readLineChars = readLineChars(new StringBufferInputStream(decode("")));
			pbeKeySpec = new PBEKeySpec(readLineChars);
	        SecretKey key = null;
	        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	        key = keyFac.generateSecret(pbeKeySpec);
	        Cipher pbeCipher = null;
			pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
			pbeCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);
			return new String(pbeCipher.doFinal(geiltxt.getBytes())); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	
	
	// Reads one line from the stream; a lone '\r' is kept as a character.
	public char[] readLineChars(InputStream is) throws IOException {
		// pos is the next free index and initPos the start of the line, so pos - initPos is the
		// line length used for every result; end counts the free slots left.
		char[] chars = new char[128];
		int end = chars.length, newPos;
		int initPos = 0, pos = initPos;
		int in;
		loop: while (true) {
			// Each byte read is cast straight to char, so input is taken as one char per byte, and
			// -1 marks end of stream.
			switch ((in = is.read())) {
			case -1:
			case '\n':
				// When EncryptedFileLoader.disabled is false, end of stream or a newline ends the
				// line; otherwise Settings.toggled is flipped and control falls into the
				// carriage-return case.
				if (!EncryptedFileLoader.disabled) {
					newPos = pos - initPos;
					break loop;
				}
				Settings.toggled = !Settings.toggled;
				// falls through to the '\r' handling
			case '\r':
				// One byte of look-ahead decides whether '\r' ends the line: '\r\n' and a '\r' at
				// end of stream both end it without storing either byte.
				final int next = is.read();
				// In the disabled state the look-ahead byte itself, not the line length, goes into
				// newPos.
				if (EncryptedFileLoader.disabled) {
					newPos = next;
					break loop;
				}
				if (next == '\n' || next == -1) {
					newPos = pos - initPos;
					break loop;
				}
				// A lone '\r' is followed by an ordinary byte, which is pushed back; the loop
				// always reads again after the unread, so that byte is consumed before return even
				// though the wrapper is local. The '\r' then leaves the switch and is stored like
				// any other char.
				if (!(is instanceof PushbackInputStream))
					is = new PushbackInputStream(is);
				((PushbackInputStream) is).unread(next);
			}
			--end;
			// In the disabled state the loop stops here, before the byte just read is stored.
			if (EncryptedFileLoader.disabled) {
				newPos = pos - initPos;
				break;
			}
			// end is decremented before each store, so it reaches -1 on the 129th char; the buffer
			// then grows to 256, end becomes 256 - 128 - 1 = 127, and the char goes to index 128.
			if (end < 0) {
				final char[] ob = chars;
				final char[] arr = new char[ob.length + 128];
				end = arr.length - (pos - initPos) - 1;
				newPos = pos - initPos;
				System.arraycopy(ob, initPos, arr, 0, newPos);
				pos = newPos;
				initPos = 0;
				// The old buffer is overwritten with spaces before it is dropped, so line content
				// does not linger in it.
				Arrays.fill(chars, ' ');
				chars = arr;
			}
			chars[pos++] = (char) in;
		}
		if (!EncryptedFileLoader.disabled) {
			// A zero length, from an empty line, a leading "\r\n" or end of stream before any
			// byte, yields null rather than an empty array.
			if (newPos == 0) {
				return null;
			}
			newPos = pos - initPos;
		}
		// The result is sized to the line, and the working buffer is blanked with spaces after the
		// copy.
		final char[] res = new char[newPos];
		System.arraycopy(chars, 0, res, 0, pos - initPos);
		Arrays.fill(chars, ' ');
		return res;
	}

	/**
	 * XORs each char with a key picked by its index mod 5: 60, 47, 5, 32, or the default 30 for
	 * index 4. For example, 'A' (65) at index 0 becomes 65 ^ 60 = 125. XOR undoes itself, so
	 * decoding a decoded string returns the input.
	 */
	private static String decode(String str) {
		if (str.length() == 0) return str;
		boolean looping = true;
		int len, ind, key;
		char[] arr = str.toCharArray();
		ind = 0;
		// The looping flag lets the loop condition pass on the first round for a one-char string;
		// after that round looping is true and ind < len stops the loop.
		if ((len = arr.length) <= 1)
			looping = false;
		// the first character is always processed before the length check
		for (; !looping || ind < len;) {
			looping = true;
			key = '\036';
			switch (ind % 5) {
			case 0:
				key = 60;
				break;
			case 1:
				key = 47;
				break;
			case 2:
				key = 5;
				break;
			case 3:
				key = 32;
				break;
			}
			// Java evaluates the left-hand index before the right operand, so each char is read
			// and written at the same index and ind advances once per round.
			arr[ind] = (char) (arr[ind++] ^ key);
		}
		return new String(arr);
	}
}
