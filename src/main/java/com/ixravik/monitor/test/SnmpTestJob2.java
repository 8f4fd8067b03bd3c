/*
 * A Quartz job that checks a host with an SNMP walk on a separate thread, bounded by a timeout,
 * and turns the outcome into a ProbeConfig. execute stores the context, then test() copies job
 * data into properties, pings the host, runs runWithTimeout and builds the result from
 * responseTime, state and probeProperties. Each alarm record is then compared with that result by
 * checkForThreshold or applyRule, and a match shows TestConfig responses. If saving is on, the
 * results are stored, and observers get a TestEvent. The status fields are shared between the job
 * thread and the walk thread, and package-level static helpers can also write them.
 */
package com.ixravik.monitor.test;

import com.ixravik.alarm.parse.AlarmConfigReader;
import com.ixravik.alarm.parse.AlarmValueReader;
import com.ixravik.net.util.NetProbe;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Inherits from Settings the members used here without a local definition, among them context,
 * userTestProperties, getTargetAddress, getTimeout, getTestName, getSave, the save methods and the
 * observer methods.
 */
public class SnmpTestJob2 extends Settings {

    /**
     * The value test() copies into the result's type; it is compared against getTimeout()*1000 and
     * reset to -1 before each run.
     */
    private long          responseTime = 0;
    private long          startTime    = 0;
    private String        errorMessage = null;
    /**
     * Written only through setStatus, or -1 at reset; test() treats 2 as success and stores the
     * final value in the result's timeout field.
     */
    private int           state        = 0;
    private boolean       stopped      = false;
    /**
     * setStatus accepts non-error updates only from this thread; runWithTimeout sets it to null
     * once the thread has ended.
     */
    private transient SnmpWalkThread probeThread = null;
    /**
     * Both constructors default it to 161, the standard SNMP agent port.
     */
    private int           smtpPort   = 0;
    private String  community = null;
    private String        message            = null;
    String oid;
    String name;
    Properties probeProperties;
    /**
     * Chooses the files loaded by getUserTestProperties and getOIDProperties, so it must be set
     * before either runs; the no-argument constructor leaves it null until setProperties or
     * setSubtesttype fills it.
     */
    String subtesttype;

	public SnmpTestJob2(String type){

		super();

	this.state = -1;
        this.stopped = false;
        this.smtpPort = 161;
        subtesttype=type;

	}

	public SnmpTestJob2(){
		super();
		this.state = -1;
        this.stopped = false;
        this.smtpPort = 161;
	}
	
	/**
	 * Copies every JobDataMap entry into a fresh Properties and passes it to setProperties, which
	 * takes out this class's own keys before Settings sees the rest.
	 */
	public void convertJobDataToProp(){
			if (context == null) return; // run outside the scheduler: the settings are already set

			Properties properties = new Properties();
			JobDataMap dataMap;
			dataMap = context.getJobDetail().getJobDataMap();
			String[] keys=dataMap.getKeys();
			for(int k=0;k<keys.length;k++){
				properties.put(keys[k],dataMap.get(keys[k]));
			}
			setProperties(properties);
	
	}

