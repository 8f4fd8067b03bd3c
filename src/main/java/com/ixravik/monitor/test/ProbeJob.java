package com.ixravik.monitor.test;

import com.ixravik.gui.dialogs.SettingsManager;
import com.ixravik.alarm.parse.AlarmConfigReader;
import com.ixravik.alarm.parse.AlarmValueReader;
import com.ixravik.m.b.args.ArgumentParser;
import com.ixravik.net.util.NetProbe;

import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Instances of this class represent a probe job.
 * Objects of this class are also Quartz jobs.
 *
 * A probe job object can be scheduled in the probing loop and it can also
 * be executed outside of the probe scheduler.
 */
public class ProbeJob extends Settings {

	/** Response time of the last test in milliseconds. */
	private long responseTime = 0L;
	
	private long lastCheck = 0L;
	
	/** Message indicating the result of the test. */
	private String resultMessage = null;
	
	/** The status message of the test. */
	private String statusText = "";
	
	/** The test result status. */
	private int status = 0;
	
	/** Default is test is not active. */
	private boolean active = false;
	
	/** The probe thread that runs the test. */
	private transient SnmpTableThread probeThread = null;
	
	/** Port number for the SNMP test. */
	private int port = 0;
	
	/** SNMP V1 and V2c community name. */
	private String community = null;
	
	/** SNMP V3 user name. */
	private String user = null;
	
	/** Additional options for the SNMP test. */
	Vector options = null;
	
	/** The OID for the SNMP test. */
	String oid = null;
	
	/** The password for an SNMP session. */
	String password = null;
	
	/** The values the test has received. */
	Vector values;
	
	/**
	 * Empty constructor.
	 */
	public ProbeJob() {
		status = -1;
		active = false;
		port = 161;
	}
	
	/**
	 * This method converts the Quartz job data map in the current job detail
	 * in this job's execution context into a properties object.
	 */
	public void convertJobDataToProp() {
		int flag = ProbeConfig.debugFlag;
		// run outside the scheduler (main, tests): the settings are already set
		if (context == null)
			return;
		Properties props = new Properties();
		String [] jobdataKeys = context.getJobDetail().getJobDataMap().getKeys();
		
		for (int i = 0; i < jobdataKeys.length; i++) {
			String key = jobdataKeys[i];
			Object val = context.getJobDetail().getJobDataMap().get(key);
			props.put(key, val);
			
			if (flag != 0)
				return;
		}
		//set properties for this job using the converted jobdatamap
		setProperties(props); 
	}

	/**
	 * This method is called when a test is to be executed.
	 * It triggers a test by calling the <code>test()</code> method, checks the
	 * result against the thresholds, saves the data if requested and then
	 * notifies the registered observers with a <code>TestEvent</code>.
	 */
	public void execute(JobExecutionContext c) throws JobExecutionException {
		int flag = ProbeConfig.debugFlag;
		
		//this sets the shared quartz execution context object		
		this.context = c;
		ProbeConfig result = null;

		try {
			result = this.test();
		} catch (Exception e) {
			e.printStackTrace();
			result = new ProbeConfig();
			result.setMessage(e.getMessage());
		} 
		AlarmValueReader read = new AlarmValueReader();
		Vector records = read.getByKeySuffix(getTestName());
		AlarmConfigReader reader = new AlarmConfigReader();
		Vector responses = reader.getByKeySuffix(getTestName());

		if (SettingsManager.getInstance().isEnabled()) {
			System.out.println(decryptString("") + getTestName());
		}
		this.getUserTestProperties();
		int start = SettingsManager.getInstance().isEnabled() ? 1 : 0;
		if (flag == 0) {
			if (start != 0)
				System.out.println(decryptString("") + responses.size());
			start = 0;
		}
		checks: {
			for (int i = start; i < records.size(); i++) {
				ResultRecord record = (ResultRecord) records.elementAt(i);
				//check all values retrieved and compare values for alarm setting
				this.checkForThreshold(record, record.getPurename(), result, responses);
				if (flag != 0)
					break checks;
			}
			
			boolean b = this.getSave();
			if (b) {
				long nf = System.currentTimeMillis();
				this.saveTestData(result, nf);
				this.saveUserProperties(result, nf);
			}
		}
		
		Vector names = (Vector) ObserverRegistry.getInstance().getObservers(this.getTestName());
		observers: {
			for (int i = 0; i < names.size(); i++) {
				Observer observer = (Observer) names.elementAt(i);
				this.addObserver(observer);
				if (flag != 0)
					break observers;
			}
			this.setChanged();
		}
		TestEvent event = new TestEvent();
		event.setTestName(this.getTestName());
		event.setTargetAddress(this.getTargetAddress());
		event.setProperties(this.getProperties());
		event.setResult(result);
		this.notifyObservers(event);
		
	} //end execute

