package com.ixravik.monitor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** The POP3 test: nothing listens on port 1 of this machine; a server that answers is opened on 127.0.0.1; dovecot on 110. */
public class PopTesterTest {

    @Test
    public void noServerFails() {
        ProbeConfig result = pop(1, null, 10);
        assertFalse(result.isSuccess());
        assertNotNull(result.getMessage());
    }

    @Test
    public void aServerThatAnswersPassesInItsOwnTime() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // greeting and the answer to QUIT at once: the client's commands end in a blank line end
            Thread pop = new Thread(() -> {
                try (Socket s = server.accept()) {
                    s.getOutputStream().write("+OK POP3 ready\r\n+OK bye\r\n".getBytes());
                    s.getInputStream().read();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            pop.start();
            ProbeConfig result = pop(server.getLocalPort(), null, 10);
            assertTrue(result.getMessage(), result.isSuccess());
            assertTrue(result.getResponseTime() < 10000);
            pop.join(5000);
        }
    }

    /** dovecot hears no command (they are blank), so the run ends at its timeout: that must fail. */
    @Test
    public void aWrongPasswordFails() {
        ProbeConfig result = pop(110, "wrong", 3);
        assertFalse(result.isSuccess());
        assertEquals(-1, result.getResponseTime());
    }

    /** An empty mailbox: the LIST answer holds no message. The server ends its side, then must see the client end its own. */
    @Test
    public void aMessageCheckThatFailsClosesItsConnection() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> new PopTester().mail("127.0.0.1", server.getLocalPort(), 10, null, null, null)).start();
            try (Socket s = server.accept()) {
                s.getOutputStream().write("+OK ready\r\n+OK 0 messages\r\n.\r\n".getBytes());
                s.shutdownOutput();
                s.setSoTimeout(5000);
                while (s.getInputStream().read() != -1) {
                }
            }
        }
    }

    private static ProbeConfig pop(int port, String passWord, int timeout) {
        PopTester test = new PopTester();
        test.setTargetAddress("127.0.0.1");
        test.setPopPort(port);
        test.setTimeout(timeout);
        if (passWord != null) {
            test.setUserName("probe");
            test.setPassWord(passWord);
        }
        return test.test();
    }
}
