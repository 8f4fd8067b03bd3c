/*
 * Sends the job's OID properties through a ConfigRunner for an SnmpTestJob2 on its own thread and
 * stores the reply in the job's probeProperties. Status goes through SnmpTestJob2.forwardStatus
 * with code 2 for any reply, including a null one, 3 for an IllegalArgumentException and 1 for
 * other failures.
 */
package com.ixravik.monitor.test;

class SnmpWalkThread extends Thread {

	public void run()
	{
		// Reset before the call so that any path that stops early leaves -1 rather than a time
		// from an earlier run.
		SnmpTestJob2.setResponseTime(itsConf, -1);
		long begin = System.currentTimeMillis();
		
		try
		{
			ConfigRunner runner = new ConfigRunner(itsConf.getTargetAddress(), itsConf.getCommunity());
			itsConf.probeProperties = runner.sendProperties(itsConf.getOIDProperties());
			
			if(itsConf.probeProperties == null)
			{
				// A null reply still counts as code 2, but with a duration of -1 and the stored
				// time left at -1.
				SnmpTestJob2.forwardStatus(itsConf, decode(""), 2, -1, true);
				return;
			}
			
			try
			{
				long endTime = System.currentTimeMillis();
				long elapsed = endTime - begin;
				SnmpTestJob2.setResponseTime(itsConf, elapsed);
				// The same elapsed value is both stored and passed in the report, so 250 ms sends
				// 250.
				SnmpTestJob2.forwardStatus(itsConf, decode(""), 2, (int) elapsed, true);
			}catch(Exception e)
			{
				e.printStackTrace();
				// If storing or reporting throws, two further code 2 reports follow with no
				// duration: the exception message, then a fixed text.
				SnmpTestJob2.forwardStatus(itsConf, e.getMessage(), 2, -1, true);
				SnmpTestJob2.forwardStatus(itsConf, decode(""), 2, -1, true);
			}
			
		}catch(IllegalArgumentException illegalargumentexception)
		{
			SnmpTestJob2.forwardStatus(itsConf, illegalargumentexception.getMessage(), 3, -1, true);
		}catch(RuntimeException runtimeexception)
		{
			SnmpTestJob2.forwardStatus(itsConf, runtimeexception.getMessage(), 1, -1, true);
		}catch(Exception exception)
		{
			String exception_s = exception.getMessage();
			String msg = null;
			if(exception_s == null)
			{
				// An exception without a message gets a fixed text; otherwise the message follows
				// a fixed prefix.
				SnmpTestJob2.forwardStatus(itsConf, decode(""), 1, -1, true);
				return;
			}
			msg = new StringBuffer().append(decode("")).append(exception_s).toString();
			SnmpTestJob2.forwardStatus(itsConf, msg, 1, -1, true);
		}
	}
	
	// XORs every character with a repeating five-value key
	private static String decode(String in)
	{ 
	int len = in.length(), i = 0; char a; int n;
	char[] c = in.toCharArray();
	  for (boolean run = (len > 0) ? true : false; run; i++)
	  { while (i < len) 
	   {a = c[i];
	    n = (i%5==0) ? 0x52:((i%5==1) ? 0x21:((i%5==2) ? 0x16:((i%5==3) ? 0x3c:0x22)));
		c[i] = (char) (a ^ n); i++;
	   }  
	  run = false; return new String(c); 
	}return "";}
	
	SnmpWalkThread(SnmpTestJob2 testdata) { itsConf = testdata; }
	
	private final SnmpTestJob2 itsConf;
}
