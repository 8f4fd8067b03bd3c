/*
 * Builds a PBEWithMD5AndDES encryption cipher from a fixed eight-byte salt, an iteration count of
 * 20 and a password taken from the first line of a decoded string, then wraps it around a file
 * stream or applies it to a byte array. Each stream opener repeats the same key setup and returns
 * null if any step throws, after printing the stack trace, while encryptBytes throws
 * IllegalStateException instead. openGuardedWriter first calls isHostAuthorized, which scans a
 * decrypted resource for two tagged lines and checks them against the local address and, through
 * HostChecker, the local name. readLineChars and decodeString are the shared helpers behind every
 * password.
 */
package com.ixravik.crypto;

import com.ixravik.core.host.HostChecker;
import com.ixravik.monitor.test.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PushbackInputStream;
import java.io.StringBufferInputStream;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * File encryption utility class that uses password based cryptography APIs.
 */
public class EncryptedFileWriter {

    public void attachStream(OutputStream out) { }

    /**
     * Opens an output stream for writing encrypted data for a file.
     *
     */
    public OutputStreamWriter openEncryptedWriter(File outFile) {

        // Stays null if any step below throws, so callers must check for null before writing.
        OutputStreamWriter osw = null;

        try {
            // The salt and the count of 20 must match whatever later decrypts these files, and the
            // same literals recur in every method, so a change has to be made in all of them
            // together.
            byte[] salt = { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };

            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);
            // readLineChars turns the text up to the first line break into the password chars.
            PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

            //Create PBE Cipher
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");

            // Initialize PBE Cipher with key and parameters
            pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

            // FileOutputStream creates or truncates outFile, and only closing the returned writer
            // pushes the cipher's final padded block into the file.
            CipherOutputStream cout = new CipherOutputStream(new FileOutputStream(outFile), pbeCipher);

            // Naming UTF-8 keeps the bytes fed to the cipher independent of the platform's default
            // charset.
            osw = new OutputStreamWriter(cout, "UTF-8" /*$NON-NLS-1$*/);

        } catch (Exception e) { e.printStackTrace(); }

