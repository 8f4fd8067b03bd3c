package com.ixravik.core.host;

import java.net.InetAddress;

/**
 * Checks a host name from the host-lock file against the name of the local host.
 */
public class HostChecker {

    /**
     * Returns true if the given host name is the name of the local host.
     */
    public boolean isHostAllowed(String host) {
        if (host == null) return false;
        try {
            InetAddress local = InetAddress.getLocalHost();
            return host.equalsIgnoreCase(local.getHostName())
                    || host.equalsIgnoreCase(local.getCanonicalHostName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
