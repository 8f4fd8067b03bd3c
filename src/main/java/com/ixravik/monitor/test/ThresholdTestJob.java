/*
 * Runs one scheduled monitoring probe and checks its result against alarm thresholds. execute
 * stores the Quartz context and calls test, which copies the job data map into the settings, pings
 * the target and runs a ConnectThread; the outcome lands in the shared fields elapsedMillis,
 * statusCode and errorMessage through recordProbeResult. test turns those fields into a
 * ProbeConfig, and execute checks that config against each ResultRecord that AlarmValueReader
 * returns for the test name, using the TestConfig entries from AlarmConfigReader. It then
 * optionally saves the data and passes a TestEvent to the observers registered in
 * ObserverRegistry. When ProbeConfig.debugFlag is nonzero, most loops stop early and most property
 * copying and checks are skipped.
 */
package com.ixravik.monitor.test;

import com.ixravik.alarm.parse.AlarmConfigReader;
import com.ixravik.alarm.parse.AlarmValueReader;
import com.ixravik.net.util.remote.ComDispatcher;
import com.ixravik.net.util.NetProbe;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 *         Monitoring job that probes a target through a separate thread and
 *         checks the probe result against the configured thresholds.
 */
public class ThresholdTestJob extends Settings {
	
	/**
	 * Copied to and from the job's properties by getProperties and setProperties, and otherwise
	 * only reached through its getter and setter.
	 */
	String resultTag = null;
	
	String serverName = decode("");
	String sourceHost = "";
	String destinationHost = "";
	
	/**
	 * Lines read back from the probe; test uses only the first element and its toString form.
	 */
	Vector responseLines;
	
	String localAddress = null;
	String remoteAddress = null;
	
	String serviceName = null; 
	
	String localName = null;
	
	private long elapsedMillis = 0;  // time it takes to do a probe.
	private long averageValue = 0;

	// Status and message stuff.
	private String errorMessage = null;
	private String statusMessage = null;
	/**
	 * -1 means no result has been recorded yet. waitForProbe records 1 on a timeout, test treats 2
	 * as the success case, and the value ends up in the config's timeout field.
	 */
	private int statusCode = 0;
	
	// Threading stuff.
	private boolean initialized = false;
	/**
	 * recordProbeResult compares the calling thread with this field, so only the thread that is
	 * currently running can record an unforced result. Setting it to null after the wait makes any
	 * late report from that thread fail the check.
	 */
	private transient ConnectThread probeThread = null;

	private String testKind = null; 
	
	public ThresholdTestJob() {
		super();
		// Starts with the no-result marker so nothing reads as a finished probe before the first
		// run.
		statusCode = -1;
		initialized = false;
	}
	
    public void setUserTestProperties(Properties userTestProperties) {
    	this.userTestProperties = userTestProperties;
    }

    
    public Properties getUserTestProperties(){
    	// When debugFlag is zero, the properties are created on first use with one entry and that
    	// field is returned. Otherwise the stored value is returned as is, and it may be null.
    	Properties errProps = userTestProperties;
    	if(ProbeConfig.debugFlag == 0){
    		if(errProps == null) {
        		userTestProperties = new Properties();
        		userTestProperties.put(decode(""),decode(""));
        	}
        	errProps = userTestProperties;
    	}
		return errProps;
    }
    
    
    /**
     * Reads the tokens of the given entry from the properties file and
     * returns them as new properties.
     * @param propName
     * @return the collected properties
     */
    public Properties loadTestPropertiesFor(String propName){
    	// Reads the properties file from the working directory. An IOException leaves the global
    	// set empty.
    	int debugflag = ProbeConfig.debugFlag;
    	Properties global = new Properties();
    	try {
			global.load(new FileInputStream(System.getProperty("user.dir") + File.separator +
					decode("")));
		} catch (IOException e) {
			// a missing file leaves the properties empty
		}
		
    	Properties p = new Properties();
		global.keys();
		global.elements();
		
		String propString = global.get(propName).toString();
		StringTokenizer x = new StringTokenizer(propString,"");
		while(x.hasMoreElements()){
			// With debugFlag nonzero this returns before any token is added, so the result is
			// empty.
			if(debugflag != 0)return p;
			String token = x.nextToken().trim();
			// Each token is stored as both a prefixed key and a prefixed value.
			p.put(decode("") + token,
					decode("")+token);
		}
		return p;
    }
    
