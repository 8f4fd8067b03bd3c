/*
 * Runs a scheduled check of one target host: execute calls test, which loads the job's settings,
 * pings the host up to three times and, if it answers, runs the lookup on a worker thread bounded
 * by the configured timeout. The outcome passes through shared fields (responseTime, jobRun,
 * errorCode, errorDetail, returnVector) that recordStatus, setReturnvector and the static helpers
 * write and that test reads after the join. test packs the result into a ProbeConfig whose type
 * holds the response time and whose timeout field holds the run status. execute then checks each
 * alarm record keyed by the test name against it, optionally saves the data, and hands a TestEvent
 * to the registered observers.
 */
package com.ixravik.monitor.test;

import com.ixravik.alarm.parse.AlarmConfigReader;
import com.ixravik.alarm.parse.AlarmValueReader;
import com.ixravik.net.util.remote.ComDispatcher;
import com.ixravik.net.util.NetProbe;

import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Response test job that runs a script or class/property lookup on a target
 * host in a worker thread and checks the results against threshold rules.
 */
public class ResponseTestJob extends Settings {

    /**
     * Selects which of the lookups in Test is run; setProperties and getProperties map it to a
     * property key, trimming it on the way in.
     */
    String scriptName = decode("");
    String className = null;
    String propertyName = null;
    /**
     * Results of the lookup, read by test after the worker ends; null there disables the probe and
     * labels it with errorDetail.
     */
    Vector returnVector;
	String userName = null;
	String password = null;
    String parentTest = null;
    String domain = null;
    

	/**
	 * Elapsed time in milliseconds; runWithTimeout resets it to -1 at the start of each run, and
	 * test stores it as the probe's type.
	 */
	private long responseTime = 0L;
	private long resultValue = 0L;
	private String errorCode = null;
	private String errorDetail = null;
	/**
	 * Run status: -1 before or during a run, 1 when runWithTimeout forces a timeout, and only 2
	 * makes test treat the run as complete; test copies it into the probe's timeout field.
	 */
	private int jobRun = 0;
	private boolean finished = false;
	
    /**
     * The running worker; recordStatus accepts unforced writes only from this thread, and
     * runWithTimeout nulls it once the wait ends, which shuts out later unforced writes.
     */
    private transient ServiceTestThread worker = null;

    private String message = null;
    

    /**
     * Constructor for the ResponseTestJob object
     */
	public ResponseTestJob() {
		// -1 marks a job that has not run yet, the same value runWithTimeout resets to.
		jobRun = -1;
	    finished = false;
	}

	
	public void setUserTestProperties(Properties prop){
		userTestProperties = prop;
	}
	
	public Properties getUserTestProperties(){		
		// Created lazily with one default entry, so callers never receive null.
		if(userTestProperties == null){
			userTestProperties = new Properties();
			userTestProperties.put(decode(""), decode(""));
		}	
    return userTestProperties;
    	
	}
	
	
	/**
     * Copies the Quartz job data map into this test's properties
     */
	
