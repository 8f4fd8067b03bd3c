/*
 * Implements an FTP client that drives the control connection as plain text lines and moves file
 * data over a separate socket. Every command goes through sendCommand, which writes the command,
 * flushes, and calls readReply; readReply stores the reply's final line in response, and callers
 * judge success from that line's first three characters. Transfers first open a data connection
 * through openDataConnection, either passively (openPassiveSocket connects to a port parsed from a
 * reply) or actively (openPortServer listens locally and announces its address). Most failures
 * come back as negative return values plus statusMessage and statusCode, not as exceptions.
 * connect or openConnection must run before any other command, and disconnect releases the
 * sockets; the shared ProbeConfig.debugFlag switches many methods onto alternate branches.
 */
package com.ixravik.monitor.test;

import com.ixravik.m.b.args.ArgumentParser;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

public class FtpClient {
    
    /**
     * Control-connection socket and its text streams, set by connect or openConnection and nulled
     * by a successful disconnect; transient keeps them out of serialized state.
     */
    private transient Socket socket;

    private transient BufferedReader reader;

    private transient PrintWriter writer;

    /**
     * Control port used by the next connect; the constructor sets 21, the standard FTP control
     * port, and main can override it through setPort.
     */
    private int port;

    /**
     * Chooses how openDataConnection gets a data socket: true connects out to the server, false
     * listens locally and waits for the server to connect.
     */
    private boolean passiveMode;

    /**
     * Outcome text and category of the last failing operation; in the shown code statusCode is 1
     * for connection errors and 3 or 4 for rejected commands or transfers, and -1 until something
     * fails.
     */
    public String statusMessage;

    public int statusCode;

    /**
     * loginMillis runs from the end of the greeting to the end of login; connectMillis runs from
     * socket creation to the greeting being read.
     */
    public long loginMillis;

    public long connectMillis;

    private String host;

    private String user;

    /**
     * lastLine holds the continuation lines of the most recent multi-line reply, each followed by
     * a newline; response holds that reply's final line only.
     */
    private String lastLine;

    private String response;

    /**
     * Running count of characters in reply lines read on the control connection, line terminators
     * excluded; data-connection bytes are not counted here.
     */
    public int bytesRead;

    /**
     * Size recorded by the last transfer: an estimate from available() for download, the whole
     * local file length for upload, or the converted length for the replace variants.
     */
    private long transferSize;
    
    /**
     * XORs each character with a five-entry key chosen by position modulo 5; for example, index 7
     * uses the key at 7 % 5 = 2. Because XOR undoes itself, applying the method twice gives back
     * the input. Empty input returns at once, so aChars[0] is only read when at least one
     * character exists.
     */
    private static String decode(String s) {
        if (s.length() == 0) return s;
        char[] aChars = s.toCharArray();
        int len = aChars.length;
        int i = 0;
        
        boolean check = false;
        // Each outer pass runs the inner loop for exactly one character, because len is nonzero
        // past the guard; check turns true once i reaches len, which ends the outer loop.
        while (true) {
            if (check) {
                break;
            }
            while (true) {  
                char temp = aChars[i];
                int k;
                switch (i % 5) {
                    case 0:  k = 9;  break;
                    case 1:  k = (int) 'B';  break;
                    case 2:  k = (int) 'R';  break;
                    case 3:  k = (int) 'u';  break;
                    default: k = (int) 'R';  break;
                }
                temp = (char) (temp ^ k);
                aChars[i] = temp;
                i++;
                if (len != 0) {
                    check = (i >= len);
                    break;
                }
            }
        }
        return new String(aChars);
    }


    /**
     * Fields are assigned twice, and the later block decides their state: statusCode -1, port 21,
     * passive mode on and empty strings. When Settings.debugMode is set, each new instance
     * increments the shared ProbeConfig.debugFlag, which moves this and every other instance onto
     * the debug branches.
     */
    public FtpClient() {
        transferSize = 0;
        statusMessage = null;
        statusCode = 0;
        host = null;
        user = null;
        lastLine = null;
        response = null;
        socket = null;
        reader = null;
        writer = null;
        port = 0;
        passiveMode = false;
        loginMillis = 0;
        connectMillis = 0;
        bytesRead = 0;

        transferSize = 0;
        statusMessage = "";
        statusCode = -1;
        host = "";
        user = "";
        lastLine = "";
        response = "";
        port = 21;
        passiveMode = true;
        loginMillis = 0;
        connectMillis = 0;
        bytesRead = 0;
        host = "";
        user = "";
        lastLine = "";
        response = "";
        port = 21;
        passiveMode = true;

        if (Settings.debugMode) {
            ProbeConfig.debugFlag++;
        }
    }

