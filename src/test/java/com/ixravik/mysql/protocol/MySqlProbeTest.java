/*
 * Checks that MySqlProbe.connect returns false against a local server that never answers, and that
 * it closes its socket.
 */
package com.ixravik.mysql.protocol;

import static org.junit.Assert.assertFalse;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** A server on 127.0.0.1 that takes the handshake and never answers. */
public class MySqlProbeTest {

    @Test
    public void aProbeClosesItsConnection() throws Exception {
        // Port 0 lets the system pick a free port, and the backlog of 1 holds the probe's
        // connection until accept.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            assertFalse(new MySqlProbe().connect("127.0.0.1", server.getLocalPort(), 1));
            try (Socket s = server.accept()) {
                s.setSoTimeout(5000);
                // End of stream shows the probe closed its side. The 5-second read timeout throws
                // instead of hanging.
                while (s.getInputStream().read() != -1) {
                }
            }
        }
    }
}
