package com.ixravik.monitor.test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

public class ImapClient {
/**
 * states
 * STATE_NONE - no connection; the state is reset to this once the socket is closed.
 * STATE_CONNECTED - the socket is open and the server greeting was accepted, but no session has been started
 * STATE_AUTHENTICATED - a session has been successfully started
 * STATE_SELECTED - a session has been successfully started and a mailbox selected
 */
private int state = 0;
private final int STATE_NONE = 0;
private final int STATE_CONNECTED = 1;
private final int STATE_AUTHENTICATED = 2;
private final int STATE_SELECTED = 3;

//defines (in milliseconds) timeout for socket reads
private int timeout = 0;
//determines whether the last command was written to the server successfully
private boolean commandSent = false;
//server we connect to
private String host = null;
//port to connect to
private int port = 0;
//user authentification
private String user = null;
private String password = null;
//socket connected to the server
private Socket socket = null;
//buffered reader for incoming stream
private BufferedReader reader = null;
//stream writer for output stream
private PrintWriter writer = null;
//turn on debug output
private boolean debug = false;
//determines whether socket timeouts will be used
private boolean timeoutSet = false;

/**
 * standard constructor
 */
public ImapClient() {
	this.state = STATE_NONE;
	this.timeout = 5000;
	this.commandSent = false;
	this.host = null;
	this.port = 143;
	this.user = null;
	this.password = null;
	this.debug = false;
	this.timeoutSet = false;
}
/**
 * convenience constructor
 * @param host String host to connect to
 * @param user String user to log in with
 * @param password String password to log in with
 */
public ImapClient(String host, String user, String password) {
	this.state = STATE_NONE;
	this.timeout = 5000;
	this.commandSent = false;
	this.host = null;
	this.port = 143;
	this.user = null;
	this.password = null;
	this.debug = false;
	this.timeoutSet = false;

	this.host = host;
	this.user = user;
	this.password = password;
}
/**
 * connect to server specified using the current port
 * @param host String of host to connect to
 * @return ImapResponse indicator 
 * @see ImapResponse
 */
public ImapResponse connect(String host) {
	this.host = host;
	return this.open();
}
/**
 * connect to host using specified port
 * @param host String of host to connect to
 * @param port port to connect to
 * @return ImapResponse
 * @see ImapResponse
 */
public ImapResponse connect(String host, int port) {
	this.host = host;
	this.port = port;
	return this.open();
}
/**
 * open connection using defaults and settings for this ImapClient object
 * @return ImapResponse indicator
 * @see ImapResponse
 */
public ImapResponse open() {
	ImapResponse resp = new ImapResponse();

	this.log(decode("") + this.host + decode("") + this.port);
	// these problems are only reported; the connection is attempted anyway
	if (this.state != STATE_NONE) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
	} else if (this.host == null) {
		resp.lines        = new String[1];
		resp.lines[0]     = decode("");
		this.printResponse(resp);
	}
	try {
		this.socket = new Socket(this.host, this.port);
		this.reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
		this.writer = new PrintWriter(this.socket.getOutputStream(), true);
		if (this.isTimeoutSet()) this.socket.setSoTimeout(this.getTimeout());
		this.commandSent = true;

		this.readResponse(resp);

		resp.ok = false;
		String[] lines = resp.getLines();

		if (lines[0].indexOf(decode("")) < 0) return resp;
		resp.ok = true;
		state = STATE_CONNECTED;

		return resp;
	} 
	catch (UnknownHostException he) {
		String hostError        = decode("") + this.host;
		resp.lines = new String[1];
		resp.lines[0] = hostError;
		this.printResponse(resp);
		return resp;
	}
	catch (NoRouteToHostException he) {
		String hostError        = decode("") + this.host;
		resp.lines = new String[1];
		resp.lines[0] = hostError;
		this.printResponse(resp);
		return resp;
	}
	catch (ConnectException te) {
		String hostError = this.host + decode("");
		resp.lines = new String[1];
		resp.lines[0] = hostError;
		this.printResponse(resp);
		return resp;
	}
	catch (IOException ioException) {
		resp.lines = new String[1];
		resp.lines[0] = ioException.toString();
		this.printResponse(resp);
		return resp;
	}
	catch (Exception e) {
		String errMessage       = e.toString();
		resp.lines = new String[1];
		resp.lines[0] = errMessage;
		this.printResponse(resp);
	    disconnect();
	    return resp;
	}
}
/**
 * log in with the specified USER ID and PASSWORD
 * @param user String user ID
 * @param password String user PASSWORD
 */
public ImapResponse login(String user, String password) {
	this.user = user;
	this.password = password;
	return this.authenticate();
}
/**
 * authenticates a previously opened STATE_CONNECTED session with the preset user and password
 * @return ImapResponse
 * @see ImapResponse
 */