    public void execute(JobExecutionContext arg0) throws JobExecutionException {
    			
    			// Must be set before test(), because convertJobDataToProp reads the job data from
    			// it.
    			context=arg0;
    			
    			ProbeConfig test=null;
    			
    			try{
    				
    				test=test();
    			
    			}catch(Exception e){
    				// A failure in test() is only printed, so test stays null and the later steps
    				// still receive it.
    				e.printStackTrace();
    			}
    			
    			AlarmValueReader r=new AlarmValueReader();
    			
    			Vector av=r.getByKeySuffix(this.getTestName());
    			
    			AlarmConfigReader reader=new AlarmConfigReader();
    			
    			Vector configs=reader.getByKeySuffix(this.getTestName());
    			
    			// Reloads userTestProperties for the current subtesttype; the returned set is not
    			// used here.
    			this.getUserTestProperties();
   		
    			// Every alarm record for this test name is checked against the same result, and
    			// each one may disable it or show responses.
    			for(int i=0;i<av.size();i++){
    			
    				ResultRecord rr=(ResultRecord)av.elementAt(i);
    				
    				String pureName=rr.getPurename();
    				
    				checkForThreshold(rr,pureName,test,configs);
    				
    			}
    					
    			
    			if(getSave()){
    				// One timestamp is shared by both saves so that the test data and user
    				// properties of a run match.
    				long date=System.currentTimeMillis();
    				saveTestData(test, date);
    				saveUserProperties(test, date);
    			}
   
    			Vector v=(Vector)ObserverRegistry.getInstance().getObservers(this.getTestName());
    			
    			for(int k=0;k<v.size();k++){
    				// Observers registered under this test name are added again on every run.
    				this.addObserver((Observer)v.elementAt(k));
    			}
    			
    			// In the java.util.Observable pattern these calls follow, notifyObservers does
    			// nothing unless setChanged was called first.
    			this.setChanged();
    			
    			TestEvent e=new TestEvent();
    			
    			e.setTestName(this.getTestName());
    			
    			e.setTargetAddress(getTargetAddress());
    			
    			e.setProperties(getProperties());
    			
    			e.setResult(test);
    			
    			this.notifyObservers(e);
		
    }

    
    public void setUserTestProperties(Properties props){
    	
    	this.userTestProperties=props;
    	
    }
    