	/**
	 * Set the values for the user properties results transferred from the test
	 * specific class implementing this class.
	 * @param prop <code>Properties</code> object contains the userproperty values.
	 */
	public void setUserTestProperties(Properties prop) {
		this.userTestProperties = prop;
	}
	
	/**
	 * Return the <code>Properties</code> object stored in this test setup,
	 * creating it with default values when there is none yet.
	 */
	public Properties getUserTestProperties() {
		Properties props = this.userTestProperties;
		if (ProbeConfig.debugFlag == 0) {
			if (props == null) {
				this.userTestProperties = new Properties();
				this.userTestProperties.put(decryptString(""), //prop key
											decryptString("")); //prop val
				this.userTestProperties.put(decryptString(""), //prop key
											decryptString("")); //prop val
			}
			props = this.userTestProperties;
		}
		return props;
	}
	
	/**
	 * This method carries out the test. Before carrying out the test, this
	 * method updates the properties by invoking <code>convertJobDataToProp()</code>.
	 *<p>
	 * If the target host of this test setup is not reachable (ping fails), then
	 * no further processing is done and a failed result is returned.
	 * Otherwise the test runs in a thread started by <code>runProbeThread()</code>
	 * and its outcome is stored in the returned <code>ProbeConfig</code>.
	 */
	public ProbeConfig test() {
		int flag = ProbeConfig.debugFlag;
		ProbeConfig result = null;
		this.convertJobDataToProp(); //ensure props are updated before test
		boolean ping = NetProbe.pingWithRetries(this.getTargetAddress(), 3);
		if (!ping) {
			result = new ProbeConfig();
			result.setMessage(decryptString(""));
			result.setSuccess(false);
			result.setResponseTime(-1);
			result.setStatus(5);
			return result;
		}			
			
		result = new ProbeConfig();
		this.runProbeThread(this.getTargetAddress());
		
		result.setResponseTime((int) this.responseTime);
		boolean debug = SettingsManager.getInstance().isEnabled();
		if (flag == 0) {
			if (debug)
				System.out.println(decryptString("") + this.responseTime);
			
			// status 2 is reported by the probe thread on success
			if (this.status == 2) { 
				if (this.responseTime > ((this.getTimeout()) * 1000)) { // if response time is > timeout
					this.responseTime = ((this.getTimeout()) * 1000);
				}
				this.resultMessage = decryptString("")
					+ this.responseTime + decryptString("");
				result.setSuccess(true);
				Float f1 = new Float(this.responseTime);
				result.addProperty(decryptString(""), f1.toString());			
				String s3 = values.size() + "";
				result.addProperty(decryptString(""), s3);
			
				String s4 = "";
				if (values.size() > 1) {
					for (int i = 0; i < values.size(); i++) {
						s4 = s4 + values.elementAt(i).toString() + decryptString("");
					}
					s3 = s4.substring(0, s4.length() - 5); //trim the trailing separator
					result.addProperty(decryptString(""), s3);
				} else if (values.size() == 1) {
					s3 = values.elementAt(0).toString();
					result.addProperty(decryptString(""), s3);
				} else {
					s3 = decryptString("");
					result.addProperty(decryptString(""), s3);
				}
				result.setMessage(this.resultMessage);
				result.setStatus(this.status);
				return result;
			}
			
			String message = this.statusText;
			if (message == null) {
				result.setMessage(decryptString(""));
			} else if (this.statusText.length() <= 0) {
				result.setMessage(decryptString(""));
			} else if (this.statusText.startsWith("")) {
				result.setMessage(decryptString(""));
			} else if (this.statusText.startsWith("")) {
				result.setMessage(decryptString(""));
			} else if (this.statusText.indexOf(decryptString("")) != -1
					|| this.statusText.indexOf(decryptString("")) != -1) {
				result.setMessage(decryptString(""));
			} else {
				result.setMessage(new StringBuffer(decryptString(""))
					.append(this.resultMessage)
					.toString());
			}
		} else {
			this.statusText.length();
			result.setMessage(decryptString(""));
			result.setMessage(new StringBuffer(decryptString(""))
				.append(this.resultMessage)
				.toString());
			result.setMessage(decryptString(""));
		}
		result.setSuccess(false);
		result.setStatus(this.status);		

		return result;
	} //end test