public ImapResponse authenticate() {
	ImapResponse resp = new ImapResponse();

	if (this.state == STATE_NONE){
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}
	if (this.state != STATE_CONNECTED) 
	{
		resp.lines        = new String[1];
		resp.lines[0]     = decode("");
		this.printResponse(resp);
		return resp;
	}

	// missing credentials are only reported; the login is sent regardless
	if (this.user == null) {
		if (this.password == null) {
			resp.lines        = new String[1];
			resp.lines[0]     = decode("");
			this.printResponse(resp);
		} else {
			resp.lines        = new String[1];
			resp.lines[0]     = decode("");
			this.printResponse(resp);
		}
	} else if (this.password == null) {
		resp.lines        = new String[1];
		resp.lines[0]     = decode("");
		this.printResponse(resp);
	}
	
	String login = decode("")+ this.user + " " + this.password;
	// the password is kept out of the debug output
	this.sendLine(login, this.user + " ********");

	this.readResponse(resp);
	if (resp.isOk()) {
		state = STATE_AUTHENTICATED;
		return resp;
	}
	this.printResponse(resp);
	return resp;
}
public ImapResponse logout() {
	ImapResponse resp = new ImapResponse();
	if (this.state == STATE_NONE){
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}

	sendLine(decode(""));
	readResponse(resp);
	this.disconnect();
	return resp;
}
public ImapResponse noop() {
	ImapResponse resp = new ImapResponse();
	if (this.state == STATE_NONE){
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}

	String noOpCommand = decode("");
	sendLine(noOpCommand);
	readResponse(resp);
	return resp;
}
public ImapResponse status() {
	ImapResponse resp = new ImapResponse();
	if (this.state == STATE_NONE){
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}

	String statusCommand = decode("");
	sendLine(statusCommand);
	readResponse(resp);
	return resp;
}
public ImapResponse search(String item, String value) {
	ImapResponse resp = new ImapResponse();
	if (this.state != STATE_SELECTED) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}

	String searchCommand = decode("") + item + decode("") + value + decode("");
	sendLine(searchCommand);
	readResponse(resp);
	return resp;
}
public ImapResponse appendMessage(String mailbox, String flags, int size, String message) {
	ImapResponse resp = new ImapResponse();
	if (this.state == STATE_CONNECTED) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}
	if (this.state == STATE_NONE){
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}

	try {
		String appendCommand = decode("") + mailbox + " " + flags + decode("") + size + "";
		this.sendLine(appendCommand);
		this.writer.print(message + decode(""));
		this.writer.flush();
		this.readResponse(resp);
		return resp;
	}
	catch (Exception ex) {
		resp.lines = new String[1];
		resp.lines[0] = ex.toString();
		return resp;
	}
}
/**
 *  general select command to select mailbox
 * @param mailboxName String mailbox name
 * @return ImapResponse indicator
 */
