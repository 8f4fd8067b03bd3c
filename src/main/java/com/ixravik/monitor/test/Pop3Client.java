/*
 * Speaks the POP3 protocol over a plain socket. connect opens the socket, builds the reader and
 * writer and reads the server greeting. sendLogin sends the user name, then the password. Each
 * command method writes one line and reads back either a single status line or a status line plus
 * a body. Every exchange fills an AuthResult whose message holds the status line, and
 * parseResponse sets its success flag from that line's prefix. The socket, reader, writer,
 * connected flag and state are shared by all commands, so connect must succeed before any of them,
 * and command words, prefixes and log texts all come from xorDecode.
 */
package com.ixravik.monitor.test;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

// POP3 client

public class Pop3Client {
	protected final int singleLine = 1;
	protected final int multiLine = 2;
	protected final int lineUnknown = 3;
	protected int numMessages = 0, totalSize = 0;
	/**
	 * Set true by connect and by each sendCommand that does not throw, false when a write throws;
	 * both readers return a failure text without touching the stream while it is false.
	 */
	protected boolean connected = false;
	/**
	 * Progress marker: 1 after a successful greeting, 2 after login, 3 while quit waits for its
	 * reply, 0 after disconnect; stat runs only at 2.
	 */
	protected int state = 0;
	/**
	 * lastCommand is kept so the reply logging can echo the command that drew it, with the
	 * password masked.
	 */
	protected String lastCommand = null, host = null; 
	protected int port = 110;
	protected String user = null, password = null;
	protected Socket socket = null;
	protected BufferedReader reader = null;
	protected DataOutputStream writer = null;
	/**
	 * Stays true for the three-argument constructor; only the no-argument constructor turns it
	 * off.
	 */
	private boolean debug = true;
	//empty new POP3 object
	public Pop3Client() {
		host = null;
		port = 110;
		user = null;
		password = null;
		debug = false;
	}
	//new POP3 object which holds server details
	public Pop3Client(String host, String user, String password) {
		// The port keeps its field value of 110 here.
		this.host = host;
		this.user = user;
		this.password = password;
	}
	//connect to specified host
	public AuthResult connect(String host) {
		this.host = host;
		return connect();
	}
	//connect to specified host:port
	public AuthResult connect(String host, int port) {
		this.host = host;
		this.port = port;
		return connect();
	}
	//open the socket to the specified host
	//also initializes input and output streams to socket
	public AuthResult connect() {
		AuthResult result = new AuthResult();
		debugLog(Pop3Client.xorDecode("") + host + Pop3Client.xorDecode("") + port);
		try {
			// A null host fails before any socket is made, and socket keeps whatever value it had.
			if(host == null) {
				result.message = Pop3Client.xorDecode("");
				result.success = false;
				return result;
			} else
				socket = new Socket(host, port);
		} catch (UnknownHostException e) {
			// An unresolvable name gets its own message; both catches null the socket so the
			// stream setup and greeting below are skipped.
			String message = Pop3Client.xorDecode("") + host;
			debugLog(message);
			result.success = false;
			result.message = message;
			socket = null;
			return result;
		} catch (Exception e) {
			String message = e.toString();
			debugLog(message);
			result.success = false;
			result.message = message;
			socket = null;
			return result;
		}
		// Any failure while building the streams nulls the socket, which stops the greeting from
		// being read below.
		try {
			if(socket == null) {
				debugLog(Pop3Client.xorDecode(""));
				result.success = false;
				result.message = Pop3Client.xorDecode("");
			} else {
				debugLog(Pop3Client.xorDecode(""));
				reader = 
					new BufferedReader(
						new InputStreamReader(
							socket.getInputStream()));
				//all streams necessary, check
				if(reader == null) {
					debugLog(Pop3Client.xorDecode(""));
					result.success = false;
					result.message = Pop3Client.xorDecode("");
					socket = null;
				}
				writer =
					new DataOutputStream(
						socket.getOutputStream());
				if(writer == null) {
					debugLog(Pop3Client.xorDecode(""));
					result.success = false;
					result.message = Pop3Client.xorDecode("");
					socket = null;
				}
			}
		} catch (UnknownHostException e) {
			String message = Pop3Client.xorDecode("") + host;
			debugLog(message);
			result.success = false;
			result.message = message;
			socket = null;
		} catch (Exception e) {
			String message = e.toString();
			debugLog(message);
			result.success = false;
			result.message = message;
			socket = null;
		}
		// the server answers with a status line on connect
		if(socket != null) {
			// connected must be true before readStatusLine, which otherwise returns without
			// reading; the provisional success is then overwritten by parseResponse from the
			// greeting.
			result.success = true;
			connected = true;
			result.message = readStatusLine();
			parseResponse(result, 2);
			debugLog(Pop3Client.xorDecode("") + result.message);
		}
		// The state moves to 1 only when the greeting line itself parsed as a success.
		if(result.success)
			state = 1;
		return result;
	}
	//login to POP3 server with account and password
	public AuthResult login(String user, String password) {
		//simply sets instance vars and calls sendLogin with no parameters
		this.user = user;
		this.password = password;
		return sendLogin();
	}
	//login to POP3 server with account and password already set
	public AuthResult sendLogin() {
		AuthResult result = new AuthResult();
		// first, send user name
		if(user == null || password == null) {
			result.message = Pop3Client.xorDecode("");
			return result;
		} else if(socket == null) {
			// With no socket the result comes back with no message set.
			return result;
		} else {
			sendCommand(Pop3Client.xorDecode("") + user);

			// read status line, initialize result, and parse
			result.message = readStatusLine();
		}
		// The password is sent only if the user-name reply parses as success, so a refused user
		// name leaves that reply in message.
		parseResponse(result, 1);
		if(result.success) {
			sendCommand(Pop3Client.xorDecode("") + password);
			result.message = readStatusLine();
			parseResponse(result, 1);
			if(result.success) {
				// The state has to be 2 before stat, which refuses to run otherwise.
				state = 2;
				stat();
			}
		}
		return result;
	}
	public void disconnect() {
		debugLog(Pop3Client.xorDecode(""));
		try {
			// Whatever happens during closing, the finally block drops all three references so no
			// later command reuses a closed stream.
			if(socket != null) {
				// the socket first: that ends a read another thread is blocked in
				if(socket != null) socket.close();
				if(reader != null) reader.close();
				if(writer != null) writer.close();
			}
			// Reached only if no close threw, so an IOException leaves state unchanged.
			state = 0;
		} catch (IOException e) {
			debugLog(Pop3Client.xorDecode(""));
		} finally { 
			reader = null;
			writer = null;
			socket = null;
		}
	}
	// command methods
	public AuthResult stat() {
		AuthResult result = new AuthResult();
		if(state != 2) {
			//error
			result.message = Pop3Client.xorDecode("");
			return result;
		}
		sendCommand(Pop3Client.xorDecode(""));
		result.message = readStatusLine();
		// Four leading tokens are requested, so the status word and the next three words each get
		// their own slot.
		parseResponse(result, 4);
		if(!result.success) {
		}
		return result;
	}
	
