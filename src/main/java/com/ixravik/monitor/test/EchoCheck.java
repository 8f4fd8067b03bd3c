package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * EchoCheck is an 'echo'-like test.  It sends a datagram to the echo
 * service of the target host and measures the round trip.
 * <br>
 * If the host does not answer a ping, the test fails at once instead of
 * waiting for the echo service.
 */
public class EchoCheck extends Settings
{
    String message = null;
    int status = 0;
    
    /** Default constructor
     */
    public EchoCheck() 
    {
        super();

	// default assignments
	status = -1;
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
    
    /** Executes the test against the target address.
     */
    public ProbeConfig test()
    {
	ProbeConfig config = null;
        convertJobDataToProp();
	
	// Give up at once if the host does not answer a ping.
	if (!NetProbe.pingWithRetries(
		getTargetAddress(), 3)) {
	    config = new ProbeConfig();
	    config.setLabel(decodeString(""));
	    config.setEnabled(false);
	    config.setType(-1);
	    config.setTimeout(5);
	    return config;
	}
	
	config = new ProbeConfig();
	
	int returnStatus = echoRoundTrip(getTargetAddress());
	config.setType(returnStatus);
	
	// The type is simply the return value from the test.
	
	if( ProbeConfig.debugFlag == 0 ) 
	{
	    if( returnStatus >= 0 ) 
	    {
		message = decodeString("")+
			returnStatus+decodeString("");
		config.setEnabled(true);
	    }
	    else
	    {
		config.setTimeout(status);
		config.setEnabled(false);
	    }
	}
	else
	    config.setEnabled(false);
	
	config.setLabel(message);
	return config;
    }

    /** Sets the properties of this test
     */
    public void setProperties(Properties p)
    {
	super.setProperties(p);
    }
    
    /** Sends a short datagram to the echo port of the target and waits
     *  for it to come back.
     *  <p>
     *  @param target host name or address
     *  @return result number of milliseconds between the send and the
     *  receive, or a negative error code
     */
    private int echoRoundTrip(String target) 
    {
	int result = 0;
	DatagramSocket socket = null;
	DatagramPacket data = null;
	byte buffer[] = new byte[100];
	String sendme = null;
	long begin = 0;
	long totalTime = 0;
	
	try
	{
	    socket = new DatagramSocket();
	    data = new DatagramPacket(buffer, buffer.length);
	    sendme = decodeString("");
	    data.setData(sendme.getBytes());
	    data.setLength(sendme.length());
	    data.setAddress(InetAddress.getByName( target ));
	    data.setPort(7);
	    
	    begin = System.currentTimeMillis();
	    socket.send(data);
	    socket.setSoTimeout(300);
	    socket.receive(data);
	    socket.close();
	    
	    String receiverthere = new String(data.getData());
	    result = (receiverthere.equals(sendme) ? 1 : 0);
	    
	    if (ProbeConfig.debugFlag == 0)
	    {
		if ( result == 0 )
		{
		    System.out.println(decodeString("")+
			    receiverthere);
		    result = -1;
		}
		else
		{
		    System.out.println(decodeString(""));
		    totalTime = System.currentTimeMillis() - begin;
		    System.out.println(decodeString("")+
			    target +
			    decodeString("")+
			    totalTime);
		    result = (int)totalTime;
		}
	    }
	} 
	catch( UnknownHostException notFound )
	{
	    result = -3;
	    message = decodeString("")+
			target;
	    status = 4;
	}
	catch( SocketException mayBeServiceUnavail )
	{
	    result = -2;
	    message = decodeString("")+
			target +
			    decodeString("") + 
			    mayBeServiceUnavail;
	    status = 1;
	}
	catch( IOException ioError )
	{
	    result = -1;
	    message = decodeString("")+
			target;

	    status = 4;
	}
	finally
	{
	    if (socket != null)
		socket.close();
	}

	return result;
    }
    
    public static void main(String[] args) 
    {
	EchoCheck tester = new EchoCheck();
	
	System.out.println(decodeString("")+
		tester.echoRoundTrip(args[0]));
	System.out.println(decodeString("")+tester.message);
	System.out.println(decodeString("")+tester.status);
    }

    private static String decodeString(String p_xorStr)
    {
	char[] protectedStr = p_xorStr.toCharArray();

	int i = 0;

	// the first character is always processed, even for an empty string
	while (i < protectedStr.length)
	{
	    protectedStr[i] = (char) (
		    protectedStr[i] ^ (i % 5 == 0  ? 0x4a :
				       i % 5 == 1 ? 0x1f : 
				       i % 5 == 2 ? 0x46 :
				       i % 5 == 3 ? 0x2c : 0x21));
	    i++;
	}

	return new String(protectedStr);
    }

}