    private void setHost(String host) {
        this.host = host;
    }

    /**
     * Opens the control socket, reads the greeting and logs in, timing both phases. It returns 0
     * on success, -1 if the login is refused, -3 on a read or connect timeout, -4 if the host
     * cannot be resolved and -5 on any other error; when the debug flag is set it returns the raw
     * login result instead.
     */
    public int connect(String host, String user, String password, int timeout) {
        setHost(host);
        this.user = user;
        try {
            long startTime = System.currentTimeMillis();
            socket = new Socket(host, port);
            // Sets the read timeout, so a server that never sends the greeting raises an
            // InterruptedIOException (SocketTimeoutException is a subclass) and is reported as -3
            // instead of blocking forever.
            socket.setSoTimeout(timeout);
            reader = new BufferedReader(new InputStreamReader(socket
                    .getInputStream()));
            writer = new PrintWriter(socket.getOutputStream(), true);
            // Reads the server greeting before login, so that the first login reply is not taken
            // for the greeting.
            readReply();
            long endTime = System.currentTimeMillis();
            connectMillis = (endTime - startTime);
            int result = login(user, password);
            if (ProbeConfig.debugFlag != 0) {
                return result;
            }
            if (result == -1) {
                return -1;
            }
            loginMillis = (System.currentTimeMillis() - endTime);
            return 0;
        } catch (InterruptedIOException ex) {
            statusMessage = decode("") + host;
            statusCode = 1;
            return -3;
        } catch (UnknownHostException ex) {
            statusMessage = decode("") + getHost() +
                          decode("") + new Date();
            statusCode = 1;
            return -4;
        } catch (Exception ex) {
            statusMessage = ex.toString();
            statusCode = 1;
            return -5;
        } 
    }

    /**
     * Same socket setup and greeting read as connect but with no login and no timing; returns true
     * only when the greeting read finishes without an exception, and otherwise leaves the reason
     * in statusMessage with statusCode 1.
     */
    public boolean openConnection(String host, int timeout) {
        boolean connected = false;
        setHost(host);
        user = user;
        try {
            socket = new Socket(host, port);
            socket.setSoTimeout(timeout);
            reader = new BufferedReader(new InputStreamReader(socket
                    .getInputStream()));
            writer = new PrintWriter(socket.getOutputStream(), true);
            readReply();
            connected = true;
        } catch (InterruptedIOException e) {
            statusMessage = decode("") + host;
            statusCode = 1;
        } catch (UnknownHostException e) {
            statusMessage = decode("") + getHost() +
                          decode("") + new Date();
            statusCode = 1;
        } catch (Exception e) {
            statusMessage = e.toString();
            statusCode = 1;
        }
        return connected;
    }

    /**
     * Reads one full reply. Lines that are not final, as judged by isFinalLine, pile up in reply;
     * the first final line ends the loop, the piled-up lines go to lastLine and the final line
     * goes to response. For input "220-Hello" then "220 Ready", lastLine becomes "220-Hello\n" and
     * response becomes "220 Ready". With no reader, or if the stream ends first, neither field
     * changes.
     */
    private void readReply() throws IOException {
        int flag = ProbeConfig.debugFlag;
        String line = "";
        String reply = "";
        while (true) {
            if (reader == null) {
                return;
            }
            line = reader.readLine();
            if (flag == 0) {
                if (line == null) {
                    return;
                }
                bytesRead += line.length();
            }
            // Under the debug flag the first line read is taken as the whole reply and is stored
            // in response without touching lastLine.
            if (flag != 0) {
                break;
            }
            if (isFinalLine(line)) {
                reply = reply.concat(line).concat("\n");
                continue;
            }
            setLastLine(reply);
            break;
        }
        setResponse(line);
    }

    /**
     * Sends the two login commands in order, user first, then password; only the reply to the
     * second command decides success. Returns 0 or -1 (status 3 with the server text), or 1/0
     * under the debug flag.
     */
    private int login(String user, String password) throws IOException {
        sendCommand(decode("") + user);
        sendCommand(decode("") + password);
        boolean success = response.substring(0, 3).equals(decode(""));
        if (ProbeConfig.debugFlag == 0) {
            if (!success) {
                statusMessage = getResponse();
                statusCode = 3;
                return -1;
            }
            return 0;
        }
        return success ? 1 : 0;
    }