	public AuthResult quit() {
		AuthResult result = new AuthResult();
		sendCommand(Pop3Client.xorDecode(""));
		// Set before the reply is read; disconnect then resets it to 0 unless a close throws.
		state = 3;
		result.message = readStatusLine();
		parseResponse(result, 2);
		disconnect();
		return result;
	}
	public AuthResult delete(int msgNum) {
		AuthResult result = new AuthResult();
		sendCommand(Pop3Client.xorDecode("") + msgNum);
		result.message = readStatusLine();
		parseResponse(result, 2);
		return result;
	}
	public AuthResult list() {
		AuthResult result = new AuthResult();
		sendCommand(Pop3Client.xorDecode(""));
		// readMultiLine stores the first line in message and the body in lines, so parseResponse
		// judges only the first line.
		readMultiLine(result);
		parseResponse(result, 2);
		return result;
	}

	public AuthResult uidl() {
		AuthResult result = new AuthResult();
		sendCommand(Pop3Client.xorDecode(""));
		readMultiLine(result);
		parseResponse(result, 2);
		return result;
	}
	public AuthResult top(int msgNum) {
		AuthResult result = new AuthResult();
		sendCommand(Pop3Client.xorDecode("") + msgNum);
		readMultiLine(result);
		parseResponse(result, 2);
		return result;
	}
	//top nr of lines specified by second parameter
	public AuthResult topLines(int msgNum, int lines) {
		AuthResult result = new AuthResult();
		// The line count follows the message number after one space, so message 3 with 10 lines
		// ends in "3 10".
		sendCommand(Pop3Client.xorDecode("") + msgNum + " " + lines);
		readMultiLine(result);
		parseResponse(result, 2);
		return result;
	}
	public AuthResult retrieveMessage(int msgNum) {
		AuthResult result = new AuthResult();
		sendCommand(Pop3Client.xorDecode("") + msgNum);
		// Only the status line is read here; saveMessage is the method that also collects the
		// body.
		result.message = readStatusLine();
		parseResponse(result, 2);
		return result;
	}
	public AuthResult retrieve(int msgNum) {
		AuthResult result = new AuthResult();
		sendCommand(Pop3Client.xorDecode("") + msgNum);
		result.message = readStatusLine();
		parseResponse(result, 2);
		return result;
	}
	public AuthResult noop() {
		AuthResult result = new AuthResult();
		sendCommand(Pop3Client.xorDecode(""));
		result.message = readStatusLine();
		parseResponse(result, 2);
		return result;
	}
	public AuthResult reset() {
		AuthResult result = new AuthResult();
		sendCommand(Pop3Client.xorDecode(""));
		result.message = readStatusLine();
		parseResponse(result, 2);
		return result;
	}
	//accessors
	public int getNumMessages() { return numMessages; }
	public int getTotalSize() { return totalSize; }
	//some application specific methods
	public AuthResult saveMessage(String fileName, int msgNum) {
		AuthResult result = new AuthResult();
		sendCommand(Pop3Client.xorDecode("") + msgNum);
		readMultiLine(result);
		parseResponse(result, 2);
		if(result.success) {
			RandomAccessFile writer;
			try {
				// The file is opened in a mode given by a decoded string; an open failure returns
				// before anything is written.
				writer = new RandomAccessFile(fileName, Pop3Client.xorDecode(""));
			} catch (IOException e) {
				result.success = false;
				result.message = Pop3Client.xorDecode("");
				return result;
			}
			Date date = new Date();
			String [] message = result.getLines();
			try {
				// append to the end of the file
				writer.seek(writer.length());
				// A header holding the current date goes before the body, and writeBytes keeps
				// only the low byte of each char.
				writer.writeBytes(Pop3Client.xorDecode("") + date.toString() + Pop3Client.xorDecode(""));
				for(int i = 0; i < message.length; ++i) {
					writer.writeBytes(message[i] + Pop3Client.xorDecode(""));
				}
				writer.close();
			} catch (IOException e) {
				result.success = false;
				result.message = Pop3Client.xorDecode("");
				return result;
			}
		}
		return result;
	}
	//parse status line returned from the server
	//return tokenized response line, or null on failure
	String [] parseResponse(AuthResult result, int numTokens) {
		String [] response = null;
		result.success = false;
		String line = result.message;
		if(line != null) {
			if(line.trim().startsWith(Pop3Client.xorDecode(""))) {
				result.success = true;
			} else {
				debugLog(line);
			}
			StringTokenizer tk = new StringTokenizer(line);
			// -1 means every token gets its own slot, so the last slot stays null.
			if(numTokens == -1)
				numTokens = tk.countTokens();
			response = new String[numTokens + 1];
			int i = 0;
			while(tk.hasMoreTokens()) {
				if(i < numTokens)
					response[i++] = new String(tk.nextToken());
				else
					// piece together the rest of the message
					break;
			}
			// The break leaves the tokenizer at the first unconsumed token, which starts the
			// joined tail.
			if(tk.hasMoreTokens()) {
				StringBuffer responseLine = new StringBuffer(tk.nextToken());
				while(tk.hasMoreTokens()) {
					responseLine.append(" " + tk.nextToken());
				}
				response[numTokens] =
					new String(responseLine);
			}
		}
		return response;
	}
	//used to send a command to the server and report commands to the console
	void sendCommand(String command) {
		debugLog(Pop3Client.xorDecode("") + hidePassword(command));
		lastCommand = command;
		try {
			if(writer != null) {
				writer.writeBytes(command + Pop3Client.xorDecode(""));
			}
			connected = true;
		} catch (IOException e) {
			System.err.println(Pop3Client.xorDecode(""));
			connected = false;
		} catch (Exception e) {
			System.err.println(Pop3Client.xorDecode("") + e.toString());
			connected = false;
		}
	}
	// keeps the password out of the debug output
	private String hidePassword(String text) {
		// The empty-password check matters because replacing an empty target would insert the mask
		// between every character.
		if(text == null || password == null || password.length() == 0)
			return text;
		return text.replace(password, "****");
	}
	//status line returned by server should be a single line
	String readStatusLine() {
		String line = "";
		try {
			if(connected) {
				line = reader.readLine();
				debugLog(Pop3Client.xorDecode("") + line);
			} else {
				return Pop3Client.xorDecode("");
			}
		} catch (IOException e) {
			line = Pop3Client.xorDecode("");
		} catch (Exception e) {
			line = Pop3Client.xorDecode("");
		}
		if(line == null) {
			debugLog(Pop3Client.xorDecode(""));
			line = Pop3Client.xorDecode("");
		}
		if(line.trim().startsWith(Pop3Client.xorDecode(""))) {
			debugLog(Pop3Client.xorDecode(""));
			debugLog(Pop3Client.xorDecode("") + hidePassword(lastCommand) + "");
			debugLog(Pop3Client.xorDecode("") + line + "");
			return line;
		} else if(line.trim().startsWith(Pop3Client.xorDecode(""))) {
			return line;
		} else {
			debugLog(Pop3Client.xorDecode(""));
			debugLog("" + line + "");
			line = Pop3Client.xorDecode("");
		}
		return line;
	}
	// read multi-line response
	void readMultiLine(AuthResult result) {
		debugLog(Pop3Client.xorDecode(""));
		// Starts with room for 100 lines and grows by 100 at a time.
		Vector lines = new Vector(100, 100);
		String myLine = "";
		
		int num = 0;
		boolean done = connected ? false : true;
		if(done) {
			result.message = Pop3Client.xorDecode("");
			result.success = false;
			return;
		}
		try  {
			while(!done) {
				myLine = reader.readLine();
				num++;
				// At end of stream readLine gives null and the length call throws; the generic
				// catch replaces message and keeps the lines read so far.
				debugLog(Pop3Client.xorDecode("") + myLine.length() + Pop3Client.xorDecode("") + myLine + "");
				if(num == 1) {
					if(myLine.trim().startsWith(Pop3Client.xorDecode(""))) {
						done = true;
						debugLog(Pop3Client.xorDecode(""));
						debugLog(Pop3Client.xorDecode("") + hidePassword(lastCommand) + "");
						debugLog(Pop3Client.xorDecode("") + myLine + "");
						result.message = myLine;
					} else if(myLine.trim().startsWith(Pop3Client.xorDecode(""))) {
						result.message = myLine;
					} else {
						debugLog(Pop3Client.xorDecode(""));
						debugLog("" + myLine + "");
						done = true;
						result.message = Pop3Client.xorDecode("");
					}
					continue;
				}
				if(myLine.startsWith("")) {
					if(myLine.length() == 1) {
						done = true;
						continue;
					}
					// A longer line that passes the test is kept without its first character.
					lines.addElement(myLine.substring(1));
					continue;
				}
				lines.addElement(myLine);
			}
		} catch (IOException e) {
			result.message = Pop3Client.xorDecode("");			
		} catch (Exception e) {
			result.message = Pop3Client.xorDecode("");			
		}
		// This runs even after an exception, so a partial body still reaches result.lines.
		result.lines = new String[lines.size()];
		try {
			lines.copyInto(result.lines);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	public void debugLog(String message) {
		if(debug)
			System.err.println(message);
	}
	public String toString() { return Pop3Client.xorDecode(""); }

	/**
	 * Each char is XORed with one of five key values chosen by its position modulo 5, so index 5
	 * uses the same key as index 0; running it twice returns the input.
	 */
	private static String xorDecode(String encoded) {
      char[] rotArray = encoded.toCharArray();
      int j = -1;
      for (char ch : rotArray) {
         int key;
         switch ((++j) % 5) {
         	case 0:
         		key = 97;
         		break;
         	case 1:
         		key = 18;
         		break;
         	case 2:
         		key = 3;
         		break;
         	case 3:
         		key = 82;
         		break;
         	default:
         		key = 68;
         }

         // j matches the position of ch because it starts at -1 and is pre-incremented once per
         // char.
         rotArray[j] = (char)( ch ^ key );

      }

      return new String(rotArray);
	} 
}
