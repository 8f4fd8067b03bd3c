/*
 * Runs a POP3 check for a PopTester owner: connect, then authenticate through the owner's usertest
 * when a user name and password are set. When the selected test type is on, it scans the mailbox
 * for a message whose lines after a marker equal the owner's expected lines, and retrieves the
 * first such message. Connect time is stored as the owner's minimum response time, and the time
 * for the rest as its maximum. A worker that is no longer the owner's current one returns just
 * after connecting and records nothing. Past that point, each outcome records one status via
 * recordStatusOf after a quit or disconnect. The constructor reads the test type and expected
 * lines once.
 */
package com.ixravik.monitor.test;

public class PopTestThread extends Thread {
    private final PopTester owner;
    private Pop3Client pop;
    private int messageCount;
    private boolean pendingCheck;
    private String[] headers;
    private String[] messageLines;

    public void run() {
        // The client is created here rather than in the constructor, so cancel() before run starts
        // finds null and does nothing.
        this.pop = new Pop3Client();

        long start = System.currentTimeMillis();

        AuthResult authResult = null;

        authResult = this.pop.connect(this.owner.getTargetAddress(), this.owner.getPopPort());
        // stop if the owner has meanwhile handed the test to another worker
        if (this != PopTester.workerOf(this.owner)) {
            return;
        }

        // A refused connection returns without a disconnect call.
        if (!authResult.isOk()) {
            PopTester.recordStatusOf(this.owner, authResult.message, 1, -1, false);
            return;
        }
        PopTester.setMinResponseTime(this.owner, System.currentTimeMillis() - start);
        if ((this.owner.getUserName() != null) &&
                (this.owner.getPassWord() != null)) {
            authResult = this.owner.usertest(authResult, this.pop);
        }

        // The maximum excludes the connect time: a connect taking 40 ms with authentication ending
        // at 140 ms stores 140 - 40 = 100.
        PopTester.setMaxResponseTime(this.owner, System.currentTimeMillis() - start - PopTester.minResponseTimeOf(this.owner));
        if (this.pendingCheck) {
            // usertest may hand back null, which only this branch and the final null check handle.
            if (authResult == null) {
                PopTester.recordStatusOf(this.owner, null, 4, -1, false);
                return;
            }
            if (!authResult.isOk()) {
                this.pop.disconnect();
                PopTester.recordStatusOf(this.owner, authResult.message, 4, -1, false);
                return;
            }
            authResult = this.pop.list();
            if (!authResult.isOk()) {
                this.pop.disconnect();
                PopTester.recordStatusOf(this.owner, authResult.message, 4, -1, false);
                return;
            }
            // The message count is taken from the number of LIST lines, so zero lines records code
            // 1 with the server's text.
            this.messageCount = authResult.lines.length;
            if (this.messageCount <= 0) {
                String temp = decode("") + authResult.responseText();

                this.pop.disconnect();
                PopTester.recordStatusOf(this.owner, temp, 1, -1, false);
                return;
            }
            // POP numbers messages from 1, so the loop runs from 1 up to the count inclusive.
            for (int i = 1; i <= this.messageCount; i++) {
                authResult = this.pop.top(i);
                if (!authResult.isOk()) {
                    this.pop.disconnect();
                    PopTester.recordStatusOf(this.owner, authResult.message, 4, -1, false);

                    return;
                }

                // the compared lines start two lines after the first line holding the marker
                int m = 0;
                while (m < authResult.lines.length && authResult.lines[m].indexOf(decode("")) < 0) {
                    m++;
                }

                // With 10 lines and the marker at index 3, the copied lines are indices 5 to 9,
                // giving 5 entries.
                this.headers = new String[authResult.lines.length - (m + 2)];

                int postK = m + 2;
                for (int j = 0; postK < authResult.lines.length; ) {
                    this.headers[(j++)] = authResult.lines[(postK++)];
                }

                int matched = 0;
                // Lines are compared only when both arrays have the same length; otherwise matched
                // stays 0.
                if (this.headers.length == this.messageLines.length) {
                    int temp;
                    int k;
                    // The loop stops at the first differing line, so k counts equal leading lines:
                    // 3 equal out of 5 gives 3, which is no match.
                    for (k = 0; k < this.headers.length; k++) {
                        temp = this.headers[k].compareTo(this.messageLines[k]);
                        if (temp != 0) {
                            break;
                        }
                    }
                    matched = k;
                }
                // A full match retrieves message i and leaves the loop, carrying the retrieve
                // result to the final status.
                if (matched == this.headers.length) {
                    authResult = this.pop.retrieveMessage(i);
                    if (!authResult.isOk()) {
                        this.pop.disconnect();
                        PopTester.recordStatusOf(this.owner, authResult.message, 4, -1, false);

                        return;
                    }
                    break;
                }
                // Reaching the last message without a match records the count with the server's
                // text as code 1.
                if (i == this.messageCount) {
                    String tempb = decode("") + this.messageCount + " " + authResult.responseText();

                    this.pop.disconnect();
                    PopTester.recordStatusOf(this.owner, tempb, 1, -1, false);

                    return;
                }
            }
        }

        if (authResult == null) {
            this.pop.disconnect();

            PopTester.recordStatusOf(this.owner, null, 1, -1, false);
            return;
        }
        // A successful result ends with quit, while failures use disconnect.
        if (authResult.success) {
            if (this.pop != null) {
                this.pop.quit();
            }
            if (authResult.success) {
                // as any status of the worker: not over one already recorded (the timeout)
                PopTester.recordStatusOf(this.owner, null, -1, (int) (System.currentTimeMillis() - start), false);
            } else {
                String t = decode("");
                PopTester.recordStatusOf(this.owner, t, 1, -1, false);
            }
        } else {
            // A failed result without the test type set, such as a rejected login, ends here with
            // its message as code 1.
            this.pop.disconnect();

            PopTester.recordStatusOf(this.owner, authResult.message, 1, -1, false);
        }
    }

    public void cancel() {
        if (this.pop == null) return;
        this.pop.disconnect();
    }

    public PopTestThread(PopTester theTest) {
        this.owner = theTest;
        this.pop = null;
        this.messageCount = 0;
        this.pendingCheck = false;
        this.headers = null;
        this.messageLines = null;

        // The test type and expected lines are read once here, so run uses the values the owner
        // held when this worker was built.
        this.pendingCheck = this.owner.getSelectedTestType();
        this.messageLines = this.owner.getMessage();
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
                    key = 12;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 57;
                    break;
            }
            temp[i] = ((char) (temp[i] ^ key));
            i++;
        }
        return new String(temp);
    }
}
