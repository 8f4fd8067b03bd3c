package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;
import com.ixravik.m.b.args.ArgumentParser;

import java.util.Properties;

/**
 * TcpLatencyCheck - Captures the TCP connection latency, in number of
 * milliseconds, between the client and a server.
 */
public class TcpLatencyCheck extends Settings
{
    private long latency = ( 0 );
    private int status = ( 0 );
    private String message = ( null );
    private int tcpPort = ( 0 );


    /** Default constructor.
     */
    public TcpLatencyCheck() 
    {
        super();
	status = -1;
	message = null;
	tcpPort = 25;
    }

    /** Initializes the object with the specified port
     *  @param portno The port number to be used
     */
    public TcpLatencyCheck( int portno ) 
    {
        super();

	status = -1;
	message = null;
	tcpPort = 25;
	tcpPort = portno;
    }

    /** Specify test-specific settings
     *  @param props a set of properties
     */
    public void setUserTestProperties(Properties props)
    {
        userTestProperties = props;
    }

    /** Returns test-specific settings
     *  @return props a set of properties
     */
    public Properties getUserTestProperties()
    {
        if (userTestProperties == null && ProbeConfig.debugFlag == 0)
            userTestProperties = new Properties();
        return userTestProperties;
    }

    /** Executes the tests and calculates the connection latency
     *  to the configured TCP port.
     */
    public ProbeConfig test() 
    {
	convertJobDataToProp();
	
	// Give up at once if the host does not answer a ping.
	if (!NetProbe.pingWithRetries(
		getTargetAddress(), 3)) {
	    ProbeConfig config = new ProbeConfig();
	    config.setLabel(decodeString(""));
	    config.setEnabled(false);
	    config.setType(-1);
	    config.setTimeout(5);
	    return config;
	}

	ProbeConfig config = new ProbeConfig();

	Long t = new Long(performTcpConnect(getTargetAddress()));
	int returnStatus = t.intValue();
	
	System.out.println(decodeString("")+returnStatus);
	if( ProbeConfig.debugFlag == 0 )
	{
	    if( returnStatus < 0 )
	    {
		config.setLabel(message);
		config.setEnabled(false);
		config.setTimeout(status);
	    }
	    else
	    {
		message = decodeString("")+
			returnStatus+decodeString("");

		config.setEnabled(true);
	    }
	}
	else
	{
	    config.setTimeout(status);
	}
	
	// The type is simply the return value from the test.

	config.setType(returnStatus);
	return config;
    }

    public long performTcpConnect(String host) 
    {
	message = null;
	status = -1;

	HostReachThread thread = new HostReachThread(this);
	thread.setName(decodeString("")+host+
		decodeString("")+System.currentTimeMillis());
	thread.start();

        while(true)
	{
	    try 
	    {
		thread.join(getTimeout()*1000);
	    }
	    catch (Exception e) 
	    {
		if (ProbeConfig.debugFlag == 0)
		    continue;
	    }

	    if( thread.isAlive() )
	    {		
		storeResult(decodeString("")+
			host, 1, -1, true);
	    }
	    
	    break;
	}

	return latency;
    }

    public void setTcpPort(int newPort) {
	tcpPort = newPort;
    }

    public int getTcpPort() {
	return tcpPort;
    }


    /** Returns the properties of this test
     */
    public Properties getProperties()
    {
	Properties myProperties = super.getProperties();
	myProperties.put(decodeString(""), ""+tcpPort);
	return myProperties;
    }

    /** Sets the properties of this test
     */
    public void setProperties(Properties p)
    {
	String temp;

	temp = (String)p.remove(decodeString(""));
	if ( temp != null)
	    tcpPort = (Integer.parseInt(temp.trim()));
	
        super.setProperties(p);
    }

    private void storeResult(String k, int s, int l, boolean force)
    {
	// without force, an already stored message is kept
	if( !force && ProbeConfig.debugFlag == 0 && message != null )
	    return;

	if( force || ProbeConfig.debugFlag == 0 )
	{
	    message = k;
	    status = s;
	}
	latency = l;
    }

    public static void main(String[] args)
    {
	ProbeConfig conf = null;
	String usage = decodeString("");
	ArgumentParser ap = new ArgumentParser();
	ap.setUsage(usage);
	Properties cmdProperties = ap.parse(args);
	if (cmdProperties == null)
	    return;

	final int TESTS = 5;
	TcpLatencyCheck t = new TcpLatencyCheck();
	t.setProperties(cmdProperties);

	for (int i = 0; i < TESTS; i++) {
	    conf = t.test();
	    System.out.println(decodeString("")+
		conf.isEnabled());
	    System.out.println(decodeString("")+
		t.latency);
	    System.out.println(decodeString("")+t.status);
	    System.out.println(decodeString("")+t.message);
	    if (ProbeConfig.debugFlag != 0)
		break;
	}
    }

    // The following abstractions of member variables are provided
    // only so any Class in the same package may also be able to 
    // gain access when necessary.
    //////////////////////////////////////////////////////////////
    
    static long readLatency(TcpLatencyCheck ref) 
    {
        return ref.latency;
    }
    
    static long writeLatency(TcpLatencyCheck ref, long newLatency) 
    {
        return ref.latency = newLatency;
    }
    
    static int readTcpPort(TcpLatencyCheck ref) 
    {
        return ref.tcpPort;
    }

    static void storeResult(TcpLatencyCheck ref, String message, int status, int latency, boolean force)
    {
	ref.storeResult(message, status, latency, force);
    }


    private
    static String decodeString(String p_xorStr)
    {
	char[] protectedStr = p_xorStr.toCharArray();

	int i = 0;

	// the first character is always processed, even for an empty string
	while (i < protectedStr.length)
	{
	    protectedStr[i] = (char) (
		    protectedStr[i] ^ (i % 5 == 0  ? 0x46 :
				       i % 5 == 1 ? 0x1d : 
				       i % 5 == 2 ? 0x30 :
				       i % 5 == 3 ? 0x4d : 0x21));
	    i++;
	}

	return new String(protectedStr);
    }

}
