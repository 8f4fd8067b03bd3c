/*
 * Tests on a background thread whether a TCP connection to a PortCheck's address and port can be
 * opened. A successful connect writes the connect time in milliseconds as the status. Failures
 * write a message and status -2 through reportError. For a refused connection, the elapsed time is
 * written first and then replaced by -2. The socket is kept in a field that close() also closes,
 * and run() tries to close it in its finally block whatever the outcome.
 */
package com.ixravik.monitor.test;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.UnknownHostException;

class TcpConnectThread extends Thread 
{   
    /**
     * Package-visible and null until a connect succeeds; close() reads it from another caller.
     */
    Socket socket;
    
    private final PortCheck target;
        
    public void run()
    {    
        long startTime = System.currentTimeMillis();
        
        try
        {            
            // The constructor blocks until it connects or fails, and the field is assigned only on
            // success.
            socket = new Socket(target.getTargetAddress(), PortCheck.readPort(target));
            // A start at 2000 and a connection made at 2035 write a status of 35.
            PortCheck.writeStatus(target, (int)(System.currentTimeMillis() - startTime));         
        }
        catch(ConnectException ce)
        {
            // The elapsed time written here is replaced right away by -2 inside reportError.
            PortCheck.writeStatus(target, (int)(System.currentTimeMillis() - startTime));
            
            reportError(ce.toString(), 1, -2, false);
        }
        catch(NoRouteToHostException ne)
        {
            // No route and unknown host both store fixed decoded text as the message and then
            // report that same message.
            PortCheck.writeMessage(target, decodeString(""));        
            
            reportError(PortCheck.readMessage(target), 1, -2, false);
        }
        catch (UnknownHostException e)
        {
            PortCheck.writeMessage(target, decodeString(""));        
                        
            reportError(PortCheck.readMessage(target), 1, -2, false);                
        }
        catch(IOException ioex)
        {            
            // ConnectException, NoRouteToHostException and UnknownHostException all extend
            // IOException, so their handlers must come first, since Java rejects the reverse
            // order; other IOExceptions reuse the message the PortCheck already holds.
            reportError(PortCheck.readMessage(target), 1, -2, false);            
        }
        catch(Exception e)
        {                        
            PortCheck.writeMessage(target, decodeString("") + e.toString());
                        
            System.err.println(decodeString("") + target.getTargetAddress());
                        
            e.printStackTrace();
                        
            reportError(e.toString(), 1, -2, false);                        
        }                
        finally
        {                        
           // Any exception from closing is ignored, including the case where no socket was
           // created.
           try 
           {    
                socket.close();
           }
           catch(Exception ex)
           {                                 
           }
        }        
    }
    
    /**
     * Writes msg as the message and received as the status, such as -2; the other two arguments do
     * not affect what is stored.
     */
    private void reportError(String msg, int errorCode, int received, boolean done)
    {
        PortCheck.writeMessage(target, msg);
        PortCheck.writeStatus(target, received);
    }
    
    public void close()
    {        
        try 
        {   
            // Copies the field once so the check and the close use the same socket even if run()
            // changes the field meanwhile.
            Socket s = socket;
        
            if ((ProbeConfig.debugFlag != 0) || (s != null))
            {
                s.close();
            }
        }
        catch(Exception ex)
        {                        
        }
    }
        
    TcpConnectThread(PortCheck tmpTc)
    {
        super();
        target = tmpTc;       
        socket = null;
    }
    
    /**
     * XORs each character with one of five fixed values chosen by its index mod 5; empty input
     * returns unchanged, and applying it twice gives back the input.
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
		    c = (char) (c ^ 88);
		    break;
                    
		case 1:
		    c = (char) (c ^ 68);
		    break;
                    
		case 2:
		    c = (char) (c ^ 122);
		    break;
                    
		case 3:
		    c = (char) (c ^ 16);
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
