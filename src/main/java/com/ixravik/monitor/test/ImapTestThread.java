/*
 * Runs one IMAP check against the task's target and IMAP port. It connects and asks for status,
 * and when the task holds both a user name and a password, it also logs in, selects a mailbox and
 * closes it. It then logs out. A failed step records a decoded message naming the target through
 * ImapTest.recordStatus, and a successful logout stores the elapsed time since connect began. The
 * client is built in the constructor, so cancel() can close its socket from another thread. A
 * finally block sends logout when the connection opened but the normal logout was never reached.
 */
package com.ixravik.monitor.test;

class ImapTestThread extends Thread {
    private final ImapTest task;
    ImapClient client = null;
    ImapResponse response = null;

    public void run() {
        // The debug setting is copied from the task before any traffic, so it covers the whole
        // exchange.
        this.client.setDebug(ImapTest.debugOf(this.task));

        // stays true while no logout is owed to the server
        boolean closeFlag = true;
        String targetAdd = this.task.getTargetAddress();
        long startTime = System.currentTimeMillis();

        try {
            this.response = this.client.connect(targetAdd, this.task.getImapPort());
            boolean isConnect = this.response.isOk();
            // Returning here leaves closeFlag true, so finally sends no logout over a connection
            // that never opened.
            if (!isConnect) {
                ImapTest.recordStatus(this.task, decode("") + targetAdd, 1, -1, true);
                return;
            }
            // From here until the normal logout, an early return or exception makes the finally
            // block log out.
            closeFlag = false;
            this.response = this.client.status();
            boolean statusOK = this.response.isOk();
            if (!statusOK) {
                // The default code is 4 unless a user property overrides it. A non-numeric
                // property throws NumberFormatException, which the catch below records as code 1.
                int statusCode = 4;
                if (this.task.getUserProperty(decode("")) != null) statusCode = Integer.parseInt(this.task.getUserProperty(decode("")));
                ImapTest.recordStatus(this.task, decode("") + targetAdd, statusCode, -1, true);
            } else if (ImapTest.userNameOf(this.task) != null && ImapTest.passwordOf(this.task) != null) {
                // The password is printed as a fixed mask, and only the user name and target
                // appear in the log line.
                System.out.println(decode("") + ImapTest.userNameOf(this.task) + decode("") + "********" + decode("") + targetAdd);
                this.response = this.client.login(ImapTest.userNameOf(this.task), ImapTest.passwordOf(this.task));
                boolean loginOK = this.response.isOk();

                if (!loginOK) {
                    int statusCode = 4;
                    String tmpStatus = this.task.getUserProperty(decode(""));
                    if (tmpStatus != null) statusCode = Integer.parseInt(tmpStatus);
                    ImapTest.recordStatus(this.task, decode("") + targetAdd, statusCode, -1, true);
                    return;
                }
                // The select and close replies only replace the response, so it is the later
                // logout reply that decides the outcome.
                this.response = this.client.select(decode(""));
                this.response = this.client.closeMailbox();
            }
            this.response = this.client.logout();
            // Set before the reply is checked, so the finally block does not log out a second
            // time.
            closeFlag = true;

            // A failed status check also reaches this point, so after its code was recorded, a
            // good logout still stores the elapsed time.
            if (this.response.isOk()) {
                ImapTest.setElapsedTime(this.task, System.currentTimeMillis() - startTime);
            } else {
                ImapTest.recordStatus(this.task, decode("") + targetAdd, 1, -1, true);
            }
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
            ImapTest.recordStatus(this.task, ex.toString(), 1, -1, false);
        } finally {
            if (!closeFlag) {
                this.response = this.client.logout();
            }
        }
    }

    public void cancel() {
        try {
            // Any exception from closing the socket is ignored.
            this.client.closeSocket();
        } catch (Exception ex) {
        }
    }

    ImapTestThread(ImapTest theTest) {
        this.task = theTest;
        this.client = new ImapClient();
        this.response = new ImapResponse();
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
                    // The first character of any input uses this case, since 0 % 5 = 0.
                    key = 41;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 16;
                    break;
            }
            temp[i] = ((char) (temp[i] ^ key));
            i++;
        }
        return new String(temp);
    }
}
