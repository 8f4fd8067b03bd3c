/*
 * Performs one SNMP table walk for an SnmpTestJob on its own thread. It configures an
 * SnmpTableWalker with the job's target, community and port, walks one column, and keeps the first
 * row as the job's counter values. Status goes back through SnmpTestJob.forwardError: 2 with the
 * elapsed millis when values came back, 1 for an empty row or most errors, and 3 for an
 * IllegalArgumentException.
 */
package com.ixravik.monitor.test;

import java.util.Vector;

import snmp.query.SnmpTableWalker;

class ProbeThread extends Thread {

	public void run()
	{
		Vector counterList=null;
		long begin = System.currentTimeMillis();
		
		try
		{
			SnmpTableWalker walker = new SnmpTableWalker();
			walker.configure(itsConf.getTargetAddress(), itsConf.getCommunity(), itsConf.getSmtpPort(), decode(""), 2);
			counterList = walker.walkOne(decode(""));
			// The walk returns a Vector whose element 0 is itself a Vector; an empty outer Vector
			// makes elementAt throw ArrayIndexOutOfBoundsException, which the RuntimeException
			// branch reports as code 1.
			counterList = (Vector) counterList.elementAt(0);
			itsConf.counterValues = counterList;
			System.out.println(decode("")+itsConf.counterValues);
			try {
				long endTime = System.currentTimeMillis();
				long elapsed = endTime - begin;
				SnmpTestJob.setElapsedMillisOf(itsConf, elapsed);
			}
			catch (Exception e1) { e1.printStackTrace(); }
			
			if (itsConf.counterValues.size() <= 0)
			{
				// An empty row overwrites the time just stored with -1, so a failed walk keeps no
				// duration.
				SnmpTestJob.setElapsedMillisOf(itsConf, -1);
				SnmpTestJob.forwardError(itsConf, decode(""), 1, -1, true);
				return;
			}
			
			SnmpTestJob.forwardError(itsConf, decode(""), 2, (int)SnmpTestJob.getElapsedMillisOf(itsConf), true);
			
		} catch (IllegalArgumentException illegalargumentexception)
		{
			// Placed before the RuntimeException branch since IllegalArgumentException is its
			// subclass.
			SnmpTestJob.forwardError(itsConf, illegalargumentexception.getMessage(), 3, -1, true);
		} catch (RuntimeException runtimeexception)
		{
			SnmpTestJob.forwardError(itsConf, runtimeexception.getMessage(), 1, -1, true);
		} catch (Exception exception1)
		{
			String exception = exception1.getMessage();
			String detail = null;
			if (exception == null)
			{
				SnmpTestJob.forwardError(itsConf, decode(""), 1, -1, true);
				return;
			}
			// A message, when present, is appended to a fixed prefix and sent with code 1.
			detail = new StringBuffer().append(decode(""))
					.append(exception).toString();
			SnmpTestJob.forwardError(itsConf, detail, 1, -1, true);
		}
	}

	ProbeThread(SnmpTestJob testdata) { itsConf = testdata; }

	// XORs every character with a repeating five-value key
	private static String decode(String in)
	{
	int len = in.length(), i = 0; char a; int n;
	  char[] c = in.toCharArray();
	  for (boolean run = (len > 0) ? true : false; run; i++)
	  { while (i < len) 
	   {a = c[i];
	    n = (i%5==0) ? 0x4f:((i%5==1) ? 0x33:((i%5==2) ? 0x75:((i%5==3) ? 0x54:0x6)));
		c[i] = (char) (a ^ n); i++;
	   }  
	  run = false; return new String(c); 
	}return "";}
	
	private final SnmpTestJob itsConf;
}