    /**
     * Picks a properties file by comparing subtesttype, case-insensitively, with a chain of names;
     * the first match wins, a read failure is printed, and with no match the result is empty. The
     * set is stored in userTestProperties and returned.
     */
    public Properties getUserTestProperties(){
    	
    	this.userTestProperties=null;
    	
    	Properties props=new Properties();
    	
    	if(subtesttype.equalsIgnoreCase(decode(""))){
    		
    		try {
				props.load(new FileInputStream(decode("")));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
    	}
    		
    	
    	else if(subtesttype.equalsIgnoreCase(decode(""))){

			try {
				props.load(new FileInputStream(decode("")));
			} catch (IOException e) {
				e.printStackTrace();
			}

			
    	}
    	
    	else if(subtesttype.equalsIgnoreCase(decode(""))){
    		
			try {
				props.load(new FileInputStream(decode("")));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
    	}	
    		

        else if(subtesttype.equalsIgnoreCase(decode(""))){
    		
			try {
				props.load(new FileInputStream(decode("")));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
    	}

        else if(subtesttype.equalsIgnoreCase(decode(""))){
    		
			try {
				props.load(new FileInputStream(decode("")));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
    	}
        
        this.userTestProperties=props;
        
        return props;
    	
    }
    
    /**
     * Uses the same selection as getUserTestProperties, but loads the map from threshold names to
     * property keys used by applyRule; nothing is cached, so every call reads the file again.
     */
    public Properties getOIDProperties(){
    	
    	Properties props=new Properties();
    	
    	if(subtesttype.equalsIgnoreCase(decode(""))){
    		
    		try {
				props.load(new FileInputStream(decode("")));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
    	}
    		
    	
    	else if(subtesttype.equalsIgnoreCase(decode(""))){

			try {
				props.load(new FileInputStream(decode("")));
			} catch (IOException e) {
				e.printStackTrace();
			}

			
    	}
    	
    	else if(subtesttype.equalsIgnoreCase(decode(""))){
    		
			try {
				props.load(new FileInputStream(decode("")));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
    	}	
    		

        else if(subtesttype.equalsIgnoreCase(decode(""))){
    		
			try {
				props.load(new FileInputStream(decode("")));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
    	}

        else if(subtesttype.equalsIgnoreCase(decode(""))){
    		
			try {
				props.load(new FileInputStream(decode("")));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
    	}
        
        return props;
    	
    }

    /**
     * The result packs several values into ProbeConfig fields: type holds the response time,
     * timeout holds the final state, enabled marks success, and properties hold the walked values.
     */
    public ProbeConfig test() {

        ProbeConfig pc = null;
        convertJobDataToProp();
        //check for reachability
        boolean reachable = NetProbe.pingWithRetries(getTargetAddress(), 3);
        // An unreachable host, after three ping attempts, returns at once with type -1, timeout 5
        // and enabled false, and no walk is started.
        if (!reachable) {
            pc = new ProbeConfig();
            pc.setLabel(decode(""));
            pc.setEnabled(false);
            pc.setType(-1);
            pc.setTimeout(5);
            return pc;
        }

        pc = new ProbeConfig();

        try{
        this.runWithTimeout(this.getTargetAddress());
        }catch(Exception e){
        	e.printStackTrace();
        }
        
        // Set before the clamp below, so type keeps the unclamped value. Example: with timeout 5
        // and responseTime 7200, type is 7200 but the label uses 5000.
        pc.setType((int) responseTime);
        
        if (state == 2) {
        
            if(responseTime > this.getTimeout()*1000) responseTime = this.getTimeout()*1000;
            // A success that produced no walked properties is still reported as disabled, with no
            // properties.
            if(probeProperties == null || probeProperties.size() == 0){
            pc.setProperties((Properties)null);
        			pc.setLabel(decode(""));
					pc.setEnabled(false);
					pc.setTimeout(state);
        	        return pc ;}
            errorMessage =decode("")+responseTime+decode("");
            pc.setLabel(errorMessage);
			pc.setEnabled(true);
			Float f=new Float(responseTime);
			
			pc.setProperties(probeProperties);
			
        } else {
            // Any state other than 2, including -1 when nothing reported a status, gives a
            // disabled result without properties.
            pc.setLabel(decode(""));
            pc.setProperties((Properties)null);
            pc.setEnabled(false);
        }
        pc.setTimeout(state);

        return pc;
    }



    /**
     * Resets the shared status, starts a walk thread and waits up to getTimeout() seconds for it.
     * If the thread is still alive after that, an error status is recorded and the thread is
     * interrupted. The method then polls until the thread ends, so it never returns while the
     * thread is running.
     */
    private void runWithTimeout(String host) {
        this.responseTime = -1;
        this.errorMessage = null;
        this.state = -1;
        this.probeThread = new SnmpWalkThread(this);
        this.probeThread.setName(decode("") + host + decode("") + System.currentTimeMillis());
        this.probeThread.start();

        while (true) {
            try {
                // If the join itself is interrupted, the wait starts again.
                this.probeThread.join(getTimeout()*1000);
            } catch (Exception e) {
                continue;
            }

            //check if the thread has stopped running
            if (probeThread.isAlive()) {
                // Passed as an error, so it replaces any message the thread has set and is
                // accepted from this non-probe thread; state becomes 1 and responseTime -1.
                setStatus(decode("") + host, 1, -1, true);
            }

            boolean stopped = !this.probeThread.isAlive();
            
            //initiate clean up
            if (stopped == false) {
                try {
                    this.probeThread.interrupt();
                } catch (Exception e) {}
            }

            //wait for cleanup to complete
            while (true) {
                // Polls once a second; a thread that ignores the interrupt keeps this method
                // waiting.
                stopped = !this.probeThread.isAlive();
                if (stopped) {
                    break;
                }
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {}
            }

            // Always true here, because the inner loop only ends when the thread has stopped.
            if (stopped) {
                this.probeThread = null;
                return;
            }
        }

    }


   

   


    public void setSmtpPort(int port) {

        this.smtpPort = port;

    }

    public int getSmtpPort() {

        return this.smtpPort;

    }

    

  
   
    /**
     * A null is ignored, so the current community is kept; setMessage and setName behave the same
     * way.
     */
    public void setCommunity(String community) {

        if (community == null) {
            return;
        }

        this.community = community;

    }

    public String getCommunity() {

        return this.community;

    }

   

    

    public String getOID() {
        return (this.oid);
    }

    public void setOID(String type) {
        this.oid = type;
    }

   

   

   


    public void setMessage(String m) {

        if (m == null) {
            return;
        }

        this.message = m;

    }
    
    public void setName(String m) {

        if (m == null) {
            return;
        }

        this.name = m;

    }

    public String getName() {
        return this.name;
    }

    public String getMessage() {

        return message;

    }

    
   

   
  
    /**
     * Adds this class's settings to the base properties under fixed keys. Port and subtest type
     * are always written as text, while community, OID and message are written only when not null.
     */
    public Properties getProperties() {

          Properties p=super.getProperties();

          String smtpPort=this.smtpPort+"";
          p.put(decode(""),smtpPort);

          // String concatenation turns a null subtesttype into the text null instead of leaving
          // the key out.
          String subresourcetype=this.subtesttype+"";
          p.put(decode(""),subresourcetype);

       
       
        if(community!=null) p.put(decode(""),this.community);

      

      
      
        if(oid!=null) p.put(decode(""),this.oid);

       

       
      
        if(message!=null) p.put(decode(""),this.message);

           return p;

    }

    /**
     * Takes this class's keys out of p in place, so super.setProperties receives only the
     * remaining entries. Values are trimmed, and a port that is not an integer makes parseInt
     * throw NumberFormatException.
     */
    public void setProperties(Properties p) {


        String smtpPort = (String) p.remove(decode(""));
        if (smtpPort != null) {
            this.smtpPort = Integer.parseInt(smtpPort.trim());
        }

         String type = (String) p.remove(decode(""));
         if (type != null) {
            this.subtesttype = type.trim();
        }

        String message = (String) p.remove(decode(""));
        if (message != null) {
            this.message = message.trim();
        }
        String community = (String) p.remove(decode(""));
        if (community != null) {
            this.community = community.trim();
        }
		
        
        String oid = (String) p.remove(decode(""));
        if (oid != null) {
            this.oid = oid.trim();
        }
      
      

        

        super.setProperties(p);
    }

    /**
     * Prints the message before the checks, so it is printed even when the update is then dropped.
     */
    private void setStatus(String s, int newState, int responseTime,boolean isError) {
        System.out.println(decode("")
                           + s);
                           
        //an existing error message is not overridden by other messages,
        //and only the probe thread may change it unless this is an error
        if(isError == false)
        {
            if (this.errorMessage != null) {
                return;
            }
            if (Thread.currentThread() != this.probeThread) {
                return;
            }
        }
        
        //set the status
        this.errorMessage = s;
        this.state = newState;
        this.responseTime = responseTime;
    }

	public String getSubtesttype() {
		return subtesttype;
	}

	public void setSubtesttype(String subtesttype) {
		this.subtesttype = subtesttype;
	}
	
/**
 * Returns the second token of key; the first is read only to skip it. A key with fewer than two
 * tokens makes nextElement throw NoSuchElementException.
 */
public String getThreshold(String key){
		
		StringTokenizer st=new StringTokenizer(key,"");
		
		String first=(String)st.nextElement();
		
		String second=(String) st.nextElement();
		
		return second;
	}
	
	/**
	 * One record name compares the response time held in the result's type; every other name goes
	 * to applyRule. The rule branches compare with >, <, == and != in that order, and the first
	 * whose rule string matches decides and returns. On a hit the result is disabled, and each
	 * config whose name contains the test name, a separator and its own message shows its GUI.
	 */
	public void checkForThreshold(ResultRecord r,String pureName,ProbeConfig test,Vector configs){
		
		float value=0;
		
		try{
			// A failure is printed and leaves value at 0.
			value=new Float(test.getType());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if(pureName.equals(decode(""))){
			
			boolean hasnorule=r.getRule().equalsIgnoreCase("");
			
			if(hasnorule){
			
				float threshold=r.getValue();
				
				// Example: with threshold 500 and a measured 750, the result is disabled and the
				// matching configs fire.
				if(value > threshold){

					test.setEnabled(false);
					for(int i=0;i<configs.size();i++){

						TestConfig tc=(TestConfig)configs.elementAt(i);
						
						String tcName=tc.getName();
						
						String purename=getTestName()+""+decode("")+tc.getMessage();
						
						// This is a substring match, so one record can fire several configs.
						if(tcName.indexOf(purename) != -1){
							
							String message=tc.getMessage();
							
							tc.setMessage(message);
							tc.setTestResponseTime(test.getType());
							tc.createGUI();
							
						}
				
					}
				}
				return;
			}
			hasnorule=r.getRule().equalsIgnoreCase("");
			if(hasnorule){
				
				float threshold=r.getValue();
				
				if(value < threshold ){

					test.setEnabled(false);
					for(int i=0;i<configs.size();i++){

						TestConfig tc=(TestConfig)configs.elementAt(i);
						
						String tcName=tc.getName();
						
						String purename=getTestName()+""+decode("")+tc.getMessage();
						
						if(tcName.indexOf(purename) != -1){
							
							
							String message=tc.getMessage();
							
							tc.setMessage(message);
							tc.setTestResponseTime(test.getType());
							tc.createGUI();
							
						}
				
					}
				}
				return;
			}
			hasnorule=r.getRule().equalsIgnoreCase("");
			if(hasnorule){
				
				float threshold=r.getValue();
				
				if(value ==threshold ){

					test.setEnabled(false);
					for(int i=0;i<configs.size();i++){

						TestConfig tc=(TestConfig)configs.elementAt(i);
						
						String tcName=tc.getName();
						
						String purename=getTestName()+""+decode("")+tc.getMessage();
						
						if(tcName.indexOf(purename) != -1){
							
							
							String message=tc.getMessage();
							
							tc.setMessage(message);
							tc.setTestResponseTime(test.getType());
							tc.createGUI();
							
						}
				
					}
				}
				return;
			}
			
			// The last branch returns when its rule doesn't match, so an unknown rule does
			// nothing.
			hasnorule=r.getRule().equalsIgnoreCase(decode(""));
			
			if(!hasnorule){
				return;
			}else{
				
				float threshold=r.getValue();
				
				if(value !=threshold ){

					test.setEnabled(false);
					for(int i=0;i<configs.size();i++){

						TestConfig tc=(TestConfig)configs.elementAt(i);
						
						String tcName=tc.getName();
						
						String purename=getTestName()+""+decode("")+tc.getMessage();
						
						if(tcName.indexOf(purename) != -1){
							
							
							String message=tc.getMessage();
							
							tc.setMessage(message);
							tc.setTestResponseTime(test.getType());
							tc.createGUI();
							
						}
				
					}
				}
			}
			
			
			
		}else{
			applyRule(r,pureName,test,configs);
		}
		
	}


/**
 * Maps the record's threshold name, the second token of its name, through the OID properties to a
 * key. It then reads that key's value from the walked properties and compares it with the record.
 * A value that is not a number is compared as text with the record's string value; a numeric one
 * is compared with its float value.
 */
private void applyRule(ResultRecord r,String pureName,ProbeConfig test, Vector configs) {

	
	float thisPropertyValue=0;
	
	String pureName2="";
	
	r.getPurenameFull();
	
	Properties p=null;
	
	String thisPropertyStringValue=null;
	
	p=test.getProperties();
	
	// Without walked properties there is nothing to compare.
	if(p==null) return;
	
	p=test.getProperties();
	
	String oidkey=(String)this.getOIDProperties().get(getThreshold(r.getName()).trim());
	
	String propertyValue=(String)p.get(oidkey);
	
	if(propertyValue==null) return;
	
	try{
		thisPropertyValue=new Float(propertyValue).floatValue();
	}catch(NumberFormatException n){
		// -100 marks a value that is not a number. A real reading of -100 still counts as numeric,
		// because the string value stays null for it.
		thisPropertyValue=-100;
		thisPropertyStringValue=propertyValue;
		n.printStackTrace();
		}
	
	// a non-numeric value is compared as a string
	if(thisPropertyValue==-100 && thisPropertyStringValue!=null){
		
		boolean hasnorule=r.getRule().equalsIgnoreCase("");
		
		if(hasnorule){
			// On a case-insensitive text match the response is shown, but unlike the other
			// branches the result stays enabled.
			boolean stringvaluematch=r.getStringvalue().equalsIgnoreCase(thisPropertyStringValue);
			if(stringvaluematch){
				
				// Takes the config for this record's pure name from configs and fills it with the
				// record's response type, message and value before showing it.
				TestConfig tc1=this.getResponseFromVector(r.getPurename(),configs);
				
				tc1.setType(r.getResponseType());
				
				tc1.setMessage(r.getResponsemessage());
				
				tc1.setTestResponseTime(test.getType());
				
				tc1.setValue(r.getValue());
				
				tc1.createGUI();
				
				
			}
			return;
		}
		
		boolean hasnoruleN=r.getRule().equalsIgnoreCase(decode(""));
		
		if(!hasnoruleN){
			return;
		}else{
			
			boolean stringvaluematch=r.getStringvalue().equalsIgnoreCase(thisPropertyStringValue);
			if(!stringvaluematch){
				
			test.setEnabled(false);
			
			TestConfig tc1=this.getResponseFromVector(r.getPurename(),configs);
			
			tc1.setType(r.getResponseType());
			
			tc1.setMessage(r.getResponsemessage());
			
			tc1.setTestResponseTime(test.getType());
			
			tc1.setValue(r.getValue());
			
			tc1.createGUI();

			
			}
			return;	
			}	
		 
		
	}
	
	 // The numeric branches follow the order of checkForThreshold: >, <, == and !=, and the first
	 // matching rule returns.
	 if(thisPropertyValue!=-100){
		
		 boolean hasnorule=r.getRule().equalsIgnoreCase("");
		 
			if(hasnorule){
				
				float threshold=r.getValue();
				
				if(thisPropertyValue>threshold){

					test.setEnabled(false);
					
					TestConfig tc1=this.getResponseFromVector(r.getPurename(),configs);
					
					tc1.setType(r.getResponseType());
					
					tc1.setMessage(r.getResponsemessage());
					
					tc1.setTestResponseTime(test.getType());
					
					tc1.setValue(r.getValue());
					
					tc1.createGUI();

				}
				return;
			
			}
			
			 hasnorule=r.getRule().equalsIgnoreCase("");
			 
				if(hasnorule){
					
					float threshold=r.getValue();
					
					if(thisPropertyValue<threshold){
						
						test.setEnabled(false);
						
						TestConfig tc1=this.getResponseFromVector(r.getPurename(),configs);
						
						tc1.setType(r.getResponseType());
						
						tc1.setMessage(r.getResponsemessage());
						
						tc1.setTestResponseTime(test.getType());
						
						tc1.setValue(r.getValue());
						
						tc1.createGUI();
						

					}
					return;
				
				}
				
				 hasnorule=r.getRule().equalsIgnoreCase("");
				 
					if(hasnorule){
						
						float threshold=r.getValue();
						
						// Example: a value of 3.0 with threshold 3.0 fires the response.
						if(threshold == thisPropertyValue){
							
							test.setEnabled(false);
							
							TestConfig tc1=this.getResponseFromVector(r.getPurename(),configs);
							
							tc1.setType(r.getResponseType());
							
							tc1.setMessage(r.getResponsemessage());
							
							tc1.setTestResponseTime(test.getType());
							
							tc1.setValue(r.getValue());
							
							tc1.createGUI();
							

						}
						return;
					
					}
					
					 hasnorule=r.getRule().equalsIgnoreCase(decode(""));
						if(!hasnorule){
							return;
						}else{
							
							float threshold=r.getValue();
							
							if(threshold!=thisPropertyValue){
							
							test.setEnabled(false);
							
							TestConfig tc1=this.getResponseFromVector(r.getPurename(),configs);
							
							tc1.setType(r.getResponseType());
							
							tc1.setMessage(r.getResponsemessage());
							
							tc1.setTestResponseTime(test.getType());
							
							tc1.setValue(r.getValue());
							
							tc1.createGUI();
							}

						}
	 }
	
}
    /**
     * @param responsetime the responseTime to set
     */
    static long setResponseTime(final SnmpTestJob2 object, long responsetime) {
        // Writes responseTime directly, skipping the thread and message checks in setStatus, and
        // returns the value written.
        object.responseTime = responsetime;
        return responsetime;
    }
    
    static void forwardStatus(SnmpTestJob2 job, String s, int TEST_NO_RESPONSE, int responsetime,
            boolean b) {
        // Gives other classes in the package access to the private setStatus; the second argument
        // becomes state.
        job.setStatus(s, TEST_NO_RESPONSE, responsetime, b);
        
    }
    
    private static String decode(final String str) {
        // XOR-decodes an obfuscated string literal
        final char charr[] = str.toCharArray();
        final int strLen = charr.length;
        for (int i = 0; i < strLen; i++) {
            charr[i] ^= KEYS[i % KEYS.length];
        }
        return new String(charr);
    }
    
    /**
     * Changing these values changes every string that decode returns in this class.
     */
    private static final int KEYS[] = { 0x17, 0x0c, 0x1d, 0x64, 0x05 };
    
}
