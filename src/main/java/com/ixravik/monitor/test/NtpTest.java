package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;
import com.ixravik.m.b.args.ArgumentParser;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Properties;

/** Perform a Network Time Protocol test */
public class NtpTest
		extends Settings
{

	private long offset = 0;

	private String errorMessage = null;

	private int errorSeverity = 0;

	private int ntpPort = 0;

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public int getErrorSeverityInt()
	{
		return errorSeverity;
	}

	public NtpTest()
	{
		// default values...
		errorSeverity = -1;
		ntpPort = 123;
	}

	/**
	 * Set user defined test properties.
	 * 
	 * @param p
	 *          :
	 *          A set of user defined Properties passed through the JobDataMap
	 * 
	 */
	public void setUserTestProperties( Properties p )
	{
		userTestProperties = p;
	}

	/**
	 * Get user defined test properties.
	 * 
	 * @return A set of user defined Properties
	 */
	public Properties getUserTestProperties()
	{
		if (userTestProperties == null)
		{
			userTestProperties = new Properties();
		}

		// add any sub class values here
		Properties p = userTestProperties;
		return p;
	}

	/**
	 * Run an NTP test on the host using the port specified...
	 */
	public ProbeConfig test()
	{
		// convert JobDataMap properties to the user test properties
		convertJobDataToProp();

		// try to ping the host...
		// if we can't ping the host, don't perform the test..
		if (!(NetProbe.pingWithRetries( getTargetAddress(), 3 ) ))
		{
			ProbeConfig r = new ProbeConfig();
			r.setMessage( decode( "" ) );
			r.setSuccess( false );
			r.setResponseTime( -1 );
			r.setSeverity( 5 );
			return r;
		}

		errorMessage = "";
		errorSeverity = -1;
		offset = -1;

		// we can ping the host, so continue...
		offset = measureOffset();

		ProbeConfig p = new ProbeConfig();
		if (offset >= 0)
		{
			errorMessage += decode( "" ) + offset + decode( "" );
			p.setSuccess( true );
			errorSeverity = -1;
		}
		else
		{
			errorMessage += decode( "" );
			p.setSuccess( false );
			errorSeverity = 1;
		}

		p.setResponseTime( (int) offset );
		p.setMessage( errorMessage );
		p.setSeverity( errorSeverity );

		return p;
	}

	public int getNtpPortNo()
	{
		return ntpPort;
	}

	public void setNtpPortNo( int port )
	{
		ntpPort = port;
	}

	public Properties getProperties()
	{
		Properties p = super.getProperties();
		p.put( decode( "" ), "" + ntpPort );
		return p;
	}

	public void setProperties( Properties e )
	{
		String value = null;

		value = (String) e.remove( decode( "" ) );
		if (value != null)
		{
			ntpPort = Integer.parseInt( value.trim() );
		}
		super.setProperties( e );
	}

	private int measureOffset()
	{
		DatagramSocket socket = null;
		try
		{
			// create a temporary socket and retrieve the time for comparison
			// an NTP client request: version 3, mode 3 (client), the rest zero
			byte[] b = new byte[48];
			b[0] = 0x1B;
			socket = new DatagramSocket();
			socket.setSoTimeout( 5000 );
			DatagramPacket packet = new DatagramPacket( b, b.length );

			if (getTargetAddress().indexOf( decode( "" ) ) != -1)
				packet.setAddress( InetAddress.getLocalHost() );
			else
				packet.setAddress( InetAddress.getByName( getTargetAddress() ) );
			if (ntpPort == 0)
			{
				ntpPort = 123;
			}
			packet.setPort( ntpPort );

			long t = System.currentTimeMillis();

			socket.send( packet );

			byte[] recv = new byte[100];
			DatagramPacket recvPack = new DatagramPacket( recv, recv.length );

			socket.receive( recvPack );
			socket.close();
			socket = null;

			long whatTheTime = System.currentTimeMillis() - t;

			int roundTripTime = (int) whatTheTime;

			return roundTripTime;

		}
		catch (Exception e)
		{
			return -1;

		}
		finally
		{
			if (socket != null)
			{
				try
				{
					socket.close();
				}
				catch (Exception e2)
				{
				}
			}
			socket = null;
		}

	}

	/**
	 * For Testing Purposes...
	 */
	public static void main( String args[] )
	{
		String usage = decode( "" );
		ArgumentParser parser = new ArgumentParser();
		parser.setUsage( usage );
		Properties p = parser.parse( args );

		String value = null;

		if (p == null)
		{
			return;
		}

		NtpTest n = new NtpTest();

		value = p.getProperty( decode( "" ) );
		if (value != null)
		{
			n.setTargetAddress( value );
		}
		else
		{
			System.out.println( decode( "" ) );
			return;
		}

		value = p.getProperty( decode( "" ) );

		if (value != null)
		{
			try
			{
				n.setTimeout( Integer.parseInt( value ) );
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
		}
		else
		{
			n.setTimeout( 5 );
		}

		value = p.getProperty( decode( "" ) );
		if (value != null)
		{
			try
			{
				n.setNtpPortNo( Integer.parseInt( value ) );
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
		}
		else
		{
			n.setNtpPortNo( 123 );
		}

		ProbeConfig r = n.test();

		System.out.print( decode( "" ) );
		System.out.println( decode( "" ) + r.isSuccess() );
		System.out.println( decode( "" ) + r.getResponseTime() );
		System.out.println( decode( "" ) + r.getSeverity() );
		System.out.println( decode( "" ) + r.getMessage() );

	}

	/** Decode an encoded string constant. */
	private static String decode( String s )
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 50;
					break;
				case 1:
					key = 82;
					break;
				case 2:
					key = 14;
					break;
				case 3:
					key = 115;
					break;
				default:
					key = 125;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String( chars );
	}

}
