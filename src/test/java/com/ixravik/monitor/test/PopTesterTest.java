package com.ixravik.monitor.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** The POP3 test: nothing listens on port 1 of this machine; a greeting server is opened on 127.0.0.1. */
public class PopTesterTest {

    @Test
    public void noServerFails() {
        PopTester test = new PopTester();
        test.setTargetAddress("127.0.0.1");
        test.setPopPort(1);
        test.setTimeout(10);
        ProbeConfig result = test.test();
        assertFalse(result.isSuccess());
        assertNotNull(result.getMessage());
    }

    @Test
    public void aServerThatGreetsPasses() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread pop = new Thread(() -> {
                try (Socket s = server.accept()) {
                    OutputStream out = s.getOutputStream();
                    out.write("+OK POP3 ready\r\n".getBytes());
                    out.flush();
                    new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
                    out.write("+OK bye\r\n".getBytes());
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            pop.start();
            PopTester test = new PopTester();
            test.setTargetAddress("127.0.0.1");
            test.setPopPort(server.getLocalPort());
            test.setTimeout(10);
            ProbeConfig result = test.test();
            assertTrue(result.getMessage(), result.isSuccess());
            pop.join(5000);
        }
    }
}
