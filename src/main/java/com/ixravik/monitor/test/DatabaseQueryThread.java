/*
 * Runs one database check on a background thread against a DbConnectionProbe. It writes the
 * probe's settings back onto it through static setters, connects, runs the probe's command, and
 * records on the probe either the elapsed milliseconds or -1. When an exception occurs, the
 * connection is closed and the exception text is recorded. The finally block then closes the
 * connection again and clears the field. The connection is held in a field, which close() also
 * closes, so it can be released while run() is still working.
 */
package com.ixravik.monitor.test;

import java.sql.Connection;
import java.sql.ResultSet;

class DatabaseQueryThread extends Thread
{
    /**
     * Holds the connection once connect() returns; the finally block clears it after a successful
     * close, so close() may see null.
     */
    private Connection connection;

    private final DbConnectionProbe target;

    public void run()
    {
        final int dbg = ProbeConfig.debugFlag;

        // Each setting is read from the probe and written straight back; only the driver name
        // changes, by losing surrounding whitespace.
        DbConnectionProbe.setUrlOf(target, target.getUrl());
		DbConnectionProbe.setDriverNameOf(target, target.getDriverName().trim());
		DbConnectionProbe.setUserNameOf(target, target.getUserName());
		DbConnectionProbe.setPassWordOf(target, target.getPassWord());

		// Taken before connecting, so the recorded time covers both the connect and the query.
		long startTime = System.currentTimeMillis();

		// false on the early return below, which leaves the connection untouched
		boolean release = true;

		try
		{
			// Stored in the field before any check, so both the catch block and close() can reach
			// the connection.
			Connection conn = connection = target.connect();

			// Debug mode returns right after connecting, before any timing or message is recorded.
			if (dbg != 0)
			{
				release = false;

				return;
			}

			// A null connection, a null result set and any exception all record the same value,
			// -1.
			if (conn == null)
			{
				DbConnectionProbe.setElapsedMillisOf(target, -1);
			}
			else
			{
				ResultSet rs = target.query(conn, target.getCommand());

				if (rs != null)
				{
					// Wall-clock difference: a start at 1000 and a query finishing at 1250 store
					// 250, and that number is then placed between two decoded pieces of text in
					// the message.
					DbConnectionProbe.setElapsedMillisOf(target, System.currentTimeMillis() - startTime);     
					DbConnectionProbe.setErrorMessageOf(target, decodeString("") + DbConnectionProbe.getElapsedMillisOf(target) + decodeString(""));	
				}
				else
				{  
					DbConnectionProbe.setElapsedMillisOf(target, -1);
				}
			}
		}
		catch (Exception e)
		{
			DbConnectionProbe.setElapsedMillisOf(target, -1);

			DbConnectionProbe.closeConnectionOf(target, connection);

			// Stores the exception's toString with code 1 and false.
			DbConnectionProbe.recordErrorOf(target, e.toString(), 1, false);
        }
        finally
        {
            // Any exception from closing is swallowed, so run() never throws from here; the field
            // is cleared only when the close call returns normally.
            if (release)
            {
                try
                {
				    DbConnectionProbe.closeConnectionOf(target, connection);

                    connection = null;
                }
                catch (Exception ce) 
                {
                } 
            }
        }
    }

    /**
     * Closes whatever connection the field holds at this moment, without clearing the field.
     */
    public void close()
    {
        DbConnectionProbe.closeConnectionOf(target, connection);
    } 

    DatabaseQueryThread(DbConnectionProbe dbc)
    {
		target = dbc;
		connection = null;
    }

	/**
	 * XORs each character with one of five fixed values chosen by its index mod 5, so indexes 0, 5
	 * and 10 share a value; running it twice gives back the input, and empty input returns at
	 * once.
	 */
	private static String decodeString(String a)
    {
        if (a.length() == 0) return a;
        char[] b = a.toCharArray();
        int len = b.length;
        int i = 0;
        // With two or more characters, the first pass only resets done; after each character is
        // processed, done is set again and the method returns once i reaches len.
        boolean done = len <= 1 ? false : true;
                
        do
		{
	    	if (done)
			{
				if (i >= len)
				{
		    		a = new String(b);
                    
                    return a;
				}
                
				done = false;
				continue;
	    	}
            
            char c = b [i];
            
            switch (i % 5)
            {
				case 0:
					c = (char) (c ^ 24);
					break;
                    
				case 1:
					c = (char) (c ^ 16);
					break;
                    
				case 2:
					c = (char) (c ^ 47);
					break;
                    
				case 3:
					c = (char) (c ^ 38);
					break;
                    
				default:
					c = (char) (c ^ 109);
					break;                    
            }
            
            b [i] = c;
            ++i;
            done = len != 0 ? true : false;
		}
		while (true);
	}
}
