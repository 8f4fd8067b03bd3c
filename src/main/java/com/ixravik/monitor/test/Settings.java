/*
 * Runs one test as a Quartz job and carries its settings. execute stores the job context, calls
 * the subclass's test(), checks the result against each threshold rule read for the test name,
 * saves it to two tables when save is set, and then notifies the observers that ObserverRegistry
 * holds for the test name. A threshold hit inside the alarm's allowed period marks the result as
 * failed and fills in an alarm before it is raised. getProperties and setProperties convert the
 * settings to and from Properties, and convertJobDataToProp feeds the job's data map into
 * setProperties once execute has set the context.
 */
package com.ixravik.monitor.test;

import com.ixravik.alarm.parse.AlarmConfigReader;
import com.ixravik.alarm.parse.AlarmValueReader;
import com.rp.database.BrokerHandle;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Vector;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * The base of every test. It holds the settings all tests share (name, type,
 * target, interval, timeout, thresholds, days, state) and the test's own
 * user properties, and it is the Quartz job that runs the test: execute()
 * takes the settings from the job's data map, runs test(), checks the
 * thresholds, raises the alarms, saves the result and hands it to the
 * observers of the test.
 */
public abstract class Settings extends Observable implements Job, Serializable {

	/* flags of the obfuscated code; they keep their defaults */
	public static boolean enabled = false;
	public static boolean flag = false;
	public static boolean toggle = false;
	public static boolean active = false;
	public static boolean toggled = false;
	public static boolean u = false;
	public static boolean debugMode = false;
	public static boolean guard = false;
	public static boolean guardFlag = false;
	public static boolean flipped = false;
	public static boolean countInstances = false;
	public static boolean toggleState = false;
	public static boolean toggleFlag = false;
	public static boolean testing = false;
	public static boolean skipChecks = false;
	public static boolean changed = false;
	public static int debugFlag = 0;

	/* keys of the shared settings in getProperties() */
	static final String TEST_NAME = "testName";
	static final String TEST_TYPE = "testType";
	static final String TARGET_ADDRESS = "targetAddress";
	static final String TEST_INTERVAL = "testInterval";
	static final String TIMEOUT = "timeout";
	static final String OID = "oid";
	static final String THRESHOLD_NAME = "thresholdName";
	static final String RESPONSE_NAME = "responseName";
	static final String TARGET_TYPE = "targetType";
	static final String SAVE = "save";
	static final String SELECTED_DAYS = "selecteddays";
	static final String STATE = "state";
	static final String CRITERIA = "testednodeselectioncreteria";
	/**
	 * Unlike the other keys, its value is a Properties object rather than a string, and
	 * setProperties takes it only when it is one.
	 */
	static final String USER_TEST_PROPERTIES = "userTestProperties";

	/**
	 * Set only by execute; it is transient, so a serialized test loses it, and
	 * convertJobDataToProp does nothing while it is null.
	 */
	protected transient JobExecutionContext context = null;

	protected Properties userTestProperties = null;

	private String testName = null;
	private String testType = null;
	private String targetAddress = null;
	private int testInterval = 0;
	/**
	 * In seconds; it stays at 30 when the TIMEOUT key is missing or does not parse as an integer.
	 */
	private int timeout = 30;
	private String OIDValue = null;
	private String thresholdName = null;
	private String responseName = null;
	private String targetType = null;
	private boolean save = false;
	private String selecteddays = null;
	private boolean state = true;
	private String testednodeselectioncreteria = null;
	private Vector responVector = null;
	private Vector thresholdVector = null;

	public Settings() {
		super();
	}

	/** Runs the test; each kind of test does its own. */
	public abstract ProbeConfig test();