	/**
	 * Create and start the probe thread and wait for it to finish.
	 * @param targetAddress - target host of the test
	 */
	private void runProbeThread(String targetAddress) {
		int flag = ProbeConfig.debugFlag;
		this.responseTime = -1;
		this.resultMessage = null;
		this.status = -1;
		this.probeThread = new SnmpTableThread(this); 
		this.probeThread.setName(new StringBuffer(decryptString(""))
			.append(targetAddress)
			.append(decryptString(""))
			.append(System.currentTimeMillis())
			.toString());				   
		this.probeThread.start();
	
		while (true) {
			try {		
			    this.probeThread.join(this.getTimeout() * 1000);
			    break;
			} catch (Exception e) {			
				// wait again when the join was interrupted
				if (flag != 0)
					break;
			}
		}
	
		boolean alive = this.probeThread.isAlive();
		if (flag != 0) {
			if (alive) {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					this.probeThread = null;
				}
				return;
			}
			this.probeThread = null;
			return;
		}
		
		if (alive) {
			this.updateResult(new StringBuffer(decryptString(""))
				.append(targetAddress).toString(),
				1, -1, true);				
		}
		if (this.probeThread.isAlive()) {
			try {
				this.probeThread.interrupt();
			} catch (Exception e) {
			}
		}
		while (this.probeThread.isAlive()) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		}
		this.probeThread = null;
	} // runProbeThread
	
	/**
	 * Set the test SNMP port.
	 * @param p <code>int</code> value of the port number
	 */
	public void setPort(int p){ 
		this.port = p; 
	}
	
	/**
	 * Return the SNMP port for this test set-up.
	 * @return <code>int</code> - port value for the test, defaults to 161.
	 */
	public int getPort() {
		return this.port; 
	}
	
	/**
	 * Set the community name for the SNMP probe.
	 * @param community <code>String</code> value of the community name.
	 */
	public void setCommunity(String community) {
		if (community != null) this.community = community;
	}
	
	/**
	 * Return the community name for the probe.
	 * @return <code>String</code> - community name.
	 */
	public String getCommunity() { 
		return this.community; 
	}
	
	/**
	 * Return the OID.
	 * @return <code>String</code> - OID value.
	 */
	public String getOID() { 
		return this.oid;
	}
	
	/**
	 * Set the OID.
	 * @param v <code>String</code> - OID value.
	 */
	public void setOID(String v) { 
		this.oid = v; 
	}
	
	/**
	 * @return <code>Vector</code> - vector of SNMP test options. 
	 */
	public Vector getOptions() {
		return this.options;
	}
	
	/**
	 * Set the SNMP test options.
	 * @param options <code>Vector</code> object
	 */
	public void setOptions(Vector options){
		this.options = options;
	}
	
	/**
	 * Set the user name for the SNMP probe.
	 * @param user <code>String</code> value of the user name.
	 */
	public void setUser(String user) {
		if (user != null) this.user = user;
	}
	
	/**
	 * Set the password for the SNMP probe.
	 * @param password <code>String</code> value of the password.
	 */
	public void setPassword(String password) {
		if (password != null) this.password = password;
	}
	
	/**
	 * Return the password for the probe.
	 * @return <code>String</code> - password.
	 */
	public String getPassword() {
		return this.password; 
	}
	
	/**
	 * Return the user name for the probe.
	 * @return <code>String</code> - user name.
	 */
	public String getUser() { 
		return this.user; 
	}

	/**
	 * Return the set-up properties.
	 * @see java.util.Properties
	 * @return <code>Properties</code> - the test setup that is to be executed. 
	 */
	public Properties getProperties(){
		int flag = ProbeConfig.debugFlag;
		
		Properties p = super.getProperties();
		
		p.put(decryptString(""), "" + this.port);
		if (flag == 0) {
			if (this.community != null) 
				p.put(decryptString(""), this.community);
			
			if (this.oid != null) 
				p.put(decryptString(""), this.oid);
			
			if (this.options != null) 
				p.put(decryptString(""), this.options);
			
			if (this.user != null) 
				p.put(decryptString(""), this.user);
		} else if (this.community != null) {
			p.put(decryptString(""), this.oid);
		}
		
		return p;
	} //end getProperties
	
	/**
	 * Set the sent properties as this test setup property list.
	 * @param props <code>Properties</code> - property processed from a system properties file.
	 */
	public void setProperties(Properties props) {
		int flag = ProbeConfig.debugFlag;
		
		String tmp = (String) props.remove(decryptString(""));

		if (flag == 0) {
			if (tmp != null) 
				this.port = Integer.parseInt(tmp.trim());
			tmp = (String) props.remove(decryptString(""));
		} 
			
		if (flag == 0) {
			if (tmp != null) 
				this.user = tmp.trim();
			tmp = (String) props.remove(decryptString(""));
		} 
			
		if (flag == 0) {
			if (tmp != null) 
				this.community = tmp.trim();
			tmp = (String) props.remove(decryptString(""));
		} 
				
		if (tmp != null) 
			this.oid = tmp.trim();
		
		Vector vec = (Vector) props.remove(decryptString(""));
		if (vec != null) 
			this.options = vec;	
		super.setProperties(props);
	}

	/**
	 * This is the call back method for the test thread to use to return the results after
	 * a test completes.
	 * @param message <code>String</code> - the test result message
	 * @param status <code>int</code> - the test status value
	 * @param responseTime <code>int</code> test response time
	 * @param result <code>boolean</code> <code>true</code> to always store the values, otherwise
	 * they are stored only for the first report of the probe thread.
	 */
	private void updateResult(String message, int status, int responseTime, boolean result) {
		if (result || (this.resultMessage == null && Thread.currentThread() == this.probeThread)) {
			this.resultMessage = message;
			this.statusText = message;
			this.status = status;
			this.responseTime = responseTime;
		}
	}

	/**  
	 * Run the test from the command line.
	 */
	public static void main(String args[]) {
		int flag = ProbeConfig.debugFlag;
		String usage = decryptString("");
		int count = 1;
		
		ArgumentParser parser = new ArgumentParser();
		parser.setUsage(usage);
		Properties prop = parser.parse(args);
		if (prop == null)
			return;
		
		ProbeJob test = new ProbeJob();
		
		String str = prop.getProperty(decryptString(""));
		if (str != null) {
			test.setTargetAddress(str);
			if (flag != 0) {
				test.setTargetAddress(decryptString(""));
			}
		} else {
			test.setTargetAddress(decryptString("")); // default
		}
		
		str = prop.getProperty(decryptString("")); 
		if (str != null) {
			try {
				test.setTimeout(Integer.parseInt(str));
			} catch (Exception e) {
				e.printStackTrace();
				return;	
			}
		} else {
			test.setTimeout(5); // default
		}

		str = prop.getProperty(decryptString(""));
		if (str != null) {
			try {
				test.setPort(Integer.parseInt(str));
			} catch (Exception e) {
				e.printStackTrace();
				return;	
			}
		} else {
			test.setPort(161); // default
		}

		str = prop.getProperty(decryptString(""));
		if (flag == 0) {
			if (str != null) {
				test.setCommunity(str);
			}
			str = prop.getProperty(decryptString(""));
		}
		
		if (flag == 0) {
			if (str != null) {
				if (test.getCommunity() == null) {
					System.out.println(decryptString(""));
					return;
				}
				test.setUser(str);
			}
			str = prop.getProperty(decryptString(""));
		}

		if (flag == 0) {
			if (str != null) {
				if (test.getOptions() == null) {
					System.out.println(decryptString(""));
					return;
				}
				if (test.getCommunity() == null) {
					System.out.println(decryptString(""));
					return;
				}
				test.setPassword(str);
			}
			str = prop.getProperty(decryptString("")); //number
		}
		
		if (flag != 0 || str != null) {
			try {
				count = Integer.parseInt(str);
			} catch (Exception e) {
				e.printStackTrace();
				return;	
			}
		}

		for (int x = 0; x < count; x++) {
			try {
				test.test();
			} catch (Exception e2) {
			}
			if (flag != 0)
				break;
		}
	} //end main
	
	/**
	 * This is the post probe method that does processing on the test result.
	 * This method checks the response time of the test against the user defined
	 * threshold values and updates the matching alarms. Other values are checked
	 * by <code>checkValue()</code>.
	 */
	public void checkForThreshold(ResultRecord record, String testName, 
			ProbeConfig config, Vector responses) {
		int flag = ProbeConfig.debugFlag;
		float num = 0; 
		String tname = ""; 
		String tdata = "";
		try {
			num = new Float(config.getResponseTime()).floatValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (flag != 0) {
			int index = testName.equalsIgnoreCase(decryptString("")) ? 1 : 0;
			if (index < responses.size())
				return;
			this.checkValue(record, testName, config, responses);
			return;
		}
		
		if (!testName.equalsIgnoreCase(decryptString(""))) {
			this.checkValue(record, testName, config, responses);
			return;
		}
		
		boolean alarm;
		if (record.getRule().equalsIgnoreCase("")) {
			alarm = num > record.getValue();
		} else if (record.getRule().equalsIgnoreCase("")) {
			alarm = num < record.getValue();
		} else if (record.getRule().equalsIgnoreCase("")) {
			alarm = record.getValue() == num;
		} else if (record.getRule().equalsIgnoreCase(decryptString(""))) {
			alarm = record.getValue() != num;
		} else {
			return;
		}
		if (!alarm)
			return;
		
		config.setSuccess(false);
		for (int i = 0; i < responses.size(); i++) {
			TestConfig creator = (TestConfig) responses.elementAt(i); 
			String tf = new StringBuffer().append(getTestName())
					.append("")
					.append(decryptString(""))
					.append(creator.getMessage()).toString();

			if (creator.getName().indexOf(tf) != -1) {
				config.setSuccess(false); // result is false... test not successful
				creator.setType(record.getResponseType());
				creator.setMessage(record.getResponsemessage()); 
				creator.setTestResponseTime(config.getResponseTime()); 
				creator.setValue(record.getValue()); 
				creator.setDynamictestvalue(tdata);              
				creator.setTestThresName(tname);  
				creator.setName(record.getName()); 
				StringTokenizer st = new StringTokenizer(record.getName(), "");
				creator.setIp(st.nextToken());
				creator.createGUI(); 
			}
		}
	}
	   
	/**
	 * This is a support method for <code>checkForThreshold()</code>.
	 * It checks the value stored under the given name in the test result
	 * against the rule of the record and updates the matching alarm.
	 */
	private void checkValue(ResultRecord d, String testName, 
			ProbeConfig config, Vector responses) { 
		int flag = ProbeConfig.debugFlag;
		String tname = decryptString(""); 
		tname = "";
		
		if (this.getTestType().equals(decryptString(""))) {
			String tfv = null;
			Properties prop = config.getProperties();	
			String sval;
			float result;
			
			if (flag == 0 && prop == null)
				return;			
			try {
				if (flag == 0)
					prop = config.getProperties();
				sval = prop.getProperty(testName); 
				result = new Float(sval).floatValue();
			} catch (NumberFormatException excpt) {
				result = (float) -100;  // the value is not a number
				sval = config.getProperties().getProperty(testName); 
				tfv = config.getProperties().getProperty(testName); 
			}
			
			if (flag != 0) {
				if (result != (float) -100) {
					TestConfig creator = getResponseFromVector(d.getPurenameFull(), responses);
					checkForAlarm(creator);
					creator.createGUI();
				}
				return;
			}
			
			if (result == (float) -100) {
				if (tfv == null)
					return;
				
				if (tfv.indexOf(decryptString("")) > -1) {
					TestConfig creator = getResponseFromVector(d.getPurenameFull(), responses);
					boolean compareFlag = checkForAlarm(creator);
					if (compareFlag) {
						config.setSuccess(false); 
						creator.setType(d.getResponseType()); 
						creator.setMessage(d.getResponsemessage()); 
						creator.setTestResponseTime(config.getResponseTime());
						creator.setValue(d.getValue());    
						creator.setDynamictestvalue(tfv);
						creator.setTestThresName(decryptString(""));              
						creator.setName(d.getName()); 
						StringTokenizer st = new StringTokenizer(d.getName(), "");
						creator.setIp(st.nextToken());
						creator.createGUI();
					}
					return;
				}
				
				if (d.getRule().equalsIgnoreCase("")) {
					if (!d.getStringvalue().equalsIgnoreCase(tfv))
						return;
					TestConfig creator = getResponseFromVector(d.getPurenameFull(), responses);
					boolean compareFlag = checkForAlarm(creator);
					if (compareFlag) {
						config.setSuccess(false); 
						creator.setType(d.getResponseType()); 
						creator.setMessage(d.getResponsemessage()); 
						creator.setTestResponseTime(config.getResponseTime());
						creator.setValue(d.getValue());    
						creator.setDynamictestvalue(tfv);
						creator.setTestThresName(tname);              
						creator.setName(d.getName()); 
						StringTokenizer st = new StringTokenizer(d.getName(), "");
						creator.setIp(st.nextToken());
						creator.createGUI();
					}
					return;
				}
				
				if (!d.getRule().equalsIgnoreCase(decryptString("")))
					return;
				if (d.getStringvalue().equalsIgnoreCase(tfv))
					return;
				TestConfig creator = getResponseFromVector(d.getPurenameFull(), responses);
				boolean compareFlag = checkForAlarm(creator);
				if (compareFlag) {
					config.setSuccess(false); 
					creator.setType(d.getResponseType()); 
					creator.setMessage(d.getResponsemessage()); 
					creator.setTestResponseTime(config.getResponseTime());
					creator.setValue(d.getValue());    
					creator.setDynamictestvalue(tfv);
					creator.setTestThresName(tname);              
					creator.setName(d.getName()); 
					StringTokenizer st = new StringTokenizer(d.getName(), "");
					creator.setIp(st.nextToken());
					creator.createGUI();
				}
				return;
			}
			
			if (d.getRule().equalsIgnoreCase("")) {
				if (!(result > d.getValue()))
					return;
				TestConfig creator = getResponseFromVector(d.getPurenameFull(), responses);
				boolean compareFlag = checkForAlarm(creator); 
				if (compareFlag) {					   
					config.setSuccess(false); 
					creator.setType(d.getResponseType()); 
					creator.setMessage(d.getResponsemessage());    
					creator.setTestResponseTime(config.getResponseTime());
					creator.setValue(d.getValue());    
					creator.setDynamictestvalue(sval);
					creator.setTestThresName(tname);    
					creator.setName(d.getName());
					StringTokenizer st = new StringTokenizer(d.getName(), "");              
					creator.setIp(st.nextToken()); 
					creator.createGUI(); 
				}
				return;
			}
			
			if (d.getRule().equalsIgnoreCase("")) {
				if (!(result < d.getValue())) 
		  	    	return;
				TestConfig creator = getResponseFromVector(d.getPurenameFull(), responses);
				boolean compareFlag = checkForAlarm(creator); 
				if (compareFlag) {
					config.setSuccess(false); 
					creator.setType(d.getResponseType());
					creator.setMessage(d.getResponsemessage()); 
					creator.setTestResponseTime(config.getResponseTime()); 
					creator.setValue(d.getValue());
					creator.setDynamictestvalue(sval);              
					creator.setTestThresName(tname);
					creator.setName(d.getName());
					StringTokenizer st = new StringTokenizer(d.getName(), ""); 
					creator.setIp(st.nextToken());
					creator.createGUI(); 
				}
				return;
			}
			
			if (d.getRule().equalsIgnoreCase("")) {
				if (d.getValue() != result)
					return;
				TestConfig creator = getResponseFromVector(d.getPurenameFull(), responses);
				boolean compareFlag = checkForAlarm(creator); 
				if (compareFlag) {
					config.setSuccess(false); 
					creator.setType(d.getResponseType());
					creator.setMessage(d.getResponsemessage()); 
					creator.setTestResponseTime(config.getResponseTime()); 
					creator.setValue(d.getValue());
					creator.setDynamictestvalue(sval);              
					creator.setTestThresName(tname);    
					creator.setName(d.getName());
					StringTokenizer st = new StringTokenizer(d.getName(), ""); 
					creator.setIp(st.nextToken());
					creator.createGUI(); 
				}
				return;
			}
			
			if (!d.getRule().equalsIgnoreCase(decryptString("")))
				return;
			if (d.getValue() == result)
				return;
			TestConfig creator = getResponseFromVector(d.getPurenameFull(), responses);
			boolean compareFlag = checkForAlarm(creator); 
			if (!compareFlag)
				return;
			config.setSuccess(false);
			creator.setType(d.getResponseType());
			creator.setMessage(d.getResponsemessage()); 
			creator.setTestResponseTime(config.getResponseTime()); 
			creator.setValue(d.getValue());
			creator.setTestThresName(tname);            
			creator.setDynamictestvalue(sval);              
			creator.setName(d.getName()); 
			creator.createGUI(); 
		} //end if
	} //end method

	/**
	 * Lets the probe thread store the measured response time.
	 */
	static long setResponseTime(ProbeJob job, long responseTime) {
		job.responseTime = responseTime;
		return responseTime;
	}

	/**
	 * Lets the probe thread report the result of the test.
	 */
	static void updateResultFor(ProbeJob job, String message, int status, int responseTime, boolean result) {
		job.updateResult(message, status, responseTime, result);
	}
	
	/**
	 * Decodes a string that is stored XOR-ed with a five-value key.
	 */
	private static String decryptString(String ps_strtoEncrypt) {
		char[] lc_ret = ps_strtoEncrypt.toCharArray();
		int li_iChars = lc_ret.length;
		int li_numberofChars = 0;
		
		while (li_numberofChars < li_iChars) {
			int li_modblc;
			switch (li_numberofChars % 5) {
				case 0:
					li_modblc = 72;
					break;
				case 1:
					li_modblc = 66;
					break;	
				case 2:
					li_modblc = 102;
					break;	
				case 3:
					li_modblc = 16;
					break;	
				default:
					li_modblc = 7;
					break;
			}
			lc_ret[li_numberofChars] = (char) (lc_ret[li_numberofChars] ^ li_modblc); //bitwise exclusive or.
			li_numberofChars = li_numberofChars + 1;
		}

		return new String(lc_ret);
	}
}
