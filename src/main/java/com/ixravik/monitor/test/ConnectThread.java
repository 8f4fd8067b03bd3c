/*
 * Runs one name-resolution probe for a ThresholdTestJob on its own thread. It asks the job to
 * resolve its target through the given server and stores the returned lines on the job. It then
 * times the call and reports an outcome code through ThresholdTestJob.recordProbeResultOn: 2 with
 * the elapsed millis on success, 1 when nothing came back or on most errors, and 3 for an
 * IllegalArgumentException.
 */
package com.ixravik.monitor.test;

class ConnectThread extends Thread {
	public void run()
	{
		long beginTime;
		beginTime = System.currentTimeMillis();
		try
		{
			itsConf.responseLines = itsConf.resolveTargets(itsConf.getTargetAddress(), itsConf.serverName);
			if (itsConf.responseLines == null)
			{
				// A null result is reported as code 1 with -1 in place of a duration.
				ThresholdTestJob.recordProbeResultOn(itsConf, decode(""), 1, -1, true);
				return;
			}
			try
			{
				long endTime = System.currentTimeMillis();
				long elapsed = endTime - beginTime;
				ThresholdTestJob.setElapsedMillisOf(itsConf, elapsed);
			}
			catch (Exception e1) { e1.printStackTrace(); }
			// The duration is read back from the job, so the report carries whatever the setter
			// stored.
			ThresholdTestJob.recordProbeResultOn(itsConf, decode(""), 2, (int)ThresholdTestJob.getElapsedMillisOf(itsConf), true);
		}
		catch (IllegalArgumentException illegalargumentexception)
		{
			// This branch comes before the RuntimeException one because IllegalArgumentException
			// is its subclass.
			ThresholdTestJob.recordProbeResultOn(itsConf, illegalargumentexception.getMessage(), 3, -1, true);
		} catch (RuntimeException runtimeexception)
		{
			ThresholdTestJob.recordProbeResultOn(itsConf, runtimeexception.getMessage(), 1, -1, true);
		}
		catch (Exception exception1)
		{
			String exception = exception1.getMessage();
			String detail = null;
			// An exception without a message is reported with a fixed text; otherwise the message
			// is appended to a fixed prefix.
			if (exception == null)
			{
				ThresholdTestJob.recordProbeResultOn(itsConf, decode(""), 1, -1, true);
				return;
			}
			detail = new StringBuffer().append(decode(""))
					.append(exception).toString();
			ThresholdTestJob.recordProbeResultOn(itsConf, detail, 1, -1, true);
		}
	}
	
	// XORs every character with a repeating five-value key
	private static String decode(String in)
	{
	// Each character is XORed with the key value for its index mod 5, so applying this twice gives
	// back the input; the run flag lets the body execute once.
	int len = in.length(), i = 0; char a; int n;
	  char[] c = in.toCharArray();
	  for (boolean run = (len > 0) ? true : false; run; i++)
	  { while (i < len) 
	   {a = c[i];
	    n = (i%5==0) ? 0x39:((i%5==1) ? 0x26:((i%5==2) ? 0x31:((i%5==3) ? 0x4a:0x41)));
		c[i] = (char) (a ^ n); i++;
	   }  
	  run = false; return new String(c); 
	}return "";}
	
	ConnectThread(ThresholdTestJob itsdata) { itsConf = itsdata; }
	
	private final ThresholdTestJob itsConf;
}