	/**
	 * Quartz runs the test: the settings come from the job's data map, then
	 * the result is checked, saved and handed to the observers.
	 */
	public void execute(JobExecutionContext context) throws JobExecutionException {
		this.context = context;
		ProbeConfig result = null;
		// A failing test() is only reported by its stack trace; the run goes on with an empty
		// ProbeConfig, whose defaults are no success, response time -1 and severity 0.
		try {
			result = test();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result == null) {
			result = new ProbeConfig();
		}
		try {
			// A RuntimeException from either reader or from a rule skips the remaining thresholds
			// but not the saving and notifying below.
			Vector thresholds = new AlarmValueReader().getByKeySuffix(getTestName());
			Vector alarms = new AlarmConfigReader().getByKeySuffix(getTestName());
			for (int i = 0; i < thresholds.size(); i++) {
				ResultRecord threshold = (ResultRecord) thresholds.elementAt(i);
				// A hit whose alarm period allows it clears the result's success, so the saved row
				// and the observers see the run as failed.
				checkForThreshold(threshold, threshold.getPurename(), result, alarms);
			}
		} catch (RuntimeException e) {
			// no thresholds could be read for this test: the result is handed on unchecked
			e.printStackTrace();
		}
		if (getSave()) {
			// Both tables get the same run time, which ties a test_result row to its test_value
			// rows.
			long tm = System.currentTimeMillis();
			saveTestData(result, tm);
			saveUserProperties(result, tm);
		}
		// Observers are added on every run; Observable skips an observer already in its set, so
		// repeated runs do not notify one observer twice.
		Vector observers = (Vector) ObserverRegistry.getInstance().getObservers(getTestName());
		for (int i = 0; i < observers.size(); i++) {
			addObserver((Observer) observers.elementAt(i));
		}
		// notifyObservers notifies nobody unless setChanged was called first, and it clears the
		// flag again.
		setChanged();
		TestEvent event = new TestEvent();
		event.setTestName(getTestName());
		event.setTargetAddress(getTargetAddress());
		// The event gets a new Properties built from the settings, though the userTestProperties
		// inside it is the live object.
		event.setProperties(getProperties());
		event.setResult(result);
		notifyObservers(event);
	}

	/** Takes this test's settings from the data map of the running job, if any. */
	public void convertJobDataToProp() {
		if (context == null) {
			return;
		}
		// Every non-null entry is copied unchanged, so values that are not strings reach
		// setProperties as objects and are read there through toString.
		JobDataMap map = context.getJobDetail().getJobDataMap();
		Properties prop = new Properties();
		String[] keys = map.getKeys();
		for (int i = 0; i < keys.length; i++) {
			Object value = map.get(keys[i]);
			if (value != null) {
				prop.put(keys[i], value);
			}
		}
		// setProperties only overwrites fields whose key is present, so settings missing from the
		// map keep their values.
		setProperties(prop);
	}

	/**
	 * Compares the result with one threshold: the value the threshold names
	 * (a property of the result, else the response time) against the
	 * threshold's value by its rule (&gt;, &lt;, =, !=), and raises the alarm
	 * when the rule holds.
	 */
	public void checkForThreshold(ResultRecord threshold, String purename, ProbeConfig result, Vector alarms) {
		if (threshold == null || result == null) {
			return;
		}
		String measured = null;
		// The named collected value is measured if present; otherwise the response time is, e.g.
		// "-1" for a run that recorded no time.
		if (purename != null && result.getProperties() != null) {
			measured = result.getProperties().getProperty(purename);
		}
		if (measured == null) {
			measured = String.valueOf(result.getResponseTime());
		}
		boolean hit;
		// A null rule becomes empty and, like any unknown rule, returns without a hit.
		String rule = threshold.getRule() == null ? "" : threshold.getRule().trim();
		try {
			// With value 100 and rule ">", a measured "120.5" hits; the long threshold is widened
			// to float, so "=" needs an exact match.
			float value = Float.parseFloat(measured.trim());
			if (rule.equals(">")) {
				hit = value > threshold.getValue();
			} else if (rule.equals("<")) {
				hit = value < threshold.getValue();
			} else if (rule.equals("=")) {
				hit = value == threshold.getValue();
			} else if (rule.equals("!=")) {
				hit = value != threshold.getValue();
			} else {
				return;
			}
		} catch (NumberFormatException e) {
			// Non-numeric text such as "down" can only hit "=" or "!=" against stringvalue,
			// ignoring case; a null stringvalue never equals, so "!=" then always hits.
			String expected = threshold.getStringvalue();
			if (rule.equals("=")) {
				hit = measured.equalsIgnoreCase(expected);
			} else if (rule.equals("!=")) {
				hit = !measured.equalsIgnoreCase(expected);
			} else {
				return;
			}
		}
		if (!hit) {
			return;
		}
		// getResponseFromVector never returns null, so checkForAlarm here decides only by the
		// alarm period.
		TestConfig alarm = getResponseFromVector(threshold.getPurenameFull(), alarms);
		if (checkForAlarm(alarm)) {
			// The alarm gets this threshold's type, message and value and this run's measured text
			// and response time before createGUI is called.
			result.setSuccess(false);
			alarm.setType(threshold.getResponseType());
			alarm.setMessage(threshold.getResponsemessage());
			alarm.setTestResponseTime(result.getResponseTime());
			alarm.setValue(threshold.getValue());
			alarm.setDynamictestvalue(measured);
			alarm.setTestThresName(threshold.getPurenameFull());
			alarm.createGUI();
		}
	}

