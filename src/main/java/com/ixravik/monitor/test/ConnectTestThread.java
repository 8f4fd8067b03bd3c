/*
 * Runs one query against the test's target through runQuery and keeps the returned lines on the
 * test. It then records the outcome with NetworkTestJob.recordStatusFor as a message, a status
 * code and a time. A null result records code 1 with no time. Success stores the elapsed
 * milliseconds and records code 2 with them, and an IllegalArgumentException records code 3 with
 * its message. Other exceptions record code 1.
 */
package com.ixravik.monitor.test;

class ConnectTestThread extends Thread {
    private final NetworkTestJob test;

    public void run() {
        long startTime = System.currentTimeMillis();
        try {
            this.test.responseLines = this.test.runQuery(this.test.getTargetAddress(), this.test.unit);
            if (this.test.responseLines == null) {
                NetworkTestJob.recordStatusFor(this.test, decode(""), 1, -1, true);
                return;
            }
            // The elapsed time spans only the runQuery call, measured from just before it began.
            long elapsed = System.currentTimeMillis() - startTime;
            // A failure to store the elapsed time is printed and does not stop the success status
            // below.
            try {
                NetworkTestJob.setElapsedTime(this.test, elapsed);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cast keeps the time as an int, which fits any duration shorter than about 24
            // days in milliseconds.
            NetworkTestJob.recordStatusFor(this.test, decode(""), 2, (int) elapsed, true);
        } catch (IllegalArgumentException iaex) {
            // This catch must precede the RuntimeException one, since IllegalArgumentException is
            // a subclass and would otherwise be swallowed as code 1.
            NetworkTestJob.recordStatusFor(this.test, iaex.getMessage(), 3, -1, true); } catch (RuntimeException rex) {
            NetworkTestJob.recordStatusFor(this.test, rex.getMessage(), 1, -1, true); } catch (Exception e) {
            String tmp = e.getMessage();
            // A checked exception without a message gets the fixed decoded text alone instead of
            // the text with the message appended.
            if (tmp == null) {
                NetworkTestJob.recordStatusFor(this.test, decode(""), 1, -1, true);
                return;
            }
            NetworkTestJob.recordStatusFor(this.test, decode("") + tmp, 1, -1, true);
        }
    }

    ConnectTestThread(NetworkTestJob theTest) {
        this.test = theTest;
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(String str) {
        char[] temp = str.toCharArray();
        int len = temp.length;

        int i = 0;
        while (i < len) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 87;
                    break;
            }
            temp[i] = ((char) (temp[i] ^ key));
            i++;
        }
        return new String(temp);
    }
}
