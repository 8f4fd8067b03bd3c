package com.ixravik.dump;

import static org.junit.Assert.*;

import com.dralafen.ColumnMeta;
import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.extt.pub.envelope.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportBuilderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts)
            body.write(p, 0, p.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        out.write(body.size());
        out.write(body.toByteArray(), 0, body.size());
        return out.toByteArray();
    }

    static byte[] b(int... v) {
        byte[] r = new byte[v.length];
        for (int i = 0; i < v.length; i++)
            r[i] = (byte) v[i];
        return r;
    }

    @Test
    public void dumpsAnSnmpGetMessage() throws Exception {
        Message m = new Message();
        m.setFlags((byte) 0xA0);
        m.setHeaderName("public");
        m.setHeaderCode(1);
        m.setQueryCount(42);
        m.addQuestion(new Key("1.3.6.1.2.1.1.1.0"));
        assertTrue(m.writeTo(null));

        ReportBuilder rb = new ReportBuilder();
        assertTrue(rb.getError(), rb.loadFromBytes(m.getWireBytes()));
        String report = rb.getReport();
        // the hex dump of the wire bytes, then the header: version, community, error status, the varbind
        assertTrue(report, report.startsWith("30 26 2 1 1 4 6 70 75 62 6c 69 63 a0 19 2 1 2a "));
        assertTrue(report, report.contains("\n1\npublic\n"));
        assertTrue(report, report.contains("noError"));
        assertTrue(report, report.contains("1.3.6.1.2.1.1.1.0"));

        // a header cut short is refused
        assertFalse(rb.loadFromBytes(Arrays.copyOf(m.getWireBytes(), 3)));
    }

    @Test
    public void dumpsTheSecurityParametersOfAnSnmpV3Message() throws Exception {
        byte[] pdu = tlv(0xA0, tlv(2, b(0x2A)), tlv(2, b(0)), tlv(2, b(0)),
                tlv(0x30, tlv(0x30, tlv(6, b(0x2B, 6, 1, 2, 1, 1, 1, 0)), tlv(5))));
        byte[] auth = new byte[12];
        Arrays.fill(auth, (byte) 0xAB);
        byte[] usm = tlv(0x30, tlv(4, b(0x80, 0x11, 0x1F, 0x88, 0x44, 0x61, 0x62, 0x63)), tlv(2, b(5)),
                tlv(2, b(0x04, 0xD2)), tlv(4, "bob".getBytes()), tlv(4, auth), tlv(4));
        byte[] msg = tlv(0x30, tlv(2, b(3)),
                tlv(0x30, tlv(2, b(0x12, 0x34)), tlv(2, b(0x00, 0xFF, 0xE3)), tlv(4, b(0x01)), tlv(2, b(3))),
                tlv(4, usm),
                tlv(0x30, tlv(4, b(0x80, 0x11, 0x1F, 0x88)), tlv(4, "ctx".getBytes()), pdu));

        ReportBuilder rb = new ReportBuilder();
        assertTrue(rb.getError(), rb.loadFromBytes(msg));
        String report = rb.getReport();
        // msgID, flags, engine time; engine id, boots, time, user; auth parameters; context name
        assertTrue(report, report.contains("\n3\n4660\n1\n1234\n"));
        assertTrue(report, report.contains("80 11 1f 88 44 61 62 63 \n5\n1234\nbob\n"));
        assertTrue(report, report.contains("ab ab ab ab ab ab ab ab ab ab ab ab "));
        assertTrue(report, report.contains("\nctx\n"));
        assertTrue(report, report.contains("1.3.6.1.2.1.1.1.0"));

        // the message itself, given to a fresh builder, gives the same report
        ReportBuilder fresh = new ReportBuilder();
        assertTrue(fresh.getError(), fresh.buildReport(new ColumnMeta(msg, null).getMessage()));
        assertEquals(report, fresh.getReport());
    }

    @Test
    public void launcherOnAFolderCompilesNothingWhileTheSuffixesAreBlank() throws Exception {
        File dir = tmp.newFolder("mibs");
        Files.copy(Paths.get("src/test/resources/com/ixravik/l/c/a/parse/REGISTRY-TEST-MIB.txt"),
                dir.toPath().resolve("REGISTRY-TEST-MIB.txt"));
        // the blank suffixes: the last character of the name is cut as if it ended in a compiled suffix, so the
        // folder's own name is not found and is refused; given with a trailing separator, the folder is found but
        // each of its files is taken for a compiled one and skipped. Either way nothing is compiled.
        assertTrue(runLauncher(dir.getPath()).contains("HelpLoadException"));
        assertEquals("", runLauncher(dir.getPath() + File.separator));
        assertEquals(Arrays.asList("REGISTRY-TEST-MIB.txt"), Arrays.asList(dir.list()));
    }

    static String runLauncher(String arg) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            Launcher.main(new String[] { arg });
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }
}
