/*
 * Runs a scheduled connection test against a target address as a Quartz job and passes the outcome
 * to alarm handling and observers. execute() stores the job context and calls test(), which loads
 * the job data into fields through setProperties, pings the target and then runs a
 * ConnectTestThread under a time limit. The thread shares statusCode, statusMessage and
 * elapsedTime with this object, and the package-level static helpers give access to those private
 * fields. The ProbeConfig result carries the elapsed time in its type, the status code in its
 * timeout and response data as properties. It is checked against each alarm value for the test
 * name, optionally saved, and sent to observers in a TestEvent; runQuery separately builds
 * per-target command strings for a ComDispatcher and collects the response lines.
 */
package com.ixravik.monitor.test;

import com.ixravik.alarm.parse.AlarmConfigReader;
import com.ixravik.alarm.parse.AlarmValueReader;
import com.ixravik.net.util.remote.ComDispatcher;
import com.ixravik.net.util.NetProbe;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class NetworkTestJob extends Settings  {
	/**
	 * Thread running the current connection test; set in runWithTimeout, cleared once it has
	 * ended, and compared with the calling thread in recordStatus. Marked transient so it is left
	 * out of serialized state.
	 */
	private transient ConnectTestThread worker = null;
	public NetworkTestJob() {
		super();
		 // Starts at -1, the value runWithTimeout also resets to, so test() does not treat the job
		 // as successful (only 2 is) until a run reports.
		 statusCode = -1;
		enabled = false;
	}

	public void setUserTestProperties(Properties userTestProperties) {

		this.userTestProperties = userTestProperties;
	}

	public Properties getUserTestProperties() {
		// Created lazily with one default entry, so execute and other callers always get a
		// non-null Properties object.
		if (userTestProperties == null){
			 
			userTestProperties = new Properties();
			userTestProperties.put(decodeString(""), decodeString(""));
		}
		 
		return userTestProperties;
	}
	public void convertJobDataToProp(){
		if (context == null) {
			return; // run outside the scheduler: the settings are set already
		}
		Properties prop = new Properties();
		// Every key of the job's data map is copied; Properties is a Hashtable, so a null value in
		// the map makes put throw a NullPointerException.
		String[] skeys = context.getJobDetail().getJobDataMap().getKeys();
		for(int jj=0;jj<skeys.length;jj++){
			prop.put(skeys[jj],context.getJobDetail().getJobDataMap().get(skeys[jj]));
		}
		this.setProperties(prop);
	}

	public void execute(JobExecutionContext context) throws JobExecutionException {
		this.context = context;

		ProbeConfig testResult = null;
		try {
			// An exception from test() is only printed, leaving testResult null for the threshold
			// checks, saving and the event below.
			testResult = test();
		} catch (Exception e) {
			e.printStackTrace();
		}

		AlarmValueReader avr = new AlarmValueReader();
		// Alarm values and alarm configurations are both looked up by the test name; each alarm
		// value is checked against the result, with vNMS passed along so the matching response can
		// be found.
		Vector vAv = avr.getByKeySuffix(this.getTestName());			//该测试的配置
		AlarmConfigReader acr = new AlarmConfigReader();
		Vector vNMS = acr.getByKeySuffix(this.getTestName());

		Properties up = getUserTestProperties();
		
		for (int m = 0; m < vAv.size(); m++) {
			ResultRecord av = (ResultRecord) vAv.elementAt(m);
			String purename = av.getPurename();
			String thresname = av.getThresholName();
			checkForThreshold(av, purename, testResult, vNMS);

		}

		// Result data and user properties share one timestamp taken here.
		if (getSave()) {
			long tm = System.currentTimeMillis();
			saveTestData(testResult, tm);
			saveUserProperties(testResult, tm);
		}
		// Register the observers of this test
		Vector vact = (Vector) ObserverRegistry.getInstance().getObservers(
				this.getTestName());
		// The observers registered for this test name are added on every run, before the event is
		// sent.
		for (int i = 0; i < vact.size(); i++) {
			Observer o = (Observer) vact.elementAt(i);
			this.addObserver(o);
		}
		setChanged();
		// 准备好测试结果数据
		TestEvent event1 = new TestEvent();
		event1.setTestName(this.getTestName());
		event1.setTargetAddress(this.getTargetAddress());
		event1.setProperties(this.getProperties());
		event1.setResult(testResult);
		notifyObservers(event1);

	}

	/**
	 * Perform this type of test
	 */
	public ProbeConfig test() {
		 // Refreshes the fields from the job data before the target address or timeout is read.
		 convertJobDataToProp();
		// Up to three ping attempts; when all fail the connect test is skipped and a disabled
		// result with type -1 and timeout 5 is returned, whereas on the normal path the timeout
		// slot holds the status code.
		if (!NetProbe.pingWithRetries(getTargetAddress(), 3)) {

			ProbeConfig t = new ProbeConfig();
			t.setLabel(decodeString(""));
			t.setEnabled(false);
			t.setType(-1);
			t.setTimeout(5);
			return t;
		}

		ProbeConfig t2 = new ProbeConfig();
		this.runWithTimeout(getTargetAddress());
		// The type is set before the clamp below, so it keeps the measured time even when that
		// exceeds the limit, and checkForThreshold compares against this value.
		t2.setType((int) elapsedTime);
		// Status 2 is the only code handled as success here; every other code gives a disabled
		// result labelled with resultMessage.
		if (statusCode == 2) {
			// elapsedTime is in milliseconds and the timeout in seconds, so with a 10 s timeout a
			// reading of 12500 ms is shown in the message as 10000.
			if (elapsedTime > this.getTimeout() * 1000) {
				elapsedTime = this.getTimeout() * 1000;
			}
			 
			statusMessage = new StringBuffer().append(decodeString("")).append(elapsedTime)
						.append(decodeString("")).toString(); 
			t2.setLabel(statusMessage);
			t2.setEnabled(true);
			// lastValue is stored as float text, e.g. 42 becomes "42.0".
			Float f = new Float(lastValue);
			if (t2.isEnabled()) {
				t2.setProperty(decodeString(""), f.toString());
				if (responseLines != null) {
					t2.setProperty(decodeString(""), new StringBuffer().append(responseLines.size()).append("").toString());
					// A line containing the separator is split into its first two tokens and
					// stored under a key prefixed with the line index, so equal names on different
					// lines do not collide; other lines all go under one fixed key, each replacing
					// the previous.
					for (int m = 0; m < responseLines.size(); m++) {
						String oneline = (String) responseLines.elementAt(m);
						if (oneline.indexOf("") > -1) {
							StringTokenizer pair = new StringTokenizer(oneline, "");
							 
							t2.setProperty(new StringBuffer().append(m).append("").append(pair.nextToken()).toString(), new StringBuffer().append("").append(pair.nextToken()).append("").toString());
						} else {
							t2.setProperty(decodeString(""), oneline);
						}
					}
					// When the list is empty a fixed placeholder property is added instead.
					if (responseLines.size() == 0) {
						t2.setProperty(decodeString(""), decodeString(""));
					}
				} else {
					t2.setEnabled(false);
					t2.setLabel(resultMessage);
				}
			}
		} else {
			t2.setEnabled(false);
			t2.setLabel(resultMessage);
		}
		// The status code travels in the timeout slot of the result.
		t2.setTimeout(this.statusCode);
		return t2;
	}

	/**
	 * Resets the elapsed time, status message and status code, then starts a
	 * ConnectTestThread and joins it with the timeout in seconds. If the thread
	 * is still alive afterwards, a failure status is recorded, the thread is
	 * interrupted and this method waits until it has finished.
	 */
	private void runWithTimeout(String address) {

		this.elapsedTime = -1;
		this.statusMessage = null;
		this.statusCode = -1;
		// A new thread for each run, given this job so it can report into the shared fields.
		worker = new ConnectTestThread(this);
		// The name includes the address and the start time in milliseconds, which tells runs
		// apart.
		worker.setName(new StringBuffer().append(decodeString("")).append(address).append(decodeString("")).append(System.currentTimeMillis()).toString());
		worker.start();
		boolean running = false;

		while (true) {
			try {
				// Waits at most the timeout in milliseconds; by Thread.join a timeout of 0 waits
				// until the thread ends. If the join is interrupted, the outer loop joins again.
				worker.join(this.getTimeout() * 1000);
			} catch (Exception e) {
				continue;
			}
			running = worker.isAlive();

			// Still running after the limit: status 1 with elapsed time -1 is forced in, and
			// because statusMessage is then non-null the worker can no longer replace it through
			// recordStatus.
			if (running) {
				recordStatus(new StringBuffer().append(decodeString("")).append(address).toString(), 1, -1, true);
			}

			running = worker.isAlive();
			boolean dealFlag = false;
			if (running) {
				try {
					// Interrupting asks the worker to stop; any exception from it is ignored.
					worker.interrupt();
				} catch (Exception e) {
				}
			}

			// Polls liveness once a second: one pass reads isAlive and sets dealFlag, the next
			// sleeps if the thread is alive and clears dealFlag for another read, and the loop
			// breaks once the thread has died, so this method returns only after the worker has
			// ended.
			while (true) {
				if (dealFlag) {
					if (running) {
						try {
							Thread.sleep(1000); // Wait and let it catch up...
						} catch (Exception e) {
						}
					} else {
						break;
					}
				} else {
					running = worker.isAlive();
					dealFlag = true;
					continue;
				}
				dealFlag = false;
			}

			// With the reference cleared, recordStatus rejects any late call that is not forced.
			worker = null;
			return;
		}
	}

	/**
	 * Writes message, code and elapsed time when forced by isalive, or when no message is stored
	 * yet and the caller is the current worker thread. So the worker's first report wins and later
	 * ones are dropped; e.g. after a timeout has forced status 1, a worker report of 2 has no
	 * effect.
	 */
	private void recordStatus(String msg, int status, int elapstime, boolean isalive) {
		if ((isalive) || (this.statusMessage == null && Thread.currentThread() == worker)) {
			this.statusMessage = msg;
			this.statusCode = status;
			this.elapsedTime = elapstime;
		}
	}

	String localAddress = null;

	String userName = null;

	String remoteName = null;

	String password = null;

	private String comment = null;

	/**
	 * A null argument keeps the existing comment.
	 */
	public void setComment(String comments) {
		if (comments == null) {
			return;
		}
		this.comment = comments;
	}

	public String getComment() {
		return this.comment;
	}

	private long elapsedTime = 0;

	private long lastValue = 0;

	private String statusMessage = null;

	private String resultMessage = null;

	private int statusCode = 0;

	private boolean enabled = false;

	/**
	 * Starts from the superclass properties and adds each field that is non-null under its own
	 * key; setProperties reads the same keys back.
	 */
	public Properties getProperties() {
		Properties p = super.getProperties();
		if (localAddress != null) {
			p.put(decodeString(""), localAddress);
		}
		if (remoteName != null) {
			p.put(decodeString(""), remoteName);
		}
		if (password != null) {
			p.put(decodeString(""), password);
		}
		if (unit != null) {
			p.put(decodeString(""), unit);
		}
		if (userName != null) {
			p.put(decodeString(""), userName);
		}

		if (warningThreshold != null) {
			p.put(decodeString(""), warningThreshold);
		}
		if (criticalThreshold != null) {
			p.put(decodeString(""), criticalThreshold);
		}
		if (comment != null) {
			p.put(decodeString(""), comment);
		}
		if (hostLabel != null) {
			p.put(decodeString(""), hostLabel);
		}

		if (targets != null) {
			p.put(decodeString(""), targets);
		}
		return p;
	}

	public void setProperties(Properties p) {
		String commands_l = null;
		String temp = null;

		// Each known key is removed from the passed object, so the caller's Properties is changed;
		// a missing key leaves the current field value in place.
		temp = (String) p.remove(decodeString(""));
		if (temp != null) {
			localAddress = temp;
		}

		temp = (String) p.remove(decodeString(""));
		if (temp != null) {
			remoteName = temp;
		}

		temp = (String) p.remove(decodeString(""));
		if (temp != null) {
			// User name, password, thresholds and unit are trimmed; address, remote name, comment
			// and host label are kept as given.
			userName = temp.trim();
		}

		temp = (String) p.remove(decodeString(""));

		if (temp != null) {
			password = temp.trim();
		}
		temp = (String) p.remove(decodeString(""));
		if (temp != null) {
			warningThreshold = temp.trim();
		}
		temp = (String) p.remove(decodeString(""));

		if (temp != null) {
			criticalThreshold = temp.trim();
		}
		temp = (String) p.remove(decodeString(""));
		if (temp != null) {
			comment = temp;
		}


		temp = (String) p.remove(decodeString(""));
		if (temp != null) {
			unit = temp.trim();
		}
		commands_l = null;
		commands_l = (String) p.remove(decodeString(""));
		if (commands_l != null) {
			hostLabel = commands_l;
		}
		// This entry must hold a Vector; any other type makes the cast throw ClassCastException.
		Vector ommands_l = (Vector) p.remove(decodeString(""));

		if (ommands_l != null) {
			targets = ommands_l;
		}
		// Called last so the superclass receives only the keys not handled above.
		super.setProperties(p);
	}

	Vector targets = null;

	/**
	 * For each entry of targets, builds a command from the host label, an empty element and the
	 * cleaned target name, prefixes it with host and login details and sends it through a new
	 * ComDispatcher. Lines are collected across all targets; a reply with the marker checked
	 * below, or any exception, ends the run and returns null with the messages set, dropping lines
	 * already gathered.
	 */
	public Vector runQuery(String targethost, String commands) {
		ComDispatcher cs;
		String t1;
		Vector responseAttrs = new Vector();
		Vector resultLines = new Vector(); // Holds the result lines of all targets; returned to the caller.
		try {
			// get all the targets on this host
			for (int itgt = 0; itgt < targets.size(); itgt++) {
				 
				t1 = targets.elementAt(itgt).toString(); // each command for each target.

				Hashtable commandTargetPairs = new Hashtable();
				commandTargetPairs.put(commands, commands);
				Vector commandSets = new Vector();
				int temp = this.getTestInterval();
				commandSets.add(this.getHostLabel());
				commandSets.add("");
				commandSets.add(t1.toString().replaceAll(decodeString(""), "").replaceAll(" ", decodeString("")).replaceAll("", ""));
				cs = new ComDispatcher();
				String h2Name_l = getLocalAddress();
				String hUserName_l = getUserName();
				String hPsw_l = getRemoteName();
				String hPswLen_l = "";
				// The local host address and name are looked up for each target; when targethost
				// is this machine the command goes to targethost alone, otherwise targethost is
				// joined with the local address and user name.
				String testip = InetAddress.getLocalHost().getHostAddress(); 
				String testhostname = InetAddress.getLocalHost().getHostName();
				if (targethost.equalsIgnoreCase(testip) || targethost.equalsIgnoreCase(testhostname) || targethost.equalsIgnoreCase(decodeString(""))) {
					t1 = targethost;
				} else {
					h2Name_l = getLocalAddress();
					hUserName_l = getUserName();
					// hPsw_l holds getRemoteName(), so the remote name is put in front of the
					// local address when it is set.
					if (hPsw_l != null) {
						h2Name_l = new StringBuffer().append(this.getRemoteName()).append("").append(h2Name_l).toString();
					}
					t1 = new StringBuffer().append(targethost).append("").append(h2Name_l).append("").append(hUserName_l).toString();
				}
				int sublen = commandSets.size();
				String s1 = "";
				if (sublen == 1) {
					s1 = new StringBuffer().append("").append((String) commandSets.elementAt(0)).toString();
				} else {
					// Joins the entries in order, each after a separator.
					for (int ii = 0; ii < commandSets.size(); ii++) {
						s1 = new StringBuffer().append(s1).append("").append((String) commandSets.elementAt(ii)).toString();
					}
				}
				String comtarget = new StringBuffer().append(t1).append(s1).toString();
				t1 = cs.invokeCom(comtarget, decodeString(""));

				System.out.println(new StringBuffer().append(decodeString("")).append(t1).toString());
				// A reply with this marker counts as a failure: the whole reply becomes
				// statusMessage and the text after the last separator becomes resultMessage.
				if (t1.lastIndexOf(decodeString("")) != -1) {
					statusMessage = t1;
					resultMessage = t1.substring( t1.lastIndexOf("")+ 1 ,  t1.length());
					return null;
				}
				// Only the part of the reply from this marker onward is split into lines; trailing
				// characters are stripped repeatedly and each line is trimmed.
				if (t1.indexOf(decodeString("")) > -1) {
					String handle21 = t1.substring(t1.indexOf(decodeString("")), t1.length());
					StringTokenizer pair11 = new StringTokenizer(handle21, "");
					while (pair11.hasMoreElements()) {
						String oneline = pair11.nextToken();
						while (oneline.endsWith("")) {
							oneline = oneline.substring(0, oneline.length() - 1);
						}
						resultLines.addElement(oneline.trim());
					}
				}
			}// end listresource for each  
		}
		catch (Exception ep) { 
			
			// Any failure, including a failed local host lookup, sets fixed messages and returns
			// null.
			ep.printStackTrace();
			statusMessage = decodeString("");
			resultMessage = decodeString("");
			return null;
		}
		return resultLines;
	}

	String hostLabel = null;

	/**
	 * Read by test(); in this class it is assigned only through setResponseLines.
	 */
	Vector responseLines;

	String unit = decodeString("");

	String warningThreshold = decodeString("");

	String criticalThreshold = decodeString("");

	public Vector getResponseLines() {
		return responseLines;
	}

	public void setResponseLines(Vector responseLines) {
		this.responseLines = responseLines;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getWarningThreshold() {
		return warningThreshold;
	}

	public void setWarningThreshold(String warningThreshold) {
		this.warningThreshold = warningThreshold;
	}

	public String getCriticalThreshold() {
		return criticalThreshold;
	}

	public void setCriticalThreshold(String criticalThreshold) {
		this.criticalThreshold = criticalThreshold;
	}

	public String getLocalAddress() {
		return localAddress;
	}

	public void setLocalAddress(String localAddress) {
		this.localAddress = localAddress;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRemoteName() {
		return remoteName;
	}

	public void setRemoteName(String remoteName) {
		this.remoteName = remoteName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getHostLabel() {
		return hostLabel;
	}

	public void setHostLabel(String hostLabel) {
		this.hostLabel = hostLabel;
	}

	public Vector getTargets() {
		return targets;
	}

	public void setTargets(Vector targets) {
		this.targets = targets;
	}

	/**
	 * targets must already be set; with a null list this throws NullPointerException.
	 */
	public void addTarget(String targetp) {
		targets.addElement(targetp);
	}

	/**
	 * When purename names the response-time check, compares the result type (the elapsed time from
	 * test()) with the alarm value under one of four rules: greater than, less than, equal or not
	 * equal. On a match the result is disabled and the response found for the full name is filled
	 * in and shown through createGUI; e.g. value 500 with the greater-than rule triggers for a 720
	 * ms result. Any other purename goes to checkThresholds.
	 */
	public void checkForThreshold(ResultRecord av, String purename, ProbeConfig testResult, Vector vNMS) {
		float t = 0;
		try {
			// A failure here is only printed and leaves t at 0.
			Float f = new Float(testResult.getType());
			t = f.floatValue();
		} catch (Exception er) {
			 
			er.printStackTrace();
		}
		 
		if (purename.equalsIgnoreCase(decodeString(""))) {
			// 相应时间
			if (av.getRule().equalsIgnoreCase("")) {

				// -------判断相应时间阀值
				if (t > av.getValue()) {
					testResult.setEnabled(false);
					Counter32Value cv = getResponseFromVector(av.getPurenameFull(), vNMS);

					cv.setType(av.getResponseType());
					cv.setMessage(av.getResponsemessage());
					cv.setTestResponseTime(testResult.getType());
					cv.setValue(av.getValue());
					cv.createGUI();
					
				}

			} else if (av.getRule().equalsIgnoreCase("")) {

				// -------判断相应时间阀值
				if (t < av.getValue()) {
					testResult.setEnabled(false);
					Counter32Value cv = getResponseFromVector(av.getPurenameFull(), vNMS);

					cv.setType(av.getResponseType());
					cv.setMessage(av.getResponsemessage());
					cv.setTestResponseTime(testResult.getType());
					cv.setValue(av.getValue());
					cv.createGUI();
				}
			} else if (av.getRule().equalsIgnoreCase("")) {

				// -------判断相应时间阀值
				if (av.getValue() == t) {
					testResult.setEnabled(false);
					Counter32Value cv = getResponseFromVector(av.getPurenameFull(), vNMS);

					cv.setType(av.getResponseType());
					cv.setMessage(av.getResponsemessage());
					cv.setTestResponseTime(testResult.getType());
					cv.setValue(av.getValue());
					cv.createGUI();
				}
			} else if (av.getRule().equalsIgnoreCase(decodeString(""))) {

				// -------判断相应时间阀值
				if (av.getValue() != t) {
					testResult.setEnabled(false);
					Counter32Value cv = getResponseFromVector(av.getPurenameFull(), vNMS);

					cv.setType(av.getResponseType());
					cv.setMessage(av.getResponsemessage());
					cv.setTestResponseTime(testResult.getType());
					cv.setValue(av.getValue());
					cv.createGUI();
				}
			}

		} else {
			checkThresholds(av, purename, testResult, vNMS);
		}

	}

	/**
	 * Runs only for one test type: each result property whose key ends with the threshold name is
	 * parsed as a float and reported through the response when checkForAlarm agrees. -100 marks a
	 * value that is missing or not numeric, and a non-numeric value is reported as its raw text.
	 */
	private void checkThresholds(ResultRecord av, String purename, ProbeConfig testResult, Vector vNMS) {

		String nas = null;
		float payloadf = 0;
		String thresName = "";
		if (this.getTestType().equals(decodeString(""))) {
			String value1 = null;
			Properties p = testResult.getProperties();				
			if (p == null)
				return;
			p = testResult.getProperties();
			 
			for (Enumeration keys = p.keys(); keys.hasMoreElements();) {
				Object obj = keys.nextElement();
				String key = obj.toString();
				// Characters are removed from the threshold name before matching, and several
				// keys, such as the index-prefixed ones built in test(), can match one name.
				if (key.endsWith(av.getThresholName().replaceAll("", ""))) {
					thresName = av.getPurenameFull();
				} else {
					continue;
				}
				try {
					if (testResult.getProperties().getProperty(obj.toString()) != null) {

						Float payloadfa = new Float(testResult.getProperties().getProperty(obj.toString()));
						payloadf = payloadfa.floatValue();
					} else {
						payloadf = -100;
						value1 = null;
					}

				}
				catch (NumberFormatException e) {
					payloadf = -100;
					value1 = testResult.getProperties().getProperty(obj.toString());
				} catch (NullPointerException e) {
				}
				if (payloadf == -100 && value1 != null) {
					// Value is not numeric: report the raw text
					Counter32Value cv = getResponseFromVector(av.getPurenameFull(), vNMS);
					if (checkForAlarm(cv)) {
						testResult.setEnabled(false);
						cv.setType(av.getResponseType());
						cv.setMessage(av.getResponsemessage());
						cv.setTestResponseTime(testResult.getType());
						cv.setValue(av.getValue());
						cv.setDynamictestvalue(value1);
						cv.setTestThresName(thresName);
						cv.createGUI();
					}
				} else if (payloadf != -100) {
					Counter32Value cv = getResponseFromVector(av.getPurenameFull(), vNMS);
					if (checkForAlarm(cv)) {
						testResult.setEnabled(false);
						cv.setType(av.getResponseType());
						cv.setMessage(av.getResponsemessage());
						cv.setTestResponseTime(testResult.getType());
						cv.setValue(av.getValue());
						cv.setDynamictestvalue(Float.toString(payloadf));
						cv.setTestThresName(thresName);
						cv.createGUI();
					}
				}
			}
		}
	}

	/**
	 * Package-level static access to the private recordStatus and elapsedTime for other classes in
	 * this package; setElapsedTime returns the value it stored.
	 */
	static void recordStatusFor(NetworkTestJob networkTestJob, String string, int i, int j, boolean flag) {
		networkTestJob.recordStatus(string, i, j, flag);
	}

	static long setElapsedTime(NetworkTestJob networkTestJob, long l) {
		networkTestJob.elapsedTime = l;
		return l;
	}
	
	/**
	 * XORs each character with one of five fixed values picked by its index modulo 5; since XOR
	 * undoes itself, applying it twice gives back the input.
	 */
	private static String decodeString(String sstr) {
		char ch[] = sstr.toCharArray();
		int len = ch.length;
		for (int i = 0; i < len; i++)
			ch[i] = (char) (ch[i] ^ (i % 5 == 4 ? 8 : i % 5 == 3 ? 81 : i % 5 == 2 ? 120 : i % 5 == 1 ? 87 : 17));

		return new String(ch);
	}
}