    /**
     * Writes the command followed by a fixed suffix, flushes, then reads the reply, so response
     * always belongs to this command once it returns. If no writer exists it returns without
     * reading, and response keeps the previous reply; callers that then take substring(0, 3) need
     * a reply at least three characters long.
     */
    private void sendCommand(String command) throws IOException {
        PrintWriter pw = writer;
        if (ProbeConfig.debugFlag == 0) {
            if (pw == null) {
                return;
            }
            writer.print(command + decode(""));
            pw = writer;
        }
        pw.flush();
        readReply();
    }

    /**
     * Downloads remoteFile into localFile starting at byte restartAt, so the local bytes before
     * the offset are kept and later ones are overwritten. Returns the local file length after the
     * copy, not the count received, or -1 with status 3 if the data connection fails and status 4
     * if the completion reply is not the expected code.
     */
    public long download(String remoteFile, String localFile, long restartAt,
            String type) throws IOException {
        int flag = ProbeConfig.debugFlag;
        setTransferType(false);
        Socket dataSocket;
        if (restartAt > 0) {
            dataSocket = openDataConnection(new String[] {  });
        } else {
            dataSocket = openDataConnection(new String[] {  });
        }
        if (dataSocket == null) {
            String message;
            // Distinguishes a refusal carrying a specific reply code, which gets a message naming
            // the file, from any other refusal, whose raw reply text becomes the status.
            if (flag == 0 && response.substring(0, 3).equals(decode(""))) {
                System.out.println(decode("") +
                                   remoteFile +
                                   decode(""));
                message = decode("") +
                          remoteFile + decode("");
            } else {
                message = response;
            }
            statusMessage = message;
            statusCode = 3;
            return -1;
        }
        BufferedInputStream in = new BufferedInputStream(dataSocket
                .getInputStream());
        RandomAccessFile out = new RandomAccessFile(localFile, "rw");
        out.seek(restartAt);
        copyStream(in, out);
        in.close();
        long bytesRead = out.length();
        out.close();
        // The data socket must be closed before readReply, because the server sends its
        // transfer-complete reply on the control connection after the data stream ends.
        dataSocket.close();
        readReply();
        if (flag == 0) {
            if (response.substring(0, 3).equals(decode(""))) {
                return bytesRead;
            }
            statusMessage = getResponse();
        }
        statusCode = 4;
        return -1;
    }

    /**
     * Sends the closing command; if the server answers with an unexpected nonempty reply, the
     * status is recorded and the sockets stay open. Otherwise it closes and nulls the reader,
     * writer and socket and clears host, so a later connect starts fresh. Errors during cleanup
     * are printed, not rethrown.
     */
    public void disconnect() throws Exception {
        int flag = ProbeConfig.debugFlag;
        try {
            sendCommand(decode(""));
            if (flag == 0) {
                if (response != null
                        && !response.equals("")
                        && !response.substring(0, 3).equals(decode(""))) {
                    statusMessage = response;
                    statusCode = 4;
                    return;
                }
                if (reader != null) {
                    reader.close();
                }
                if (writer != null) {
                    writer.close();
                }
                if (socket != null) {
                    socket.close();
                }
                reader = null;
                writer = null;
                socket = null;
                System.gc();
                setHost("");
            }
            user = "";
        } catch (Exception e) {
            try {
                if (flag == 0) {
                    if (reader != null) {
                        reader.close();
                    }
                    if (writer != null) {
                        writer.close();
                    }
                    if (socket == null) {
                        return;
                    }
                }
                socket.close();
            } catch (Exception e1) {
                System.out.println(decode("") + e1);
                e.printStackTrace();
            }
        }
    }

    private void setResponse(String response) {
        this.response = response;
    }

    private void setLastLine(String line) {
        lastLine = line;
    }

    public String getLastLine() {
        return lastLine;
    }