public ImapResponse select(String mailboxName) {
	ImapResponse resp = new ImapResponse();
	if (this.state == STATE_CONNECTED) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}
	if (this.state == STATE_NONE){
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}
	if (mailboxName == null)
	{
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}
	mailboxName = decode("") + mailboxName;
	this.sendLine(mailboxName);
	this.readResponse(resp);
	if (resp.isOk()) state = STATE_SELECTED;
	return resp;
}
public ImapResponse list(String args) {
	ImapResponse resp = new ImapResponse();
	if (this.state == STATE_CONNECTED) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}
	if (this.state == STATE_NONE) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}

	String listCommand = decode("") + args;
	this.sendLine(listCommand);
	this.readResponse(resp);
	return resp;
}
public ImapResponse delete(String mailboxName) {
	ImapResponse resp = new ImapResponse();
	if (this.state == STATE_CONNECTED) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}
	if (this.state == STATE_NONE) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}

	String deleteCommand = decode("") + mailboxName;
	this.sendLine(deleteCommand);
	this.readResponse(resp);
	return resp;
}
public ImapResponse expunge() {
	ImapResponse resp = new ImapResponse();
	if (this.state != STATE_SELECTED) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}

	String expungeCommand = decode("");
	this.sendLine(expungeCommand);
	this.readResponse(resp);
	return resp;
}
public ImapResponse closeMailbox() {
	ImapResponse resp = new ImapResponse();
	if (this.state != STATE_SELECTED) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}

	String closeCommand = decode("");
	this.sendLine(closeCommand);
	this.readResponse(resp);
	if (resp.isOk()) state = STATE_AUTHENTICATED;
	return resp;
}
public ImapResponse check() {
	ImapResponse resp = new ImapResponse();
	if (this.state != STATE_SELECTED) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}

	String checkCommand = decode("");
	this.sendLine(checkCommand);
	this.readResponse(resp);
	return resp;
}
public ImapResponse fetchMessage(int number) {
	return sendNumbered(number, decode(""));
}
public ImapResponse storeMessage(int number) {
	return sendNumbered(number, decode(""));
}
public ImapResponse copyMessage(int number) {
	return sendNumbered(number, decode(""));
}
public ImapResponse deleteMessage(int number) {
	return sendNumbered(number, decode(""));
}
public ImapResponse markSeen(int number) {
	return sendNumbered(number, decode(""));
}
public ImapResponse markAnswered(int number) {
	return sendNumbered(number, decode(""));
}
public ImapResponse markFlagged(int number) {
	return sendNumbered(number, decode(""));
}
public ImapResponse markDraft(int number) {
	return sendNumbered(number, decode(""));
}
public ImapResponse markRecent(int number) {
	return sendNumbered(number, decode(""));
}
public ImapResponse markDeleted(int number) {
	return sendNumbered(number, decode(""));
}
public ImapResponse markForwarded(int number) {
	return sendNumbered(number, decode(""));
}
public ImapResponse markUnseen(int number) {
	return sendNumbered(number, decode(""));
}
public ImapResponse markAll(int number) {
	return sendNumbered(number, decode(""));
}
private ImapResponse sendNumbered(int number, String commandArg) {
	ImapResponse resp = new ImapResponse();
	if (this.state != STATE_SELECTED) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}

	String fetchCommand = decode("") + number + " " + commandArg;
	this.sendLine(fetchCommand);
	this.readResponse(resp);
	return resp;
}
/**
 *  examine command for a mailbox
 * @param mailboxName String mailbox name
 * @return ImapResponse indicator
 */
public ImapResponse examine(String mailboxName) {
	ImapResponse resp = new ImapResponse();
	if (this.state != STATE_SELECTED) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}
	if (mailboxName == null)
	{
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}
	mailboxName = decode("") + mailboxName;
	this.sendLine(mailboxName);
	this.readResponse(resp);
	return resp;
}
public ImapResponse sendNumberedPair(int number, String item, String value) {
	ImapResponse resp = new ImapResponse();
	if (this.state != STATE_SELECTED) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}
	if (item == null)
	{
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}
	String fetchCommand = decode("") + number + " " + item + decode("") + value + "";
	this.sendLine(fetchCommand);
	this.readResponse(resp);
	return resp;
}
public ImapResponse sendNumberedText(int number, String text) {
	ImapResponse resp = new ImapResponse();
	if (this.state != STATE_SELECTED) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return resp;
	}

	String textCommand = decode("") + number + " " + text;
	this.sendLine(textCommand);
	this.readResponse(resp);
	return resp;
}
public ImapResponse lookup(String args) {
	ImapResponse resp = new ImapResponse();
	if (args != null)
	{
		String listCommand = decode("") + args;
		this.sendLine(listCommand);
		this.readResponse(resp);
		return resp;
	}
	resp.lines        = new String[1];
	resp.lines[0]     = decode("");
	this.printResponse(resp);
	return resp;
}
public ImapResponse create(String args) {
	ImapResponse resp = new ImapResponse();
	if (args != null)
	{
		String listCommand = decode("") + args;
		this.sendLine(listCommand);
		this.readResponse(resp);
		return resp;
	}
	resp.lines        = new String[1];
	resp.lines[0]     = decode("");
	this.printResponse(resp);
	return resp;
}
public ImapResponse appendPair(String first, String second) {
	ImapResponse resp = new ImapResponse();
	if (first != null && second != null)
	{
		String listCommand = decode("") + first + decode("") + second;
		this.sendLine(listCommand);
		this.readResponse(resp);
		return resp;
	}
	resp.lines        = new String[1];
	resp.lines[0]     = decode("");
	this.printResponse(resp);
	return resp;
}
public ImapResponse appendSpaced(String first, String second) {
	ImapResponse resp = new ImapResponse();
	if (first != null && second != null)
	{
		String listCommand = decode("") + first + " " + second;
		this.sendLine(listCommand);
		this.readResponse(resp);
		return resp;
	}
	resp.lines        = new String[1];
	resp.lines[0]     = decode("");
	this.printResponse(resp);
	return resp;
}
public ImapResponse subscribe(String args) {
	ImapResponse resp = new ImapResponse();
	if (args != null)
	{
		String listCommand = decode("") + args;
		this.sendLine(listCommand);
		this.readResponse(resp);
		return resp;
	}
	resp.lines        = new String[1];
	resp.lines[0]     = decode("");
	this.printResponse(resp);
	return resp;
}
public ImapResponse storeFlags(String args, String flagList) {
	ImapResponse resp = new ImapResponse();
	if (args != null && flagList != null)
	{
		String listCommand = decode("") + args + " " + flagList;
		this.sendLine(listCommand);
		this.readResponse(resp);
		return resp;
	}
	resp.lines        = new String[1];
	resp.lines[0]     = decode("");
	this.printResponse(resp);
	return resp;
}
public void closeSocket() {
		 try {
			// note that closing the socket will also close the associated input/output streams
			 if (this.socket != null) this.socket.close();
		} 
		 catch (Exception e) {}
}
//closes the streams and the socket and resets the state
public void disconnect() {
		try {
			if (this.socket != null) {
				if (this.reader != null) this.reader.close();
				if (this.writer != null) this.writer.close();
				if (this.socket != null) {
					this.socket.close();
					this.state = this.STATE_NONE;
				}
			}
		} catch (Exception e) {
			this.log(e.getMessage());
		} finally {
			try {
				if (this.socket != null) this.socket.close();
			} catch (Exception ex) {}
			this.state = this.STATE_NONE;
		}
}
/**
 * private function for sending a line of text to the server
 * @param line String line to send
 */
