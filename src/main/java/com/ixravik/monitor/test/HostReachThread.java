/*
 * Measures, on a background thread, how long a TCP connect to a TcpLatencyCheck's address and port
 * takes. The latency slot first holds the start timestamp and is then overwritten with the
 * difference, so a reader sees a timestamp rather than a duration until the connect finishes.
 * Failures store a message with code 1 and a negative value that marks the kind of failure: -3 for
 * an unknown host, -2 for any other exception and -1 for an Error.
 */
package com.ixravik.monitor.test;

import java.net.Socket;
import java.net.UnknownHostException;

class HostReachThread extends Thread
{
    private final TcpLatencyCheck target;

    public void run()
    {
        try
        {
            // Temporarily stores the start time; a start at 5000 and a connection made at 5040
            // later write 40.
            TcpLatencyCheck.writeLatency(target, System.currentTimeMillis());

            Socket socket = new Socket(target.getTargetAddress(), TcpLatencyCheck.readTcpPort(target));

            String message = decodeString("");

            System.out.println(message);

            long latency = System.currentTimeMillis();

            TcpLatencyCheck.writeLatency(target, latency - TcpLatencyCheck.readLatency(target));

            // A constructed Socket is never null, so this closes the socket after each successful
            // connect.
            if ((ProbeConfig.debugFlag != 0) || (socket != null))
            {                
                socket.close();
            }                
        }    
        catch (UnknownHostException e)
        {
            // The unresolved address is appended to the decoded message text.
            TcpLatencyCheck.storeResult(target, decodeString("") + target.getTargetAddress(), 1, -3, false);            

            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();

            TcpLatencyCheck.storeResult(target, e.toString(), 1, -2, false);        
        }
        catch (Error err)
        {    
            // Errors are recorded as well, with -1, so the job still gets a result instead of the
            // thread ending with nothing stored.
            TcpLatencyCheck.storeResult(target, err.toString(), 1, -1, false);        
        }                    
    } 

    HostReachThread(TcpLatencyCheck tl)
    {
		this.target = tl;
    }

    /**
     * XORs each character with one of five fixed values picked by its index mod 5; empty input
     * returns unchanged, and applying it twice restores the input.
     */
    private static String decodeString(String a)
    {        
        if (a.length() == 0) return a;
        char[] b = a.toCharArray();
        int len = b.length;
        int i = 0;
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
					c = (char) (c ^ 119);
					break;
                    
				case 1:
					c = (char) (c ^ 121);
					break;
                    
				case 2:
					c = (char) (c ^ 69);
					break;
                    
				case 3:
					c = (char) (c ^ 98);
					break;
                    
				default:
					c = (char) (c ^ 81);
					break;                    
            }
            
            b [i] = c;
            ++i;
            done = len != 0 ? true : false;
		}
		while (true);
	}
}
