/*
 * Polls SNMP values for an SnmpTestJob3 on a background thread, through an SnmpSession opened on
 * the job's address, community and port. If no single OID is set, each name in the job's OID list
 * is looked up in the settings properties and queried, and each result vector is added as one
 * element. Otherwise the single OID name is looked up and its results are merged in flat. A first
 * result equal to a fixed decoded text marks failure by setting values to null and elapsed time to
 * -1. Afterwards the elapsed time is stored, and code 2 with that time is recorded, or code 1 and
 * -1 if values is null.
 */
package com.ixravik.monitor.test;

import com.ixravik.gui.snmp.SnmpSession;
import java.util.Properties;
import java.util.Vector;

class SnmpPollThread extends Thread
{                
    private final SnmpTestJob3 target;
        
    SnmpPollThread(SnmpTestJob3 tmpQt)
    {
        target = tmpQt;                        
    }
    
    public void run()
    {        
        final int dbg = ProbeConfig.debugFlag;
                
        long startTime = System.currentTimeMillis();
        
        try
        {   
            // A fresh vector on each run keeps earlier results from carrying over; null later
            // signals failure.
            target.values = new Vector<>();
            // The list entries and the single OID are used as keys into these properties, not as
            // OIDs directly, except in debug mode.
            Properties props = target.settings.getProperties();
            SnmpSession ms = new SnmpSession(target.getTargetAddress(), target.getCommunity(), target.getPort());
            
            String oid = target.getOID();

            if ((dbg == 0) && (oid != null))
            {
                oid = target.getOID();
            }
            
            // A null or empty single OID selects list mode; debug mode always takes the single-OID
            // branch.
            if ((dbg == 0) && (oid == null || oid.isEmpty()))
            {
                for (int i=0; i < target.getOidList().size(); i++)
                {
                    // Each list element's toString is the key; a key missing from the properties
                    // passes null to setOid.
                    String myOID = props.getProperty(target.getOidList().elementAt(i).toString());
                    ms.setOid(myOID);

                    Vector results = ms.getResults();

                    // Only element 0 of each result vector is compared against the failure text.
                    if (((String)results.elementAt(0)).equalsIgnoreCase(decodeString("")))
                    {   
                        target.values = null;
                        SnmpTestJob3.setElapsedTime(target, -1L);
                    }
                    else
                    {
                        // Adds each result as a nested vector, so two OIDs give values of size 2;
                        // the single-OID branch uses addAll and flattens instead.
                        target.values.addElement(results);
                    }
                }
            }
            else
            {                                    
                // Outside debug mode the single OID is a property key too; in debug mode it is
                // used as given and values is never changed.
                if (dbg == 0)
                {
                    oid = props.getProperty(target.getOID());    
                }
                ms.setOid(oid);
                Vector results = ms.getResults();
                
                boolean failed = ((String)results.elementAt(0)).equalsIgnoreCase(decodeString(""));
                
                if (dbg == 0)
                {
                    if (failed)
                    {
                        target.values = null;
                        SnmpTestJob3.setElapsedTime(target, -1L);
                    }
                    else
                    {
                        target.values.addAll(results);
                    }
                }
            }
            
            try
            {
                // Overwrites any -1 written on failure; the check below writes -1 again when
                // values is null.
                SnmpTestJob3.setElapsedTime(target, System.currentTimeMillis() - startTime);
            }
            catch (Exception e)
            {
                System.out.println(e.getMessage());                                                                    
            }
            
            if ((dbg == 0) && (target.values == null))
            {            
                SnmpTestJob3.setResult(target, decodeString(""), 1, -1, true);
                SnmpTestJob3.setElapsedTime(target, -1L);                                    
                return;
            }            
            
            // The stored elapsed time is cast to int for the result; a poll that took 340 ms
            // records 340.
            SnmpTestJob3.setResult(target, decodeString(""), 2, (int)SnmpTestJob3.getElapsedTime(target), true);
        }
        catch (IllegalArgumentException e)
        {
            // IllegalArgumentException is a RuntimeException, so this handler and the next behave
            // alike; both record code 1, -1 and elapsed -1.
            SnmpTestJob3.setResult(target, e.getMessage(), 1, -1, true);
            SnmpTestJob3.setElapsedTime(target, -1L);
        }
        catch (RuntimeException e)
        {
            SnmpTestJob3.setResult(target, e.getMessage(), 1, -1, true);
            SnmpTestJob3.setElapsedTime(target, -1L);
        }        
        catch (Exception e)
        {   
            final String eMessage = e.getMessage();
            
            // Outside debug mode, a non-null message is recorded as is; a null message produces
            // decoded text followed by "null" through string concatenation. In debug mode no
            // result is recorded, only elapsed -1.
            if (dbg == 0)
            {
                if (eMessage != null)
                {
                    SnmpTestJob3.setResult(target, e.getMessage(), 1, -1, true);
                    SnmpTestJob3.setElapsedTime(target, -1L);
                    
                    return;
                }
                
                SnmpTestJob3.setResult(target, decodeString("")+eMessage, 1, -1, true);                                                                                    
            }
            
            SnmpTestJob3.setElapsedTime(target, -1L);                        
        }
    }
    
    /**
     * XORs each character with one of five fixed values chosen by its index mod 5; empty input
     * returns unchanged, and two applications restore the input.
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
		    c = (char) (c ^ 125);
		    break;
                    
		case 1:
		    c = (char) (c ^ 28);
		    break;
                    
		case 2:
		    c = (char) (c ^ 126);
		    break;
                    
		case 3:
		    c = (char) (c ^ 11);
		    break;
                    
                default:
                    c = (char) (c ^ 60);
                    break;                    
            }
            
            b [i] = c;
            ++i;
            done = len != 0 ? true : false;
        }
        while (true);
    }
}