private void sendLine(String line) {
	this.sendLine(line, line);
}
/**
 * sends a line of text to the server, writing the given text to the debug output instead
 * @param line String line to send
 * @param logText String text for the debug output
 */
private void sendLine(String line, String logText) {

	this.log(logText);

	try {
		if (this.writer == null) return;
		this.writer.print(decode("") + line + decode(""));
		this.writer.flush();
		this.commandSent = true;
	}
	catch (Exception e) {
		this.log(decode("") + e.toString());
		this.commandSent = false;
	}

}
/**
 * private function for building a response from the server.  lines are read until the reader
 * has no more input ready; the response is marked ok if a line contains one of the success markers.
 * @param resp ImapResponse to fill
 */
private void readResponse(ImapResponse resp) {
	String okString = decode("");
	decode("");
	String okStringHorde = decode("");
	String okStringAlt = decode("");
	Vector repo = new Vector(250, 100);
	resp.ok = false;

	if (!this.commandSent) {
		String noCommandSent = decode("");
		resp.lines = new String[1];
		resp.lines[0] = noCommandSent;
		return;
	}
	try {
		while (true) {
			String response = this.reader.readLine();
			if (response == null) {
				String noResponse = decode("");
				resp.lines = new String[1];
				resp.lines[0] = noResponse;
				return;
			}
			boolean isok      = response.indexOf(okString) > 0;
			if (!isok) isok   = response.indexOf(okStringHorde) > 0;
			if (!isok) isok   = response.indexOf(okStringAlt) > 0;
			if (isok)  resp.ok = true;

			boolean ready = this.reader.ready();
			repo.addElement(response);
			if (!ready) break;
		}
	}  catch (IOException e) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return;
	}  catch (Exception e) {
		resp.lines = new String[1];
		resp.lines[0] = decode("");
		this.printResponse(resp);
		return;
	}  
	resp.lines = new String[repo.size()];
	repo.copyInto(resp.lines);
}
public void setDebug(boolean d) {
	this.debug = d;
}
private void log(String s) {
	if (this.debug) System.out.println(s);
}
/**
 * set timeout on socket reads to defined length in milliseconds; applied when connecting
 * @param timeout length of timeout
 */
public void setTimeout(int timeout) {
	this.timeoutSet = true;
	this.timeout = timeout;
}
/**
 * is a timeout setting set
 * @return boolean
 */
public boolean isTimeoutSet() {
	return this.timeoutSet;
}
/**
 * get timeout setting
 * @return timeout length
 */
public int getTimeout() {
	return this.timeout;
}
/**
 * get state
 * @return integer representing state (STATE_*)
 */
public int getState() {
	return this.state;
}
private void printResponse(ImapResponse resp) {
	if (!this.debug) return;

	for (int i = 0; i < resp.getLines().length; i++) {
		System.err.println(resp.getLines()[i]);
	}
}

private static String decode(String encoded)
{
	char[] chars = encoded.toCharArray();
	int length = chars.length;
	int i = 0;
	// the first character is always processed, so an empty string fails with an index error
	while (i < length) {
		int key;
		switch (i % 5) {
			case 0:
				key = 1;
				break;
			case 1:
				key = 111;
				break;
			case 2:
				key = 45;
				break;
			case 3:
				key = 84;
				break;
			default:
				key = 12;
				break;
		}
		chars[i] = (char) (chars[i] ^ key);
		i++;
	}
	return new String(chars);
}

}