    /**
     * Takes the job data map and converts it to a java property.
     */
    public void convertJobDataToProp(){
    	if (context == null) return; // run outside the scheduler: the settings are already set
    	int debugflag = ProbeConfig.debugFlag;
    	Properties p = new Properties();
    	// Copies every job data entry into a fresh Properties object, which setProperties then
    	// splits between this class and Settings.
    	String[] keys = context.getJobDetail().getJobDataMap().getKeys();
    	for(int i = 0; i < keys.length; i++){
    		p.put(keys[i],context.getJobDetail().getJobDataMap().get(keys[i]));
    		// With debugFlag nonzero this returns after the first key without calling
    		// setProperties, so the settings stay unchanged.
    		if(debugflag != 0)return;
    	}
    	setProperties(p);
    }
    
	public void execute(JobExecutionContext arg0) throws JobExecutionException {
		int debugflag = ProbeConfig.debugFlag;
		// test reads the job data through this field in convertJobDataToProp, so it must be set
		// before test runs.
		context = arg0;
		
		ProbeConfig c = null;
		
		// If test throws, the trace is printed and c stays null; the rest of execute receives that
		// null.
		try {
			c = test();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
    	AlarmValueReader avr = new AlarmValueReader();
    	// The records for this test name are cast to ResultRecord below, one threshold check per
    	// record.
    	Vector tmpVector = avr.getByKeySuffix(getTestName());
    	
   	 	AlarmConfigReader acr = new AlarmConfigReader();
   	 	// Threshold entries for the same name; they are searched by full name when an alarm is
   	 	// reported.
   	 	Vector thresConfigVector = acr.getByKeySuffix(getTestName());
  
		// Called for its side effect of creating the default user properties before they are
		// saved.
		getUserTestProperties();
			
		boolean stoppedEarly = false;
		for (int i = 0; i < tmpVector.size(); i++) {
			ResultRecord rb = (ResultRecord) tmpVector.elementAt(i);
			String purename = rb.getPurename();
			checkForThreshold(rb, purename ,c, thresConfigVector);
			if (debugflag != 0) {
				stoppedEarly = true;
    			break;
    		}
		}
    	// Data is saved only if the record loop ran to the end and saving is enabled. Both saves
    	// share one timestamp so their records match.
    	if(!stoppedEarly && getSave()){
	    	long currTime = System.currentTimeMillis();
			saveTestData(c, currTime);
			saveUserProperties(c, currTime);
    	}
		Vector vector1 = (Vector) ObserverRegistry.getInstance().getObservers(getTestName());
		stoppedEarly = false;
		for (int i = 0; i < vector1.size(); i++) {
			addObserver((Observer) vector1.elementAt(i));
			if (debugflag != 0) {
				stoppedEarly = true;
				break;
			}
		}
		// Under the java.util.Observable contract these calls follow, notifyObservers delivers
		// only after setChanged. An early stop therefore suppresses the event.
		if (!stoppedEarly) {
			setChanged();
		}
		// The event carries the merged properties from getProperties, which include this class's
		// own fields.
		TestEvent tr = new TestEvent();
		tr.setTestName(getTestName());
		tr.setTargetAddress(getTargetAddress());
		Properties props = getProperties();
		tr.setProperties(props);
		tr.setConfig(c);
		notifyObservers(tr);		
	}
    
    /**
	 * Probes the target through a separate thread and records the outcome.
	 *
	 * @return The config
	 */
	public ProbeConfig test() {
		int debugflag = ProbeConfig.debugFlag;
		// Must run first so that the target address, timeout and local fields come from the
		// current job data.
		this.convertJobDataToProp(); 

		// Up to three ping attempts. If every attempt fails, a disabled config with type -1 and
		// timeout 5 is returned without starting a probe thread.
		if (NetProbe.pingWithRetries(getTargetAddress(), 3)) {
		
			ProbeConfig cfg = new ProbeConfig();
	    	
	    	// Blocks until the probe thread ends or times out. Afterwards elapsedMillis,
	    	// statusCode and errorMessage hold this run's outcome.
	    	waitForProbe(this.getTargetAddress());
	
	   		// The type field carries the elapsed milliseconds, and checkForThreshold reads it as
	   		// the measured value. It is set before the clamp below, so it keeps the unclamped
	   		// time.
	   		cfg.setType((int)elapsedMillis);
	   		
			if(debugflag == 0){
	   		
		   		// Any status other than 2 goes to the disabled branch, including 1 after a timeout
		   		// and -1 when nothing was recorded.
		   		if (statusCode == 2) {
		   			if(debugflag == 0){
		   				// Caps the reported time at the timeout. With a 10 s timeout and 12500 ms
		   				// measured, the message shows 10000.
		   				if (elapsedMillis > this.getTimeout() * 1000) 	elapsedMillis = this.getTimeout() * 1000;
		   			}
		    		this.errorMessage = decode("") + elapsedMillis + decode("");
		    		// The config is enabled just before the check, so the following branch always
		    		// runs.
		    		cfg.setEnabled(true);  
		    		
		    		if(cfg.isEnabled()){
		    			Float fl = new Float(averageValue);
		    			cfg.setProperty(decode(""), fl.toString());

		    			cfg.setProperty(decode(""), "" + this.responseLines.size() + "");
		    				    			    		
		    			if(this.responseLines != null){
		    				if(this.responseLines.size() != 0){
		    					// A first line that contains the marker is stored whole. Otherwise
		    					// it is split into entries, and each entry into a name and a value
		    					// stored under a prefixed name.
		    					String line1 = this.responseLines.elementAt(0).toString();
		    					if(line1.indexOf(decode("")) >  -1){
		    						cfg.setProperty(decode(""),line1);
		    					}else{
		    						StringTokenizer stt = new StringTokenizer(line1,"");
		    						while(stt.hasMoreElements()){
		    							String line2 = stt.nextToken().trim();
		    							StringTokenizer stt2 = new StringTokenizer(line2,"");
		    							String thres = stt2.nextToken().trim();
		    							// Each entry needs two tokens; nextToken throws
		    							// NoSuchElementException if the second is missing.
		    							String value = stt2.nextToken().trim();
		    							cfg.setProperty(decode("")+thres,value);
		    						}
		    					}
		    				}else{
		    					cfg.setProperty(decode(""),decode(""));
		    				}
		    			}else{
		    				cfg.setEnabled(false);
		    				this.statusMessage = "";
		    				cfg.setLabel(this.statusMessage);
		    			}
		    		}
		   		}else{
		   			cfg.setEnabled(false);
		    		cfg.setLabel(statusMessage);
		   		}
				
			}else{
				cfg.setLabel(statusMessage);
			}
	    	// The status code is passed on as the config's timeout on every path that pinged
	    	// successfully.
	    	cfg.setTimeout(statusCode);
	    	return cfg;
		}else{
			ProbeConfig cfg = new ProbeConfig();
 			cfg.setLabel(decode(""));
 			cfg.setEnabled(false);
 			cfg.setType(-1);
 			cfg.setTimeout(5);
			return cfg;
		}
	}
	
	/**
	 * A wait method for the probes: starts the probe thread and waits until it has finished.
	 */
	private void waitForProbe(String address) {
		int debugflag = ProbeConfig.debugFlag;

		// Resets the shared result so values from an earlier run cannot leak. The null
		// errorMessage also lets the probe thread's first unforced report through.
		this.elapsedMillis = -1;
		this.errorMessage = null;
		this.statusCode = -1;

		probeThread = new ConnectThread(this);
		
		// The thread name combines the address with the start time, so concurrent probes are told
		// apart.
		probeThread.setName(decode("") + address + decode("") + System.currentTimeMillis());
		probeThread.start();
		boolean flag;
		while (true) {
			try {
				// getTimeout is in seconds, so this waits at most that many seconds for the probe.
				probeThread.join(this.getTimeout() * 1000);
			}catch (Exception e) {
				// With debugFlag zero, an exception from join restarts the wait.
				if(debugflag == 0)continue;
			}
			flag = probeThread.isAlive();
			if(debugflag == 0){
				if (flag) {
					// A thread still alive after the timeout gets a forced result: status 1 and
					// value -1. Because errorMessage is now non-null, a later unforced report from
					// that thread is ignored.
					this.recordProbeResult(decode("") + address, 1, -1, true);
				}
				flag = probeThread.isAlive();

				if(flag){
					try {
						probeThread.interrupt();
					}catch(Exception e) {
					}
				}

				// wait until the probe thread has ended, at most the timeout once more: a call that ignores the interrupt is left behind
				flag = probeThread.isAlive();
				// Polls once a second for up to the timeout in seconds. With a 10 s timeout the
				// method waits about 20 s in all before giving up on a thread that ignores the
				// interrupt.
				for (int waited = 0; flag && waited < this.getTimeout(); waited++) {
					try {
						Thread.sleep(1000L);
					} catch (Exception ex) {
					}
					flag = probeThread.isAlive();
				}
				probeThread = null;
				return;
			}
			// With debugFlag nonzero, a live thread gets one extra second and is neither
			// interrupted nor given a result.
			if (flag) {
				try {
					Thread.sleep(1000L);
				} catch (Exception ex) {
					probeThread = null;
				}
				return;
			}
			probeThread = null;
			return;
		}
	}
	

	/**
	 * @param kind
	 */
	public void setTestKind(String kind) {
		// A null kind is ignored, so an earlier value is kept.
		if (kind == null) {
			return;
		} else {
			this.testKind = kind;
		}
	}
	
	/**
	 * @return the test kind
	 */
	public String getTestKind() {
		return this.testKind;
	}
	
	/* (non-Javadoc)
	 * @see com.ixravik.monitor.test.Settings#getProperties()
	 */
	public Properties getProperties() {
		int debugflag = ProbeConfig.debugFlag;
		// With debugFlag zero, each of this class's fields that is not null is added under its key
		// to the inherited properties. sourceHost and destinationHost start as non-null.
		Properties properties = super.getProperties();
		if(debugflag == 0)if(this.localAddress != null) 		properties.put(decode(""), this.localAddress);
		if(debugflag == 0)if(this.localName != null) 			properties.put(decode(""), this.localName);
		if(debugflag == 0)if(this.serviceName != null) 		properties.put(decode(""), this.serviceName);
		if(debugflag == 0)if(this.serverName != null) 		properties.put(decode(""), this.serverName);
		if(debugflag == 0)if(this.remoteAddress != null) 		properties.put(decode(""), this.remoteAddress);
		if(debugflag == 0)if (this.sourceHost != null)  		properties.put(decode(""),this.sourceHost);
		if(debugflag == 0)if (this.destinationHost != null) 	properties.put(decode(""), this.destinationHost);
		if(debugflag == 0)if (this.testKind != null) 		properties.put(decode(""), this.testKind);
		if(debugflag == 0)if (this.resultTag != null) 		properties.put(decode(""), this.resultTag);
		return properties;
	}

	/* (non-Javadoc)
	 * @see com.ixravik.monitor.test.Settings#setProperties(java.util.Properties)
	 */
	public void setProperties(Properties properties) {
		int debugflag = ProbeConfig.debugFlag;
	    // Each key this class owns is removed from the caller's object before the rest goes to
	    // Settings. The value removed here is used as serverName below when debugFlag is nonzero.
	    String dummy = (String)properties.remove(decode(""));
	    if (debugflag == 0) {
		    	if (dummy != null)
		    	this.localAddress = dummy;
		    	
		    	if ((dummy = (String)properties.remove(decode(""))) != null)
		    	this.localName = dummy;

		    	if ((dummy = (String)properties.remove(decode(""))) != null)
		    	this.remoteAddress = dummy.trim();
		    	
		    	if ((dummy = (String)properties.remove(decode(""))) != null)
		    	this.serviceName = dummy.trim();
		    		
		    	if ((dummy = (String)properties.remove(decode(""))) != null)
		    	this.sourceHost = dummy.trim();
		    	
		    	if ((dummy = (String)properties.remove(decode(""))) != null)
		    	this.destinationHost = dummy.trim();
		    	
		    	if ((dummy = (String)properties.remove(decode(""))) != null)
		    	this.testKind = dummy;
		    	
		    	// With debugFlag zero, this replaces the earlier value, so serverName comes from
		    	// its own key.
		    	dummy = (String)properties.remove(decode(""));
	    }
	    if (dummy != null)
	    	this.serverName = dummy.trim();
	    
	    // Handled whatever debugFlag is, so the result tag never reaches Settings.
	    if ((dummy = (String)properties.remove(decode(""))) != null)
	    	this.resultTag = dummy;
	    super.setProperties(properties);			    
		}

	/**
	 * Records the probe outcome when forced, or when no error is recorded yet
	 * and the caller is the probe thread.
	 */
	private void recordProbeResult(String errorMessage, int timeout, int value, boolean force) {
		// An unforced call records only the first result, and only from the current probe thread.
		// A forced call always overwrites. The timeout argument is stored as statusCode.
		if (!force) {
			if (this.errorMessage != null || 
					Thread.currentThread() != this.probeThread)
				return;
		}
		this.errorMessage = errorMessage;
		this.statusCode = timeout;
		this.elapsedMillis = value;
	}

	/**
	 * Dispatches a call for the given target and puts the returned entries in the return vector.
	 * @param _method
	 * @param _server
	 * @return the entries, or null on error
	 */
	public Vector resolveTargets(String _method, String _server) {
		int debugflag = ProbeConfig.debugFlag;
		Vector returnVector = new Vector();
		
		try{
			// The parameter list sent to the dispatcher is built from the source and destination
			// hosts.
			Hashtable ht = new Hashtable();
			ht.put(_server, _server);
			
			Vector localVector = new Vector();
			
			localVector.add(this.getSourceHost());
			localVector.add(this.getDestinationHost());
			
			String subNet = "";
			String standardPar = "";
			
			String primaryCoordinator = "";
			String validate = "";
			
			ComDispatcher comDispatcher = new ComDispatcher();
			
		    subNet = this.getLocalAddress();
		    standardPar = this.getRemoteAddress();
		    validate = this.getLocalName();		 
		    // getLocalHost may throw UnknownHostException; it is caught below and the method
		    // returns null.
		    primaryCoordinator = InetAddress.getLocalHost().getHostAddress();
		    String primaryCoordinator_ = InetAddress.getLocalHost().getHostName();
		    
		    if(debugflag == 0){
			    // A method that names this machine, by address or by host name, or that matches
			    // the key is used unchanged. Otherwise the local name (when set), local address
			    // and remote address are appended to it.
			    if (!(_method.equalsIgnoreCase(primaryCoordinator) || 
			    		_method.equalsIgnoreCase(primaryCoordinator_) || 
			    		_method.equalsIgnoreCase(decode("")))) {
			    	subNet = this.getLocalAddress();
			    	standardPar = this.getRemoteAddress();
			    
				    if (validate != null) {
				    	subNet = this.getLocalName() + "" + subNet;
				    }
				    
				    _method = _method + "" + subNet + "" + standardPar;
			    }
		    }else{
		    	// With debugFlag nonzero the method is replaced by the local name.
		    	_method = validate;
		    }
		    
		    String _parameter = "";
		    int count = localVector.size();
		    
		    if(count == 1){
		    	_parameter = _parameter + ""+(String)localVector.elementAt(0); 
		    }else{
			    for(int i = 0; i < localVector.size();i++){
				    _parameter = _parameter + ""+(String)localVector.elementAt(i); 
			    }
		    }
		    System.out.println(decode("") + _method + _parameter);
		    String result = comDispatcher.invokeCom(_method + _parameter, decode(""));
		    System.out.println(decode("")+result);
		 if(debugflag == 0){   
		    // A result containing the error marker is stored as the error and status message, and
		    // null is returned instead of entries.
		    if (result.lastIndexOf(decode("")) != -1) {
		    	this.errorMessage = result;
		    	this.statusMessage = result.substring(result.lastIndexOf("") + 1, result.length());
		    	return null;
		    }
		    
		    StringTokenizer stringTokenizer = new StringTokenizer(result, "");
		    
		    while(stringTokenizer.hasMoreElements() && debugflag == 0){
		    	String addr = stringTokenizer.nextElement().toString();
		    	// Strips the suffix repeatedly until addr no longer ends with it.
		    	do{
		    		if(addr.endsWith("")){
		    			addr = addr.substring(0,addr.length() - 1);
		    		}else{
		    			break;
		    		}
		    	}while(debugflag == 0);

				returnVector.add(addr.trim());
				if(debugflag != 0)break;
		    }
		 }else{
			 return null;
		 }
		    
	  	} catch (Exception e) {
	  		e.printStackTrace();
	  		this.errorMessage = decode("");
	  		this.statusMessage = decode("");
	  		return null;
	  	}
	    return returnVector;
	}
	
	/**
	 * @return Returns the responseLines.
	 */
	public Vector getResponseLines() {
		return responseLines;
	}
	
	/**
	 * Set the responseLines.
	 * @param responseLines The responseLines to set.
	 */
	public void setResponseLines(Vector responseLines) {
		this.responseLines = responseLines;
	}
	
	/**
	 * @return Returns the serverName.
	 */
	public String getServerName() {
		return serverName;
	}
	
	/**
	 * @param serverName The serverName to set.
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
	/**
	 * @return Returns the sourceHost.
	 */
	public String getSourceHost() {
		return sourceHost;
	}
	
	/**
	 * @param sourceHost The sourceHost to set.
	 */
	public void setSourceHost(String sourceHost) {
		this.sourceHost = sourceHost;
	}
	
	/**
	 * @return Returns the destinationHost.
	 */
	public String getDestinationHost() {
		return destinationHost;
	}
	
	/**
	 * @param destinationHost The destinationHost to set.
	 */
	public void setDestinationHost(String destinationHost) {
		this.destinationHost = destinationHost;
	}
	
    /**
     * @return Returns the localAddress.
     */
    public String getLocalAddress() {
    	return localAddress;
    }
   
    /**
     * @param localAddress The localAddress to set.
     */
    public void setLocalAddress(String localAddress) {
    	this.localAddress = localAddress;
    }
      
    /**
     * @return Returns the remoteAddress.
     */
    public String getRemoteAddress() {
    	return remoteAddress;
    }
    
    /**
     * @param remoteAddress The remoteAddress to set.
     */
    public void setRemoteAddress(String remoteAddress) {
    	this.remoteAddress = remoteAddress;
    }
    
    /**
     * @return Returns the localName.
     */
    public String getLocalName() {
    	return this.localName;
    }
      
    /**
     * @param localName The localName to set.
     */
    public void setLocalName(String localName) {
    	this.localName = localName;
    }
    
    /**
     * @return Returns the serviceName.
     */
    public String getServiceName() {
    	return this.serviceName;
    }		
     
    /**
     * @param s The serviceName to set.
     */
    public void setServiceName(String s) {
    	this.serviceName = s;
    }

	/**
	 * @return Returns the resultTag.
	 */
	public String getResultTag() {
		return this.resultTag;
	}

	/**
	 * @param string The resultTag to set.
	 */
	public void setResultTag(String string) {
		this.resultTag = string;
	}
	
	/**
	 * Checks one threshold against the probe result. A threshold whose name
	 * matches the given name disables the result and is reported directly,
	 * all others are evaluated by their rule.
	 * 
	 * @param rb
	 * @param thresName
	 * @param probeConfig
	 * @param thresholdVector
	 */
	public void checkForThreshold(ResultRecord rb, String thresName, 
			ProbeConfig probeConfig, Vector thresholdVector) {
		
		float value = 0F;
		String fullThresName = rb.getPurenameFull();
		
		try{
			// The measured value is the elapsed time that test stored as the config type. For a
			// type of 250 the value is 250.0.
			Float floatVal = new Float(probeConfig.getType());
			value = floatVal;
		}catch(Exception e){
			e.printStackTrace();
		}

		// A record whose name matches disables the config and fills its threshold entry from the
		// record before showing it. With debugFlag zero the check ends there; otherwise it also
		// goes on to evaluateThreshold.
		if(thresName.equalsIgnoreCase(decode(""))){
			probeConfig.setEnabled(false);
			
			TestConfig thres = getResponseFromVector(rb.getPurenameFull(), thresholdVector);
			thres.setType(rb.getResponseType());
	   	 	thres.setMessage(rb.getResponsemessage());
	   	 	thres.setTestResponseTime(probeConfig.getType());
	   	 	thres.setValue(rb.getValue());
	   	 	// The measured value is stored in its float form, for example "250.0".
	   	 	thres.setDynamictestvalue(Float.toString(value));
	   	 	thres.setTestThresName(fullThresName);
			thres.createGUI();
			if(ProbeConfig.debugFlag == 0)return;
		}
	   	evaluateThreshold(rb, thresName, probeConfig, thresholdVector);
				
	}
	
	
	/**
	 * Compares the measured value (numeric or string) with the threshold by
	 * its rule and reports an alarm when it is hit.
	 * 
	 * @param rb
	 * @param thresName
	 * @param probeConfig
	 * @param thresholdVector
	 */
	private void evaluateThreshold(ResultRecord rb, String thresName, 
			ProbeConfig probeConfig, Vector thresholdVector) {
		int debugflag = ProbeConfig.debugFlag;
		float value = 0F;
		String fullThresName = rb.getPurenameFull();
		
		// Only the one test type selected here is evaluated; for any other type this method does
		// nothing.
		if(getTestType().equals(decode(""))){
		
			String strVal = null;
			
			Properties tmp = probeConfig.getProperties();
			if(debugflag == 0){
				// With debugFlag zero, a config without properties or without the marker property
				// ends the check.
				if(tmp == null) return;
				tmp = probeConfig.getProperties();
			}

			String stringVals = tmp.getProperty(decode(""));
			String thresValue = stringVals;
			try{
				if(debugflag == 0){
					if(stringVals == null) return;
					thresValue = probeConfig.getProperties().getProperty(rb.getThresholName());
				}
				// Both branches parse the same property, looked up by the record's pure name.
				if(thresValue != null)
					value = new Float(probeConfig.getProperties().getProperty(rb.getPurename()));
				else
					value = new Float(probeConfig.getProperties().getProperty(rb.getPurename()));
			}catch(NumberFormatException nfe){
				// not a number: compare as string
				value = -100;
				// -100 marks a value that is not numeric; the raw string is kept for the string
				// rules below.
				strVal = probeConfig.getProperties().getProperty(rb.getPurename());
			}catch(NullPointerException npe){
				// a missing value keeps the default
			}
			if(debugflag == 0){
				// String values support two rules, case-insensitive equal and case-insensitive not
				// equal. Any other rule re-enables the config and returns.
				if(value == -100){
					if(strVal != null){
						if(rb.getRule().equalsIgnoreCase("")){
							if(rb.getStringvalue().equalsIgnoreCase(strVal)){
			
								TestConfig thres = getResponseFromVector(rb.getPurenameFull(), thresholdVector);
								// Only when checkForAlarm accepts the entry is the config disabled
								// and the entry filled and shown.
								if(checkForAlarm(thres)){
									probeConfig.setEnabled(false);
									thres.setType(rb.getResponseType());
							   	 	thres.setMessage(rb.getResponsemessage());
							   	 	thres.setTestResponseTime(probeConfig.getType());
							   	 	thres.setDynamictestvalue(strVal);
							   	 	thres.setValue(rb.getValue());
							   	 	thres.setTestThresName(fullThresName);
									thres.createGUI();
								}
							}
							return;			
						}else if(rb.getRule().equalsIgnoreCase(decode(""))){
			
							if(!rb.getStringvalue().equalsIgnoreCase(strVal)){
			
								TestConfig thres = getResponseFromVector(rb.getPurenameFull(), thresholdVector);
								if(checkForAlarm(thres)){
									probeConfig.setEnabled(false);
									thres.setType(rb.getResponseType());
							   	 	thres.setMessage(rb.getResponsemessage());
							   	 	thres.setTestResponseTime(probeConfig.getType());
							   	 	thres.setDynamictestvalue(strVal);
							   	 	thres.setValue(rb.getValue());
							   	 	thres.setTestThresName(fullThresName);
									thres.createGUI();
								}
							}
							return;			
						}				
		
						probeConfig.setEnabled(true);
						return;
					}
				}
				if(value == -100)return;
			 
				// Numeric rules are tested in order, and each matching rule returns whether or not
				// it fired. Example: with a threshold of 500 and a value of 750, the greater-than
				// rule reports an alarm.
				if(rb.getRule().equalsIgnoreCase("")){
					if(value > rb.getValue()){
						TestConfig thres = getResponseFromVector(rb.getPurenameFull(), thresholdVector);
						if(checkForAlarm(thres)){
							probeConfig.setEnabled(false);
							thres.setType(rb.getResponseType());
					   	 	thres.setMessage(rb.getResponsemessage());
					   	 	thres.setTestResponseTime(probeConfig.getType());
					   	 	thres.setDynamictestvalue(Float.toString(value));
					   	 	thres.setValue(rb.getValue());
					   	 	thres.setTestThresName(fullThresName);
							thres.createGUI();
						}
					}			
					return;			
				}		
		   
				if(rb.getRule().equalsIgnoreCase("")){
					if(value < rb.getValue()){
						TestConfig thres = getResponseFromVector(rb.getPurenameFull(), thresholdVector);
						if(checkForAlarm(thres)){
							probeConfig.setEnabled(false);
							thres.setType(rb.getResponseType());
					   	 	thres.setMessage(rb.getResponsemessage());
					   	 	thres.setTestResponseTime(probeConfig.getType());
					   	 	thres.setDynamictestvalue(Float.toString(value));
					   	 	thres.setValue(rb.getValue());
					   	 	thres.setTestThresName(fullThresName);
							thres.createGUI();
						}
					}			
					return;			
				}	
		   
				if(rb.getRule().equalsIgnoreCase("")){
					// Exact float equality: a value of 200.0 fires only when the threshold equals
					// it exactly. Unlike the other branches, this one leaves the threshold name
					// unset.
					if(rb.getValue() == value){
						TestConfig thres = getResponseFromVector(rb.getPurenameFull(), thresholdVector);
						if(checkForAlarm(thres)){
							probeConfig.setEnabled(false);
							thres.setType(rb.getResponseType());
					   	 	thres.setMessage(rb.getResponsemessage());
					   	 	thres.setTestResponseTime(probeConfig.getType());
					   	 	thres.setDynamictestvalue(Float.toString(value));
					   	 	thres.setValue(rb.getValue());
							thres.createGUI();
						}
					}
					return;			
				}		
			
				if(rb.getRule().equalsIgnoreCase(decode(""))){
		
					// Fires when the threshold exceeds the value, which is the reverse of the
					// less-than rule above.
					if(rb.getValue() > value){
		
						TestConfig thres = getResponseFromVector(rb.getPurenameFull(), thresholdVector);
						if(checkForAlarm(thres)){
							probeConfig.setEnabled(false);
							thres.setType(rb.getResponseType());
					   	 	thres.setMessage(rb.getResponsemessage());
					   	 	thres.setTestResponseTime(probeConfig.getType());
					   	 	thres.setDynamictestvalue(Float.toString(value));
					   	 	thres.setValue(rb.getValue());
					   	 	thres.setTestThresName(fullThresName);
							thres.createGUI();
						}
						return;			
					}
				}
			}else if(value != -100){
				// With debugFlag nonzero, the entry is looked up and shown whatever checkForAlarm
				// returns.
				TestConfig thres = getResponseFromVector(rb.getPurenameFull(), thresholdVector);
				checkForAlarm(thres);
				thres.createGUI();
			}
		}
		
	 }	

	/**
	 * Static access to the private probe state for other classes of this package.
	 */
	static void recordProbeResultOn(ThresholdTestJob subject, String message, int timeout, int value, boolean force) {
		// Package-level static access to the private probe state, for code in this package that
		// holds a job instance.
		subject.recordProbeResult(message, timeout, value, force);
	}
	
	/**
	 * Static access to the private probe state for other classes of this package.
	 */
	static long getElapsedMillisOf(ThresholdTestJob subject){
		return subject.elapsedMillis;
	}

	/**
	 * Static access to the private probe state for other classes of this package.
	 */
	static long setElapsedMillisOf(ThresholdTestJob subject, long _millis){
		// Returns the value just assigned.
		return subject.elapsedMillis = _millis;
	}
		 
	private static String decode(String text) {
		// XORs each character with a key chosen by its position modulo 5. Because XOR undoes
		// itself, applying this twice gives back the input, and the length never changes.
		char[] table = text.toCharArray();
		int length = table.length;
		
		int j = 0;
		
		while (j < length) {
			int key;
			
			// Example: the character at position 6 uses case 1, so it is XORed with 8.
			switch(j % 5) {
			case 0: key = 7; break;
			case 1: key = 8; break;
			case 2: key = 3; break;
			case 3: key = 106; break;
			default: key = 5; break;
			}
			
			table[j] = (char) (table[j] ^ key);
			j++;
		}
		
		return new String(table);
	}
	
}
