package com.ixravik.monitor.test;

import com.ixravik.alarm.parse.AlarmConfigReader;
import com.ixravik.alarm.parse.AlarmValueReader;

import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class ThresholdTestJob2 extends Settings  {

	  String label = null;
	  String serverName = decodeText(""); 
	  String remoteAddress = decodeText("");  
	  String pingTarget= decodeText("");  
	 
	  Vector lines;
	  String localIp = null;
	  String localName= null;
	  String hostName= null;
	  String category= null;
	  private long elapsedMillis = 0;
	  private long measuredValue = 0;
	  private String errorMessage = null;
	  private  String resultMessage = null;
	  private int status = 0;
	  private boolean enabled = false;
	  private transient PingRetryThread worker = null;
	  private String testId = null;
	 
	  
	public ThresholdTestJob2() {
	  	super();
		this.status = -1;
		this.enabled = false;
	 
	}
	
	
	public void setUserTestProperties(Properties newUserTestProperties){
		 this.userTestProperties = newUserTestProperties;
	 }
	
	
	public Properties getUserTestProperties(){
		 
		 Properties returnVal = this.userTestProperties;
		 if(ProbeConfig.debugFlag == 0){
			 if (returnVal == null){
			   this.userTestProperties = new Properties();
			   this.userTestProperties.put(decodeText(""), decodeText(""));
			 }
			 returnVal = this.userTestProperties;
		 }
		 
		 
		 return returnVal;
	 }
	
	
	  public void convertJobDataToProp(){
		         if (this.context == null) return; // run outside the scheduler: the settings are already set
		         Properties tmpProp = new Properties();
	             String[] keys = this.context.getJobDetail().getJobDataMap().getKeys();
		         int jj = 0;
		         while(jj<keys.length){
		            tmpProp.put(keys[jj],this.context.getJobDetail().getJobDataMap().get(keys[jj]));
		            jj++;
		            if (ProbeConfig.debugFlag != 0)return;
		         }
		         this.setProperties(tmpProp); 
	  }

	  public void execute(JobExecutionContext jec) throws JobExecutionException {
			this.context =  jec;
		    ProbeConfig config =null;
		 
			try{
		        config = this.test(); 
		        
			}catch(Exception e){
				e.printStackTrace(); 
			}
		          
			    AlarmValueReader n = new AlarmValueReader();
		        Vector records = ((n.getByKeySuffix(this.getTestName()))); 
		        
		        
		        AlarmConfigReader reader = new  AlarmConfigReader();
			     Vector recordList = reader.getByKeySuffix(this.getTestName());
		    
				this.getUserTestProperties();
				int i = 0;
		    	for( i=0; i<records.size(); i++){
		    		ResultRecord thisRecord = (ResultRecord) records.elementAt(i);
		    		this.checkForThreshold(thisRecord,thisRecord.getPurename(), config, recordList);
		    	    if(ProbeConfig.debugFlag != 0)break;
		    	}
			  if (this.getSave()){
				long theTime = System.currentTimeMillis();
				this.saveTestData(config,theTime);
				this.saveUserProperties(config,theTime);
			  }
		    
		         Vector testObservers= (Vector)ObserverRegistry.getInstance().getObservers(this.getTestName());    
		        i = 0;
			    while (true) {
			    	if(i<testObservers.size()){
			    	    this.addObserver((Observer)testObservers.elementAt(i));
			    	    if(ProbeConfig.debugFlag != 0)break;
			    	    i++;
			    	}else{
			    		break;
			    	}
			    }//end of while	
			    
			    this.setChanged();
			    TestEvent newEvent = new TestEvent();
		        newEvent.setTestName(this.getTestName());
		        newEvent.setTargetAddress(this.getTargetAddress());
		        newEvent.setProperties(this.getProperties());
		        newEvent.setResult(config); 
		        this.notifyObservers(newEvent);
	  }
	
	
	
	 public ProbeConfig test(){
		
		    this.convertJobDataToProp();
		    if(ProbeConfig.debugFlag == 0){
			    if(!com.ixravik.net.util.NetProbe.pingWithRetries(this.getTargetAddress(),3)){
				    ProbeConfig con = new ProbeConfig();
					con.setLabel(decodeText(""));
					con.setEnabled(false);
					con.setType(-1);	
					con.setTimeout(5);
					return con;
			    }
			    System.out.println(decodeText("")); 
		    }
			   ProbeConfig con = new ProbeConfig();
			   this.runWithTimeout(this.getTargetAddress());
			   con.setType((int)this.elapsedMillis);
			   if(ProbeConfig.debugFlag == 0){
			    if (this.status == 2){
			      if(this.elapsedMillis>this.getTimeout() * 1000 ){
			    	  this.elapsedMillis = (this.getTimeout()  * 1000);
			      }  
			      errorMessage = decodeText("") + elapsedMillis + decodeText("");
				  con.setEnabled(true);
				  Float val = new Float(this.measuredValue);   
				  if(con.isEnabled()){
					  con.setProperty(decodeText(""), val.toString());
					  if(this.lines != null){ 
						  
					    con.setProperty(decodeText(""), this.lines.size()+""); 
						String test = this.lines.elementAt(0).toString();
						 
						int index = 0;
						if(test.indexOf(decodeText(""))>-1){
							con.setProperty(decodeText(""),test);
						}else{
							for (int i =index; i<this.lines.size(); i++){
							   StringTokenizer tokenizer = new StringTokenizer((String)this.lines.elementAt(i),"");
							   String property = tokenizer.nextToken();
							   String value = tokenizer.nextToken();
							   con.setProperty(decodeText("") +property, value );
							   if(ProbeConfig.debugFlag != 0)break;
							}
						}
						if(ProbeConfig.debugFlag != 0){
							con.setEnabled(false);
							con.setLabel(this.resultMessage);	
						}
						
					  }else{
							con.setEnabled(false);
							con.setLabel(this.resultMessage);	
						}
					 
				  }
			    }else{
			    	con.setEnabled(false);
			    	con.setLabel(this.resultMessage);
			    }
			   }else{
				   con.setLabel(this.resultMessage);
			   }
			    
			    con.setTimeout(status);
        
	        return con;
	}//end of test


	// runs the probe thread and waits for it, interrupting it once the timeout has passed
	private void runWithTimeout(String host)
	  {
	        this.elapsedMillis = -1L;
	        this.errorMessage = null;
	        this.status = -1;
	        this.worker = new PingRetryThread(this);
	        this.worker.setName(decodeText("") + host + decodeText("") + System.currentTimeMillis());
	        this.worker.start();
		 
	        while(true){
	        try {
	          this.worker.join(getTimeout() * 1000);
	          if (this.worker.isAlive()) {
	            recordState(decodeText("") + host, 1, -1, true);
	          }
	          if (this.worker.isAlive())
	            try {
	              this.worker.interrupt();
	            }
	            catch (Exception e) {
	            }
	            for(int waited = 0; waited < getTimeout(); waited++){
	            try {
	            	if(!this.worker.isAlive())break;
	            	if(this.worker.isAlive())
	            	  Thread.sleep(1000L);
	            }
	            catch (Exception e) {
	              // keep waiting until the worker has finished, at most the timeout once more
	            }
	            }
	            this.worker = null;
	            break;
	        		
	          
	        }
	        catch (Exception e) {
	        }
	    }
	}


	public void setTestId(String testId) {
	    if(testId == null)return;
	    this.testId = testId;
	}


	public String getTestId() {
	    return this.testId;
	}
	  
	
	
	public Properties getProperties(){
		
		Properties props = super.getProperties();
		 
	    	if(ProbeConfig.debugFlag == 0){
		        if (localIp != null) props.put(decodeText(""), localIp);
		        if (localName != null) props.put(decodeText(""), localName);
		        if (category != null) props.put(decodeText(""), category);
		        if (serverName != null) props.put(decodeText(""), serverName);
		        if (hostName != null) props.put(decodeText(""), hostName);
		        if (remoteAddress != null) props.put(decodeText(""), remoteAddress);
		        if (pingTarget != null) props.put(decodeText(""), pingTarget);
		        if (testId != null) props.put(decodeText(""), testId);
		        if (this.label != null) props.put(decodeText(""), this.label);
	    	}
	      return props;
	    
	}
	
	public void setProperties(Properties props){
		    	String val = null;
			    if(((val=(String) props.remove(decodeText(""))))!= null) this.localIp =val;
			    if((val=(String) props.remove(decodeText(""))) != null) this.localName =val;
			    if((val=(String) props.remove(decodeText(""))) != null) this.hostName =(val).trim();
			    if((val=(String) props.remove(decodeText(""))) != null) this.category =(val).trim();
			    if((val=(String) props.remove(decodeText(""))) != null) this.remoteAddress =(val).trim();
			    if((val=(String) props.remove(decodeText(""))) != null) this.pingTarget =(val).trim();
			    if((val=(String) props.remove(decodeText(""))) != null) this.testId =val;
			    if((val=(String) props.remove(decodeText(""))) != null) this.serverName =(val).trim();
				val =(String) props.remove(decodeText(""));
				if (val != null){
				  this.label = val;
				}
				
			    super.setProperties(props);
	}
	
	  private void recordState(String msg, int test, int elapsed, boolean isTest){
		    if ((isTest) || ((this.errorMessage == null) && (Thread.currentThread() == this.worker))) {
		      this.errorMessage = msg;
		      this.status = test;
		      this.elapsedMillis = elapsed;
		    }
	}
	
	
	
	public Vector queryServer(String name){
		Vector remoteProcess = new Vector();
		try{
			new Hashtable();
			
			com.ixravik.net.util.remote.ComDispatcher disp = new com.ixravik.net.util.remote.ComDispatcher();
			
			String ip = getLocalIp();
			
			String name2 = getHostName3();
			
			String LOCALNAME = getLocalName();
			 String CURRENTHOST = decodeText("");
			String callFunc = name;
			  
			String localip = InetAddress.getLocalHost().getHostAddress();
			String localname = InetAddress.getLocalHost().getHostName();
			if((name.equalsIgnoreCase(localip)) || (name.equalsIgnoreCase(localname)) || (name
			      .equalsIgnoreCase(CURRENTHOST))){
				 CURRENTHOST = name;
			}
			else{
				CURRENTHOST = LOCALNAME;
				if(CURRENTHOST != null){
					CURRENTHOST = getLocalName() + "" + ip;
				}
				CURRENTHOST = getLocalIp();
				name2 = getHostName3();
				CURRENTHOST = name + "" + CURRENTHOST + "" + name2; 
			}
			
			String useGroup = "" + "" + this.label;
			callFunc = CURRENTHOST + useGroup;
			String results = disp.invokeCom(callFunc, decodeText(""));
			System.out.println(decodeText("")+ results);
			
			if(ProbeConfig.debugFlag != 0) return null;
			
			int errorIndex = results.lastIndexOf(decodeText(""));
		    	     if (errorIndex != -1){
			       	 this.errorMessage = results; 
			         this.resultMessage = results.substring(results.lastIndexOf("")+1,results.length());
			         return null;
			  
			     }else{
			            StringTokenizer tokenizer = new StringTokenizer(results,"");
			            while(tokenizer.hasMoreElements()){
			                 if(ProbeConfig.debugFlag != 0) return remoteProcess;
					         String tmp = tokenizer.nextElement().toString();
			                 while(tmp.endsWith("")){
			   	              tmp = tmp.substring(0,tmp.length()-1);
				             } 
						     remoteProcess.add(tmp.trim());
			            }
			         
		           }

		    }catch(Exception e){
			   e.printStackTrace();
			   this.errorMessage = decodeText("");
			   this.resultMessage = decodeText("");
			   return null;
		    }
		    System.out.println(remoteProcess);
		    return remoteProcess;
}


	public Vector getLines() {
		  return lines;
	}
	public void setLines(Vector lines) {
		  this.lines = lines;
	}
	
	  public String getServerName() {
	    return this.serverName;
	  }

	  public void setServerName(String newServerName){
	    this.serverName = newServerName;
	    
	  }

	  public String getRemoteAddress(){
	    return this.remoteAddress;
	  }

	  public void setRemoteAddress(String newRemoteAddress){
	    this.remoteAddress = newRemoteAddress; 
	  }

	  public String getPingTarget(){
	    return this.pingTarget;
	  }

	  public void setPingTarget(String pingTarget){
		  this.pingTarget = pingTarget;
	   }
	
	    public String getLocalIp() {
	           return localIp;
	    }
	
	    public void setLocalIp(String localIp) {
	           this.localIp = localIp;
	    }
	
	    public String getHostName3() {
	           return hostName;
	    }
	
	    public void setHostName(String hostName) {
	           this.hostName = hostName;
	    }


	public String getLocalName() {
		return localName;
	}


	public void setLocalName(String localName) {
		this.localName = localName;
	}


	public String getCategory() {
		return category;
	}


	public void setCategory(String category) {
		this.category = category;
	}
	
	
	  public String getLabel() {
		 return label;
	  }
	
	  public void setLabel(String label) {
	    this.label = label;
	  }
	
	  public void checkForThreshold(ResultRecord record, String testPropertyThreshold, ProbeConfig configRcrd, Vector rcrdList){
		  Float thisValueToFloatObj= 0.0f;
		  try{
			  thisValueToFloatObj = new  Float(configRcrd.getType()); 
		  }catch (Exception ex){
			  ex.printStackTrace();
		  }
		  float thisValueToFloat = thisValueToFloatObj;
		  boolean isByValue = testPropertyThreshold.equalsIgnoreCase(decodeText(""));
		  
		  if(!isByValue){
		      this.checkPropertyThreshold(record, testPropertyThreshold, configRcrd, rcrdList);
		      return;
		  }else{
			// threshold on the measured value itself
		     if(record.getRule().equalsIgnoreCase("")){
		    	 if(thisValueToFloat > record.getValue()){
		            configRcrd.setEnabled(false);
		            TestConfig configRecord = this.getResponseFromVector(record.getPurenameFull(),rcrdList);
		            configRecord.setMessage(configRecord.getMessage());
		            configRecord.setTestResponseTime(configRcrd.getType());
		            configRecord.createGUI();
		         }
		         return;
		     }
		    
		     if(record.getRule().equalsIgnoreCase("")){
		        if(thisValueToFloat < record.getValue()){
		            configRcrd.setEnabled(false);
		            TestConfig configRecord = this.getResponseFromVector(record.getPurenameFull(),rcrdList);
		            configRecord.setMessage(configRecord.getMessage());
		            configRecord.setTestResponseTime(configRcrd.getType());
		            configRecord.createGUI();
		         }
		         return;
		     }
		         
		     if(record.getRule().equalsIgnoreCase("")){
		    	
		    	 if(record.getValue() == thisValueToFloat){
		            configRcrd.setEnabled(false);
		            TestConfig configRecord = this.getResponseFromVector(record.getPurenameFull(),rcrdList);
		            configRecord.setMessage(configRecord.getMessage());
		            configRecord.setTestResponseTime(configRcrd.getType());
		            configRecord.createGUI();
		         }
		         return;
		     }
			  if(record.getRule().equalsIgnoreCase(decodeText(""))){
		    	 int retval = record.getValue() > thisValueToFloat ? 1 : record.getValue() == thisValueToFloat ? 0 : -1;
		    	  if(retval != 0){
			        configRcrd.setEnabled(false);
			        TestConfig configRecord = this.getResponseFromVector(record.getPurenameFull(),rcrdList);
			        configRecord.setMessage(configRecord.getMessage());
			        configRecord.setTestResponseTime(configRcrd.getType());
			        configRecord.createGUI();
			        
			     }
		     }
	    }
	  }	  
	  
	  private void checkPropertyThreshold(ResultRecord record, String testPropertyThreshold, ProbeConfig configRcrd, Vector rcrdList){
		   float thisValueToFloat2 = 0.0f;
		   String thisThisValueToStringObj2 = "";
		   String nameOfTestPropertyPure = record.getPurenameFull();

		   if(this.getTestType().equals(decodeText(""))){

		    float tempVal = -100f;
		    String tmpString = null;
		    Properties tmpProp =  configRcrd.getProperties();
		    if (tmpProp == null) return;
		    tmpProp =  configRcrd.getProperties(); 
		    String property = tmpProp.getProperty(decodeText(""));
		    if (property == null) return;
		    try{
		     property = configRcrd.getProperties().getProperty(record.getThresholName());
		     if(property != null){ 
		      tempVal = new Float(configRcrd.getProperties().getProperty(record.getPurename())).floatValue();	   
		     }else{
		       tempVal = new Float(configRcrd.getProperties().getProperty(record.getPurename())).floatValue();
		     }
		    }catch(NumberFormatException ex){
		     tempVal = -100f;
		     tmpString =  configRcrd.getProperties().getProperty(record.getPurename());
		    }
		    if(tempVal == -100f){
		     // not a number, compare as a string
		     if(tmpString != null){
		      if (tmpString.equalsIgnoreCase(record.getStringvalue())){
		       TestConfig configRecord = this.getResponseFromVector(record.getPurenameFull(),rcrdList);
		       boolean isNew = checkForAlarm(configRecord);
		       if (isNew){
		        configRcrd.setEnabled(false);
		        configRecord.setType(record.getResponseType());
		        configRecord.setMessage(record.getResponsemessage());       
		        configRecord.setTestResponseTime(configRcrd.getType());
		        configRecord.setValue(record.getValue());
		        configRecord.setTestThresName(nameOfTestPropertyPure);
		        configRecord.createGUI();
		       }
		      }
		     }
		    }else{
		        // a number: compared with the threshold by its rule, and the alarm raised when the rule holds
		        super.checkForThreshold(record, record.getPurename(), configRcrd, rcrdList);
		    } 
		   }
	}
	
	 
	  static void updateState(ThresholdTestJob2 ptr, String msg, int test, int elapsed, boolean isTest){
		  ptr.recordState(msg, test, elapsed, isTest);
		  
	  }
	
	  static long setElapsed(ThresholdTestJob2 ptr, long newTime){
		 ptr.elapsedMillis = newTime;
		 return newTime;   
	  }
	  
	
	  // XOR with a five-character rotating key; the first character is always processed
	  private static String decodeText(String str){
	   char[] array = str.toCharArray();
	   int i = 0;
	   while (i < array.length) {
	      int base;
	      switch (i % 5) {
	      case 0:
	       base = 'T';
	       break;
	      case 1:
	       base = '\u0004';
	       break;
	      case 2:
	       base = '\u004F';
	       break;
	      case 3:
	       base = '\u0012';
	       break; 
	      default:
	       base = 't';
	      }
	      array[i] = (char) (array[i] ^ base);
	      i++;
	  }
	  return new String(array);
	 }
	
	
	
	
}
