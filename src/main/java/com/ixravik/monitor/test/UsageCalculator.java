/*
 * Computes a usage percentage. calculate reads one value with SnmpClient, walks a table on the
 * same oid with SnmpWalker, sums the integers in the walk's second row and returns that sum as a
 * percentage of the read value. The constructor sets host, oid, port 161 and cstr from a system
 * property, and the setters may replace them before calculate. Failures are printed, not thrown.
 */
package com.ixravik.monitor.test;

import app.snmp2.SnmpClient;
import app.snmp2.SnmpWalker;

import java.io.File;
import java.util.Vector;

// Calculates the percentage that the summed values of the second walked row
// make of the value read by a single get.

public class UsageCalculator {
    SnmpWalker walker = new SnmpWalker();
    SnmpClient getter = new SnmpClient();
    String oid;
    String host;
    int port;
    String cstr;
    String fsep;

    private double scale;

    /**
     * For example, a read value of "200" and a second row of "30", "x", "20" prints a trace for
     * "x" and returns 25.0.
     */
    public double calculate() {
        String getOid = oid;
        String walkOid = oid;
        double usage = 0;
        int total = 0;
        double dtotal = 0;
        double dused = 0;
        getter.configure(host, getOid, port, xorString(""));
        String sval = getter.getBoundValue();
        walker.configure(host, xorString(""), port, walkOid, "");
        Vector rows = walker.getRows();
        // Index 1 is the second row; with fewer than two rows or a nonzero debugFlag, total stays
        // 0.
        if (rows.size() >= 2 && Settings.debugFlag == 0) {
            Vector mRow = (Vector) rows.elementAt(1);
            int i;
            for (i = 0; i < mRow.size(); i++) {
                try {
                    String s = mRow.elementAt(i).toString();
                    int ii = (new Integer(s)).intValue();
                    // total is an int, so a sum past Integer.MAX_VALUE wraps around.
                    total += ii;
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }
        // A null or non-numeric sval throws here, which is printed and leaves usage at 0. A zero
        // sval does not throw: double division gives Infinity, or NaN when total is also 0.
        try {
            dtotal = (new Double(sval)).doubleValue();
            dused = (new Double(total)).doubleValue();
            usage = (dused / dtotal) * (new Double(100)).doubleValue();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return usage;
    }
    public static void main(String[] args) {
        UsageCalculator zx = new UsageCalculator();
        zx.calculate();
    }

    public UsageCalculator() {
        host = xorString("");
        oid = xorString("");
        port = 161;
        // cstr is null if that property is unset.
        cstr = System.getProperty(xorString(""));
        fsep = File.separator;
    }

    public String getOid() {
        return oid;
    }
    public String getHost() {
        return host;
    }

    public String getCommunity() {
        return cstr;
    }


    public int getPort() {
        return port;
    }

    public void setOid(String oidName) {
        oid = oidName;
    }

    public void setTargetAddress(String host) {
        this.host = host;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setCommunity(String cstr) {
        this.cstr = cstr;
    }

    public void setPort(int port) {
        this.port = port;
    }

    // Decodes a string with a five-value rotating XOR key.
    private static String xorString(String text){
        char[] src = text.toCharArray();
        int len = src.length;
        int i = 0;
        while (i < len) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 117;
                    break;
            }
            src[i] = (char) (src[i] ^ key);
            i++;
        }
        return new String(src);
    }
};
