/*
 * Runs a scheduled SNMP-style probe of one target host and turns the outcome into a ProbeConfig,
 * then checks it against alarm records, optionally saves it and notifies the observers registered
 * for the test name. execute stores the Quartz context, and test copies the job data into this
 * object's settings before pinging the host and starting a ProbeThread. runWithTimeout waits for
 * that thread for at most the configured timeout. The thread reports back through the static
 * accessors and setError, which write the shared responseTime, errorText and errorCode fields that
 * test then reads. checkForThreshold and evaluateThresholds compare either the response time or
 * each stored counter value against every alarm record, disabling the result and building a
 * TestConfig display on a match.
 */
package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;
import com.ixravik.alarm.parse.AlarmConfigReader;
import com.ixravik.alarm.parse.AlarmValueReader;

import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Each instance holds both its configuration (port, community, OID, message, name) and the outcome
 * of its latest probe run, so one instance should run one probe at a time.
 */
public class SnmpTestJob extends Settings{
	
	/**
	 * Milliseconds taken by the latest probe, or -1 while no result has been reported; test treats
	 * any negative value as a failure.
	 */
	private long responseTime = 0;
	private long lastSampleTime = 0;
	private String errorText = null;
	private int errorCode = 0;
	private boolean timedOut = false;
	/**
	 * The probe thread of the current run; setError uses it to accept unforced errors only from
	 * that thread.
	 */
	private transient ProbeThread queryThread = null;
	private int smtpPort = 0;
	private String community = null;
	private String message = null;
	String oid;
	String name;
	/**
	 * Each element is read with toString and parsed as a Long in test, so a non-numeric element
	 * raises NumberFormatException, which execute turns into a labelled result.
	 */
	Vector counterValues;
	public SnmpTestJob()
	{
		errorCode = -1;
		timedOut = false;
		// 161 is the standard SNMP agent port; setProperties overrides it when the job data holds
		// a port entry.
		smtpPort = 161;
	}
	
	
	public void convertJobDataToProp()
	{
		if (context == null) return; // run outside the scheduler: the settings are already set
		Properties prop = new Properties();
		
		// Properties is a Hashtable, so a job data entry with a null value makes put throw
		// NullPointerException.
		String [] allKeys = context.getJobDetail().getJobDataMap().getKeys();
		for(int i=0;i<allKeys.length;i++)
		{
			prop.put(allKeys[i], context.getJobDetail().getJobDataMap().get(allKeys[i]));
		}
		
		// setProperties takes out the keys this class owns and hands the remaining entries to the
		// superclass.
		setProperties(prop);
	}
	public void execute( JobExecutionContext context ) throws JobExecutionException 
	{
		// Stored before test runs because convertJobDataToProp reads the job data through this
		// field.
		this.context = context;

		ProbeConfig  result = null;
		 
		
			// Any exception from test becomes a result labelled with the exception message, so
			// threshold checks, saving and notification still happen.
			try {
				result =test();
			} catch (Exception e) {
				
				e.printStackTrace();
				result = new ProbeConfig();
				result.setLabel(e.getMessage());
			}
		// Both lookups use the test name; each record in v is checked against the result, and
		// configRecord supplies the TestConfig that is shown when a rule matches.
		Vector v= new AlarmValueReader().getByKeySuffix(getTestName());
		Vector configRecord = new AlarmConfigReader().getByKeySuffix(getTestName());
		Properties dynamicTestVal=getUserTestProperties();
		for(int i=0;i<v.size();i++){
			ResultRecord r=(ResultRecord)v.elementAt(i);
			String purename=r.getPurename();
			checkForThreshold(r,purename,result,configRecord);
		}

		if ( getSave() == true )
		{
			// One timestamp is taken so the test data and the user properties are saved under the
			// same time.
			long timeNow = System.currentTimeMillis();

			saveTestData( result, timeNow );
			saveUserProperties(result, timeNow);
		}
		Vector observers = (Vector)ObserverRegistry.getInstance().getObservers(getTestName());
		for(int i=0; i < observers.size(); i++)
		{
			addObserver((Observer)observers.elementAt(i));
		}
		
			// setChanged must come before notifyObservers, which sends nothing unless the changed
			// flag is set.
			setChanged();
		
			TestEvent event = new TestEvent();
			event.setName( getTestName() );
			event.setTarget( getTargetAddress() );
			event.setProperties( getProperties() );
			event.setResult( result );
			
			notifyObservers( event );
		
	}

