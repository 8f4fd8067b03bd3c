/*
 * Checks that whatever each encrypting writer produces is read back by each decrypting reader.
 * This covers properties through the loader's stream, lines through both readers, and raw bytes
 * sealed and opened in memory. Also checks that the guarded writer opens nothing here.
 */
package com.ixravik.crypto;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCipherTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void whatOneClassWritesTheOthersRead() throws Exception {
        File f = tmp.newFile("settings.enc");
        OutputStreamWriter w = new EncryptedStreams().encryptedFileWriter(f);
        w.write("host=127.0.0.1\nuser=netmon\n");
        w.close();
        // ISO-8859-1 maps each byte to one character, so this searches the raw file bytes for the
        // plain user name.
        assertFalse(new String(Files.readAllBytes(f.toPath()), "ISO-8859-1").contains("netmon"));

        Properties p = new Properties();
        InputStream in = new EncryptedFileLoader().openDecryptedFileStreamFromFile(f);
        p.load(in);
        in.close();
        assertEquals("netmon", p.getProperty("user"));

        BufferedReader r = new EncryptedResourceReader().openDecryptedReader(f);
        assertEquals("host=127.0.0.1", r.readLine());
        r.close();

        File g = tmp.newFile("trial.enc");
        OutputStreamWriter w2 = new EncryptedFileWriter().openWriter(g.getPath());
        w2.write("line one\n");
        w2.close();
        BufferedReader r2 = new EncryptedFileLoader().openDecryptedFileReader(g);
        assertEquals("line one", r2.readLine());
        r2.close();

        byte[] sealed = new EncryptedFileWriter().encryptBytes("abc".getBytes());
        assertArrayEquals("abc".getBytes(), new EncryptedResourceReader().decryptBytes(sealed));
    }

    @Test
    public void guardedWriterStaysClosedWithoutHostLockFile() {
        // The guarded writer returns null instead of a writer when no host lock file is present,
        // as in this empty temporary folder.
        assertNull(new EncryptedFileWriter().openGuardedWriter(new File(tmp.getRoot(), "x").getPath()));
    }
}
