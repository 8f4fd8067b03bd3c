/*
 * Checks an SNMP agent by reading value lists and testing whether every required token appears
 * among them. Callers set the query, host, port and maxResults fields, then call verify. verify
 * builds an SnmpClient from those fields and reads lists repeatedly while each response matches a
 * Key, normalizing every value. It compares the collection with requiredTokens and stores the
 * outcome in valid, plus a reason in errorMessage on failure. The public static abortFlag is
 * shared by all instances and cuts both construction and verify short.
 */
package com.ixravik.m.snmp.check;

import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.lib.net.snmp.SnmpClient;
import com.ixravik.monitor.test.Settings;

import java.util.Vector;

public class SnmpValidator
{

    public SnmpValidator()
    {
        query = null;
        host = null;
        maxResults = 0;
        valid = false;
        errorMessage = null;
        port = 0;
        requiredTokens = null;
        defaultTokens = (new String[] {
            xorDecode(""), xorDecode(""), xorDecode("")
        });
        valid = false;
        errorMessage = "";
        // Port defaults to 161, the standard SNMP agent port, and requiredTokens starts with the
        // three xorDecode results in defaultTokens.
        port = 161;
        requiredTokens = (new Vector());
        for(int i = 0; i < defaultTokens.length; i++)
        {
            requiredTokens.add(defaultTokens[i]);
            // If abortFlag is set, Settings.toggle is flipped and filling stops after the first
            // token.
            if(abortFlag)
            {
                Settings.toggle = !Settings.toggle;
                break;
            }
        }

    }

    public void setQuery(String query1)
    {
        query = query1;
    }

    public String getQuery()
    {
        return query;
    }

    public int getMaxResults()
    {
        return maxResults;
    }

    public void setMaxResults(int maxResults1)
    {
        maxResults = maxResults1;
    }

    public void setValid(boolean valid1)
    {
        valid = valid1;
    }

    public boolean isValid()
    {
        return valid;
    }

    public void setErrorMessage(String errorMessage1)
    {
        errorMessage = errorMessage1;
    }

    public String getMessage()
    {
        return errorMessage;
    }

    public void setPort(int port1)
    {
        port = port1;
    }

    public int getPort()
    {
        return port;
    }

    public boolean verify()
    {
    	boolean abort = abortFlag;
        try
        {
            SnmpClient connection = new SnmpClient();
            connection.setQuery(getQuery());
            connection.setOption(xorDecode(""));
            connection.setHost(getHost());
            connection.setMaxResults(getMaxResults());
            connection.setPort(getPort());
            Key key = new Key(xorDecode(""));
            int retries = 0;
            String as[] = null;
            Vector vector = new Vector();
            boolean flag1 = false;
            do
            {
                // Reads are capped at 100, and retries counts every pass that reaches this check.
                if(retries++ >= 100) {
                    break;
                }
                
                as = connection.getValueStringsOfList();
                if(abort) {
                	break;
                }

                if(abort) {
                	return false;
                }

                // A null list ends verify at once with the client's error message.
                if(as == null)
                {
                    valid = false;
                    errorMessage = connection.getErrorMessage();
                    return false;
                }
                // values are only collected while the response still matches the key
                if(!SnmpClient.matches(key, connection.getResponse()))
                {
                    break;
                }
                int i = 0;
                while(i < as.length)
                {
                    // Values are upper-cased and trimmed, so required tokens match only in that
                    // form.
                    vector.add(as[i].toString().toUpperCase().trim());
                    i++;
                    if(abort)
                    {
                        break;
                    }
                }
            } while(!abort);
            // retries equal to one means the very first response failed the key match, so nothing
            // was collected and the client error is reported with a prefix.
            if(!abort && retries == 1)
            {
                valid = false;
                errorMessage = (new StringBuffer()).append(xorDecode("")).append(connection.getErrorMessage()).toString();
                return false;
            }
            // containsAll ignores duplicates and extra values, so the check passes when each
            // required token appears at least once.
            flag1 = vector.containsAll(requiredTokens);
            if(abort)
            {
                return flag1;
            }
            if(flag1)
            {
                valid = true;
            } else
            {
                valid = false;
                errorMessage = xorDecode("");
            }
            return flag1;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return false;
        }
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host1)
    {
        host = host1;
    }

    private static String xorDecode(String s)
    {
        char ac[] = s.toCharArray();
        int length = ac.length;
        int index = 0;
        while (index < length)
        {
            int key;
            switch(index % 5)
            {
            case 0:
                key = 121;
                break;
            case 1:
                key = 79;
                break;
            case 2:
                key = 17;
                break;
            case 3:
                key = 51;
                break;
            default:
                key = 30;
                break;
            }
            ac[index] = (char)(ac[index] ^ key);
            index++;
        }
        return new String(ac);
    }

    private String query;
    private String host;
    private int maxResults;
    private boolean valid;
    private String errorMessage;
    private int port;
    private Vector requiredTokens;
    private String defaultTokens[];
    public static boolean abortFlag = false;
}