	public void setUserTestProperties(Properties p)
	{
		userTestProperties=p;
	}

	public Properties getUserTestProperties()
	{
		// Built lazily with one encoded key and value, so callers never receive null.
		if( userTestProperties == null )
		{
			userTestProperties = new Properties();
			userTestProperties.put(decryptString(""),decryptString(""));
		}
		return( userTestProperties );
	}
	
	public ProbeConfig test()
	{

		// Runs first so the port, community, OID and timeout come from the current job data.
		convertJobDataToProp();
			// An unreachable host skips the SNMP query and returns a disabled result whose type,
			// which otherwise carries the response time, is -1.
			if( ! NetProbe.pingWithRetries( getTargetAddress(), 3 ) )
			{
				ProbeConfig  failresult = new ProbeConfig();
				failresult.setLabel(decryptString(""));
				failresult.setEnabled(false);
				failresult.setType(-1);
				failresult.setTimeout(5 );
				return( failresult);
			}

			ProbeConfig  result = new ProbeConfig();
			
			// Fills responseTime, errorText and errorCode; the result type is set from
			// responseTime before the cap below, so it keeps the uncapped value.
			runWithTimeout(getTargetAddress());
			result.setType((int)responseTime);
			boolean status = (responseTime >= 0);
			if( status == true )
			{
				// The timeout is in seconds; with a timeout of 10 and a response of 12500 ms,
				// responseTime becomes 10000.
				if(responseTime > getTimeout()*1000)//set time in milliseconds
				{
				
					responseTime=getTimeout()*1000;
				}
				errorText = new String(decryptString(""));
				errorText = errorText + responseTime + decryptString("");
				
					result.setEnabled( true );
				
				Float f = new Float(responseTime);
				
				// Stores counter i under an encoded prefix followed by i, so three counters give
				// keys ending 0, 1 and 2; evaluateThresholds reads them back by the same index.
				for(int i=0;i<counterValues.size();i++)
				{
					result.setProperty(decryptString("")+i,(new Long(counterValues.elementAt(i).toString()).toString()));
				}
			}

			else
			{
				System.out.println(new String(decryptString("")) + responseTime );
				result.setEnabled( false );
			}
			
			result.setLabel( errorText );
			// errorCode is -1 unless the probe thread or the timeout handling set another code
			// during this run.
			result.setTimeout( errorCode );

			return( result );
		
	}
	
	 private void runWithTimeout(String host)
    {
        // The reset makes a thread that never reports leave responseTime negative, which test
        // treats as a failure.
        responseTime = -1;
        errorText = null;
        errorCode = -1;

        // The thread is given this job so it can write the result fields through the static
        // accessors.
        queryThread = new ProbeThread( this );
        queryThread.setName(new String(decryptString("")) + host + decryptString("")+ System.currentTimeMillis() );

        queryThread.start();

        // wait again if the wait itself gets interrupted
        while( true )
        {
            try
            {
                // Waits at most the timeout in milliseconds, for example 5000 ms for a timeout of
                // 5.
                queryThread.join( getTimeout() * 1000 );
                break;
            }

            catch( Exception e )
            {
                ;
            }
        }

        if( queryThread.isAlive() )
        {
            // printIt is true, so this timeout record replaces anything the thread stored: code 1
            // and responseTime -1.
            setError( new String( decryptString("")) + host, 1, -1, true );
        }

        if( queryThread.isAlive() )
        {
            try
            {
                queryThread.interrupt();
            }

            catch( Exception e )
            {
                ;
            }

            // Polls once a second until the thread has ended, however long that takes, so it can
            // no longer change the result fields once test reads them.
            while( queryThread.isAlive() )
            {
                try
                {
                    Thread.sleep( 1000 );
                }

                catch( Exception e )
                {
                    ;
                }
            }
        }

        // With no current probe thread, later calls to setError are accepted only when printIt is
        // true.
        queryThread = null;
    }
	
