/*
 * Crawls a LinkCheckJob's pages on a background thread, with at most depth+1 fetches. It first
 * resets the job's state, configures system properties and builds the start URL. The first pass
 * checks that URL, and checkPageStatic fills the results and pushes found links onto urlStack.
 * Each later pass takes a random entry off the stack, so pages are not visited in breadth-first or
 * depth-first order. Successful pages bump a counter and record a session. Elapsed time is stored
 * and disconnect() is called only when the loop runs to its end; the early returns skip both.
 */
package com.ixravik.monitor.test;

import java.net.HttpURLConnection;
import java.util.Vector;

class HttpCrawlThread extends Thread
{               
    private final LinkCheckJob target;    
    
    public void run()
    {    
        final int dbg = ProbeConfig.debugFlag;
        
        // Set to -1 before any fetch; nothing else in this thread changes it.
        LinkCheckJob.setStatus(target, -1);

		LinkCheckJob.setLog(target, "");
		LinkCheckJob.setRedirectCount(target, 0);
		LinkCheckJob.setResponseTimes(target, new Vector());
		LinkCheckJob.setResultData(target, new Vector());

		LinkCheckJob.configureSystemPropsStatic(target);
        
		String tmpUrl = LinkCheckJob.buildUrlStatic(target, false);

        String firstPageUrl = tmpUrl;

		LinkCheckJob.setCurrentPage(target, tmpUrl);

        Vector urlStack = new Vector();

        Vector results = new Vector();
        
        int innerStatus = 0;
        long endTime = System.currentTimeMillis();
        long startTime = endTime;
        
        int i = 0;

        // Runs depth+1 passes; for example, depth 2 gives passes 0, 1 and 2, and the bound is
        // re-read on each pass.
        for (i=0;i<=target.getDepth();i++)
        {
            // Both lists are emptied per page, so the results and response times describe only the
            // page being checked.
            results.removeAllElements();

			LinkCheckJob.getResponseTimes(target).removeAllElements();

            if (dbg != 0)
            {
                return;
            }

            boolean pageOk;

            if (urlStack.size() > 0)
            {
                // The returned value is used directly as an index into the stack, and that entry
                // is removed so it cannot be picked again.
                int deepFetchWeight = TextUtil.randomPercent(urlStack.size());

                tmpUrl = (String)urlStack.elementAt(deepFetchWeight);

				LinkCheckJob.setCurrentPage(target, tmpUrl);             

                urlStack.removeElementAt(deepFetchWeight);

				// The base URL is reset to each page before that page is checked.
				LinkCheckJob.setBaseUrlStatic(target, tmpUrl);

				pageOk = LinkCheckJob.checkPageStatic(target, tmpUrl, results, urlStack);
            }
            else
            {
                // An empty stack on a later pass ends the crawl early; the message includes the
                // URL and i-1, the last pass that ran, and elapsed time is not recorded.
                if (i > 0)
                {
                    String bString = decodeString("");

					LinkCheckJob.logMessageStatic(target, bString + tmpUrl + decodeString("") + (i-1) + decodeString(""), 4, false);        

                    return;
                }

				LinkCheckJob.setBaseUrlStatic(target, tmpUrl);

                pageOk = LinkCheckJob.checkPageStatic(target, tmpUrl, results, urlStack);
            }

            if (pageOk)
            {
                // Counts successful pages and passes the count along with each session, so the
                // third good page records 3.
                innerStatus++;

				LinkCheckJob.recordSessionStatic(target, tmpUrl, results, innerStatus);
            }
            else
            {
                // A failed page whose URL ends with the job's URI stops the crawl; other failures
                // are logged at level 4 and the loop continues.
                if (tmpUrl.endsWith(target.getUri()))
                {
                    return;
                }

				LinkCheckJob.logMessageStatic(target, decodeString("") + tmpUrl, 4, false);         
            }
        }

        endTime = System.currentTimeMillis();

		LinkCheckJob.setElapsedMillis(target, endTime - startTime);
        
        disconnect();        
    }
    
    /**
     * Reads the job's connection twice, and the disconnect call uses the second read; run() calls
     * this only after a full loop.
     */
    public void disconnect()
    {
		HttpURLConnection httpCon = LinkCheckJob.getConnection(target);
        
        if ((ProbeConfig.debugFlag != 0)||(httpCon != null))
        {
            LinkCheckJob.getConnection(target).disconnect();            
        }
    }
    
    HttpCrawlThread(LinkCheckJob hc)
    {
        target = hc;                                                        
    }
    
    /**
     * XORs each character with one of five fixed values chosen by its index mod 5; empty input
     * returns unchanged, and a second application restores the input.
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
		    c = (char) (c ^ 69);
		    break;
                    
		case 1:
		    c = (char) (c ^ 109);
		    break;
                    
		case 2:
		    c = (char) (c ^ 83);
		    break;
                    
		case 3:
		    c = (char) (c ^ 31);
		    break;
                    
                default:
                    c = (char) (c ^ 127);
                    break;                    
            }
            
            b [i] = c;
            ++i;
            done = len != 0 ? true : false;
        }
        while (true);
    }
}
