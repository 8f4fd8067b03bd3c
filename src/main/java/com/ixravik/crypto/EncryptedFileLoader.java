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

public class EncryptedFileLoader {

    // When set, decryptUrlToBytes stops copying after the first chunk.
    public static boolean disabled;

    public BufferedReader openDecryptedFileReader(File file) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        BufferedReader bufferedReader = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            InputStreamReader inputStreamReader = new InputStreamReader((InputStream)cipherInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return bufferedReader;
    }

    public BufferedReader openDecryptedPathReader(String string) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        BufferedReader bufferedReader = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(string));
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            InputStreamReader inputStreamReader = new InputStreamReader((InputStream)cipherInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return bufferedReader;
    }

    public BufferedInputStream openDecryptedBufferedFile(File file) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        BufferedInputStream bufferedInputStream = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            BufferedInputStream bufferedInputStream1 = new BufferedInputStream(cipherInputStream);
            return  bufferedInputStream1;

        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return bufferedInputStream ;
    }

    public BufferedInputStream openDecryptedBufferedPath(String string) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        BufferedInputStream bufferedInputStream = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(string));
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            bufferedInputStream = new BufferedInputStream(cipherInputStream);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return bufferedInputStream;
    }

    public BufferedInputStream openDecryptedBufferedInput(String string) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        BufferedInputStream bufferedInputStream = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(string));
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            bufferedInputStream = new BufferedInputStream(cipherInputStream);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return bufferedInputStream;
    }

    public BufferedReader openDecryptedBufferedReader(File file) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        BufferedReader bufferedReader = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            InputStreamReader inputStreamReader = new InputStreamReader((InputStream)cipherInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return bufferedReader;
    }

    public BufferedReader openDecryptedTextReader(File file) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        BufferedReader bufferedReader = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            InputStreamReader inputStreamReader = new InputStreamReader((InputStream)cipherInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return bufferedReader;
    }

    public InputStream openDecryptedFileStreamFromFile(File file) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        CipherInputStream cipherInputStream = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            cipherInputStream = new CipherInputStream(fileInputStream, cipher);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return cipherInputStream;
    }

    public InputStream openDecryptedFileStream(File file) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        CipherInputStream cipherInputStream = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            cipherInputStream = new CipherInputStream(fileInputStream, cipher);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return cipherInputStream;
    }

    public InputStream openDecryptedFileStream(String string) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        CipherInputStream cipherInputStream = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(string);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            cipherInputStream = new CipherInputStream(fileInputStream, cipher);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return cipherInputStream;
    }

    public BufferedReader openDecryptedUrlReader(URL baseUrl, String string) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        InputStream inputStream;
        BufferedReader bufferedReader = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        try {
            URL url = new URL(baseUrl, string);
            inputStream = url.openStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            CipherInputStream cipherInputStream = new CipherInputStream(url.openStream(), cipher);
            InputStreamReader inputStreamReader2 = new InputStreamReader((InputStream)cipherInputStream);
            bufferedReader = new BufferedReader(inputStreamReader2);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return bufferedReader;
    }

    public InputStream openFileStream(String string) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(string);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return fileInputStream;
    }

    public InputStream openUrlStream(URL baseUrl, String string) {
        URL url = null;
        try {
            url = new URL(baseUrl, string);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        InputStream inputStream = null;
        try {
            inputStream = url.openStream();
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return inputStream;
    }


    public InputStream openDecryptedUrlStream(URL baseUrl, String string) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        CipherInputStream cipherInputStream = null;
        URL url = null;
        try {
            url = new URL(baseUrl, string);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        System.out.println(xorDecode("") + url.getPath());
        InputStream inputStream = null;
        try {
            inputStream = url.openStream();
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n2 = 20;
        try {
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n2);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            cipherInputStream = new CipherInputStream(inputStream, cipher);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return cipherInputStream;
    }

    public InputStream openDecryptedUrl(int n, String comment) {
        URL url = null;
        try {
            url = new URL(comment);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        InputStream inputStream = null;
        try {
            inputStream = url.openStream();
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        CipherInputStream cipherInputStream = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n2 = 20;
        try {
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n2);
            PBEKeySpec keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            cipherInputStream = new CipherInputStream(inputStream, cipher);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return cipherInputStream;
    }

    public InputStream openDecryptedUrl(String string) {
        CipherInputStream cipherInputStream = null;
        Object unusedRef = null;
        URL url = null;
        try {
            url = new URL(string);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        InputStream inputStream = null;
        try {
            inputStream = url.openStream();
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        try {
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            PBEKeySpec keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            cipherInputStream = new CipherInputStream(inputStream, cipher);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return cipherInputStream;
    }

    public BufferedReader wrapDecryptedReader(InputStream times_ten) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        BufferedReader bufferedReader = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        try {
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            CipherInputStream cipherInputStream = new CipherInputStream(times_ten, cipher);
            InputStreamReader inputStreamReader = new InputStreamReader((InputStream)cipherInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return bufferedReader;
    }

    public ByteArrayOutputStream decryptUrlToBytes(URL baseUrl, String string) {
        PBEKeySpec keySpec;
        SecretKeyFactory secretKeyFactory;
        InputStream inputStream;
        InputStreamReader inputStreamReader;
        ByteArrayOutputStream outputStream = null;
        CipherInputStream cipherInputStream = null;
        Object unusedRef = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        try {
            URL url = new URL(baseUrl, string);
            inputStream = url.openStream();
            inputStreamReader = new InputStreamReader(inputStream);
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            cipherInputStream = new CipherInputStream(url.openStream(), cipher);
            outputStream = new ByteArrayOutputStream();
            int n2 = 8;
            byte[] chunk = new byte[n2];
            int n3 = cipherInputStream.read(chunk);
            while (n3 != -1) {
                outputStream.write(chunk, 0, n3);
                n3 = cipherInputStream.read(chunk);
                if (disabled) {
                    return outputStream;
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return outputStream;
    }

    public byte[] decryptBytes(byte[] data) {
        byte[] result = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        try {
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            PBEKeySpec keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            result = cipher.doFinal(data);
        }
        catch (Exception exception2) {
            exception2.printStackTrace();
            return result;
        }
        return result;
    }

    public String decryptString(String string) {
        String e = null;
        byte[] salt = new byte[] { (byte) 0xc7, (byte) 0x73, (byte) 0x21, (byte) 0x8c, (byte) 0x7e, (byte) 0xc8, (byte) 0xee, (byte) 0x99 };
        int n = 20;
        Object unusedRef = null;
        try {
            byte[] decrypted;
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, n);
            PBEKeySpec keySpec = new PBEKeySpec(this.readLineChars(new StringBufferInputStream(xorDecode(""))));
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(2, secretKey, paramSpec);
            e = new String(decrypted = cipher.doFinal(string.getBytes()));
        }
        catch (Exception exception2) {
            exception2.printStackTrace();
        }
        return e;
    }

    public char[] readLineChars(InputStream inputStream) throws IOException {
        char[] chars = new char[128];
        char[] buffer = chars;
        int room = buffer.length;
        int offset = 0;
        block1 : while (true) {
            int ch;
            switch (ch = inputStream.read()) {
                case -1: 
                case 10: {
                    break block1;
                }
                case 13: {
                    int next = inputStream.read();
                    if (next == 10) break block1;
                    if (next == -1) break block1;
                    if (!(inputStream instanceof PushbackInputStream)) {
                        inputStream = new PushbackInputStream(inputStream);
                    }
                    PushbackInputStream pushbackInputStream = (PushbackInputStream)inputStream;
                    pushbackInputStream.unread(next);
                }
            }
            if (--room < 0) {
                buffer = new char[offset + 128];
                room = buffer.length - offset - 1;
                System.arraycopy(chars, 0, buffer, 0, offset);
                Arrays.fill(chars, ' ');
                chars = buffer;
            }
            buffer[offset++] = (char)ch;
        }
        if (offset == 0) {
            return null;
        }
        buffer = new char[offset];
        System.arraycopy(chars, 0, buffer, 0, offset);
        Arrays.fill(chars, ' ');
        return buffer;
    }

    public static void main(String[] args) {
        EncryptedFileLoader encryptedFileLoader = new EncryptedFileLoader();
    }

    private static String xorDecode(String string) {
        if (string.length() == 0) return string;
        int key;
        int i = 0;
        int times_five = 0;

        char[] xorCode = string.toCharArray();
        int times_ten = xorCode.length;
        boolean sevenTwentyFive;

        if (times_ten <= 1) {
            sevenTwentyFive = false;
        } else {
            sevenTwentyFive = true;
        }
        while (true) {
            if (sevenTwentyFive) {
                if (i >= times_ten) {
                    return new String(xorCode);
                }
                sevenTwentyFive = false;
            } else {
                char[] chars = xorCode;
                int index = i;
                while (true) {
                    char c = chars[index];  // load char
                    times_five = i % 5;
                    if (times_five == 0) {
                        key = '0';
                    }
                    else if (times_five == 1) {
                        key = '%';
                    }
                    else if (times_five == 2) {
                        key = 'F';
                    }
                    else if (times_five == 3) {
                        key = '\u000b';
                    }
                    else {
                        key = 'B';
                    }
                    chars[index] = (char) (c ^ key);
                    i = ++i;
                    if (times_ten == 0) {
                        chars = xorCode;
                        index = times_ten;
                    } else {
                        sevenTwentyFive = true;
                        break;
                    }
                }
            }
        }
    }
}