        return osw;
    }

    /**
     * Opens an encrypting output stream for a file.
     */
    public OutputStream openCipherStream(File outFile, int ignoredMode) {

        // Null is returned if key setup or opening the file fails; ignoredMode plays no part in
        // the result.
        OutputStream out = null;

        try {
            byte salt[] = { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };

            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);
            PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

            //Create PBE Cipher
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");

            // Initialize PBE Cipher with key and parameters
            pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

            OutputStream restrictedStream = new FileOutputStream(outFile);

            // Bytes written here are encrypted as they are, with no character encoding step.
            out = new CipherOutputStream(restrictedStream, pbeCipher);


        } catch (Exception e) { e.printStackTrace(); }

        return out;
    }


    /**
     *  Opens an encrypting output stream writer.  This method will return null if the local
     *  host is not authorized.
     */
    public OutputStreamWriter openGuardedWriter(final String outFile) {

        // Stays null both when the host is refused and when setup fails, so a null result does not
        // tell the caller which one happened.
        OutputStreamWriter osw = null;

        // The check runs before the file is opened, so a refused host leaves outFile untouched.
        if (isHostAuthorized()) {
            try {
                byte salt[] = { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };

                PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);
                PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
                SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
                SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

                //Create PBE Cipher
                Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
                // Initialize PBE Cipher with key and parameters
                pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

                CipherOutputStream cout = new CipherOutputStream(new FileOutputStream(outFile), pbeCipher);

                osw = new OutputStreamWriter(cout, "UTF-8" /*$NON-NLS-1$*/);

            } catch (Exception e) { e.printStackTrace(); }
        }

        return osw;
    }


    /**
     * Opens a cipher stream writer for encrypting stream data.
     */
    public OutputStreamWriter openWriter(final String outFile) {

        OutputStreamWriter osw = null;

        // Same steps as openEncryptedWriter but keyed by a path string and without the host check.
        try {

            byte salt[] = { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };

            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);
            PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

            //Create PBE Cipher
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            // Initialize PBE Cipher with key and parameters
            pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

            CipherOutputStream cout = new CipherOutputStream(new FileOutputStream(outFile), pbeCipher);

            osw = new OutputStreamWriter(cout, "UTF-8" /*$NON-NLS-1$*/);

        } catch (Exception e) { e.printStackTrace(); }

        return osw;
    }

    /**
     * Returns true if the local host address matches the configured address and the
     * configured host name is allowed.
     */
    private static boolean isHostAuthorized() {

         // Identifiers
        final String domIpTag = decodeString("");  //$NON-NLS-1$
        final String hostnameTag = decodeString("");  //$NON-NLS-1$

        // Set to true only after both the address check and the host-name check pass.
        boolean authorized = false;

        // A null reader makes the first readLine throw, and the catch then leaves the result
        // false.
        BufferedReader reader = new EncryptedResourceReader().openDecryptedReader(decodeString(""));

        try {

            String line = "", allowedIp = null, allowedHost = null;
            StringBuffer inLine = new StringBuffer();
            StringTokenizer inStringTokens;

            // Every line is scanned, so when a tag appears on several lines the last one read
            // wins.
            while ((line = reader.readLine()) != null) {
                
                line = line.trim();

                if (line.startsWith(domIpTag)) {
                    // The inner loop keeps only the final token, e.g. a line of three tokens
                    // leaves the third in allowedIp.
                    inStringTokens = new StringTokenizer(line, ""); //$NON-NLS-1$
                    while (inStringTokens.hasMoreTokens()) {
                        allowedIp = inStringTokens.nextToken();
                    }
                }

                if (line.startsWith(hostnameTag)) {
                    inStringTokens = new StringTokenizer(line, ""); //$NON-NLS-1$
                    while (inStringTokens.hasMoreTokens()) {
                        allowedHost = inStringTokens.nextToken();
                    }
                }
            }

            reader.close();

            // A missing address line leaves allowedIp null, and equals then returns false,
            // refusing the host.
            if (InetAddress.getLocalHost().getHostAddress().equals(allowedIp)) {
                // HostChecker returns false for a null name, so a missing host line also refuses.
                boolean is_allowed = new HostChecker().isHostAllowed(allowedHost);

                if (is_allowed) {
                    // On success both the local and the configured address are printed to standard
                    // output.
                    System.out.println(decodeString("") + InetAddress.getLocalHost().getHostAddress()); //$NON-NLS-1$
                    System.out.println(decodeString("") + allowedIp); //$NON-NLS-1$
                    authorized = true;
                }
            }


        } catch (Exception e) { e.printStackTrace(); }

        return authorized;
    }

    public OutputStreamWriter appendWriter(final String outFile) {
        OutputStreamWriter osw = null;
        try {

            byte salt[] = { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };

            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);
            final PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));

            SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

            //Create PBE Cipher
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            // Initialize PBE Cipher with key and parameters
            pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

            // Opening with append set to true places this call's output after the existing bytes,
            // as a new cipher segment with its own padding.
            CipherOutputStream cout = new CipherOutputStream(new FileOutputStream(outFile, true), pbeCipher);

            osw = new OutputStreamWriter(cout, "UTF-8" /*$NON-NLS-1$*/);

        } catch (Exception e) { e.printStackTrace(); }

        return osw;
    }

    /**
     * Opens an encrypting output stream for a file.
     */
    public OutputStream openCipherFile(File outFile, boolean ignoredMode) {

        // ignoredMode is not read; the file is always overwritten.
        OutputStream out = null;

        try {

            byte salt[] = { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };

            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);
            final PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

            //Create PBE Cipher
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            // Initialize PBE Cipher with key and parameters
            pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

            OutputStream restrictedStream = new FileOutputStream(outFile);

            out = new CipherOutputStream(restrictedStream, pbeCipher);

        } catch (Exception e) { e.printStackTrace(); }
        return out;
    }

    /**
     * Encrypts a byte array with a PBE algorithm.
     */
    public byte[] encryptBytes(byte in[]) {
        try {
            byte salt[] = { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };

            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);
            final PBEKeySpec pbeKeySpec = new PBEKeySpec(readLineChars(new StringBufferInputStream(decodeString(""))));
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

            //Create PBE Cipher
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            // Initialize PBE Cipher with key and parameters
            pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

            // doFinal encrypts the whole array in one call and pads to the eight-byte DES block,
            // e.g. 10 input bytes give 16 and 16 give 24; any failure surfaces as
            // IllegalStateException rather than null.
            return pbeCipher.doFinal(in);

        } catch (Exception e) { throw new IllegalStateException(e); }
    }


    /**
     * Reads one line from the input stream as a character array; returns null for an empty line.
     */
    public char[] readLineChars(InputStream in) throws IOException {
        // The buffer starts at 128 chars and grows in steps of 128.
        char[] lineData = new char[128];
        char[] oldLineData;
        int offset = 0;
        int byteRead = 0;
        // Counts the free slots left; it is decremented before each store.
        int readBufferSize = lineData.length;
        while (true) {
            if ((byteRead = in.read()) == -1) break;
            if (byteRead == '\n') break;
            // A CR followed by LF or by end of stream ends the line; any other byte is pushed back
            // and the CR itself is stored as part of the line.
            if (byteRead == '\r') {
                int nextByte = in.read();
                if (nextByte == '\n') break;
                if (nextByte == -1) break;
                // push back the char
                if (!(in instanceof PushbackInputStream)) in = new PushbackInputStream(in);
                ((PushbackInputStream) in).unread(nextByte);
            }
            readBufferSize--;
            // Trace: after 128 chars the counter is 0, the 129th char drives it to -1, the array
            // grows to 256 and the counter becomes 127, the -1 covering the char stored just below
            // at index 128.
            if (readBufferSize < 0) {
                oldLineData = lineData;
                lineData = new char[offset + 128];
                readBufferSize = lineData.length - offset - 1;
                System.arraycopy(oldLineData, 0, lineData, 0, offset);
                // Blanking the old array keeps copied password chars from lingering in it.
                Arrays.fill(oldLineData, ' ');
            }
            lineData[offset++] = (char)byteRead;
        }
        char[] charCopy;
        // An empty first line or an immediate end of stream yields null instead of an empty array.
        if (offset == 0) return null;
        charCopy = new char[offset];
        System.arraycopy(lineData, 0, charCopy, 0, offset);
        // The work buffer is blanked once its chars have been copied out.
        Arrays.fill(lineData, ' ');


        // While Settings.toggle is true, each call that returns a line flips
        // EncryptedFileLoader.disabled, so successive calls alternate its value.
        if (Settings.toggle) EncryptedFileLoader.disabled = !EncryptedFileLoader.disabled;

        return charCopy;
    }

    private static String decodeString(String base) {
        // XOR is its own inverse, so applying this method twice returns the input unchanged.
        char a[] = base.toCharArray();
        int i = 0;
        // XOR each character with a repeating five-character key; the first character is always processed
        while (i < a.length) {
            // The key depends only on the position modulo 5, e.g. index 7 gives 7 % 5 = 2 and is
            // XORed with the newline char.
            a[i] ^= (char) ((i%5)==0 ? 'q' : (i%5)==1 ? ')' : (i%5) == 2 ? '\n' : (i%5) == 3 ? '\t' : 'k');
            i++;
        }
        return new String(a);
    }

}