	/**
	 * The alarm of the threshold with the given full name among the test's
	 * alarms; a new alarm of that name if the test has none for it.
	 */
	public TestConfig getResponseFromVector(String thresholdFullName, Vector alarms) {
		if (alarms != null) {
			for (int i = 0; i < alarms.size(); i++) {
				TestConfig alarm = (TestConfig) alarms.elementAt(i);
				// The first alarm whose thrasholdname equals the full name wins; a null full name
				// matches none and yields a new alarm.
				if (thresholdFullName != null && thresholdFullName.equals(alarm.getThrasholdname())) {
					return alarm;
				}
			}
		}
		// The new alarm is not added to alarms, so another hit on the same threshold builds
		// another one.
		TestConfig alarm = new TestConfig();
		alarm.setName(thresholdFullName);
		alarm.setThrasholdname(thresholdFullName);
		alarm.setIp(getTargetAddress());
		alarm.setTestname(getTestName());
		return alarm;
	}

	/**
	 * Whether the alarm may be raised now: always, unless it has an alarm
	 * period (start and finish time, hours[:minutes] with an AM/PM part) and
	 * the time of day lies outside it.
	 */
	public boolean checkForAlarm(Counter32Value alarm) {
		if (alarm == null) {
			return false;
		}
		int start = minuteOfDay(alarm.getAlarmperiodstarttime(), alarm.getAlarmperiodstarttimeampm());
		int finish = minuteOfDay(alarm.getAlarmperiodfinishtime(), alarm.getAlarmperiodfinishtimeampm());
		// An unset or unreadable start or finish means no alarm period, so the alarm is always
		// allowed.
		if (start < 0 || finish < 0) {
			return true;
		}
		Calendar now = Calendar.getInstance();
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		// For 9:00 to 17:00 (540 to 1020) minutes between them are allowed, ends included; for
		// 22:00 to 6:00 (1320 to 360) the period wraps past midnight, so 1400 and 100 are both
		// allowed.
		if (start <= finish) {
			return minute >= start && minute <= finish;
		}
		return minute >= start || minute <= finish;
	}

	private static int minuteOfDay(String time, String ampm) {
		if (time == null) {
			return -1;
		}
		// Splits on runs of non-digits, so "9:30", "9.30" and "9 30" all give hour 9 and minute
		// 30; a text with no digits or a leading non-digit falls into one of the catches and gives
		// -1.
		String[] parts = time.trim().split("\\D+");
		try {
			int hour = Integer.parseInt(parts[0]);
			int minute = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
			// PM is the Calendar.PM number or any text starting with P: 9 PM gives 21, 12 AM gives
			// 0 and 12 PM stays 12; a blank AM/PM part changes nothing.
			if (ampm != null) {
				String a = ampm.trim();
				boolean pm = a.equals(String.valueOf(Calendar.PM)) || a.toUpperCase().startsWith("P");
				if (pm && hour < 12) {
					hour += 12;
				} else if (!pm && a.length() > 0 && hour == 12) {
					hour = 0;
				}
			}
			return hour * 60 + minute;
		} catch (NumberFormatException e) {
			return -1;
		} catch (ArrayIndexOutOfBoundsException e) {
			return -1;
		}
	}

