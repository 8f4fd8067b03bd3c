/*
 * Plain holder for one probe's outcome, whose public fields callers read and write directly.
 */
package com.ixravik.monitor.test;

public class ProbeResult {

	public String label;
	public int errorCode;
	public int retries;
	public int lastDuration;
	public int startTime;
	public int endTime;
	public int packetCount;
	public int state;

	public String toString()
	{
		// Ignores every field and returns a fixed decoded text.
		return decode("");
	}
	
	
	
	// XORs every character with a repeating five-value key
	private static String decode(String in)
	{
	int len = in.length(), i = 0; char a; int n;
	  char[] c = in.toCharArray();
	  for (boolean run = (len > 0) ? true : false; run; i++)
	  { while (i < len) 
	   {a = c[i];
	    n = (i%5==0) ? 0x1e:((i%5==1) ? 0xd:((i%5==2) ? 0x75:((i%5==3) ? 0x74:0x5b)));
		c[i] = (char) (a ^ n); i++;
	   }  
	  run = false; return new String(c); 
	}return "";}
	
	/**
	 * The zero assignments are overwritten by the second block, so the final state is a null
	 * label, state 0 and -1 in each of the other six numeric fields.
	 */
	public ProbeResult() {
		label = null;
		errorCode = 0;
		retries = 0;
		lastDuration = 0;
		startTime = 0;
		endTime = 0;
		packetCount = 0;
		state = 0;

		errorCode = -1;
		retries = -1;
		lastDuration = -1;
		startTime = -1;
		endTime = -1;
		packetCount = -1;
		state = 0;
	}
}
