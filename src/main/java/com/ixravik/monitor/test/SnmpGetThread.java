/*
 * Fetches values under the job's OID for an ArpTest on its own thread, using a TestRunner built
 * from the job's target and community, and stores them in the job's results. It records the
 * elapsed time with ArpTest.setResponseTime, then reports through ArpTest.forwardStatus: code 2 on
 * success, 3 for an IllegalArgumentException and 1 for other failures.
 */
package com.ixravik.monitor.test;

class SnmpGetThread extends Thread {

	public void run()
	{
		long begin = System.currentTimeMillis();
		
		try
		{
			TestRunner runner = new TestRunner(itsConf.getTargetAddress(), itsConf.getCommunity());
			itsConf.results = runner.expandRecords(itsConf.getOID());
			
			try
			{
				long endTime = System.currentTimeMillis();
				long elapsed = endTime - begin;
				// A failure while storing the time is only printed and does not stop the success
				// report below.
				ArpTest.setResponseTime(itsConf, elapsed);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
			// The success report passes -1 as its duration, so the measured time is held only by
			// the setter above.
			ArpTest.forwardStatus(itsConf, decode(""), 2, -1, true);
			
		}catch(IllegalArgumentException illegalargumentexception)
		{
			ArpTest.forwardStatus(itsConf, illegalargumentexception.getMessage(), 3, -1, true);
		}catch(RuntimeException runtimeexception)
		{
			ArpTest.forwardStatus(itsConf, runtimeexception.getMessage(), 1, -1, true);
		}catch(Exception exception1)
		{
			String exception = exception1.getMessage();
			String detail = null;
			// An exception without a message gets a fixed text; otherwise the message follows a
			// fixed prefix.
			if (exception == null)
			{
				ArpTest.forwardStatus(itsConf, decode(""), 1, -1, true);
				return;
			}
			detail = new StringBuffer().append(decode(""))
					.append(exception).toString();
			ArpTest.forwardStatus(itsConf, detail, 1, -1, true);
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
	    n = (i%5==0) ? 0x56:((i%5==1) ? 0x2:((i%5==2) ? 0x5a:((i%5==3) ? 0x4b:0x2b)));
		c[i] = (char) (a ^ n); i++;
	   }  
	  run = false; return new String(c); 
	}return "";}
	
	SnmpGetThread(ArpTest testdata) { itsConf = testdata; }

	private final ArpTest itsConf;
}