	/** Stores the outcome of one run in the test_result table. */
	public void saveTestData(ProbeConfig result, long time) {
		if (result == null) {
			return;
		}
		Connection c = null;
		try {
			// Each call takes its own connection from the broker, and the finally block closes it
			// even when a statement fails.
			c = BrokerHandle.getConnectionManagerBroker().getConnectionManager("", null).getConnection();
			Statement s = c.createStatement();
			// The table is created on first use; its column order must match the seven INSERT
			// parameters below.
			s.execute("CREATE TABLE IF NOT EXISTS test_result (test_name VARCHAR(255), target VARCHAR(255), run_time BIGINT,"
					+ " success INT, response_time INT, status INT, message VARCHAR(1024))");
			s.close();
			PreparedStatement ps = c.prepareStatement("INSERT INTO test_result VALUES (?, ?, ?, ?, ?, ?, ?)");
			ps.setString(1, getTestName());
			ps.setString(2, getTargetAddress());
			ps.setLong(3, time);
			// success is stored as 1 or 0.
			ps.setInt(4, result.isSuccess() ? 1 : 0);
			ps.setInt(5, result.getResponseTime());
			ps.setInt(6, result.getSeverity());
			ps.setString(7, result.getMessage());
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(c);
		}
	}

	/** Stores the values the run collected in the test_value table. */
	public void saveUserProperties(ProbeConfig result, long time) {
		// Runs that collected no values write nothing.
		if (result == null || result.getProperties() == null) {
			return;
		}
		Connection c = null;
		try {
			c = BrokerHandle.getConnectionManagerBroker().getConnectionManager("", null).getConnection();
			Statement s = c.createStatement();
			s.execute("CREATE TABLE IF NOT EXISTS test_value (test_name VARCHAR(255), run_time BIGINT,"
					+ " name VARCHAR(255), val VARCHAR(1024))");
			s.close();
			PreparedStatement ps = c.prepareStatement("INSERT INTO test_value VALUES (?, ?, ?, ?)");
			Properties values = result.getProperties();
			// One row per collected value, all sharing the test name and run time; propertyNames
			// also lists any defaults of the Properties.
			for (Enumeration e = values.propertyNames(); e.hasMoreElements();) {
				String name = (String) e.nextElement();
				ps.setString(1, getTestName());
				ps.setLong(2, time);
				ps.setString(3, name);
				ps.setString(4, values.getProperty(name));
				ps.executeUpdate();
			}
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(c);
		}
	}

