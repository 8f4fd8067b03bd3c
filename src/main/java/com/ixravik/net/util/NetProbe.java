package com.ixravik.net.util;

import java.io.IOException;
import java.net.InetAddress;

/**
 * The reachability check the tests make before they probe a host.
 */
public class NetProbe {

    private static final int TIMEOUT_MS = 2000;

    /** Whether the host answers (ICMP echo, or TCP echo without the right to send ICMP) within the given tries. */
    public static boolean pingWithRetries(String host, int tries) {
        for (int i = 0; i < tries; i++) {
            try {
                if (InetAddress.getByName(host).isReachable(TIMEOUT_MS)) {
                    return true;
                }
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }
}
