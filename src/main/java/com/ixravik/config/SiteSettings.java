/*
 * Loads connection settings for one server address into static fields shared by every instance.
 * The constructor resolves the address, reads an encrypted global properties file, and uses one of
 * its properties to pick between two setups. In both, a user and password come from an XML entry
 * cache keyed by the address. The static getters then read whatever the most recent construction
 * left, so an instance must be constructed before they are called.
 */
package com.ixravik.config;

import com.ixravik.config.source.ConfigEntry;
import com.ixravik.config.source.XmlEntryLoader;
import com.ixravik.crypto.EncryptedFileLoader;

import java.io.File;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

public class SiteSettings {

    /**
     * Statics keep their values across constructions; a later construction overwrites only the
     * fields its branch sets.
     */
    static String host           = null;
    static String backupHost     = null;
    static String backupPort     = null;
    static String port           = null;
    static String user           = null;
    static String password       = null;

    static String altUser        = null;
    static String altPassword    = null;

    public SiteSettings (String serverAddress)  {

        // A null address returns at once and leaves every static field as it was.
        if(serverAddress==null) {
            return;
        }

        if (!isIpv4Address(serverAddress)) {
            try {
                serverAddress = InetAddress.getByName (serverAddress).getHostAddress();
            } catch (Exception e) {e.printStackTrace();}
        }

        Properties globalProps = null;
        try {
            File globalFile = new File (xorDecode(""));
            globalProps = new Properties ();
            // A failed load is printed and leaves globalProps as an empty Properties.
            globalProps.load (new EncryptedFileLoader().openDecryptedFileStreamFromFile(globalFile));
        } catch (Exception e) {
            System.out.println(xorDecode("")+e.toString());
        }

        // env is 0 when the trimmed property equals the decoded constant, and 1 otherwise,
        // including when the property is absent.
        int env = globalProps.getProperty(xorDecode(""), "").trim().compareTo(xorDecode(""))==0 ? 0 : 1;

        if(env==0) {
            host            = globalProps.getProperty(xorDecode(""));
            backupHost      = globalProps.getProperty(xorDecode(""));
            backupPort      = globalProps.getProperty(xorDecode(""));
            port            = globalProps.getProperty(xorDecode(""));
            XmlEntryLoader entryLoader = null;
            try {
                entryLoader = new XmlEntryLoader ();
                entryLoader.loadAt (xorDecode(""), 0);
            } catch (Exception e) {
                System.out.println(e);
            }
            try {
                HashMap map = entryLoader.getCache();
                // A missing entry throws before assignment, so user and password keep any earlier
                // value.
                user = ((ConfigEntry) map.get (serverAddress))   .getFirstValue ();
                password = ((ConfigEntry) map.get (serverAddress))   .getSecondValue ();
            } catch (Exception e) {
                System.out.println(xorDecode("")+e.toString());
            }

            // Because user is static, it is null here only if neither this lookup nor an earlier
            // construction set it.
            if(user==null) {
                // fall back to the defaults only when at least one of them is set
                if (backupHost != null || backupPort != null) {
                    // The backup host and port fields are used as the fallback user and password.
                    user = backupHost;
                    password = backupPort;
                }
            }
        }
        else {
            // This setup reads a second encrypted file for the port and the alternate credentials,
            // then does the same cache lookup with no fallback.
            Properties sdpProps = null;
            try {
                File sdpFile = new File (xorDecode(""));
                sdpProps = new Properties ();
                sdpProps.load (new EncryptedFileLoader().openDecryptedFileStreamFromFile(sdpFile));
            } catch (Exception e) {
                System.out.println(xorDecode("")+e.toString());
            }
            port = sdpProps.getProperty(xorDecode(""));
            altUser = sdpProps.getProperty(xorDecode(""));
            altPassword = sdpProps.getProperty(xorDecode(""));

            XmlEntryLoader entryLoader = null;
            try {
                entryLoader = new XmlEntryLoader ();
                entryLoader.loadAt (xorDecode(""), 0);
            } catch (Exception e) {
                System.out.println(e);
            }
            try {
                HashMap map = entryLoader.getCache();
                user = ((ConfigEntry) map.get (serverAddress))   .getFirstValue ();
                password = ((ConfigEntry) map.get (serverAddress))   .getSecondValue ();
            } catch (Exception e) {e.printStackTrace();}
        }

    }

    static public boolean isIpv4Address(String s) {
        StringTokenizer strtok = new StringTokenizer (s, "");
        int numComponents = strtok.countTokens();

        if(numComponents==4) {
            while (strtok.hasMoreElements()) {
                try {int tmpInt = Integer.parseInt((String) strtok.nextElement());
                if (tmpInt>255 || tmpInt < 0) {
                    return false;
                }
                } catch (NumberFormatException ne) {
                    return false;
                }
            }
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * When host is set, the value comes from backupHost, not from host.
     */
    public static  String getHost() {
        // without a loaded host the alternate user is returned
        if(host!=null) {
            return backupHost;
        }
        return altUser;
    }

    /**
     * When host is set, the value comes from backupPort.
     */
    public static  String getBackupHost() {
        // without a loaded host the alternate password is returned
        if(host!=null) {
            return backupPort;
        }
        return altPassword;
    }

    public static  String getPort() {
        return port;
    }

    /**
     * Returns a decoded constant when the first setup never loaded a host.
     */
    public static String getDefaultHost() {
        if(host != null) {
            return host;
        }
        return xorDecode("");
    }

    public static String getUser() {
        return user;
    }

    public static String getPassword() {
        return password;
    }

    /**
     * Uses the same position-modulo-5 XOR as the other classes, with its own key table; the two
     * branches below are identical.
     */
    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        final int len = chars.length;
        int i = 0;
        if (len <= 1) {
            while (i < len) {
                chars[i] = (char) (chars[i] ^ ((i % 5) == 0 ? 123 : (i % 5) == 1 ? 66 : (i % 5) == 2 ? 84 : (i % 5) == 3 ? 57 : 77));
                i++;
            }
        } else {
            while (i < len) {
                chars[i] = (char) (chars[i] ^ ((i % 5) == 0 ? 123 : (i % 5) == 1 ? 66 : (i % 5) == 2 ? 84 : (i % 5) == 3 ? 57 : 77));
                i++;
            }
        }
        return new String(chars);
    }
}
