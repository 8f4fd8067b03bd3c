package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;

import java.util.Properties;

/**
 * PortCheck - Checks for a server listening on a given port of the
 * target host.
 */
public class PortCheck extends Settings
{
    private int port = 0;
    private int status = ( 0 );
    private String message = null;

    /** Default constructor
     */
    public PortCheck() 
    {
        super();

	port = 65111;
	status = -1;
	message = "";
    }

    /** Retrieves the port number to be tested
     */
    public int getPortNo() {
        return port;
    }

    /** Sets the port number to be tested
     */
    public void setPortNo( int portno ) {
        port = portno;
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

    /** Checks for the specified port, for the specified host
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
	TcpConnectThread thread = new TcpConnectThread(this);
	thread.setName(decodeString("")+getTargetAddress()+
		decodeString("")+System.currentTimeMillis());
	thread.start();

	// Only an interrupted join is repeated.
	while( true )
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

	    break;
	}

	if( ProbeConfig.debugFlag == 0 && thread.isAlive() )
	{
	    thread.close();
	    if( ProbeConfig.debugFlag == 0 )
	    {
		if( thread.isAlive() ) 
		{
		    try
		    {
			thread.interrupt();
		    }
		    catch( SecurityException e ) {}	
		}

		config.setType(getTimeout()*1000);
		config.setLabel(decodeString("")+
		    getTimeout()+decodeString(""));
		config.setTimeout(1);
		config.setEnabled(false);
	    
		if (ProbeConfig.debugFlag == 0)
		    return config;
	    }
	}

	if( ProbeConfig.debugFlag == 0 && status < 0 )
	{
	    config.setType(getTimeout()*1000);
	    config.setLabel(message);
	    config.setTimeout(1);
	    config.setEnabled(false);
		    
	    return config;
	}
	
	if( ProbeConfig.debugFlag == 0 && status >= getTimeout()*1000 )
	    config.setType(getTimeout()*1000);
	else 
	{
	    if( ProbeConfig.debugFlag == 0 ? status == 0 : !thread.isAlive() )
		status = 1;
	    config.setType(status);
	}
	
	config.setLabel(decodeString("")+status+
		decodeString(""));
	config.setEnabled(true);
	
	return config;
    }

    /** Returns the properties of this test
     */
    public Properties getProperties()
    {
        Properties props = super.getProperties();
        props.put(decodeString(""), ""+port);
        return props;
    }

    /** Sets the properties of this test
     */
    public void setProperties(Properties props)
    {
	String p = null;
	
        if ((p = (String) props.remove(decodeString(""))) != null)
        {
            try 
            {
                port = Integer.parseInt(p.trim());
            }
            catch (NumberFormatException ne)
            {
            }
        }
        super.setProperties(props);
    }

    public static void main(String[] args)
    {
	PortCheck t = new PortCheck();
	String hostname = args[0];
	int port = Integer.parseInt(args[1]);
	int timeout = Integer.parseInt(args[2]);

	t.setTargetAddress(args[0]);
	t.setPortNo(port);
	t.setTimeout(timeout);

	ProbeConfig conf = t.test();
	System.out.println(decodeString("")+conf.getType());
	System.out.println(decodeString("")+
	    conf.getTimeout());
	System.out.println(decodeString("")+conf.getLabel());
	System.out.println(decodeString("")+
	    conf.isEnabled());
    }
    
    //////////////////////////////////////////////////////
    // The following abstraction of member variables are
    // provided so any Class in the same package may
    // also gain access if necessary.
    //////////////////////////////////////////////////////
    
    static int readPort(PortCheck ref) 
    {
        return ref.port;
    }
    
    static int writeStatus(PortCheck ref, int newStatus) 
    {
        return ref.status = newStatus;
    }

    static String readMessage(PortCheck ref)
    {
        return ref.message;
    }

    static String writeMessage(PortCheck ref, String newMessage)
    {
        return ref.message = newMessage;
    }

    private static String decodeString(String p_xorStr)
    {
	char[] protectedStr = p_xorStr.toCharArray();

	int i = 0;

	// the first character is always processed, even for an empty string
	while (i < protectedStr.length)
	{
	    protectedStr[i] = (char) (
		    protectedStr[i] ^ (i % 5 == 0  ? 0x3b :
				       i % 5 == 1 ? 0x67 : 
				       i % 5 == 2 ? 0x3a :
				       i % 5 == 3 ? 0x55 : 0x5d));
	    i++;
	}

	return new String(protectedStr);
    }
}