	public void convertJobDataToProp(){
		if (context == null) return; // run outside the scheduler: the settings are already set

		Properties props = new Properties();
		String[] keyset = context.getJobDetail().getJobDataMap().getKeys();
		
	int count = keyset.length;
	
	for(int i = 0; i < count; i++){
		// Properties is a Hashtable, so a null value in the job data map throws
		// NullPointerException here.
		props.put(keyset[i], context.getJobDetail().getJobDataMap().get(keyset[i]));
		}
	// Goes through this class's setProperties, so known keys fill the fields and the remainder
	// reaches the superclass.
	setProperties(props);
	}
	
	
	/**
	 * This is where the ResponseTest code starts...
	 */
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {	
	
	    // Stored before test runs because convertJobDataToProp, called inside test, reads it;
	    // without it the job data would not be copied.
	    this.context = context;
	    int count = 0;
		ProbeConfig probe = null;
		try {
			// A failing test leaves probe null, and the failure is only printed.
			probe = test();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AlarmValueReader conReader = new AlarmValueReader();
 		// Alarm records to walk and threshold configurations to take responses from, both selected
 		// by the test name.
 		Vector configVector = conReader.getByKeySuffix(getTestName());
 		AlarmConfigReader config = new  AlarmConfigReader();
 		Vector thresholds = config.getByKeySuffix(getTestName());

 		 getUserTestProperties();
 		 
 		 ResultRecord rr = null;
 		 
 		 // Each record is checked in order; a matching rule disables the probe, and that state is
 		 // what the save and event steps below receive.
 		 while(count < configVector.size()) {
 			 rr = (ResultRecord) configVector.elementAt(count);

 			 checkForThreshold(rr, rr.getPurename(), probe, thresholds);			 
 			 count++;
 		 }
 		 
		
		if(getSave()){	
			// One timestamp serves both saves so their records line up.
			long timeStamp = System.currentTimeMillis();
			/** Save the most recent test data */
			saveTestData(probe, timeStamp);
			saveUserProperties(probe, timeStamp);

		}


		// Observers registered for this test name are attached on every run.
		Vector observerVector = (Vector) ObserverRegistry.getInstance().getObservers(getTestName());

		for(count = 0; count < observerVector.size(); count++){
			this.addObserver((Observer)observerVector.elementAt(count));
		}
		
		// The change is flagged before notifying, since in the observer pattern notifyObservers
		// only sends after a change is flagged.
		this.setChanged();
		TestEvent event = new TestEvent();
		event.setTestName(getTestName());
		event.setTargetAddress(getTargetAddress());
		event.setProperties(getProperties());
		event.setProbeConfig(probe);
		this.notifyObservers(event);
	
		}
	
	
	
	/**
	 * Run the ResponseTest plugin
	 */

	public ProbeConfig test() {

		// Settings are reloaded from the job data on each run before the host is probed.
		convertJobDataToProp();
		
		ProbeConfig probeConfig = null;
		// Unreachable after three ping tries: returns at once with a disabled probe, type -1 and a
		// timeout field of 5, without starting the worker.
		if(!NetProbe.pingWithRetries(getTargetAddress(), 3)) {
			probeConfig = new ProbeConfig();
			probeConfig.setLabel(decode(""));
			probeConfig.setEnabled(false);
			probeConfig.setType(-1);
			probeConfig.setTimeout(5);
			return probeConfig;
		}
		probeConfig = new ProbeConfig();		
		// Blocks until the worker ends or the timeout passes; afterwards responseTime, jobRun and
		// the error fields hold the outcome.
		this.runWithTimeout(getTargetAddress());
		// The type takes the uncapped time; the cap below changes only the copy used in errorCode.
		probeConfig.setType((int)responseTime);
		if(jobRun==2){
			//cap the recorded responseTime at the
			//configured timeout value
			if(responseTime > getTimeout() * 1000) {
				responseTime = getTimeout() * 1000;
			}
			errorCode = decode("") + responseTime + decode("");
			probeConfig.setEnabled(true);
			Float returnf = new Float(resultValue);
			if(probeConfig.isEnabled()){
				probeConfig.setProperty(decode(""), returnf.toString());
				// One property carries the result count, then one per result under a shared prefix
				// plus its index, so three results give keys ending 0, 1 and 2; checkDynamicValues
				// reads them back the same way. Each element must be a String or the cast fails.
				if(returnVector != null) {
					probeConfig.setProperty(decode(""), returnVector.size()+"");
					for(int count = 0; count < returnVector.size(); count++){
						probeConfig.setProperty(decode("")+count, (String) returnVector.elementAt(count));
					}
				}else {
					probeConfig.setEnabled(false);
					probeConfig.setLabel(errorDetail);
				}
			}

		}else {
			// Any status other than 2, whether timeout, failure or no report at all, yields a
			// disabled probe labelled with errorDetail.
			probeConfig.setEnabled(false);
			probeConfig.setLabel(errorDetail);
		}			
	//store the status code of this run
		probeConfig.setTimeout(jobRun);
		return probeConfig;	
	}

		
	
	/**
	 * This method sets up a thread where we test the
	 * response time of a server in a unique Thread.  This
	 * allows for the test to timeout if the server is taking
	 * too long.
	 *
	 */

	private void runWithTimeout(String target){
		
		// Reset so that a run which never reports keeps -1 and is treated as incomplete.
		responseTime = -1;
		errorCode = null;
		jobRun = -1;
		// The worker receives this job so it can report back into it.
		worker = new ServiceTestThread(this);
		worker.setName(decode("") + target + decode("") + System.currentTimeMillis());
		worker.start();
		 
       for(;;){
			try {
				// A timeout of 0 makes join wait without limit; an exception here ends nothing,
				// the loop simply joins again with the full timeout.
				worker.join(getTimeout()*1000);
				break;
			}
			catch(Exception e){
			}
		 }
		//If the thread has not completed within the timeout then record an error.
		if(worker.isAlive()){
			// Forced, so it overrides any earlier report and sets status 1 with a response time of
			// -1.
			recordStatus(decode("") + target, 1, -1, true);
		 }

		//if the thread is still running interrupt it here
		if(worker.isAlive()){
			try{
			  // An interrupt only asks the thread to stop; code that ignores it keeps running.
			  worker.interrupt();
			}
			catch(Exception e){}
		}
		
		//wait for it to end, at most the timeout once more: a call that ignores the interrupt is left behind
		for(int waited = 0; ; waited++){
			// Polls once a second for at most getTimeout() rounds, so a timeout of 5 allows about
			// five more seconds, then drops the reference whether or not the thread has ended.
			if(worker.isAlive() && waited < getTimeout()){
			try {
			   Thread.sleep(1000);
			}
			catch(Exception e){}

			}
			else {
			   worker = null;
			   break;
			}
		}
	}
	
	/**
	 * Set the message; null values are ignored
	 * 
	 * @param message
	 *            The message to set.
	 */
	public void setMessage(String message) {
	    // A null leaves the current message in place, so this setter cannot clear it.
	    if(message == null){
	    	return;
	    }
		this.message = message;
	}	
	

	public String getMessage(){
		return message;
	}
	
	/**
	 * Returns the properties that need to be saved for this
	 * object
	 */
	public Properties getProperties(){
		// Only non-null fields are added over the superclass's properties, so an unset field is
		// left out rather than written as empty.
		Properties props = super.getProperties();
		if(userName != null) {
		props.put(decode(""), userName);
		}
		if(domain != null) {
		props.put(decode(""), domain);
		}
		if(parentTest != null) {
		props.put(decode(""), parentTest);
		}
		if(scriptName != null) {
		props.put(decode(""), scriptName);
		}
		if(password != null) {
		props.put(decode(""), password);
		}
		if(className != null) {
		props.put(decode(""), className);
		}
		if(propertyName != null) {
		props.put(decode(""), propertyName);
		}
        if(message != null) {
		props.put(decode(""), message);
        }
		
	    return props;
	}
	
	/**
	 * Sets the properties for this object
	 */
	public void setProperties(Properties props){
		// Each known key is removed from props before the rest goes to the superclass, so the
		// caller's object loses those entries and super never sees them; a missing key leaves its
		// field unchanged. password, parentTest, className, propertyName and scriptName are
		// trimmed, while userName, domain and message are kept as given.
		String value = (String)props.remove(decode(""));
		if(value!=null){
			userName = value;
		}
		value = (String)props.remove(decode(""));
		if(value!=null){
			domain = value;
		}
		value = (String)props.remove(decode(""));
		if(value!=null){
			password = value.trim();
		}
		value = (String)props.remove(decode(""));
		if(value!=null){
			parentTest = value.trim();
		}
		value = (String)props.remove(decode(""));
		if(value != null){
			className = value.trim();
		}
		value = (String)props.remove(decode(""));
		if(value != null){ 
			propertyName = value.trim();
		}
		value = (String)props.remove(decode(""));
		if(value != null){
			message = value;
		}
		value = (String)props.remove(decode(""));
		if(value!=null){
			scriptName = value.trim();
		}
		super.setProperties(props);
	}
	
	/**
	 * Record the errorCode
	 * 
	 * @param str
	 *            The new status value
	 */
	private void recordStatus(String str, int jobRun, int responseTime, boolean forced) {

		// Forced writes always apply; otherwise only the first report, and only from the current
		// worker, is taken. After a forced timeout errorCode is set, so a late report from the
		// worker is dropped.
		if (forced || (errorCode == null && Thread.currentThread() == worker)) {
			errorCode = str;
			this.jobRun = jobRun;
			this.responseTime = responseTime;
		}
	}

	/**
	 * Runs the configured script or class/property lookup on the given host
	 * and returns its results
	 */

	public Vector Test(String domainHost, String with11) {

		// Returned empty when scriptName matches none of the branches below, and replaced by null
		// on any exception.
		Vector vect = new Vector();
	
		try {
			Hashtable hargs = new Hashtable();
			hargs.put(with11, with11);
	
			String classAndPropName = "";
			// get the class name and property name from the strings in the prop object
			Vector vect2 = new Vector();

			// scriptName decides which arguments form the query: class and property, or the
			// property alone.
			if (scriptName.equals(decode(""))) {
				vect2.add(className);
				vect2.add(propertyName);
			}
			else if (scriptName.equals(decode(""))) {
				vect2.add(propertyName);
			}

			ComDispatcher cd = new ComDispatcher();
			
			String username = getUsername();
			String password = getPassword();
			String domain = getDomain();
			String localHost = InetAddress.getLocalHost().getHostAddress();
			String localHN = InetAddress.getLocalHost().getHostName();

			String connectString;
			// A target equal to the local address or host name is contacted with the host alone;
			// any other target gets the domain, user name and password appended.
			if (domainHost.equalsIgnoreCase(localHost) || domainHost.equalsIgnoreCase(localHN) || domainHost.equalsIgnoreCase(decode("")))
            {
				// the local host is used without credentials
            	connectString = domainHost;
			} 
			else {
				username = getUsername();
				password = getPassword();
				// The domain prefixes the user name only when it is set.
				if (domain != null){
					username = getDomain()+ "" +username; 
				}

				// Pass in the server name, domain credentials and combined strings
				connectString = domainHost + ""+ username + "" + password;
			}
			
			String script = "";
			// A single argument is appended alone; several are appended in order, class before
			// property.
			if (vect2.size() == 1)
			{
				script = script + "" + (String)vect2.elementAt(0);
			} 
			else if (vect2.size() > 1)
			{
				for(int i = 0; i < vect2.size(); i++)
				{
					String prop = (String)vect2.elementAt(i);
					script = script + ""+ prop;
				}
			}
			
			System.out.println(new StringBuffer(decode("")).append(domainHost).append(script).toString());
			// Each branch sends the connect string plus query through invokeCom and returns at
			// once; the first splits the reply into tokens, the other two return it as one
			// element.
			if (scriptName.equals(decode(""))) {
				script = cd.invokeCom(connectString + script, decode(""));
				StringTokenizer tokens = new StringTokenizer(script, ""); 
				while(tokens.hasMoreTokens()){
					vect.add(tokens.nextToken());
				}			
				return vect;
			}			
    
			if (scriptName.equals(decode(""))) 
			{
				script = cd.invokeCom(connectString + script, decode(""));
				vect.add(script);
				
				return vect;
			} else if (scriptName.equals(decode(""))) {

				script = cd.invokeCom(connectString + script, decode(""));
				String returnvalue = script;
				vect.add(returnvalue);

				return vect;

			}

		} catch (Exception e) {
			e.printStackTrace();
			
			// On failure the error fields are set and the method returns null, which test turns
			// into a disabled probe.
			errorCode = decode("");
			errorDetail = decode("");
			vect = null;
		}
		return vect;
	}
	
	
	public Vector getReturnvector(){
		return returnVector;
	}
	
	public void setReturnvector(Vector vect){
		returnVector = vect;
	}

	
	public String getScriptname() {
		return scriptName;
	}	
	
	public void setScriptname(String scriptname){
		this.scriptName = scriptname;
	}
	
	public String getClassname() {
		return className;
	}
	
	public void setClassname(String classname){
		this.className = classname;
	}
	
	public String getPropertyname() {
		return propertyName;
	}
	
	public void setPropertyname(String propertyname){
		this.propertyName = propertyname;
	}	

	public String getUsername() {
		return userName;
	}
	
	public void setUsername(String username){
		this.userName = username;
	}

	public String getPassword() {
		return password;
	}
	
	public void setPassword(String prop3){
		this.password = prop3;
	}

	public String getDomain() {
		return domain;
	}
	
	public void setDomain(String domain){
		this.domain = domain;
	}
	
	public String getParenttest() {
		return parentTest;
	}
	
	public void setParenttest(String parentTest){
		this.parentTest = parentTest;
	}
	
	/**
	 * 
	 * checkForThreshold.
	 * Checks the test's own value against the rule, or hands
	 * other names over to checkDynamicValues.
	 * 
	 * @param config - rule to check.
	 */
	public void checkForThreshold(ResultRecord config, String name, ProbeConfig probe, Vector thresholds){
		
		// Stays 0 if the probe's type cannot be converted.
		float value = 0;
		// try to parse it to a float
		try {
			Float fValue = new Float(probe.getType());
			value = fValue.floatValue();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// Records whose name does not match the test's own value are checked against the numbered
		// result properties instead.
		if (!name.equalsIgnoreCase(decode(""))) {

			//checkAgainst a dynamic value as well
			checkDynamicValues(config, name, probe, thresholds);
			return;
		}
		// Four rules in turn compare the response time with the configured value: above, below,
		// equal, different. A matching rule returns, so one record applies one rule; e.g. a time
		// of 1200 against 1000 triggers the first, disabling the probe and showing the response
		// window.
		if (config.getRule().equalsIgnoreCase("")) {
			if (value > config.getValue()) {
				probe.setEnabled(false);
				TestConfig responseTest = getResponseFromVector(config.getPurenameFull(), thresholds);
				responseTest.setMessage(responseTest.getMessage());
				responseTest.setTestResponseTime(probe.getType());
				responseTest.createGUI();
			}
			return;
		}
		if (config.getRule().equalsIgnoreCase("")) {
			if (value < config.getValue()) {
				probe.setEnabled(false);
				TestConfig responseTest = getResponseFromVector(config.getPurenameFull(), thresholds);
				responseTest.setMessage(responseTest.getMessage());
				responseTest.setTestResponseTime(probe.getType());
				responseTest.createGUI();
			}
			return;
		}
		if (config.getRule().equalsIgnoreCase("")) {
			if (config.getValue() == value) {
				probe.setEnabled(false);
				TestConfig responseTest = getResponseFromVector(config.getPurenameFull(), thresholds);
				responseTest.setMessage(responseTest.getMessage());
				responseTest.setTestResponseTime(probe.getType());
				responseTest.createGUI();
			}
			return;
		}
		if (config.getRule().equalsIgnoreCase(decode(""))) {
			// Being the last rule, this check needs no return after it.
			float configField = config.getValue();
			if (configField != value) {
				probe.setEnabled(false);
				TestConfig responseTest = getResponseFromVector(config.getPurenameFull(), thresholds);
				responseTest.setMessage(responseTest.getMessage());
				responseTest.setTestResponseTime(probe.getType());
				responseTest.createGUI();
			}
		}
	}
		/**
	 * 
	 * checkDynamicValues
	 * 
	 * Checks each numbered value returned by the test against the rule.
	 * 
	 * @param config - threshold rule to check.
	 */
	private void checkDynamicValues(ResultRecord config, String name, ProbeConfig probe, Vector thresholds){
		
		String value = null;
		// -100 marks an unparsed value, so a returned value of exactly -100 is treated as not
		// numeric and skipped by the numeric rules.
		float valueF = -100;
		TestConfig responseTest = null;
		boolean notify = false;
		
		System.out.println(new StringBuffer(decode("")).append(probe.getProperties()).toString());
		if (probe.getProperties() != null) {
			// The count written by test sets how many numbered values are read; a missing or
			// non-numeric count throws NumberFormatException out of this method, as the parse sits
			// outside the try.
			int count = Integer.parseInt(probe.getProperties().getProperty(decode("")));
			for(int i = 0; i < count; i++) {
 					// get the property of interest.
					try {
						// A value that is not numeric falls to the catch and receives the -100
						// mark.
						if (	probe.getProperties().get(decode("")+i) != null) {
							Float converted = new Float(probe.getProperties().getProperty(decode("")+i));
				            System.out.println(new StringBuffer(decode("")).append(converted).toString());
				            valueF = converted.floatValue();
						}
						else {
							Float converted = new Float(probe.getProperties().getProperty(decode("")+i));
							valueF = converted.floatValue();
						}
					} catch (NumberFormatException e) {
						valueF = -100;
						value = null;
					}

					// Text rules compare the configured string with value, ignoring case.
					if (valueF == -100 && value != null){
						if (config.getRule().equalsIgnoreCase("")) {
							
							if (config.getStringvalue().equalsIgnoreCase(value)) {
								responseTest = getResponseFromVector(config.getPurenameFull(), thresholds);
								// An alarm is raised only when checkForAlarm allows it; then the
								// probe is disabled and the response gets the rule's type,
								// message, the offending value and the threshold before its window
								// is shown.
								notify = checkForAlarm(responseTest);
								if(notify) {
									probe.setEnabled(false);
									responseTest.setType(config.getResponseType());
									responseTest.setMessage(config.getResponsemessage());
									responseTest.setTestResponseTime(probe.getType());
									responseTest.setDynamictestvalue(value);
									responseTest.setValue(config.getValue());
									responseTest.createGUI();
								}

							}
						}
						else if (config.getRule().equalsIgnoreCase(decode(""))) {
							if (!config.getStringvalue().equalsIgnoreCase(value)) {
								responseTest = getResponseFromVector(config.getPurenameFull(), thresholds);
								notify = checkForAlarm(responseTest);
								if(notify) {
									probe.setEnabled(false);
									responseTest.setType(config.getResponseType());
									responseTest.setMessage(config.getResponsemessage());
									responseTest.setTestResponseTime(probe.getType());
									responseTest.setDynamictestvalue(value);
									responseTest.setValue(config.getValue());
									responseTest.createGUI();
								}

							}

						}
					}

					// Numeric rules match those in checkForThreshold but run on each returned
					// value: results 3.0 and 12.0 against an above-rule of 10 alarm only for 12.0,
					// shown as "12.0", and each matching index can raise its own alarm.
					if (valueF != -100)	{		
						if (config.getRule().equalsIgnoreCase("")) {

							if (valueF > config.getValue()) {
								responseTest = getResponseFromVector(config.getPurenameFull(), thresholds);
								notify = checkForAlarm(responseTest);
								if(notify) {		       
									probe.setEnabled(false);
									responseTest.setType(config.getResponseType());
									responseTest.setMessage(config.getResponsemessage());
									responseTest.setTestResponseTime(probe.getType());
									responseTest.setDynamictestvalue(Float.toString(valueF));
									responseTest.setValue(config.getValue());
									responseTest.createGUI();
								}

							}
						}
						else if (config.getRule().equalsIgnoreCase("")) {
							if (valueF < config.getValue()) {
								responseTest = getResponseFromVector(config.getPurenameFull(), thresholds);
								notify = checkForAlarm(responseTest);
								if(notify) {
									probe.setEnabled(false);
									responseTest.setType(config.getResponseType());
									responseTest.setMessage(config.getResponsemessage());
									responseTest.setTestResponseTime(probe.getType());
									responseTest.setDynamictestvalue(Float.toString(valueF));
									responseTest.setValue(config.getValue());
									responseTest.createGUI();
								}

							}

						}
						else if (config.getRule().equalsIgnoreCase("")) {
							if (config.getValue() == valueF) {
								responseTest = getResponseFromVector(config.getPurenameFull(), thresholds);
								notify = checkForAlarm(responseTest);
								if(notify) {
									probe.setEnabled(false);
									responseTest.setType(config.getResponseType());
									responseTest.setMessage(config.getResponsemessage());
									responseTest.setTestResponseTime(probe.getType());
									responseTest.setValue(config.getValue());
									responseTest.setDynamictestvalue(Float.toString(valueF));
									responseTest.createGUI();
								}

							}

						}
						else if (config.getRule().equalsIgnoreCase(decode(""))) {
							float configField = config.getValue();
							if (configField != valueF) {
								responseTest = getResponseFromVector(config.getPurenameFull(), thresholds);
								notify = checkForAlarm(responseTest);
								if(notify) {
									probe.setEnabled(false);
									responseTest.setType(config.getResponseType());
									responseTest.setMessage(config.getResponsemessage());
									responseTest.setTestResponseTime(probe.getType());
									responseTest.setValue(config.getValue());
									responseTest.setDynamictestvalue(Float.toString(valueF));
									responseTest.createGUI();
								}

							}

						}
					}
 			}	

		}

	}

	/**
	 * Records a status on the given job.
	 */
	static void recordStatusOf(ResponseTestJob job, String str, int jobRun, int responseTime, boolean forced) {
		// Lets other classes in the package report through recordStatus, keeping its thread and
		// first-write checks.
		job.recordStatus(str, jobRun, responseTime, forced);
	}

	/**
	 * Sets the response time of the given job.
	 */
	static long setElapsedTime(ResponseTestJob job, long time) {
		// Writes the time directly, without the checks recordStatus applies, and returns it so
		// callers can use it inline.
		job.responseTime = time;
		return time;
	}

	// XOR each character with a rolling five-value key
	private static String decode(String s) {
		// The key depends on position modulo 5, so position 7 uses the same key as position 2;
		// since XOR undoes itself, running the output through again restores the input.
		char[] chars = s.toCharArray();
		int length = chars.length;
		int i = 0;
		while (i < length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 35;
					break;
				case 1:
					key = 85;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 107;
					break;
				default:
					key = 81;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
	
}
