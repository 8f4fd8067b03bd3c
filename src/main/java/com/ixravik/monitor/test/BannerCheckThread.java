/*
 * Connects to the owner's target host on its POP port and reads the first line the server sends.
 * It marks the owner finished with true only if the lowercased line contains a decoded marker, and
 * with false on any caught exception or error. The socket is kept in a field so that cancel() can
 * close it from another thread, which breaks a blocked read. The finally block closes the socket
 * and drops it, whatever the outcome.
 */
package com.ixravik.monitor.test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

class BannerCheckThread extends Thread {
    private Socket socket;
    private final PopTester owner;

    public void run() {
        String banner = "";
        try {
            this.socket = new Socket(this.owner.getTargetAddress(), PopTester.popPortOf(this.owner));

            // If the owner was cancelled while the socket connected, no finished flag is set here,
            // and the finally block still closes the socket.
            if (!PopTester.isCancelled(this.owner)) {
                PrintWriter pw = new PrintWriter(this.socket.getOutputStream(), true);

                BufferedReader br = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));

                // Only the first reply line is examined, and it is lowercased first, so the marker
                // matches only if it is written in lowercase.
                banner = br.readLine().toLowerCase();
                this.socket.close();

                // A result of -1 means the marker is absent, for example when "+ok ready" lacks
                // it.
                int k = banner.indexOf(decode(""));
                if (k == -1) {
                    PopTester.setFinished(this.owner, false);
                } else {
                    PopTester.setFinished(this.owner, true);
                }
            }
        } catch (Exception ex) {
            // Both exceptions and errors are caught, so a failed connect, read or decode still
            // leaves the owner with a false flag.
            PopTester.setFinished(this.owner, false); } catch (Error err) {
            PopTester.setFinished(this.owner, false); } finally {
            cancel();
            this.socket = null;
            System.gc();
        }
    }

    public void cancel() {
        try {
            // The field is null until the socket has connected and again after run's finally
            // block, so cancel does nothing outside that window.
            if (this.socket == null) return;
            this.socket.close();
        } catch (Exception ex) {
        }
    }

    BannerCheckThread(PopTester theTest) {
        this.owner = theTest;
        this.socket = null;
        this.socket = null;
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(String str) {
        char[] temp = str.toCharArray();
        int len = temp.length;

        int i = 0;
        while (i < len) {
            int key;
            // The key cycles by character position: index 7 takes the case 2 value because 7 % 5 =
            // 2.
            switch (i % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 41;
                    break;
            }
            temp[i] = ((char) (temp[i] ^ key));
            i++;
        }
        return new String(temp);
    }
}