	public void setSmtpPort( int port )
	{
		smtpPort = port;
	}

	public int getSmtpPort()
	{
		return( smtpPort );
	}

	public void setCommunity( String community )
	{
		// A null argument keeps the previous community; setMessage and setName follow the same
		// rule.
		if( community == null )
			return;

		this.community = community;
	}

	public String getCommunity()
	{
		return( community );
	}
	
	
	public String getOID() {
		return oid;
	}


	public void setOID(String oid) {
		this.oid = oid;
	}
	public void setMessage( String message )
	{
		if( message == null )
			return;

		this.message = message;
	}
	
	public void setName(String name)
	{
		if(name == null)
			return;
			
		this.name = name;
	}
	
	public String getName()
	{
		return( name );
	}

	public String getMessage()
	{
		return( message );
	}

	public Properties getProperties()
	{
		// Adds this class's own settings under encoded keys to the superclass properties; the port
		// is always added as text, while community, OID and message are added only when set,
		// matching what setProperties removes.
		Properties p = super.getProperties();
		{
			p.put( decryptString(""), new String("") + smtpPort );
			if( community != null )
				p.put( decryptString(""), community);
		}

		if( oid != null )
			p.put( decryptString(""), oid);

		if( message != null )
			p.put( decryptString(""), message);

		
		return( p );
	}

	public void setProperties( Properties p )
	{
		String s = null;

		// Each owned key is removed so the superclass never sees it; the port text is trimmed
		// before parsing, so " 1161 " gives 1161, and non-numeric text throws
		// NumberFormatException.
		s = (String)p.remove( decryptString(""));
		if( s != null )

			smtpPort = Integer.parseInt( s.trim() );
		s = (String)p.remove( decryptString("") );

		if(s != null)
		{
			message = s.trim();
		}
		s = (String)p.remove( decryptString("") );
		if(s != null)
		{
			community=s.trim();
		}
		s = (String)p.remove( decryptString("") );
		if(s != null)
		{
			oid=s.trim();
		}
		
		super.setProperties( p );
	}

	// access to the state of a test for its probe thread
	static void forwardError( SnmpTestJob job, String errorText, int errorCode, int responseTime, boolean printIt )
	{
		job.setError( errorText, errorCode, responseTime, printIt );
	}

	static void setElapsedMillisOf( SnmpTestJob job, long elapsed )
	{
		// Writes directly, without the thread check that setError applies.
		job.responseTime = elapsed;
	}

	static long getElapsedMillisOf( SnmpTestJob job )
	{
		return( job.responseTime );
	}

	private void setError( String errorText, int errorCode, int responseTime, boolean printIt )
	{
		// Accepts a forced error, or the first error reported by the current probe thread; for
		// example, a second unforced error from the thread is dropped and only a message is
		// printed, while the timeout record always wins.
		if( printIt || ( this.errorText == null && Thread.currentThread() == queryThread ) )
		{
			this.errorText = errorText;
			this.errorCode = errorCode;
			this.responseTime = responseTime;
			return;
		}
		System.out.println( new String( decryptString("")) );
	}

