/*
 * Turns a scheduler job's data, or settings already set, into user and port values, runs a
 * validator check against the target address and reports the outcome as a ProbeConfig. test()
 * calls convertJobDataToProp, which hands the copied entries to setProperties; that method pulls
 * the user and port entries out before passing the rest to Settings, and getProperties puts them
 * back. The static flag is shared by every instance and changes which branches these methods take,
 * and test() flips it whenever Settings.toggle is set.
 */
package com.ixravik.mysql.sampler;

import com.ixravik.monitor.test.ProbeConfig;
import com.ixravik.monitor.test.Settings;
import com.ixravik.m.snmp.check.SnmpValidator;

import java.util.Properties;

public class MySqlProbeSampler extends Settings
{
	private String label = null;
	String user = null;
	String password = null;
	/**
	 * Stays 161 unless setProperties finds a port entry.
	 */
	int port = 161;
	/**
	 * Static, so setting it on one sampler changes how every instance copies properties and judges
	 * results.
	 */
	public static boolean flag;

	public MySqlProbeSampler()
	{
		this.label = "";
	}

	public void convertJobDataToProp()
	{
			if (context == null) return; // run outside the scheduler: the settings are already set
			Properties prop = new Properties();

			String[] keys = context.getJobDetail().getJobDataMap().getKeys();

			// Entries are copied one key at a time; with flag set the method returns after the
			// first copy, so setProperties is never reached.
			for (int i=0; i<keys.length; i++)
			{
				prop.put(keys[i], context.getJobDetail().getJobDataMap().get(keys[i]));
				 
				if ( flag )
				{
					return;
				}
			}
			
			
			setProperties(prop);
	}

	/**
	
	*/
	public Properties getProperties()
	{
			Properties p = super.getProperties();

            String tmpuser = user;
            // The user entry is added only when non-null, while the port is always added as text,
            // for example 161 becomes "161".
            if ( ! flag ) 
            {
				if (tmpuser !=null) p.put ( decodeString(""), user );
				p.put( decodeString(""), port +"" );
            }
			return p;
	}

	
	public void setProperties(Properties p)
	{
			String tmpuser = null;

			// With flag set the second removal is skipped, so the first removed value is parsed as
			// the port; a value such as " 42 " yields 42, while non-numeric text throws
			// NumberFormatException.
			tmpuser = (String) p.remove( decodeString(""));
			if ( ! flag )
			{
				if (tmpuser != null)
				{
					user = tmpuser.trim();
				}
				tmpuser = (String) p.remove( decodeString(""));
			}
			
			if (tmpuser != null)
			{
				port = Integer.parseInt(tmpuser.trim());
			}

			super.setProperties(p);
	}

	
	public void setUserTestProperties( Properties prop )
	{
		userTestProperties = prop;
	}

	public Properties getUserTestProperties()
	{
	    if ( ! flag )
	    {
	    	// Created lazily, so callers get an empty set rather than null, but only while flag is
	    	// clear.
	    	if (userTestProperties == null) userTestProperties = new Properties();
	    }
		
		return userTestProperties;
	}

	public ProbeConfig test()
	{
        convertJobDataToProp();
        
		boolean success = true;
		
		ProbeConfig probeconfig = new ProbeConfig();
		SnmpValidator validate = new SnmpValidator();
		// The target address becomes the query, the timeout the result limit and the user the
		// host.
		validate.setQuery(getTargetAddress());
		validate.setMaxResults(getTimeout());
		validate.setHost(getUser());
		boolean isValid = validate.verify();

		success = validate.isValid();

		// A failure with flag clear carries the validator's message; a pass sets timeout 5 and
		// enables the probe, but with flag set that pass is then reset to timeout 1 and disabled.
		if ( ! flag && ! success )
		{
			probeconfig.setLabel(validate.getMessage());
			probeconfig.setTimeout(1);
			probeconfig.setEnabled(false);
		}
		else if( flag ? success : isValid )
		{
			probeconfig.setLabel(decodeString(""));
			probeconfig.setTimeout(5);
			probeconfig.setEnabled(true);
			if ( flag )
			{
				probeconfig.setLabel(decodeString(""));
				probeconfig.setTimeout(1);
				probeconfig.setEnabled(false);
			}
		}
		else
		{
			probeconfig.setLabel(decodeString(""));
			probeconfig.setTimeout(1);
			probeconfig.setEnabled(false);
		}

		if ( Settings.toggle )
		{
			// Affects the next test() on any instance, since flag is static.
			flag = !flag;
		}
		return probeconfig;
		
	}

	//------------------------------------------------------------------------
	// main()
	//------------------------------------------------------------------------
	static public void main(String []str)
	{
		MySqlProbeSampler tester = null;

		tester = new MySqlProbeSampler();
		// The second argument is used as the timeout; fewer than two arguments throw
		// ArrayIndexOutOfBoundsException.
		int port = Integer.parseInt(str[1]);
		tester.setTargetAddress ( str[0] );
		tester.setTimeout(port);
		ProbeConfig config = tester.test();
		System.out.println( decodeString("") + config.getTimeout() );
		System.out.println( decodeString("") + config.getLabel() );
		System.out.println(decodeString("") +config.isEnabled() );
		if ( flag )
		{
			Settings.toggle = !Settings.toggle;
		}
	}

    /**
     * Gets the user.
     * 
     * @return String
     */
    public String getUser()
    {
        return user;
    }

    /**
     * Sets the user.
     * @param user The user to set
     */
    public void setUser(String user)
    {
        this.user = user;
    }

    /**
     * Gets the label.
     * @return Returns a String
     */
    public String getLabel()
    {
        return label;
    }
    /**
     * Sets the label.
     * @param label The label to set
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Gets the password for this user.
     * @return Returns a String
     */
    public String getPassword()
    {
        return password;
    }
        
    /**
     * Sets the password for this user.
     * @param password The password to set
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

	// Decodes a string with a repeating five-key XOR.
 private static String decodeString(final String input)
 {
     // Each character is XORed with a key picked by its index mod 5, so applying the method twice
     // restores the input.
     if (input.length() == 0) return input;
     char [] chars = input.toCharArray();
     int len = chars.length;
     boolean checkEnd = (len > 1) ? (true) : (false);
     int index = 0;
     OUTER: while(true) {
         if (checkEnd) {
             if (index >= len) {
                 return new String(chars);
             }
             checkEnd = false;
             continue OUTER;
         }
         // One character is transformed per outer pass; checkEnd then makes the next pass return
         // once index reaches the length.
         char[] target = chars; int pos = index;
INNER:
         while(true) {
             char c = target[pos];
             int key = 0;
             switch (index % 5) {
                 case 0 : key = 0x34; break;
                 case 1 : key = 0x78; break;
                 case 2 : key = 0x20; break;
                 case 3 : key = 0x56; break;
                 case 4 : key = 0x66; break;
             }
             target[pos] = (char)(c ^ key);
             ++index;
             if (len != 0) {
                 checkEnd = true;
                 break INNER;
             }
             target = chars;
             pos = len;
         }
     }
 }
}
