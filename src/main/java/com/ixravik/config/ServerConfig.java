/*
 * Looks up a label, username and password for one server address as soon as the object is
 * constructed. The address is first resolved to numeric form. A property from an encrypted
 * properties file picks one of two paths, and each path loads an XML entry cache. Entries in that
 * cache are keyed by the address. The found values, or fallbacks from the properties, go into
 * instance fields that the getters return. Most failures are swallowed or shown in a Swing error
 * dialog, so any field may stay null.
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

import javax.swing.JOptionPane;

public class ServerConfig {

    /**
     * These fields are filled only by loadSettings during construction; any path that returns
     * early leaves the rest null.
     */
    String address = null;
    String label   = null;
    String username = null;
    String password = null;

    public ServerConfig(String serverAddress)  {

        address = serverAddress;
        loadSettings();

    }

    public String getLabel () {
        return label;
    }

    public String getUsername () {
        return username;
    }

    public String getPassword () {
        return password;
    }

    /**
     * Runs in a fixed order: print and resolve the address, read the first properties file, then
     * pick a branch from one of its properties.
     */
    private void loadSettings () {

        try {
            // A null address makes toLowerCase throw; the catch prints the trace and execution
            // continues to the null check below.
            System.out.println (address.toLowerCase ());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (address!=null) {
            try {
                // resolve a host name to its numeric address
                if (!ServerConfig.isIpv4Address(address)) {
                    // Later cache lookups use this resolved form; if resolution fails, the
                    // original string is kept.
                    address = InetAddress.getByName(address).getHostAddress();
                }
            } catch (Exception e) {e.printStackTrace();}
        }

        Properties props = null;

        try {
            File file = new File(xorDecode(""));
            props = new Properties();
            // The file is read through a decrypting stream; a failed load is ignored silently,
            // leaving props as the empty Properties created just above.
            props.load(new EncryptedFileLoader().openDecryptedFileStreamFromFile(file));
        } catch (Exception e) {
        }

        // The property defaults to empty and is trimmed before comparison; a mismatch takes this
        // branch, which returns without reaching the code below.
        String serverType = props.getProperty(xorDecode(""), "").trim();
        if (!serverType.equals(xorDecode(""))) {

            Properties props2 = null;
            try {
                File file2 = new File(xorDecode(""));
                props2 = new Properties();
                props2.load(new EncryptedFileLoader().openDecryptedFileStreamFromFile(file2));
            } catch (Exception e2) {
                System.out.println(xorDecode("")
                        +e2.toString());
            }

            props2.getProperty( xorDecode("") );
            props2.getProperty( xorDecode("") );
            props2.getProperty( xorDecode("") );

            XmlEntryLoader entryLoader2 = null;
            try {
                entryLoader2 = new XmlEntryLoader();
                // If loading fails, a dialog is shown but entryLoader2 keeps the object already
                // constructed, so getCache is still called on it.
                entryLoader2.loadAt(xorDecode(""), 0);
            } catch (Exception e2) {
                JOptionPane.showMessageDialog(null, xorDecode("")+e2.getMessage(), xorDecode(""), JOptionPane.ERROR_MESSAGE);
            }

            String username2=null;
            String password2=null;

            try {
                // A missing entry makes the cast result null, so getFirstValue throws; the silent
                // catch leaves both values null.
                HashMap map2 = entryLoader2.getCache();
                username2 = ((ConfigEntry) map2.get(address)).getFirstValue();
                password2 = ((ConfigEntry) map2.get(address)).getSecondValue();
            } catch (Exception e2) {
            }

            // With no entry found, label, username and password all stay null.
            if (username2==null && password2==null) {
                return;
            }

            try {
                // The label here comes from a fixed decoded constant, and both values are trimmed
                // before they are stored.
                label       = xorDecode("");
                username    = username2.trim();
                password    = password2.trim();
            } catch (Exception e2) {JOptionPane.showMessageDialog(null, xorDecode("")+e2.getMessage(), xorDecode(""), JOptionPane.ERROR_MESSAGE);e2.printStackTrace();}
            return;
        }
        else {

            // serverType is reused to hold a property value, which later serves as the fallback
            // username.
            label   = props.getProperty(xorDecode(""));
            serverType  = props.getProperty(xorDecode(""));

        }

        String defaultPassword = props.getProperty(xorDecode(""));
        props.getProperty(xorDecode(""));


        XmlEntryLoader entryLoader = null;
        try {
            entryLoader = new XmlEntryLoader();
            entryLoader.loadAt(xorDecode(""), 0);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, xorDecode("")+e.getMessage(), xorDecode(""), JOptionPane.ERROR_MESSAGE);
        }

        String username2 = null;
        String password2 = null;

        try {
            HashMap map = entryLoader.getCache();
            username2 = ((ConfigEntry) map.get(address)).getFirstValue();
            password2 = ((ConfigEntry) map.get(address)).getSecondValue();
        } catch (Exception e) {
        }

        // No cache entry for the address: the two property values become username and password,
        // each trimmed.
        if(username2==null) {
            // no entry for this server: fall back to the values from the properties file
            if (serverType == null && defaultPassword == null) {
                return;
            }
            try {
                // If only one of the two is null, trim throws here and the error dialog is shown.
                username = serverType.trim();
                password = defaultPassword.trim();
            } catch (Exception e) {JOptionPane.showMessageDialog(null, xorDecode("")+e.getMessage(), xorDecode(""), JOptionPane.ERROR_MESSAGE);e.printStackTrace();}
            return;
        }

        // Even with a cache entry, the entry is used only when at least one property fallback
        // exists.
        if (serverType == null && defaultPassword == null) {
            return;
        }

        try {

            // Unlike the other paths, these values are stored without trimming.
            username = username2;
            password = password2;

        } catch (Exception e) {JOptionPane.showMessageDialog(null, xorDecode("")+e.getMessage(), xorDecode(""), JOptionPane.ERROR_MESSAGE);e.printStackTrace();}

    }

    /**
     * Returns true only for exactly four tokens, each parsing as an integer from 0 to 255; any
     * other count or a non-numeric token gives false.
     */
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
     * XOR decode for strings
     * Key cycles through {33, 96, 48, 86, 47} per position.
     */
    private static String xorDecode(String encoded) {
        // Position 7 uses key index 7 % 5 = 2, so key 48; XOR is its own inverse, so encoding uses
        // the same routine.
        char[] chars = encoded.toCharArray();
        final int len = chars.length;
        int i = 0;
        if (len <= 1) {
            while (i < len) {
                chars[i] = (char) (chars[i] ^ ((i % 5) == 0 ? 33 : (i % 5) == 1 ? 96 : (i % 5) == 2 ? 48 : (i % 5) == 3 ? 86 : 47));
                i++;
            }
        } else {
            while (i < len) {
                chars[i] = (char) (chars[i] ^ ((i % 5) == 0 ? 33 : (i % 5) == 1 ? 96 : (i % 5) == 2 ? 48 : (i % 5) == 3 ? 86 : 47));
                i++;
            }
        }
        return new String(chars);
    }
}