	public void checkForThreshold(ResultRecord r,String purename,ProbeConfig result,Vector configRecord)
	{

		float value=0;
		try
		{
			// The result type carries the response time in milliseconds from test, or -1 when the
			// ping failed.
			value=new Float(result.getType());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
		// For the encoded response-time name, the rule branches compare that time with the
		// record's value as greater, less, equal or not equal; a match disables the result and
		// shows the config record with the response time attached.
		if(purename.equalsIgnoreCase(new String(decryptString("")))){	
			if(r.getRule().equalsIgnoreCase(""))
			{
				if(value>r.getValue()){
				result.setEnabled(false);
				TestConfig testConfig=getResponseFromVector(r.getPurenameFull(),configRecord);
				String msg=testConfig.getMessage();
				testConfig.setMessage(msg);
				testConfig.setTestResponseTime(result.getType());
				testConfig.createGUI();
				}
			}
			else if(r.getRule().equalsIgnoreCase(""))
			{
				if(value<r.getValue()){
				result.setEnabled(false);
				TestConfig testConfig=getResponseFromVector(r.getPurenameFull(),configRecord);
				String msg=testConfig.getMessage();
				testConfig.setMessage(msg);
				testConfig.setTestResponseTime(result.getType());
				testConfig.createGUI();
				}
			}
			else if(r.getRule().equalsIgnoreCase(""))
			{
				if(r.getValue()==value){
				result.setEnabled(false);
				TestConfig testConfig=getResponseFromVector(r.getPurenameFull(),configRecord);
				String msg=testConfig.getMessage();
				testConfig.setMessage(msg);
				testConfig.setTestResponseTime(result.getType());
				testConfig.createGUI();
				}
			}
			else if(r.getRule().equalsIgnoreCase(new String(decryptString(""))))
			{
				if(r.getValue()!=value){
				result.setEnabled(false);
				TestConfig testConfig=getResponseFromVector(r.getPurenameFull(),configRecord);
				String msg=testConfig.getMessage();
				testConfig.setMessage(msg);
				testConfig.setTestResponseTime(result.getType());
				testConfig.createGUI();
				}
			}

			
		}
		else
		{
		// Any other name is checked against the individual counter values instead of the response
		// time.
		evaluateThresholds(r,purename,result,configRecord);
		}
	}
	
	
	private void evaluateThresholds(ResultRecord r,String purename,ProbeConfig result,Vector configRecord)
	
	{

		
		String dynamicTestVal=decryptString("");
		String stringval = null;
		String tpc = "";
		Float dynamicVal = -100f;
		
		System.out.println(new String(decryptString(""))+result.getProperties());
		// Counter checks apply only to one encoded test type; other types raise no counter alarms.
		if(getTestType().equals(decryptString(""))){
		if(result.getProperties()!=null){
		// Index i walks the counter keys written by test; with counters "42" and "7", a
		// greater-than rule with value 40 alarms for index 0 and not for index 1.
		for(int i=0;i<result.getProperties().size();i++){
			try{
				dynamicTestVal=result.getProperties().getProperty(decryptString("")+i);
				dynamicVal=new Float(dynamicTestVal) ;
				tpc = decryptString("")+i;
				}catch(NumberFormatException e){
					// -100 marks a reading that could not be parsed as a number, which sends it to
					// the text comparisons instead of the numeric ones.
					dynamicVal = -100f;
					stringval = null;
				}
			if(dynamicVal == -100 && stringval != null){
			  if(r.getRule().equalsIgnoreCase("")) 
			  {
				if(r.getStringvalue().equalsIgnoreCase(stringval)){
		
					TestConfig testConfig=getResponseFromVector(r.getPurenameFull(),configRecord);
					// Each alarm is shown only when checkForAlarm accepts the config record, and
					// it then carries the record's response type and message, the threshold, the
					// raw counter text and the counter key.
					boolean matchAlarm=checkForAlarm(testConfig);
					if(matchAlarm){
					  result.setEnabled(false);
					  testConfig.setType(r.getResponseType());
					  testConfig.setMessage(r.getResponsemessage());
					  testConfig.setTestResponseTime(result.getType());
					  testConfig.setValue(r.getValue());
					  testConfig.setDynamictestvalue(dynamicTestVal);
					  testConfig.setTestThresName(tpc);
					  testConfig.setName(r.getName());
					  testConfig.setIp(new StringTokenizer(r.getName(),"").nextToken());
					  testConfig.createGUI();
					}
				}
			  }
			  else if(r.getRule().equalsIgnoreCase(new String(decryptString("")))){
				 if(!r.getStringvalue().equalsIgnoreCase(stringval)){
				  
				  TestConfig testConfig=getResponseFromVector(r.getPurenameFull(),configRecord);
					  boolean matchAlarm=checkForAlarm(testConfig);
					if(matchAlarm){
						testConfig.setType(r.getResponseType());
						testConfig.setMessage(r.getResponsemessage());
						testConfig.setTestResponseTime(result.getType());
						testConfig.setValue(r.getValue());
						testConfig.setDynamictestvalue(dynamicTestVal);
						testConfig.setTestThresName(tpc);
						testConfig.setName(r.getName());
						testConfig.setIp(new StringTokenizer(r.getName(),"").nextToken());
						testConfig.createGUI();
					}
			  }
			  }
			}
			else if(dynamicVal != -100){
			  if(r.getRule().equalsIgnoreCase("")){
					  if(dynamicVal>r.getValue()){
						  TestConfig testConfig=getResponseFromVector(r.getPurenameFull(),configRecord);
						  boolean matchAlarm=checkForAlarm(testConfig);
						if(matchAlarm){
						result.setEnabled(false);
						testConfig.setType(r.getResponseType());
						testConfig.setMessage(r.getResponsemessage());
						testConfig.setTestResponseTime(result.getType());
						testConfig.setValue(r.getValue());
						testConfig.setDynamictestvalue(dynamicTestVal);
						testConfig.setTestThresName(tpc);
						testConfig.setName(r.getName());
						testConfig.setIp(new StringTokenizer(r.getName(),"").nextToken());
						testConfig.createGUI();
						}
					  }
			  }
			  else if(r.getRule().equalsIgnoreCase("")){
								if(dynamicVal<r.getValue()){
									TestConfig testConfig=getResponseFromVector(r.getPurenameFull(),configRecord);
								   boolean matchAlarm=checkForAlarm(testConfig);
									if(matchAlarm){
									result.setEnabled(false);
									testConfig.setType(r.getResponseType());
									testConfig.setMessage(r.getResponsemessage());
									testConfig.setTestResponseTime(result.getType());
									testConfig.setValue(r.getValue());
									testConfig.setDynamictestvalue(dynamicTestVal);
									testConfig.setTestThresName(tpc);
									testConfig.setName(r.getName());
									testConfig.setIp(new StringTokenizer(r.getName(),"").nextToken());
									testConfig.createGUI();
									}
						}
				  }
			  else if(r.getRule().equalsIgnoreCase("")){
								if(r.getValue()==dynamicVal){
								  TestConfig testConfig=getResponseFromVector(r.getPurenameFull(),configRecord);
								  boolean matchAlarm=checkForAlarm(testConfig);
									if(matchAlarm){
									result.setEnabled(false);
									testConfig.setType(r.getResponseType());
									testConfig.setMessage(r.getResponsemessage());
									testConfig.setTestResponseTime(result.getType());
									testConfig.setValue(r.getValue());
									testConfig.setDynamictestvalue(dynamicTestVal);
									testConfig.setTestThresName(tpc);
									testConfig.setName(r.getName());
									testConfig.setIp(new StringTokenizer(r.getName(),"").nextToken());
									testConfig.createGUI();
									}
						  }
				  }
			  else if(r.getRule().equalsIgnoreCase(new String(decryptString("")))){
								if(r.getValue()!=dynamicVal){
									TestConfig testConfig=getResponseFromVector(r.getPurenameFull(),configRecord);
								   boolean matchAlarm=checkForAlarm(testConfig);
									if(matchAlarm){
									result.setEnabled(false);
									testConfig.setType(r.getResponseType());
									testConfig.setMessage(r.getResponsemessage());
									testConfig.setTestResponseTime(result.getType());
									testConfig.setValue(r.getValue());
									testConfig.setDynamictestvalue(dynamicTestVal);
									testConfig.setTestThresName(tpc);
									testConfig.setName(r.getName());
									testConfig.setIp(new StringTokenizer(r.getName(),"").nextToken());
									testConfig.createGUI();
									}
						  }
				  }
			}
		
	}
	}
	}
	}
	
	// XORs each character with a repeating five-character key
	private static String decryptString(String x)
    {
        char[] key = {
            (char)0x56, (char)0x23,
            (char)0x4f, (char)0x44,
            (char)0x2d
        };
        // XOR is its own inverse, so the same routine both encodes and decodes; position 7 uses
        // key[2], because 7 mod 5 is 2.
        char[] data = x.toCharArray();
        int i = 0;
        while (i < data.length) {
            data[i] = (char)((int)data[i] ^ (int)key[i%(key.length)]);
            i++;
        }
        return new String(data);
    }
	
	
}
