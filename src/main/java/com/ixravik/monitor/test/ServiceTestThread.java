/*
 * Runs a ResponseTestJob's scripted test on a background thread and records a status. The job's
 * Test method receives the target address and the script name, and the vector it returns is kept
 * on the job. A null vector records code 1 with -1. Otherwise the elapsed time is stored and code
 * 2 is recorded with the elapsed milliseconds. Exceptions record code 1 and -1, with text taken
 * from the exception message.
 */
package com.ixravik.monitor.test;

class ServiceTestThread extends Thread
{
    private final ResponseTestJob target;    
    
    public void run()
    {     
        final int dbg = ProbeConfig.debugFlag;
        
        // Taken before the script name is printed and the test runs, so both elapsed values
        // include the whole Test call.
        long startTime = System.currentTimeMillis();
        
        try
        {            
            System.out.println(decodeString("") + target.scriptName);
            
            target.returnVector = target.Test(target.getTargetAddress(), target.scriptName);
            
            // In debug mode a null vector does not stop the run; it goes on to the success path.
            if ((dbg == 0) && (target.returnVector == null))
            {                
                ResponseTestJob.recordStatusOf(target, decodeString(""), 1, -1, true);
                return;
            }
            else
            {
                try
                {
                    // An exception while storing the elapsed time is only printed; the success
                    // status below is still recorded.
                    ResponseTestJob.setElapsedTime(target, System.currentTimeMillis() - startTime);                                
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }                      
            }
            
            // Elapsed time is computed again here, so it can exceed the stored value by a few
            // milliseconds, for example 120 stored and 121 recorded.
            ResponseTestJob.recordStatusOf(target, decodeString(""), 2, (int) (System.currentTimeMillis() - startTime), true);                                                        
        } 
        catch (IllegalArgumentException e)
        {
            // IllegalArgumentException is a RuntimeException, so this handler and the next do the
            // same thing; the message passed on may be null.
            ResponseTestJob.recordStatusOf(target, e.getMessage(), 1, -1, true);
        }
        catch (RuntimeException e)
        {
            ResponseTestJob.recordStatusOf(target, e.getMessage(), 1, -1, true);
        }        
        catch (Exception e)
        {   
            final String eMessage = e.getMessage();
            
            // Outside debug mode, a null message records fixed decoded text; otherwise the message
            // is appended to a decoded prefix.
            if ((dbg == 0) && (eMessage == null))
            {                
                ResponseTestJob.recordStatusOf(target, decodeString(""), 1, -1, true);
                
                return;
            }
            
            ResponseTestJob.recordStatusOf(target, decodeString("") + eMessage, 1, -1, true);                                                                        
        }
    } 
    
    ServiceTestThread(ResponseTestJob test)
    {
        super();
        target = test;                                        
    }

    /**
     * XORs each character with one of five fixed values picked by its index mod 5; empty input
     * comes back unchanged, and applying it twice restores the input.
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
		    c = (char) (c ^ 107);
		    break;
                    
		case 1:
		    c = (char) (c ^ 47);
		    break;
                    
		case 2:
		    c = (char) (c ^ 51);
		    break;
                    
		case 3:
		    c = (char) (c ^ 98);
		    break;
                    
                default:
                    c = (char) (c ^ 110);
                    break;                    
            }
            
            b [i] = c;
            ++i;
            done = len != 0 ? true : false;
        }
        while (true);
    }
}