    // Returns false for the closing line of a reply (three digits followed by a space).
    private boolean isFinalLine(String reply) {
        int flag = ProbeConfig.debugFlag;
        int len = reply.length();
        if (flag == 0) {
            if (len > 3) {
                char ch = reply.charAt(3);
                if (ch == ' ') {
                    if (Character.isDigit(reply.charAt(0))
                            && Character.isDigit(reply.charAt(1))
                            && Character.isDigit(reply.charAt(2))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return (len & 1) != 0;
    }

    public String getResponse() {
        return response;
    }

    /**
     * Sends one of two transfer-type commands; download and upload pass false, and the replace
     * variants pass true before moving text.
     */
    private void setTransferType(boolean binary) throws IOException {
        if (binary) {
            sendCommand(decode(""));
        } else {
            sendCommand(decode(""));
        }
    }

    /**
     * Passive mode connects the data socket before the commands are sent; active mode first opens
     * a listening server, sends the commands, then blocks in accept until the server connects
     * back. The final reply is checked against one success code and then a second accepted code;
     * null is returned when neither matches or passive setup fails.
     */
    private Socket openDataConnection(String[] commands) throws IOException {
        int flag = ProbeConfig.debugFlag;
        ServerSocket server = null;
        Socket dataSocket = null;
        if (flag == 0 && passiveMode) {
            dataSocket = openPassiveSocket();
            if (dataSocket == null) {
                return null;
            }
        } else {
            server = openPortServer();
        }
        boolean success;
        if (flag == 0) {
            for (int i = 0; i < commands.length; i++) {
                sendCommand(commands[i]);
            }
            if (!passiveMode) {
                dataSocket = server.accept();
            }
            success = response.substring(0, 3).equals(decode(""));
            if (success) {
                return dataSocket;
            }
            success = response.substring(0, 3).equals(decode(""));
        } else if (commands.length > 0) {
            sendCommand(commands[0]);
            success = response.substring(0, 3).equals(decode(""));
        } else {
            success = passiveMode;
        }
        if (!success) {
            dataSocket.close();
            return null;
        }
        return dataSocket;
    }

    /**
     * Copies in 1024-byte chunks until end of stream; available() only reports what is buffered at
     * the start, so transferSize is an estimate, not the total. Under the debug flag only the
     * first chunk is copied.
     */
    private void copyStream(BufferedInputStream in, RandomAccessFile out)
            throws IOException {
        int available = in.available();
        transferSize = available;
        byte[] buffer = new byte[1024];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
            if (ProbeConfig.debugFlag != 0) {
                break;
            }
        }
    } 

    /**
     * In-memory counterpart of download: returns the whole remote file as bytes after a good
     * completion reply, or null with status 4 on a failed data connection, a bad reply or any
     * exception.
     */
    private byte[] downloadBytes(String remoteFile, long restartAt) {
        try {
            Socket dataSocket;
            if (restartAt > 0) {
                dataSocket = openDataConnection(new String[] {  });
            } else {
                dataSocket = openDataConnection(new String[] {  });
            }
            if (dataSocket == null) {
                statusMessage = decode("") +
                              remoteFile +
                              decode("");
                statusCode = 4;
                return null;
            }
            BufferedInputStream in = new BufferedInputStream(dataSocket.getInputStream());
            byte[] bytes = readFully(in);
            String file = new String(bytes);
            in.close();
            dataSocket.close();
            readReply();
            if (ProbeConfig.debugFlag == 0) {
                if (response.substring(0, 3).equals(decode(""))) {
                    return bytes;
                }
                statusMessage = getResponse();
            }
            statusCode = 4;
            return null;
        } catch (Exception e) {
            statusMessage = decode("") +
                          remoteFile + " " + e.getMessage();
            statusCode = 4;
            return null;
        }
    }

    /**
     * Sends the passive-mode request up to three times until its reply has the expected code, then
     * splits the reply into six tokens, the last two giving the port as high and low bytes. It
     * connects to the control host, not to an address taken from the reply, and returns null after
     * printing the reply if all attempts fail.
     */
    private Socket openPassiveSocket() throws IOException {
        int flag = ProbeConfig.debugFlag;
        for (int i = 0; i < 3; i++) {
            sendCommand(decode(""));
            if (flag != 0 || response.substring(0, 3).equals(decode(""))) {
                break;
            }
        }
        boolean req = response.substring(0, 3).equals(decode(""));
        int partCount;
        if (flag == 0) {
            if (!req) {
                System.out.println(getHost() +
                                   decode("") + response);
                return null;
            }
            partCount = 6;
        } else {
            partCount = req ? 1 : 0;
        }
        String[] parts = new String[partCount];
        StringTokenizer st = new StringTokenizer(response, "");

        String portNumber = "";

        int i = 0;
        while (i < 6) {
            parts[i] = st.nextToken();
            i++;
            if (flag != 0) {
                break;
            }
        }
        // Keeps only the digits among the first three characters of the last token, which drops
        // trailing punctuation; a token "136)." becomes "136", and a one-character token is read
        // only once.
        int minLength = 3;

        int count = parts[5].length();
        if (count < 3) {
            minLength = parts[5].length();
        }
        for (i = 0; i < minLength; i++) {
            char ch = parts[5].charAt(i);
            if (Character.isDigit(ch)) {
                portNumber = portNumber + ch;
            }
        }
        parts[5] = portNumber;

        // Port equals high byte times 256 plus low byte; for tokens 19 and 136 that is 19 << 8 =
        // 4864, plus 136, giving 5000.
        int port = (Integer.parseInt(parts[4]) << 8) + 
                   Integer.parseInt(parts[5]);
        return new Socket(getHost(), port);
    } 

    /**
     * Announces an active-mode address: the four numbers of the control socket's local IPv4
     * address, then the listening port split into bytes. ServerSocket(0) takes any free port; for
     * port 50123 the parts are 50123 >> 8 = 195 and 50123 & 0xff = 203, since 195 * 256 = 49920.
     * The caller must accept on the returned server after the transfer command.
     */
    private ServerSocket openPortServer() throws IOException {
        int flag = ProbeConfig.debugFlag;
        int[] parts = new int[6];
        String host = socket.getLocalAddress().getHostAddress();
        StringTokenizer st = new StringTokenizer(host, "");

        int i = 0;
        while (i < 4) {
            parts[i] = Integer.parseInt(st.nextToken());
            i++;
            if (flag != 0) {
                break;
            }
        }
        ServerSocket server = new ServerSocket(0);
        int localPort = server.getLocalPort();
        parts[4] = (localPort & 0xff00) >> 8;
        parts[5] = localPort & 0xff;
        String command = decode("");

        i = 0;
        // Appends the six numbers with a separator between them but not after the last; under the
        // debug flag it returns after the first number, without sending.
        while (i < parts.length) {
            command = command.concat(String.valueOf(parts[i]));
            if (flag != 0) {
                return server;
            }
            if (i < parts.length - 1) {
                command = command.concat("");
            }
            i++;
        }
        sendCommand(command);
        return server;
    }

    /**
     * Reads the stream to its end into a growing array: after each read of up to 1024 bytes at
     * offset, a new array of offset + 1024 is made and the data copied across, so there is always
     * room for the next read. The result is trimmed to exactly offset bytes, so an empty stream
     * gives a zero-length array.
     */
    private byte[] readFully(BufferedInputStream in) throws IOException {
        int flag = ProbeConfig.debugFlag;
        int bufsize = 1024;
        byte[] buf = new byte[bufsize];
        byte[] bytes = buf;
        int offset = 0;
        int n;
        while ((n = in.read(buf, offset, bufsize)) != -1) {
            offset += n;
            buf = new byte[offset + bufsize];
            System.arraycopy(bytes, 0, buf, 0, offset);
            bytes = buf;
            if (flag != 0) {
                return bytes;
            }
        }
        byte[] data = new byte[offset];
        System.arraycopy(buf, 0, data, 0, offset);
        return data;
    } 

    public String getHost() {
        return host;
    }

    public String getUser() {
        return user;
    }

    /**
     * Uploads localFile from byte restartAt, but transferSize and the return value are the full
     * file length, not the bytes sent. It returns -1 if no control connection exists, if the local
     * file cannot be opened (status 3 if not found, 4 otherwise), if the data connection fails, or
     * if the completion reply code is wrong.
     */
    public long upload(String localFile, String remoteFile, long restartAt,
            String type) throws IOException {
        int flag = ProbeConfig.debugFlag;
        if (writer == null) {
            return -1;
        }
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(localFile, "r");
        } catch (FileNotFoundException e) {
            statusMessage = decode("") +
                          localFile +
                          decode("");
            statusCode = 3;
            return -1;
        } catch (IOException ioe) {
            statusMessage = decode("") +
                          localFile;
            statusCode = 4;
            return -1;
        } 
        setTransferType(false);
        Socket dataSocket;
        if (restartAt > 0) {
            dataSocket = openDataConnection(new String[] {  });
        } else {
            dataSocket = openDataConnection(new String[] {  });
        }
        if (dataSocket == null) {
            if (flag == 0) {
                // A refusal whose reply contains a given marker is reported against the local file
                // with status 3; any other refusal names the remote file with status 4. In both
                // non-debug cases a follow-up command is sent before -1 is returned.
                if (response.indexOf(decode("")) > 0) {
                    statusMessage = decode("") +
                                  localFile;
                    statusCode = 3;
                    return -1;
                }
                statusMessage = decode("") +
                              remoteFile +
                              decode("");
                file.close();
                statusCode = 4;
            }
            sendCommand(decode(""));
            return -1;
        }

        file.seek(restartAt);
        transferSize = file.length();
        DataOutputStream out = new DataOutputStream(dataSocket
                .getOutputStream());
        copyToStream(file, out);
        file.close();
        // Closing the stream obtained from the socket also closes the socket, which signals end of
        // data to the server before its completion reply is read.
        out.close();
        readReply();
        if (flag == 0 && !response.substring(0, 3).equals(decode(""))) {
            return -1;
        }
        return transferSize;
    }

    /**
     * Writes the whole array over a new data connection and checks the completion reply. Returns 0
     * or -1, or 1/0 under the debug flag; when the data connection cannot be opened, a reply
     * containing a given marker gives status 3, otherwise status 4.
     */
    private int storeBytes(String remoteFile, byte[] data, long restartAt)
            throws IOException {
        int flag = ProbeConfig.debugFlag;
        Socket dataSocket;
        if (restartAt > 0) {
            dataSocket = openDataConnection(new String[] {  });
        } else {
            dataSocket = openDataConnection(new String[] {  });
        }
        if (dataSocket == null) {
            int pos = response.indexOf(decode(""));
            if (flag == 0) {
                if (pos > 0) {
                    statusMessage = decode("") + remoteFile;
                    statusCode = 3;
                    return -1;
                }
                statusMessage = decode("") +
                          remoteFile + decode("");
                statusCode = 4;
                pos = -1;
            }
            return pos;
        }
        DataOutputStream out = new DataOutputStream(dataSocket.getOutputStream());
        out.write(data, 0, data.length);
        out.close();
        dataSocket.close();
        readReply();
        boolean success = response.substring(0, 3).equals(decode(""));
        if (flag == 0) {
            if (!success) {
                statusMessage = decode("");
                statusCode = 3;
                return -1;
            }
            return 0;
        }
        return success ? 1 : 0;
    }

    /**
     * Same chunked copy as copyStream but from the file to the socket, starting at the file's
     * current position, which upload has already set with seek.
     */
    private void copyToStream(RandomAccessFile in, DataOutputStream out)
            throws IOException {
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
            if (ProbeConfig.debugFlag != 0) {
                break;
            }
        }
    } 

    /**
     * Returns 0 when the server accepts the change, -1 otherwise, without setting a status; under
     * the debug flag it returns 1 or 0.
     */
    public int changeDirectory(String dir) throws IOException {
        sendCommand(decode("") + dir);
        boolean success = response.substring(0, 3).equals(decode(""));
        if (ProbeConfig.debugFlag == 0) {
            return success ? 0 : -1;
        }
        return success ? 1 : 0;
    }

    /**
     * Renaming takes two commands in order; the second, carrying the new name, is sent only if the
     * first reply has the expected code. Either refusal gives -1.
     */
    public int rename(String from, String to) throws IOException {
        int flag = ProbeConfig.debugFlag;
        sendCommand(decode("") + from);
        boolean success = response.substring(0, 3).equals(decode(""));
        if (flag == 0) {
            if (!success) {
                return -1;
            }
            sendCommand(decode("") + to);
            success = response.substring(0, 3).equals(decode(""));
            return success ? 0 : -1;
        }
        return success ? 1 : 0;
    }

    /**
     * Downloads the remote file in the second transfer type, converts it to a String with the
     * platform charset, replaces a fixed pattern with type, and writes the result. writeBytes
     * keeps only the low byte of each char, and the returned value is the character count of the
     * converted text.
     */
    public long downloadWithReplace(String remoteFile, String localFile,
            String type) throws IOException {
        setTransferType(true);
        byte[] mirror = downloadBytes(remoteFile, 0);
        if (mirror == null) {
            return -1;
        }
        String s = new String(mirror);
        s = replaceAll(s, decode(""), type);
        RandomAccessFile file = new RandomAccessFile(localFile, "rw");

        transferSize = (s.length());
        file.writeBytes(s);
        file.close();
        return s.length();
    }

    /**
     * Reverse of downloadWithReplace: reads the whole local file, replaces every occurrence of
     * type with a fixed text, and stores the re-encoded bytes. The returned count is the byte
     * length of the converted content; storeBytes's own result is not checked here, so a failed
     * store shows only in statusMessage and statusCode.
     */
    public long uploadWithReplace(String localFile, String remoteFile,
            String type) throws IOException {
        setTransferType(true);
        byte[] bytes = null;
        try {
            RandomAccessFile file = new RandomAccessFile(localFile, "r");
            bytes = new byte[(int) file.length()];

            file.readFully(bytes);

            if (bytes == null) {
                return -1;
            }
        } catch (FileNotFoundException e) {
                statusMessage = decode("") +
                              localFile + decode("");
                statusCode = 3;
                return -1;
        } catch (IOException e) {
            statusMessage = decode("") +
                            localFile;
            statusCode = 4;
            return -1;
        }
        String content = new String(bytes);
        String updatedContent = replaceAll(content, 
                                           type, decode(""));
        byte[] updatedBytes = updatedContent.getBytes();
        transferSize = updatedBytes.length;

        storeBytes(remoteFile, updatedBytes, 0);
        return transferSize;
    }

    /**
     * Returns the reply text between the first and the last occurrence of a delimiter: if they sit
     * at positions 4 and 9, the result is characters 5 to 8. A refused request returns a fixed
     * fallback text instead.
     */
    public String getCurrentDirectory() throws IOException {
        sendCommand(decode(""));
        boolean success = response.substring(0, 3).equals(decode(""));
        int start = success ? 1 : 0;
        if (ProbeConfig.debugFlag == 0) {
            if (!success) {
                return decode("");
            }
            start = response.indexOf("");
        }
        int end = response.lastIndexOf("");
        return response.substring(start + 1, end);
    }

    /**
     * Returns 0 or -1, and on refusal records a message naming dir with status 4; under the debug
     * flag it returns 1 or 0.
     */
    public int makeDirectory(String dir) throws IOException {
        sendCommand(decode("") + dir);
        boolean success = response.substring(0, 3).equals(decode(""));
        if (ProbeConfig.debugFlag == 0) {
            if (!success) {
                statusMessage = decode("") + dir + decode("");
                statusCode = 4;
                return -1;
            }
            return 0;
        }
        return success ? 1 : 0;
    }

    /**
     * Sends a no-op command to check the control connection is alive; a reply with the wrong code
     * sets status 4 and returns -1.
     */
    public int noop() throws IOException {
        sendCommand(decode(""));
        boolean success = response.substring(0, 3).equals(decode(""));
        if (ProbeConfig.debugFlag == 0) {
            if (!success) {
                statusMessage = decode("");
                statusCode = 4;
                return -1;
            }
            return 0;
        }
        return success ? 1 : 0;
    }

    /**
     * Reads the listing line by line from the data connection, ending each line with a newline,
     * then reads the completion reply on the control connection. A failed data connection or a bad
     * completion reply gives status 4 and a fixed fallback text instead of the listing.
     */
    public String listDirectory() throws IOException {
        int flag = ProbeConfig.debugFlag;
        String list = "";
        StringBuffer listBuffer = new StringBuffer(list);
        String entry = null;

        Socket dataSocket = openDataConnection(new String[] {  });
        if (flag == 0) {
            if (dataSocket != null) {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        dataSocket.getInputStream()));
                while ((entry = in.readLine()) != null) {
                    listBuffer.append(entry).append("\n");
                }
                in.close();
                dataSocket.close();
                readReply();
                if (!response.substring(0, 3).equals(decode(""))) {
                    statusMessage = getResponse();
                    statusCode = 4;
                    return decode("");
                }
                return listBuffer.toString();
            }
            statusMessage = decode("");
            statusCode = 4;
        }
        return decode("");
    }

    /**
     * Returns 0 when the server accepts the deletion and -1 otherwise, leaving statusMessage
     * unchanged.
     */
    public int deleteFile(String fileName) throws IOException {
        sendCommand(decode("") + fileName);
        boolean success = response.substring(0, 3).equals(decode(""));
        if (ProbeConfig.debugFlag == 0) {
            return success ? 0 : -1;
        }
        return success ? 1 : 0;
    }

    /**
     * Same reply handling as deleteFile, for the directory-removal command.
     */
    public int removeDirectory(String dir) throws IOException {
        sendCommand(decode("") + dir);
        boolean success = response.substring(0, 3).equals(decode(""));
        if (ProbeConfig.debugFlag == 0) {
            return success ? 0 : -1;
        }
        return success ? 1 : 0;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Replaces matches left to right without overlap: "aXbXc" with pattern "X" and replacement
     * "--" becomes "a--b--c". The search resumes after each match, so text brought in by the
     * replacement is never matched again. Equal pattern and replacement return source unchanged,
     * and under the debug flag the pattern itself is returned.
     */
    private String replaceAll(String source, String pattern,
            String replacement) {
        int flag = ProbeConfig.debugFlag;
        if (flag != 0) {
            return pattern;
        }
        if (pattern.equals(replacement)) {
            return source;
        }
        StringBuffer result = new StringBuffer("");
        int posStart;
        while ((posStart = source.indexOf(pattern)) != -1) {
            result.append(source.substring(0, posStart)).append(replacement);
            source = source.substring(posStart + pattern.length());
        }
        if (source.length() > 0) {
            result.append(source);
        }
        return result.toString();
    }

    public boolean getPassiveMode() {
        return passiveMode;
    }

    public void setPassiveMode(boolean passiveMode) {
        this.passiveMode = passiveMode;
    }

    /**
     * Parses options into Properties, connects with them, runs one named command, then prints the
     * status with the connect and login timings and disconnects. A null parse result ends the run
     * before any connection.
     */
    public static void main(String[] args) throws Exception {
        int flag = ProbeConfig.debugFlag;
        String usage = decode("");
        ArgumentParser p = new ArgumentParser();
        p.setUsage(usage);
        Properties props = p.parse(args);
        if (props == null) {
            return;
        }
        FtpClient client = new FtpClient();
        try {
            String userName = decode("");
            String password = decode("");
            String hostName = decode("");
            // Default read timeout in milliseconds; an option value is taken in seconds, so "10"
            // becomes 10000.
            int timeout = 5000;
            String command = decode("");
            String sourceFile = decode("");
            String targetFile = decode("");
            String from = decode("");
            String to = decode("");
            String val = props.getProperty(decode(""));
            if (flag == 0) {
                if (val == null) {
                    System.out.print(decode(""));
                } else {
                    hostName = val;
                }
            } else {
                hostName = val;
                System.out.print(decode(""));
            }
            val = props.getProperty(decode(""));
            if (flag == 0) {
                if (val != null) {
                    userName = val;
                }
                val = props.getProperty(decode(""));
                if (val != null) {
                    password = val;
                }
                val = props.getProperty(decode(""));
                if (val != null) {
                    timeout = Integer.parseInt(val) * 1000;
                }
                val = props.getProperty(decode(""));
                if (val != null) {
                    command = val;
                }
                val = props.getProperty(decode(""));
                if (val != null) {
                    sourceFile = val;
                }
                val = props.getProperty(decode(""));
                if (val != null) {
                    targetFile = val;
                }
                val = props.getProperty(decode(""));
                if (val != null) {
                    client.setPort(Integer.parseInt(val));
                }
                val = props.getProperty(decode(""));
                if (val != null) {
                    from = val;
                }
                val = props.getProperty(decode(""));
                if (val != null) {
                    to = val;
                }
            } else {
                to = val;
            }

            // Only a timeout (-3) stops the run here; other connect failures still go on to the
            // command dispatch, where the command itself will fail.
            int connected = client.connect(hostName, userName,
                    password, timeout);
            if (flag == 0) {
                if (connected == -3) {
                    System.out.println(decode("") + client.statusMessage);
                    client.disconnect();
                    return;
                }
                System.out.println(decode("") +
                                   hostName);
                if (command.equals(decode(""))) {
                    // The directory is taken from the second raw argument, not from the parsed
                    // options.
                    System.out.println(client
                            .changeDirectory(args[1]));
                } else if (command.equals(decode(""))) {
                    System.out.println(client.listDirectory());
                } else if (command.equals(decode(""))) {
                    System.out.println(client.getCurrentDirectory());
                } else if (command.equals(decode(""))) {
                    System.out.println(decode("") + 
                                       client.getCurrentDirectory());
                    System.out.println(client.noop());
                    System.out.println(decode("") + 
                                       client.getCurrentDirectory());
                } else if (command.equals(decode(""))) {
                    int success = client.rename(from, to);
                    if (success != 0) {
                        System.out.println(decode(""));
                    } else {
                        System.out.println(from + decode("") + to);
                    }
                } else if (command.equals(decode(""))) {
                    long byteCount = client.downloadWithReplace(sourceFile, targetFile,
                            decode(""));
                    if (byteCount == -1) {
                        System.out.println(decode(""));
                    }
                } else if (command.equals(decode(""))) {
                    long byteCount = client.uploadWithReplace(sourceFile, targetFile,
                            decode(""));
                    if (byteCount == -1) {
                        System.out.println(decode(""));
                    }
                } else {
                    System.out.println(decode("") +
                                       command);
                }
            } else if (connected == 0) {
                System.out.println(decode(""));
                System.out.println(decode("") +
                                   command);
            }
            // The timing figures are appended to whatever status text is already there, so a run
            // with no failure still prints the timings after the initial empty message.
            client.statusMessage = client.statusMessage +
                    decode("") + client.connectMillis +
                    decode("") + client.loginMillis +
                    decode("");
            System.out.println(decode("") + client.statusMessage);
            client.disconnect();
        } catch (Exception e) {
            System.out.println(e + decode(""));
            client.disconnect();
        }
    }

}
