/*
 * Reads two values over SNMP for a CredentialProperties entry through TestRunner, using the target
 * address and community. It stores the first value divided by the second, times 100, in
 * usagePercent. When TestRunner yields no values, UsageCalculator computes the percentage for the
 * same target and community instead. The elapsed time is then stored and status code 2 is
 * recorded, while exceptions record code 1 with their message.
 */
package com.ixravik.monitor.test;

import java.util.Vector;

class SnmpTestThread extends Thread {
    private final CredentialProperties test;

    public void run() {
        long startTime = System.currentTimeMillis();
        try {
            // The order of the two OIDs matters: element 0 becomes the numerator and element 1 the
            // denominator below.
            Vector v = new Vector();
            String oid = decode("");

            v.addElement(oid);
            oid = decode("");

            v.addElement(oid);

            TestRunner run = new TestRunner(this.test.getTargetAddress(), this.test.getCommunity());

            this.test.resultValues = run.process(v);

            if (this.test.resultValues != null) {
                String memoryused = (String) this.test.resultValues.elementAt(0);
                String memorymax = (String) this.test.resultValues.elementAt(1);
                // Values come back as strings; a non-numeric one throws NumberFormatException, a
                // subclass of IllegalArgumentException caught first below.
                Double temp = Double.valueOf(memoryused);
                Double total = Double.valueOf(memorymax);

                // For example, 512 and 2048 give 0.25 * 100 = 25.0. A zero second value yields
                // Infinity or NaN rather than an exception, because the division is done in
                // doubles.
                this.test.usagePercent = ((temp.doubleValue() / total.doubleValue()) * 100.0D);
            }
            // The fallback runs only when TestRunner produced nothing, and it computes the
            // percentage for the same target and community.
            if (this.test.resultValues == null) {
                UsageCalculator tempcal = new UsageCalculator();
                tempcal.setTargetAddress(this.test.getTargetAddress());
                tempcal.setCommunity(this.test.getCommunity());
                this.test.usagePercent = tempcal.calculate();
            }
            // A failure to store the elapsed time is printed and does not stop the success status.
            try {
                CredentialProperties.setElapsedTime(this.test, System.currentTimeMillis() - startTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The success status passes -1 as its time even though the elapsed time was stored
            // just above.
            CredentialProperties.recordStatus(this.test, decode(""), 2, -1, true);
        } catch (IllegalArgumentException iaex) {
            // IllegalArgumentException and other runtime exceptions both map to code 1 with the
            // exception's own message.
            CredentialProperties.recordStatus(this.test, iaex.getMessage(), 1, -1, true); } catch (RuntimeException rex) {
            CredentialProperties.recordStatus(this.test, rex.getMessage(), 1, -1, true); } catch (Exception e) {
            String tmp = e.getMessage();
            // An exception without a message records the fixed decoded text alone.
            if (tmp == null) {
                CredentialProperties.recordStatus(this.test, decode(""), 1, -1, true);
                return;
            }
            CredentialProperties.recordStatus(this.test, decode("") + tmp, 1, -1, true);
        }
    }

    SnmpTestThread(CredentialProperties curcredential) {
        this.test = curcredential;
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(String str) {
        char[] temp = str.toCharArray();
        int len = temp.length;

        int i = 0;
        while (i < len) {
            int key;
            // The key repeats every five characters, so index 12 uses the case 2 value since 12 %
            // 5 = 2.
            switch (i % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 35;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 54;
                    break;
            }
            temp[i] = ((char) (temp[i] ^ key));
            i++;
        }
        return new String(temp);
    }
}
