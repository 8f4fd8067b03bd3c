/*
 * Runs one FTP session for an FtpTransferTest on its own thread. It connects and logs in with the
 * request's address, credentials and timeout, records connect and login times in this thread's
 * fields and in a text summary, then lets the request run its command on the client. Errors go
 * back through request.recordError, and the client is disconnected at the end of run or by close,
 * which another thread can call to cut a session short. The static getters let the test read the
 * fields once the thread is done.
 */
package com.ixravik.monitor.test;

import java.io.InterruptedIOException;

class TransferThread extends Thread {
	public void run()
	{
		request.getSrcFileName();
		request.getBinaryMode();
		request.getDestFileName();
		String command = request.getCommand();
		client = new FtpClient();
		// The port is read through a static accessor on FtpTransferTest rather than from a getter
		// on the request.
		client.setPort(FtpTransferTest.portOf(request));
		long beginTime = System.currentTimeMillis();
		// The timeout is in seconds and is multiplied by 1000, so 30 becomes 30000 ms; a negative
		// return means connect or login failed and the client's own status is recorded.
		int ret = client.connect(request.getTargetAddress(), request.getUserName(), request.getPassWord(), request.getTimeout() * 1000);
		if (ret >= 0)
		{
			try
			{
				// The timing fields are filled only when the client set a status message: bytesIn
				// holds the connect millis, bytesOut the login millis and totalBytes their sum, so
				// 40 and 60 give 100.
				if (client.statusMessage != null)
				{
					bytesIn = client.connectMillis;
					bytesOut = client.loginMillis;
					summary = new StringBuffer().append(decode(""))
							.append((new Long(client.connectMillis)).toString()).append(decode("")).append(decode("")).append((new Long(client.loginMillis)).toString()).append(decode("")).toString();
					totalBytes = client.connectMillis + client.loginMillis;
				}
				// The value processCommand returns is kept as this thread's elapsed figure.
				elapsed = request.processCommand(client, command);
				// A client status of -1 after the command counts as success, and the whole session
				// time, measured from before connect, is stored through setFileSize; any other
				// code is recorded as an error.
				if (client.statusCode == -1)
				{
					FtpTransferTest.setFileSize(request, System.currentTimeMillis() - beginTime);
				}
				else
				{
					request.recordError(client.statusMessage, client.statusCode, false);
				}
			} catch (Exception e)
			{
				// Both Exception and Error are caught, so a failing command never leaves run and
				// the disconnect below still happens.
				request.recordError(e.toString(), 1, false);
			} catch (Error error)
			{
				request.recordError(error.toString(), 1, false);
			}
		}
		else
		{
			request.recordError(client.statusMessage, client.statusCode, false);
		}
		// The disconnect runs on both the connected and the failed path, and its failure is
		// recorded with code 1.
		try
		{
			client.disconnect();
		}
		catch (Exception exception1)
		{
			request.recordError(exception1.toString(), 1, false);
		}
	}
	
	/**
	 * Only disconnects; failures are printed with the current time and target and are not recorded
	 * on the request, and a call made before run creates the client ends in the Exception branch.
	 */
	public void close()
	{
		try
		{
			client.disconnect();
		}
		catch (InterruptedIOException interruptedioexception)
		{
			long endTime = System.currentTimeMillis();
			Long endStr = new Long(endTime);
			Object target = request.getTargetAddress();
			String errDisplay = new StringBuffer().append(decode(""))
					.append(endStr.toString()).append(target).append(interruptedioexception).toString();
			System.out.println(errDisplay);
		}
		catch (Exception exception)
		{
			long endTime = System.currentTimeMillis();
			exception.toString();
			Long endStr = new Long(endTime);
			Object target = request.getTargetAddress();
			String errDisplay = new StringBuffer().append(decode("")).append(endStr.toString()).append(target).append(exception).toString();
			System.out.println(errDisplay);
		}
	}
	
	/**
	 * Every field is assigned twice, so the net effect is zero counters, a null summary and a null
	 * client until run creates one.
	 */
	TransferThread(FtpTransferTest testdata)
	{
		summary = null;
		bytesOut = 0;
		retryCount = 0;
		elapsed = 0;
		bytesIn = 0;
		totalBytes = 0;
		request = testdata;
		client = null;
		summary = null;
		bytesOut = 0;
		retryCount = 0;
		totalBytes = 0;
		elapsed = 0;
		bytesIn = 0;
	}
	
	static String getSummary(TransferThread ftpthread) { return ftpthread.summary; }
	
	static long getBytesIn(TransferThread ftpthread) { return ftpthread.bytesIn; }
	
	static long getBytesOut(TransferThread ftpthread) { return ftpthread.bytesOut; }
	
	static long getElapsed(TransferThread ftpthread) { return ftpthread.elapsed; }
	
	static long getTotalBytes(TransferThread ftpthread) { return ftpthread.totalBytes; }
	
	// XORs every character with a repeating five-value key
	private static String decode(String in)
	{
	int len = in.length(), i = 0; char a; int n;
	  char[] c = in.toCharArray();
	  for (boolean run = (len > 0) ? true : false; run; i++)
	  { while (i < len) 
	   {a = c[i];
	    n = (i%5==0) ? 0x23:((i%5==1) ? 0x2f:((i%5==2) ? 0x3b:((i%5==3) ? 0x13:0x7d)));
						  c[i] = (char) (a ^ n); i++;
	   }  
	  run = false; return new String(c); 
	}return "";}
	
	/**
	 * The test this thread reports to, given by the constructor; the fields below are written by
	 * run and read through the static getters.
	 */
	private final FtpTransferTest request;
	private String summary;
	private int retryCount;
	private long totalBytes;
	private long elapsed;
	private long bytesIn;
	private long bytesOut;
	private transient FtpClient client;
}
