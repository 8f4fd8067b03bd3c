/*
 * Runs an SNMP poll against a target host as a Quartz job, checks the polled values against alarm
 * thresholds and passes the outcome to observers. execute calls test, which loads settings, copies
 * the job data map into fields through convertJobDataToProp and setProperties, and pings the host
 * with three tries. It then starts a SnmpPollThread through runWithTimeout and turns responseTime,
 * result, status and the polled values into a ProbeConfig. The package-level static helpers let
 * code holding a job write responseTime and the result fields that runWithTimeout clears before
 * each poll. Each alarm record for the test then goes through checkForThreshold or
 * processThreshold, and a match disables the ProbeConfig and opens a Counter32Value's GUI.
 */
package com.ixravik.monitor.test;

import com.ixravik.gui.dialogs.SettingsManager;
import com.ixravik.alarm.parse.AlarmConfigReader;
import com.ixravik.alarm.parse.AlarmValueReader;
import com.ixravik.m.b.args.ArgumentParser;
import com.ixravik.net.util.NetProbe;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class SnmpTestJob3 extends Settings
{
	/**
	 * Shared settings singleton; test reloads configProperties from it on every run, so edits to
	 * the settings apply to the next poll.
	 */
	public ConfigLoader settings = ConfigLoader.getInstance();

	/**
	 * Filled by test; looked up with the current OID to get the name used in result property keys,
	 * falling back to the raw OID when there is no entry.
	 */
	Properties configProperties = null;

	/**
	 * Stays -1 until a result arrives; test treats any value of 0 or more as a successful poll and
	 * a negative value as failure.
	 */
	private long responseTime = 0L;
	private long elapsedTime = 0;
	/**
	 * Only the first unforced result from the current worker is kept per poll, because setResult
	 * accepts such a write only while this is null.
	 */
	private String result = null;
	/**
	 * Unlike result, runWithTimeout does not clear this, so it carries the last reported result
	 * and test uses it to choose the failure label.
	 */
	private String lastResult = "";
	/**
	 * -1 before a poll; test copies it into the ProbeConfig's timeout field.
	 */
	private int status = 0;
	private boolean running = false;
	/**
	 * Set only while runWithTimeout runs; setResult compares the calling thread with it to reject
	 * late writes from other threads.
	 */
	private transient SnmpPollThread worker = null;

	/**
	 * 161 is set by both constructors and by main when no port is given.
	 */
	private int port = 0;
	private String community = null;
	private String authKey = null;
	Vector deltaVec = null;
	HashMap alarmThresHoldHash = null;
	/**
	 * Index-aligned with values: test reads values at the same index as each OID in this list.
	 */
	Vector oidVec = null;
	String oid = null;
	String msg = null;
	/**
	 * test reads the element at each OID's index, so it must hold at least as many elements as the
	 * OID list.
	 */
	Vector values;
	/**
	 * Null after the no-argument constructor until setTitle or setProperties fills it;
	 * getUserTestProperties needs it set.
	 */
	String TestName = null;

	public SnmpTestJob3(String testName)
	{
		status = -1;
		this.running = false;
		this.port = 161;
		this.TestName = testName;

	}

	public SnmpTestJob3()
	{
		status = -1;
		this.running = false;
		this.port = 161;
	}

	public String getTestName2() {
		return TestName;
	}

	public void setTitle(String testName) {
		this.TestName = testName;
	}

	/**
	 * Copies every key of the job's data map into a Properties object and hands it to
	 * setProperties, which takes out the SNMP keys and passes the rest to the superclass.
	 */
	public void convertJobDataToProp()
	{
		// run outside the scheduler (main, tests): the settings are already set
		if (context == null)
			return;
		Properties prop = new Properties();
		String[] key = context.getJobDetail().getJobDataMap().getKeys();
		int i = 0;

		while (i < key.length)
		{
			prop.put(key[i], context.getJobDetail().getJobDataMap().get(key[i]));
			i++;
		}
		setProperties(prop);
	}

	/**
	 * Runs the poll, then threshold checks, optional saving and observer notification, in that
	 * order, so observers always see the result after thresholds may have disabled it.
	 */
	@SuppressWarnings("unchecked")
	public void execute(JobExecutionContext context) throws JobExecutionException
	{
		this.context = context;
		// Shadows the String field of the same name; here it holds the whole ProbeConfig for this
		// run.
		ProbeConfig result = null;

		try
		{
			result = test();
		} catch (Exception e)
		{
			e.printStackTrace();
			// A failing test still yields a ProbeConfig, labelled with the exception message, so
			// thresholds, saving and observers still run.
			result = new ProbeConfig();
			result.setLabel(e.getMessage());
		}
		AlarmValueReader avr = new AlarmValueReader();
		Vector AlarmValueOfTest = avr.getByKeySuffix(getTestName());
		Vector thresholdValues = (new AlarmConfigReader()).getByKeySuffix(getTestName());
		// Each alarm value record for this test is checked against the result; any match can set
		// the result to disabled before it is saved.
		for (int counter = 0; counter < AlarmValueOfTest.size(); counter++)
		{
			ResultRecord tmp = (ResultRecord) AlarmValueOfTest.elementAt(counter);
			checkForThreshold(tmp, tmp.getPurename(), result, thresholdValues);
		}

		if (this.getSave())
		{
			// One timestamp is taken so the test data and the user properties are saved under the
			// same time.
			long systemTime = System.currentTimeMillis();
			saveTestData(result, systemTime);
			saveUserProperties(result, systemTime);
		}

		// Observers are fetched from the registry on every run, so observers registered after the
		// job started are also notified.
		Vector vct = (Vector) ObserverRegistry.getInstance().getObservers(getTestName());
		for (int counter = 0; counter < vct.size(); counter++)
		{
			this.addObserver((Observer) vct.elementAt(counter));
		}

		// Marks the state changed so the following notifyObservers call delivers the event.
		this.setChanged();

		TestEvent snmpData = new TestEvent();
		snmpData.setName(this.getTestName());
		snmpData.setAddress(this.getTargetAddress());
		snmpData.setProperties(this.getProperties());
		snmpData.setResult(result);

		notifyObservers(snmpData);
	}

	public void setUserTestProperties(Properties properties)
	{
		userTestProperties = properties;
	}

	public Properties getUserTestProperties()
	{
		// A new object is built on every call and replaces userTestProperties; if a file fails to
		// load the error is printed and the properties loaded so far, possibly none, are returned.
		Properties properties = new Properties();

		// only the file of the first matching prefix is loaded
		if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (this.TestName.startsWith(decodeString("")))
		{
			try
			{
				properties.load(new FileInputStream(decodeString("")));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// When no prefix matches, an empty Properties object is stored and returned.
		userTestProperties = properties;
		return userTestProperties;

	}

	public ProbeConfig test()
	{
		// Settings are reloaded on each call, and job data is copied next, before the ping,
		// because it may set the target address and timeout used below.
		configProperties = settings.loadSettings();
		convertJobDataToProp();
		// A host that fails the ping gets a disabled result with type -1 and timeout 5, and no
		// SNMP poll is started.
		if (NetProbe.pingWithRetries(this.getTargetAddress(), 3) == false)
		{

			ProbeConfig results = new ProbeConfig();
			results.setLabel(decodeString(""));
			results.setEnabled(false);
			results.setType(-1);
			results.setTimeout(5);
			return results;
		}
		ProbeConfig results = new ProbeConfig();
		// Blocks until the worker finishes or the configured timeout passes.
		runWithTimeout(getTargetAddress());
		// The type is set before the clamp below, so it keeps the unclamped response time in
		// milliseconds.
		results.setType((int) responseTime);

		if (SettingsManager.getInstance().isEnabled())
		{
			System.out.println(decodeString("") + this.responseTime);
		}

		if (this.responseTime >= 0)
		{
			// The timeout is in seconds: with a timeout of 5 the cap is 5000 ms, so a response of
			// 7200 ms is recorded as 5000.
			if (this.responseTime > (this.getTimeout() * 1000))
				this.responseTime = this.getTimeout() * 1000;
			this.result = decodeString("") + this.responseTime + decodeString("");
			results.setEnabled(true);
			Float respTime = new Float(this.responseTime);
			results.setProperty(decodeString(""), respTime.toString());
			// Stores how many polled values were returned.
			results.setProperty(decodeString(""), values.size() + "");

			for (int counter = 0; counter < this.getOidList().size(); counter++)
			{
				String time = "";

				if (this.getOidList() != null)
					this.setOID(this.getOidList().elementAt(counter).toString());

				Object elem = values.elementAt(counter);
				// The OID is used as a key into the loaded settings to find its name for the
				// property key.
				Object prop = configProperties.get(this.getOID());
				if (prop == null)
					prop = this.getOID();
				try
				{
					// Numeric values go through Long, so text such as 0042 is stored as 42;
					// anything that does not parse falls to the handler below.
					results.setProperty(decodeString("") + prop.toString().trim(), new Long(elem.toString()).toString());
				} catch (NumberFormatException e)
				{
					// A Vector value is joined into one string with a separator after each
					// element.
					if (elem instanceof Vector)
					{
						time = "";
						for (int counter2 = 0; counter2 < ((Vector) elem).size(); counter2++)
						{
							String time2 = ((Vector) elem).elementAt(counter2).toString();
							if (time2 == null || time2.equalsIgnoreCase("") || time2.equalsIgnoreCase(" "))
							{
								time2 = "";
							}
							time2 = time2.replaceAll("", "");
							time2 = time2.replaceAll("", "");
							time += time2 + decodeString("");
						}
						if (time == "")
						{
							time = "";
						} else if (time.endsWith(decodeString("")))
						{
							// When the joined text ends with the separator, its last two
							// characters are dropped.
							time = time.substring(0, time.length() - 2);
						}
						results.setProperty(decodeString("") + prop.toString().trim(), time);
					} else
					{
						// Any other non-numeric value is stored as its string form.
						results.setProperty(decodeString("") + prop.toString().trim(), elem.toString());
					}
				}
			}
			// The label is the result text built above from the clamped response time.
			results.setLabel(result);

			// The status set during the poll is passed on in the timeout field.
			results.setTimeout(status);
			return results;
		} else if (this.lastResult == null)
		{
			results.setLabel(decodeString(""));
		} else if (this.lastResult.length() <= 0)
		{
			results.setLabel(decodeString(""));
		} else if (this.lastResult.startsWith(""))
		{
			results.setLabel(decodeString(""));
		} else if (this.lastResult.startsWith(""))
		{
			results.setLabel(decodeString(""));
		} else if (this.lastResult.indexOf(decodeString("")) != -1 || this.lastResult.indexOf(decodeString("")) != -1)
		{
			results.setLabel(decodeString(""));
		} else
		{
			// For other failures the label keeps the current result text after a prefix.
			results.setLabel(decodeString("") + result);
		}

		// Every failure path ends disabled with the poll's status.
		results.setEnabled(false);
		results.setTimeout(status);
		return results;
	}

	/**
	 * Starts a new poll thread for each call and waits for it within the configured timeout.
	 */
	private void runWithTimeout(String host)
	{
		// clear old result cache
		responseTime = -1L;
		// Clearing result lets the new worker's first unforced setResult call succeed.
		result = null;
		status = -1;

		// The worker gets this job so it can report back; its name includes the host and start
		// time in milliseconds.
		worker = new SnmpPollThread(this);
		worker.setName(decodeString("") + host + decodeString("") + System.currentTimeMillis());
		worker.start();

		// wait for the worker, joining again if the wait is interrupted
		while (true)
		{
			try
			{
				// The timeout is in seconds, so a timeout of 5 waits at most 5000 ms; break leaves
				// the loop once join returns.
				worker.join(this.getTimeout() * 1000);
				break;
			} catch (Exception e)
			{

			}
		}

		// if thread is still running, time out
		if (worker.isAlive())
		{
			// A forced timeout result with status 1 and response time -1; because result is now
			// non-null, any later unforced write from the worker is rejected.
			this.setResult(decodeString("") + host, 1, -1, true);
		}

		try
		{
			if (worker.isAlive())
				worker.interrupt();
		} catch (Exception e)
		{

		}

		// wait until the worker has stopped
		while (worker.isAlive())
		{
			try
			{
				// Checks once a second whether the interrupted worker has ended.
				Thread.sleep(1000);
			} catch (Exception e)
			{

			}
		}

		// With worker cleared, setResult calls from the old thread fail the thread check.
		worker = null;
		return;
	}

	public void setPort(int p)
	{
		this.port = p;
	}

	public int getPort()
	{
		return this.port;
	}

	/**
	 * A null community is ignored and leaves the previous value.
	 */
	public void setCommunity(String s)
	{
		if (s == null)
			return;
		this.community = s;
	}

	public String getCommunity()
	{
		return community;
	}

	public String getOID()
	{
		return oid;
	}

	public void setOID(String s)
	{
		this.oid = s;
	}

	public Vector getOidList()
	{
		return oidVec;
	}

	public void setOidList(Vector oidList)
	{
		oidVec = oidList;
	}

	/**
	 * A null key is ignored and leaves the previous value.
	 */
	public void setAuthKey(String s)
	{
		if (s == null)
			return;

		this.authKey = s;
	}

	/**
	 * A null message is ignored and leaves the previous value.
	 */
	public void setMessageText(String s)
	{

		if (s == null)
			return;

		this.msg = s;
	}

	public String getMessageText()
	{
		return msg;
	}

	public String getAuthKey()
	{
		return authKey;
	}

	/**
	 * Adds the SNMP fields to the superclass's properties; the port is always added, the other
	 * fields only when set.
	 */
	public Properties getProperties()
	{
		Properties tmp = super.getProperties();
		tmp.put(decodeString(""), "" + port);

		if (community != null)
			tmp.put(decodeString(""), community);

		if (this.oid != null)
			tmp.put(decodeString(""), oid);

		// The OID list is stored as a Vector object, not text, and setProperties reads it back
		// with a cast.
		if (this.oidVec != null)
			tmp.put(decodeString(""), oidVec);

		if (authKey != null)
			tmp.put(decodeString(""), authKey);

		return tmp;
	}

	/**
	 * Removes each SNMP key from prop before the superclass sees the rest, so the caller's object
	 * is changed.
	 */
	public void setProperties(Properties prop)
	{
		String tmp = (String) prop.remove(decodeString(""));
		// A port that is not a number throws NumberFormatException and stops the rest of the
		// setup.
		if (tmp != null)
			this.port = Integer.parseInt(tmp.trim());

		tmp = (String) prop.remove(decodeString(""));
		if (tmp != null)
			this.authKey = tmp.trim();

		tmp = (String) prop.remove(decodeString(""));
		if (tmp != null)
			this.community = tmp.trim();

		tmp = (String) prop.remove(decodeString(""));
		if (tmp != null)
			this.oid = tmp.trim();

		// The value under this key must be a Vector, or the cast throws ClassCastException.
		Vector oidL = (Vector) prop.remove(decodeString(""));
		if (oidL != null)
			this.oidVec = oidL;

		super.setProperties(prop);
		// a job made by the scheduler has only the test's name
		if (this.TestName == null)
			this.TestName = getTestName();
	}

	/**
	 * A forced call always writes; otherwise only the first call from the current worker while
	 * result is null writes, so the timeout result from runWithTimeout is not overwritten by a
	 * late worker.
	 */
	private void setResult(String result, int status, int responseTime, boolean force)
	{
		if (force || (this.result == null && Thread.currentThread() == worker))
		{
			this.result = result;
			this.lastResult = result;
			this.status = status;
			this.responseTime = responseTime;

		}
	}

	/**
	 * Command-line entry: fills a job from parsed arguments and runs test a given number of times;
	 * with no job context, convertJobDataToProp returns early and these settings are used.
	 */
	public static void main(String[] args)
	{
		String usage = decodeString("");
		ArgumentParser parser = new ArgumentParser();
		parser.setUsage(usage);
		Properties prop = parser.parse(args);
		// The parser returns null for arguments it rejects, and nothing runs.
		if (prop == null)
			return;
		SnmpTestJob3 props = new SnmpTestJob3();
		String target = prop.getProperty(decodeString(""));
		if (target != null)
		{
			props.setTargetAddress(target);
		} else
		{

			props.setTargetAddress(decodeString(""));
		}
		String timeout = prop.getProperty(decodeString(""));
		if (timeout != null)
		{
			try
			{
				props.setTimeout(Integer.parseInt(timeout));
			} catch (Exception e)
			{
				e.printStackTrace();
				// A timeout that is not an integer prints the error and ends without polling; a
				// missing one defaults to 5 seconds.
				return;
			}
		} else
		{
			props.setTimeout(5);
		}

		String port = prop.getProperty(decodeString(""));
		if (port != null)
		{
			try
			{
				props.setPort(Integer.parseInt(port));
			} catch (Exception e)
			{

				e.printStackTrace();
				return;
			}
		} else
		{
			props.setPort(161);
		}

		String community = prop.getProperty(decodeString(""));
		if (community != null)
			props.setCommunity(community);
		String msg = prop.getProperty(decodeString(""));
		if (msg != null)
		{
			// A message text is accepted only after a community has been given; otherwise the
			// program stops.
			if (props.getCommunity() != null)
			{
				props.setMessageText(msg);
			} else
			{
				if (SettingsManager.getInstance().isEnabled())
				{
					System.out.println(decodeString(""));
				}
				return;
			}
		}

		String authKey = prop.getProperty(decodeString(""));

		if (authKey != null)
		{
			// An auth key needs both the message text and the community to have been set first.
			if (props.getMessageText() != null && props.getCommunity() != null)
			{
				props.setAuthKey(authKey);
			} else
			{
				if (SettingsManager.getInstance().isEnabled())
				{
					System.out.println(decodeString(""));
				}
				return;
			}
		}

		String count = prop.getProperty(decodeString(""));
		// Runs once unless a count is given; a count that is not an integer stops the program.
		int iters = 1;
		try
		{
			if (count != null)
				iters = Integer.parseInt(count);
		} catch (Exception e)
		{
			e.printStackTrace();
			return;
		}

		for (int i = 0; i < iters; i++)
		{
			try
			{
				// Exceptions from a run are dropped so the remaining runs still happen.
				props.test();
			} catch (Exception e)
			{
			}
		}
	}

	/**
	 * Reads the response time from the ProbeConfig's type; for one test name it compares that time
	 * with the record's value directly, and for all others it hands off to processThreshold.
	 */
	@SuppressWarnings("unchecked")
	public void checkForThreshold(ResultRecord r, String testName, ProbeConfig pc, Vector thresholdValues)
	{
		float responseTim = 0.0F;
		try
		{
			responseTim = new Float(pc.getType());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		if (testName.equals(decodeString("")))
		{
			// The four rules trigger when the time is above, below, equal to or different from the
			// record's value; with a value of 500 and a time of 750 the first rule triggers and
			// the rest return early.
			if (r.getRule().equalsIgnoreCase(""))
			{
				if (responseTim <= r.getValue())
					return;

				// A triggered rule disables the result and opens the GUI of each threshold entry
				// whose name contains the test name and suffix.
				pc.setEnabled(false);
				for (int counter = 0; counter < thresholdValues.size(); counter++)
				{
					Counter32Value tmpCunter = (Counter32Value) thresholdValues.elementAt(counter);
					if (tmpCunter.getName().indexOf(getTestName() + "" + decodeString("")) != -1)
					{
						tmpCunter.setMessage(tmpCunter.getMessage());
						tmpCunter.setTestResponseTime(pc.getType());
						tmpCunter.createGUI();
					}

				}

			} else if (r.getRule().equalsIgnoreCase(""))
			{
				if (responseTim >= r.getValue())
					return;
				pc.setEnabled(false);
				for (int counter = 0; counter < thresholdValues.size(); counter++)
				{
					Counter32Value tmpCunter = (Counter32Value) thresholdValues.elementAt(counter);
					if (tmpCunter.getName().indexOf(getTestName() + "" + decodeString("")) != -1)
					{
						tmpCunter.setMessage(tmpCunter.getMessage());
						tmpCunter.setTestResponseTime(pc.getType());
						tmpCunter.createGUI();
					}

				}

			} else if (r.getRule().equalsIgnoreCase(""))
			{
				if (r.getValue() != responseTim)
					return;

				pc.setEnabled(false);
				for (int counter = 0; counter < thresholdValues.size(); counter++)
				{
					Counter32Value tmpCunter = (Counter32Value) thresholdValues.elementAt(counter);
					if (tmpCunter.getName().indexOf(getTestName() + "" + decodeString("")) != -1)
					{
						tmpCunter.setMessage(tmpCunter.getMessage());
						tmpCunter.setTestResponseTime(pc.getType());
						tmpCunter.createGUI();
					}

				}

			} else if (r.getRule().equalsIgnoreCase(decodeString("")))
			{
				if (r.getValue() == responseTim)
					return;

				pc.setEnabled(false);
				for (int counter = 0; counter < thresholdValues.size(); counter++)
				{
					Counter32Value tmpCunter = (Counter32Value) thresholdValues.elementAt(counter);
					if (tmpCunter.getName().indexOf(getTestName() + "" + decodeString("")) != -1)
					{
						tmpCunter.setMessage(tmpCunter.getMessage());
						tmpCunter.setTestResponseTime(pc.getType());
						tmpCunter.createGUI();
					}

				}

			}

		}

		else
		{
			// Other record names hold per-OID values and go through the per-value check.
			processThreshold(r, testName, pc, thresholdValues);
		}
	}

	/**
	 * Looks up the polled value stored under the record's name, reduces it to one number and
	 * applies the record's rule; a triggered rule disables the result and opens a Counter32Value
	 * filled with the record's details.
	 */
	@SuppressWarnings("unchecked")
	private void processThreshold(ResultRecord r, String testName, ProbeConfig pc, Vector thresholdValues)
	{
		long responseTim = 0;
		String value = null;
		String actualThreName = r.getPurenameFull();
		// The first four characters of the record name are removed to get the OID; this throws if
		// the name is shorter than four characters.
		String tmp = r.getPurename().substring(4, r.getPurename().length());
		if (getOidList() != null)
		{
			setOID(tmp);
		}
		Vector OID_List = new Vector();

		Object obj = null;
		try
		{
			// A failing lookup ends the check for this record.
			obj = pc.getProperties().get(r.getPurename());
		} catch (Exception e)
		{
			return;

		}
		// A value holding the separator is split into tokens and reduced to its largest number:
		// tokens 3, 9 and 4 give 9.
		if (obj.toString().indexOf(decodeString("")) > -1)
		{
			StringTokenizer st = new StringTokenizer(obj.toString(), decodeString(""));
			while (st.hasMoreTokens())
			{
				OID_List.addElement(st.nextToken());
			}

			// Every token must be a whole number, or new Long throws NumberFormatException.
			long maxValfromCSVString = new Long(OID_List.elementAt(0).toString());

			for (int counter = 1; counter < OID_List.size(); counter++)
			{
				String tempResponse = OID_List.elementAt(counter).toString();

				long intValfromCSVString = new Long(tempResponse);

				if (intValfromCSVString < maxValfromCSVString)
					continue;

				if (intValfromCSVString > maxValfromCSVString)
				{
					maxValfromCSVString = intValfromCSVString;
				}

			}
			responseTim = maxValfromCSVString;
		} else
		{
			try
			{
				// A single value that is not a number prints a message and leaves the time at 0.
				responseTim = new Long(obj.toString());
			}
			catch (NumberFormatException e)
			{
				System.out.println(decodeString(""));
			}
		}

		if (pc.getProperties() == null)
			return;

		if (responseTim == -100L && value != null)
		{
			if (r.getRule().equalsIgnoreCase(""))
			{
				pc.setEnabled(false);
				if (r.getStringvalue().equalsIgnoreCase(value))
				{

					Counter32Value tmpCunter = this.getResponseFromVector(r.getPurenameFull(), thresholdValues);
					tmpCunter.setType(r.getResponseType());
					tmpCunter.setMessage(r.getResponsemessage());
					tmpCunter.setTestResponseTime(pc.getType());
					tmpCunter.setValue(r.getValue());
					tmpCunter.setDynamictestvalue(value);
					tmpCunter.setTestThresName(actualThreName);
					tmpCunter.setName(r.getName());
					StringTokenizer og = new StringTokenizer(r.getName(), "");
					tmpCunter.setIp(og.nextToken());
					tmpCunter.createGUI();
				}

			} else if (r.getRule().equalsIgnoreCase(decodeString("")))
			{

				if (r.getStringvalue().equalsIgnoreCase(value))
				{
					return;
				}

				pc.setEnabled(false);
				Counter32Value tmpCunter = this.getResponseFromVector(r.getPurenameFull(), thresholdValues);
				tmpCunter.setType(r.getResponseType());
				tmpCunter.setMessage(r.getResponsemessage());
				tmpCunter.setTestResponseTime(pc.getType());
				tmpCunter.setValue(r.getValue());
				tmpCunter.setDynamictestvalue(value);
				tmpCunter.setTestThresName(actualThreName);
				tmpCunter.setName(r.getName());
				StringTokenizer og = new StringTokenizer(r.getName(), "");
				tmpCunter.setIp(og.nextToken());
				tmpCunter.createGUI();

			}
		} else if (responseTim != -100L)
		{
			// The four numeric rules match those in checkForThreshold: trigger above, below, equal
			// to or different from the record's value.
			if (r.getRule().equalsIgnoreCase(""))
			{
				Counter32Value tmpCunter;
				if (responseTim <= r.getValue())
				{
					return;
				}
				// The threshold entry is taken from the vector by the record's full name before
				// being filled in.
				tmpCunter = this.getResponseFromVector(r.getPurenameFull(), thresholdValues);
				pc.setEnabled(false);
				tmpCunter.setType(r.getResponseType());
				tmpCunter.setMessage(r.getResponsemessage());
				tmpCunter.setTestResponseTime(pc.getType());

				tmpCunter.setValue(r.getValue());
				tmpCunter.setDynamictestvalue(Long.toString(responseTim));
				tmpCunter.setTestThresName(actualThreName);
				tmpCunter.setName(r.getName());
				// The IP is the first token of the record's name.
				StringTokenizer og = new StringTokenizer(r.getName(), "");
				tmpCunter.setIp(og.nextToken());
				tmpCunter.createGUI();

			} else if (r.getRule().equalsIgnoreCase(""))
			{
				Counter32Value tmpCunter;
				if (responseTim >= r.getValue())
					return;
				tmpCunter = this.getResponseFromVector(r.getPurenameFull(), thresholdValues);
				pc.setEnabled(false);
				tmpCunter.setType(r.getResponseType());
				tmpCunter.setMessage(r.getResponsemessage());
				tmpCunter.setTestResponseTime(pc.getType());

				tmpCunter.setValue(r.getValue());
				tmpCunter.setDynamictestvalue(Long.toString(responseTim));
				tmpCunter.setTestThresName(actualThreName);
				tmpCunter.setName(r.getName());
				StringTokenizer og = new StringTokenizer(r.getName(), "");
				tmpCunter.setIp(og.nextToken());
				tmpCunter.createGUI();

			} else if (r.getRule().equalsIgnoreCase(""))
			{
				Counter32Value tmpCunter;
				if (r.getValue() != responseTim)
					return;
				tmpCunter = this.getResponseFromVector(r.getPurenameFull(), thresholdValues);
				pc.setEnabled(false);
				tmpCunter.setType(r.getResponseType());
				tmpCunter.setMessage(r.getResponsemessage());
				tmpCunter.setTestResponseTime(pc.getType());

				tmpCunter.setValue(r.getValue());
				tmpCunter.setDynamictestvalue(Long.toString(responseTim));
				tmpCunter.setTestThresName(actualThreName);
				tmpCunter.setName(r.getName());
				StringTokenizer og = new StringTokenizer(r.getName(), "");
				tmpCunter.setIp(og.nextToken());
				tmpCunter.createGUI();

			} else if (r.getRule().equalsIgnoreCase(decodeString("")))
			{
				if (r.getValue() == responseTim)
					return;

				Counter32Value tmpCunter = this.getResponseFromVector(r.getPurenameFull(), thresholdValues);
				pc.setEnabled(false);
				tmpCunter.setType(r.getResponseType());
				tmpCunter.setMessage(r.getResponsemessage());
				tmpCunter.setTestResponseTime(pc.getType());

				tmpCunter.setValue(r.getValue());
				tmpCunter.setTestThresName(actualThreName);
				tmpCunter.setDynamictestvalue(Long.toString(responseTim));
				tmpCunter.setName(r.getName());
				tmpCunter.createGUI();

			}
		}
	}

	/**
	 * Reads responseTime, which is -1 until a result arrives.
	 */
	static long getElapsedTime(SnmpTestJob3 job)
	{
		return job.responseTime;
	}

	/**
	 * Writes responseTime directly, without setResult's thread check.
	 */
	static long setElapsedTime(SnmpTestJob3 job, long time)
	{
		job.responseTime = time;
		return time;
	}

	/**
	 * Lets other classes call the private setResult with its thread check.
	 */
	static void setResult(SnmpTestJob3 job, String result, int status, int responseTime, boolean force)
	{
		job.setResult(result, status, responseTime, force);
	}

	// XOR-decodes a string with a five-value rotating key; the first character is always read
	private static String decodeString(String tmp)
	{
		// Empty input is returned at once, since the do-while below reads the first character
		// before testing the length.
		if (tmp.length() == 0) return tmp;
		char data[] = tmp.toCharArray();
		int i = 0;
		do
		{
			int key;
			// The key repeats every five characters: index 7 gives 7 % 5 = 2 and key 60. Applying
			// the same key twice restores the character, so one function both encodes and decodes.
			switch (i % 5)
			{
			case 0:
				key = 100;
				break;
			case 1:
				key = 38;
				break;
			case 2:
				key = 60;
				break;
			case 3:
				key = 37;
				break;
			default:
				key = 71;
				break;
			}
			data[i] = (char) (data[i] ^ key);
		} while (++i < data.length);
		return new String(data);

	}

}
