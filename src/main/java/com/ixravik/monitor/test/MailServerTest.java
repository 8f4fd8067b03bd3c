package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;
import com.ixravik.m.b.args.ArgumentParser;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class represents a Mail Server Probe
 */
public class MailServerTest extends Settings
{

	private long elapsedTime = 0;

	private String errorMessage = null;

	private int errorSeverity = 0;

	private boolean verbose = false;

	private int smtpPort = 0;

	private int popPort = 0;

	private String passWord = null;

	private String username = null;

	private long minTime = 0;

	private long maxTime = 0;

	private boolean finished = false;

	private String message = null;

	private String[] messageLines = null;

	/** Initialize stuff. */
	public MailServerTest()
	{
		// set up default values...
		errorSeverity = -1;

		verbose = false;

		smtpPort = 25;

		popPort = 110;

		finished = false;

		// set up the message
		message = decode( "" );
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
			// add defaults
			userTestProperties.put( decode( "" ), decode( "" ) );
			userTestProperties.put( decode( "" ), decode( "" ) );
		}

		// add any sub class values here
		Properties p = userTestProperties;

		// return set of user test properties
		return p;
	}

	/** Run the test. */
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

		// set up the return value...
		ProbeConfig p = new ProbeConfig();

		// we can connect to the host, so continue...
		int mailServerResponseTime = performMailTest( getTargetAddress() );

		p.setResponseTime( mailServerResponseTime );

		if (mailServerResponseTime < 0)
		{
			p.setProperties( (Properties) null );
			p.setMessage( errorMessage );
			p.setSuccess( false );
		}
		else
		{
			errorMessage = decode( "" ) + mailServerResponseTime + decode( "" );
			p.setSuccess( true );
			// set up the different values...
			Float minValue = new Float( minTime );
			Float maxValue = new Float( maxTime );

			p.setMessage( errorMessage );
			p.addValue( decode( "" ), minValue.toString() );
			p.addValue( decode( "" ), maxValue.toString() );
		}

		p.setSeverity( errorSeverity );

		return p;
	}

	/** Test the mail server. */
	public int performMailTest( String server )
	{
		elapsedTime = -1;
		errorMessage = null;
		errorSeverity = -1;
		ProbeThread2 t = new ProbeThread2( this );
		t.setName( decode( "" ) + server + decode( "" ) + System.currentTimeMillis() );
		t.start();

		// Wait for the timeout seconds; an interrupted join is retried
		for (;;)
		{
			// join the thread...
			try
			{
				t.join( getTimeout() * 1000 );
			}
			catch (Exception _ex)
			{
				continue;
			}

			boolean alive = t.isAlive();
			if (alive)
			{
				recordResult( decode( "" ) + server, 1, -1, true );
			}
			alive = t.isAlive();
			if (alive)
			{
				try
				{
					t.interrupt();
				}
				catch (Exception e)
				{
				}
			}
			break;
		}

		for (;;)
		{
			boolean alive = t.isAlive();
			if (!alive)
			{
				break;
			}
			try
			{
				Thread.sleep( 1000 );
			}
			catch (Exception _ex)
			{
			}
		}

		t = null;
		return (int) elapsedTime;
	}

	/**
	 * Set the port that we should connect to when performing an SMTP based
	 * test.
	 */
	public void setSmtpPort( int p )
	{
		smtpPort = p;
	}

	/** Return the port to connect to for an SMTP test. */
	public int getSmtpPort()
	{
		return smtpPort;
	}

	/**
	 * Set the port that we should connect to when performing a POP based
	 * test.
	 */
	public void setPopPort( int p )
	{
		popPort = p;
	}

	/** return the port to connect to for a POP test. */
	public int getPopPort()
	{
		return popPort;
	}

	/** Set the password to use for this Mail Server Test. */
	public void setPassWord( String p )
	{
		passWord = p;
	}

	/** Get the password to use for this Mail Server Test. */
	public String getPassWord()
	{
		return passWord;
	}

	/** Set the Mail Message for this test. */
	public void setMessage( String m )
	{
		if (m == null)
		{
			return;
		}
		message = m;
		StringTokenizer tokenizer = new StringTokenizer( message, "" );
		messageLines = new String[tokenizer.countTokens()];
		for (int i = 0; i < messageLines.length; i++)
		{
			messageLines[i] = (String) tokenizer.nextElement();
		}
	}

	/** Get the mail message for this test. */
	public String[] getMessage()
	{
		if (messageLines == null)
		{
			StringTokenizer tokenizer = new StringTokenizer( message, "" );
			messageLines = new String[tokenizer.countTokens()];
			for (int i = 0; i < messageLines.length; i++)
			{
				messageLines[i] = (String) tokenizer.nextElement();
			}
		}
		return messageLines;
	}

	/** Set the username for the Mail Server Test. */
	public void setUsername( String u )
	{
		username = u;
	}

	/** Get the username for the Mail Server Test. */
	public String getUsername()
	{
		return username;
	}

	/** Return the Mail Server test properties. */
	public Properties getProperties()
	{
		Properties p = super.getProperties();

		String value = null;
		value = "" + popPort;
		p.put( decode( "" ), value );
		value = "" + smtpPort;
		p.put( decode( "" ), value );

		if (message != null)
			p.put( decode( "" ), message );
		if (username != null)
			p.put( decode( "" ), username );
		if (passWord != null)
			p.put( decode( "" ), passWord );

		return p;
	}

	/** Transfer the properties for this Mail Server test. */
	public void setProperties( Properties p )
	{
		String value = null;
		value = (String) p.remove( decode( "" ) );
		if (value != null)
			popPort = Integer.parseInt( value.trim() );
		value = (String) p.remove( decode( "" ) );
		if (value != null)
			smtpPort = Integer.parseInt( value.trim() );

		value = (String) p.remove( decode( "" ) );
		if (value != null)
			message = value.trim();
		value = (String) p.remove( decode( "" ) );
		if (value != null)
			username = value.trim();
		value = (String) p.remove( decode( "" ) );
		if (value != null)
			passWord = value.trim();

		super.setProperties( p );
	}

	/** Provide a central method to record the result... */
	private void recordResult( String description, int severity, int timeTaken, boolean overRide )
	{
		if (overRide)
		{
			errorMessage = description;
			errorSeverity = severity;
		}
		else
			if (errorMessage != null)
			{
				return;
			}
			else
			{
				errorMessage = description;
				errorSeverity = severity;
			}
		elapsedTime = timeTaken;
	}

	/**
	 * For Testing Purposes...
	 */
	public static void main( String args[] )
	{
		String usage = decode( "" );
		int count = 1;

		ArgumentParser parser = new ArgumentParser();
		parser.setUsage( usage );
		Properties p = parser.parse( args );

		if (p == null)
		{
			return;
		}

		MailServerTest m = new MailServerTest();
		String value = null;

		value = p.getProperty( decode( "" ) );
		if (value != null)
		{
			m.setTargetAddress( value );
		}
		else
		{
			m.setTargetAddress( decode( "" ) );
		}
		value = p.getProperty( decode( "" ) );

		if (value != null)
		{
			try
			{
				m.setTimeout( Integer.parseInt( value ) );
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
		}
		else
		{
			m.setTimeout( 5 );
		}

		value = p.getProperty( decode( "" ) );
		if (value != null)
		{
			try
			{
				m.setSmtpPort( Integer.parseInt( value ) );
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
		}
		else
		{
			m.setSmtpPort( 25 );
		}

		value = p.getProperty( decode( "" ) );
		if (value != null)
		{
			try
			{
				m.setPopPort( Integer.parseInt( value ) );
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
		}
		else
		{
			m.setPopPort( 110 );
		}

		value = p.getProperty( decode( "" ) );
		if (value != null)
		{
			m.setUsername( value );
		}
		else
		{
			m.setUsername( decode( "" ) );
		}

		value = p.getProperty( decode( "" ) );
		if (value != null)
		{
			m.setPassWord( value );
		}
		else
		{
			m.setPassWord( decode( "" ) );
		}

		value = p.getProperty( decode( "" ) );
		if (value != null)
		{
			m.setMessage( value );
		}
		else
		{
			m.setMessage( decode( "" ) );
		}

		value = p.getProperty( decode( "" ) );
		if (value != null)
		{
			try
			{
				count = Integer.parseInt( value );
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
		}

		for (int l = 0; l < count; l++)
		{
			ProbeConfig r = null;

			try
			{
				r = m.test();
			}
			catch (Exception e)
			{
			}

			System.out.println( decode( "" ) + m.errorMessage );
			System.out.println( decode( "" ) + m.errorSeverity );
			System.out.println( decode( "" ) + m.elapsedTime );
			System.out.println( decode( "" ) + r.getResponseTime() );
		}
	}

	static int readSmtpPort( MailServerTest c )
	{
		return c.smtpPort;
	}

	static int writeSmtpPort( MailServerTest c, int i )
	{
		return c.smtpPort = i;
	}

	static int readPopPort( MailServerTest c )
	{
		return c.popPort;
	}

	static int writePopPort( MailServerTest c, int i )
	{
		return c.popPort = i;
	}

	static String readMessage( MailServerTest c )
	{
		return c.message;
	}

	static void recordResultOf( MailServerTest c, String s, int i, int j, boolean flag )
	{
		c.recordResult( s, i, j, flag );
	}

	static long readMinTime( MailServerTest c )
	{
		return c.minTime;
	}

	static long writeMinTime( MailServerTest c, long l )
	{
		return c.minTime = l;
	}

	static String readUsername( MailServerTest c )
	{
		return c.username;
	}

	static String readPassWord( MailServerTest c )
	{
		return c.passWord;
	}

	static long writeMaxTime( MailServerTest c, long l )
	{
		return c.maxTime = l;
	}

	static long writeElapsedTime( MailServerTest c, long l )
	{
		return c.elapsedTime = l;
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
					key = 77;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 19;
					break;
				default:
					key = 27;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String( chars );
	}

}