	private static void close(Connection c) {
		if (c != null) {
			try {
				c.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/** The settings of this test, for the job's data map or a settings store. */
	public Properties getProperties() {
		// Null settings are left out, so applying the result with setProperties keeps the
		// receiver's current values for them; numbers and booleans go in as strings.
		Properties p = new Properties();
		put(p, TEST_NAME, testName);
		put(p, TEST_TYPE, testType);
		put(p, TARGET_ADDRESS, targetAddress);
		put(p, TEST_INTERVAL, String.valueOf(testInterval));
		put(p, TIMEOUT, String.valueOf(timeout));
		put(p, OID, OIDValue);
		put(p, THRESHOLD_NAME, thresholdName);
		put(p, RESPONSE_NAME, responseName);
		put(p, TARGET_TYPE, targetType);
		put(p, SAVE, String.valueOf(save));
		put(p, SELECTED_DAYS, selecteddays);
		put(p, STATE, String.valueOf(state));
		put(p, CRITERIA, testednodeselectioncreteria);
		Properties user = getUserTestProperties();
		if (user != null) {
			// Stored as the object itself, so changes made through either side show in both.
			p.put(USER_TEST_PROPERTIES, user);
		}
		return p;
	}

	private static void put(Properties p, String key, Object value) {
		if (value != null) {
			p.put(key, value);
		}
	}

	/** Takes the settings that getProperties() gives. */
	public void setProperties(Properties p) {
		if (p == null) {
			return;
		}
		Object v;
		if ((v = p.get(TEST_NAME)) != null) testName = v.toString();
		if ((v = p.get(TEST_TYPE)) != null) testType = v.toString();
		if ((v = p.get(TARGET_ADDRESS)) != null) targetAddress = v.toString();
		// A number that does not parse keeps the current value, e.g. timeout "abc" leaves 30 in
		// place.
		if ((v = p.get(TEST_INTERVAL)) != null) testInterval = toInt(v, testInterval);
		if ((v = p.get(TIMEOUT)) != null) timeout = toInt(v, timeout);
		if ((v = p.get(OID)) != null) OIDValue = v.toString();
		if ((v = p.get(THRESHOLD_NAME)) != null) thresholdName = v.toString();
		if ((v = p.get(RESPONSE_NAME)) != null) responseName = v.toString();
		if ((v = p.get(TARGET_TYPE)) != null) targetType = v.toString();
		// Any text other than "true", ignoring case, sets save to false; state is read the same
		// way.
		if ((v = p.get(SAVE)) != null) save = Boolean.valueOf(v.toString().trim()).booleanValue();
		if ((v = p.get(SELECTED_DAYS)) != null) selecteddays = v.toString();
		if ((v = p.get(STATE)) != null) state = Boolean.valueOf(v.toString().trim()).booleanValue();
		if ((v = p.get(CRITERIA)) != null) testednodeselectioncreteria = v.toString();
		if ((v = p.get(USER_TEST_PROPERTIES)) instanceof Properties) setUserTestProperties((Properties) v);
	}

	private static int toInt(Object v, int otherwise) {
		try {
			return Integer.parseInt(v.toString().trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	public Properties getUserTestProperties() {
		return userTestProperties;
	}

	public void setUserTestProperties(Properties userTestProperties) {
		this.userTestProperties = userTestProperties;
	}

	/** One of the test's user properties, null if it has none of that name. */
	public String getUserProperty(String name) {
		Properties p = getUserTestProperties();
		return p == null || name == null ? null : p.getProperty(name);
	}

	public void setUserProperty(String name, String value) {
		Properties p = getUserTestProperties();
		if (p == null) {
			p = new Properties();
			setUserTestProperties(p);
		}
		// Properties.setProperty throws on a null name or value.
		p.setProperty(name, value);
	}

	public String getTestName() {
		return testName;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	public String getTestType() {
		return testType;
	}

	public void setTestType(String testType) {
		this.testType = testType;
	}

	public String getType() {
		return getTestType();
	}

	public String getTargetAddress() {
		return targetAddress;
	}

	public void setTargetAddress(String targetAddress) {
		this.targetAddress = targetAddress;
	}

	public int getTestInterval() {
		return testInterval;
	}

	public void setTestInterval(int testInterval) {
		this.testInterval = testInterval;
	}

	/** The timeout in seconds. */
	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getOID() {
		return OIDValue;
	}

	public void setOID(String OID) {
		this.OIDValue = OID;
	}

	public String getThresholdName() {
		return thresholdName;
	}

	public void setThresholdName(String thresholdName) {
		this.thresholdName = thresholdName;
	}

	public String getResponseName() {
		return responseName;
	}

	public void setResponseName(String responseName) {
		this.responseName = responseName;
	}

	public String getTargetType() {
		return targetType;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public boolean getSave() {
		return save;
	}

	public void setSave(boolean save) {
		this.save = save;
	}

	public String getSelecteddays() {
		return selecteddays;
	}

	public void setSelecteddays(String selecteddays) {
		this.selecteddays = selecteddays;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public String getTestednodeselectioncreteria() {
		return testednodeselectioncreteria;
	}

	public void setTestednodeselectioncreteria(String testednodeselectioncreteria) {
		this.testednodeselectioncreteria = testednodeselectioncreteria;
	}

	public Vector getResponVector() {
		return responVector;
	}

	public void setResponVector(Vector responVector) {
		this.responVector = responVector;
	}

	public Vector getThresholdVector() {
		return thresholdVector;
	}

	public void setThresholdVector(Vector thresholdVector) {
		this.thresholdVector = thresholdVector;
	}
}
