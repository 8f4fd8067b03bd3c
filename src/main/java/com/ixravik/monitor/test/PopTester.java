package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;
import com.ixravik.m.b.args.ArgumentParser;

import java.util.Properties;

public class PopTester extends Settings
{
    private long statusValue = 0;
    private String statusMessage = null;
    private int statusCode = 0;
    private boolean finished = false;
    private boolean cancelled = false;
    private boolean selectedTestType = false;

    private PopTestThread worker = null;

    private long minResponseTime = 0;
    private long maxResponseTime = 0;

    private String userName = null;
    private String passWord = null;

    private String[] message = null;
    private int popPort = 0;

    public PopTester()
    {
        this.statusCode       = -1;
        this.finished         = false;
        this.cancelled        = false;

        // default settings
        this.popPort = 110;
    }

    public void setUserTestProperties(Properties prop)
    {
        userTestProperties = prop;
    }
    
    public Properties getUserTestProperties()
    {
    	Properties p = userTestProperties;
    	if(p == null)
    	{
    		userTestProperties = new Properties();
    		userTestProperties.put(xorDecode(""),
    						  xorDecode(""));
    		userTestProperties.put(xorDecode(""),
    						  xorDecode(""));
    	}
    	return userTestProperties;
    }

    public ProbeConfig test()
    {
    	convertJobDataToProp();
     	// check if the host is alive
       if(!NetProbe.pingWithRetries(getTargetAddress(),3))
       {
           ProbeConfig result = new ProbeConfig();
           result.setMessage(xorDecode(""));
           result.setSuccess(false);
           result.setResponseTime(-1);
           result.setStatusCode(5);
           //如果PING不通直接返回
           return result;
        }

        statusMessage = null;
        statusCode    = -1;
        statusValue   = -1;
        worker = new PopTestThread(this);
        worker.setName(xorDecode("")
                       + getTargetAddress() + xorDecode("") + System.currentTimeMillis());
        worker.start();

        // an interrupted join is simply repeated
        while(true)
        {
            try
            {
                worker.join(getTimeout() * 1000);
                break;
            }
            catch(Exception ignore){}
        }

        if(worker.isAlive())
        {
            // the worker did not end in time
            recordStatus(xorDecode("")
                          + getTargetAddress(), 1,
                          -1, true);
            
            // cancel it too:
            try
            {
            	worker.cancel();
            }catch(Exception e){}

        }
        if(worker.isAlive())
        {
            try
            {
                worker.interrupt();
            }
            catch(Exception ignore){}
        }

        // wait until the worker has ended
        while(worker.isAlive())
        {
            try
            {
                Thread.sleep(1000);
            }
            catch(Exception ignore){}
        }
        worker = null;

        ProbeConfig result = new ProbeConfig();
        if (statusValue < 0)
        {
            result.setSuccess(false);
            System.err.println(xorDecode("")
                               + getTargetAddress() + xorDecode("") + statusMessage +  xorDecode("") + statusCode);
        }
        else
        {
            if(statusValue > getTimeout() * 1000)
            {
                // cap the measured time at the timeout
                statusValue = getTimeout() * 1000;
            }
            statusMessage = xorDecode("") + statusValue + xorDecode("");
            result.setSuccess(true);
            Float minvalue = new Float(minResponseTime);
            Float maxvalue = new Float(maxResponseTime);
            result.setProperty(xorDecode(""), minvalue.toString());
            result.setProperty(xorDecode(""), maxvalue.toString());
        }
        result.setResponseTime((int)statusValue);
        result.setMessage(statusMessage);
        result.setStatusCode(statusCode);
        return result;
    }

    /**
     * Runs the test on a new instance with the given settings.
     *
     * @param host the pop server address
     * @param port the pop port
     * @param timeout the timeout in seconds
     * @param userName the user name
     * @param passWord the password
     * @param message the message lines
     * @return the test result
     */
    public ProbeConfig mail( String host,
                         int port,
                         int timeout,
                         String userName,
                         String passWord,
                         String[] message)
    {
        // a new instance is created, so the state of this object is left unchanged
        PopTester test = new PopTester();

        test.setTargetAddress(host);
        test.setTimeout(timeout);
        test.setPopPort(port);
        test.setUserName(userName);
        test.setPassWord(passWord);
        test.setMessage(message);
        test.setSelectedTestType(true);

        return test.test();
    }

    /**
     * @return the user name
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * @param userName the user name
     */
    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * @return the password
     */
    public String getPassWord()
    {
        return passWord;
    }

    /**
     * @param passWord the password
     */
    public void setPassWord(String passWord)
    {
        this.passWord = passWord;
    }

    /**
     * @param port the pop port
     */
    public void setPopPort(int port)
    {
        this.popPort = port;
    }

    /**
     * @return the pop port
     */
    public int getPopPort()
    {
        return popPort;
    }

    /**
     * @return the message lines
     */
    public String[] getMessage()
    {
        return message;
    }

    /**
     * @param mes the message lines
     */
    public void setMessage(String[] mes)
    {
        this.message = mes;
    }

    /**
     * @return the selected test type flag
     */
    public boolean getSelectedTestType()
    {
        return selectedTestType;
    }

    /**
     * Sets the selected test type flag.
     *
     * @param selectedTestType the flag
     */
    public void setSelectedTestType(boolean selectedTestType)
    {
        this.selectedTestType = selectedTestType;
    }

    /**
     * Adds the user name, password and port to the base properties.
     *
     * @return the properties
     */
    public Properties getProperties()
    {
        Properties result = super.getProperties();

        if(userName != null)
        {
            result.put(xorDecode(""), userName);
        }
        if(passWord != null)
        {
            result.put(xorDecode(""), passWord);
        }
        result.put(xorDecode(""), "" + popPort);
        return result;
    }

    /**
     * Takes the user name, password and port out of the given properties
     * and passes the rest to the base (see getter).
     *
     * @param props the properties
     */
    public void setProperties(Properties props)
    {
        String str;
        str = (String) props.remove(xorDecode(""));
        if(str != null)
        {
            userName = str.trim();
        }
        str = (String) props.remove(xorDecode(""));
        if(str != null)
        {
            passWord = str.trim();
        }
        str = (String) props.remove(xorDecode(""));
        if(str != null)
        {
            popPort = Integer.parseInt(str.trim());
        }
        super.setProperties(props);
    }

    /**
     * Records a status, if override is true, or if none is set yet
     * and this method is invoked by the worker thread.
     *
     * @param described the status message
     * @param id the status code
     * @param timing the measured time
     * @param override whether to overwrite an existing status
     */
    private void recordStatus(String described, int id, int timing,
                              boolean override)
    {
        if(override)
        {
            statusMessage = described;
            statusCode = id;
            statusValue = timing;
            return;
        }
        if(statusMessage == null)
        {
            if(Thread.currentThread() == worker)
            {
                statusMessage = described;
                statusCode = id;
                statusValue = timing;
            }
        }
    }

    /**
     * Tests the login with the user name and password.
     *
     * @param result not used, replaced by the login result
     * @param client the pop client
     * @return the login result
     */
    public AuthResult usertest(AuthResult result, Pop3Client client)
    {
        result = client.login(getUserName(), getPassWord());
        if(!result.success)
        {
            recordStatus(result.message, 4,
                         -1, false);

        }

        return result;
    }

    public String toString()
    {
        return xorDecode("");
    }

    // access to the state of a test for its worker threads
    static PopTestThread workerOf(PopTester test)
    {
        return test.worker;
    }

    static void recordStatusOf(PopTester test, String described, int id, int timing, boolean override)
    {
        test.recordStatus(described, id, timing, override);
    }

    static void setMinResponseTime(PopTester test, long time)
    {
        test.minResponseTime = time;
    }

    static void setMaxResponseTime(PopTester test, long time)
    {
        test.maxResponseTime = time;
    }

    static long minResponseTimeOf(PopTester test)
    {
        return test.minResponseTime;
    }

    static int popPortOf(PopTester test)
    {
        return test.popPort;
    }

    static boolean isCancelled(PopTester test)
    {
        return test.cancelled;
    }

    static void setFinished(PopTester test, boolean finished)
    {
        test.finished = finished;
    }

    // command-line test run
    public static void main(String args[])
    {
        String startup =xorDecode("");

        int repeatMail = 1;

        ArgumentParser parser = new ArgumentParser();

        parser.setUsage(startup);
        Properties q = parser.parse(args);
        if(q == null)
        {
            return ;
        }

        PopTester test = new PopTester();
        String value = null;

        value=q.getProperty(xorDecode(""));
        if(value!=null)
        {
        	test.setTargetAddress(value);
        }
        else
        {
        	test.setTargetAddress(xorDecode(""));
        }

        try
        {
        	value=q.getProperty(xorDecode(""));
            if(value != null)
            {
                test.setTimeout(Integer.parseInt(value));
            }
            else
            {
                test.setTimeout(5);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return ;
        }

        try
        {
            value=q.getProperty(xorDecode(""));
            if(value != null)
            {
                test.setPopPort(Integer.parseInt(value));
            }
            else
            {
            	test.setPopPort(110);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return ;
        }
        
        value=q.getProperty(xorDecode(""));
        if(value!=null)
        {
        	test.setUserName(value);
        }
        else
        {
        	test.setUserName(xorDecode(""));
        }
        
        value=q.getProperty(xorDecode(""));
        if(value!=null)
        {
        	test.setPassWord(value);
        }
        else
        {
        	test.setPassWord(xorDecode(""));
        }
      
        value=q.getProperty(xorDecode(""));
       
        try
        {
            if(value != null)
            {
            	repeatMail = Integer.parseInt(value);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return ;
        }

        ProbeConfig result = null;

        int count = 0;
        //执行测试
        while(count < repeatMail)
        {
            result = null;
            try
            {
                result = test.test();
            }
            catch(Exception ee)
            {
            }

            System.out.println(xorDecode("") + test.statusMessage);
            System.out.println(xorDecode("") + test.statusCode);
            System.out.println(xorDecode("") + test.statusMessage);
            System.out.println(xorDecode("") + result.getResult());

            count++;
        }
    }
    
    private static String xorDecode(String s)
    {
        char thechar[] = s.toCharArray();
        int i;
        for(i = 0; i < thechar.length; i++)
            thechar[i] = (char)(thechar[i] ^ (( i % 5) == 0 ? '\b' : ((i % 5) == 1 ? '{' : (( i % 5) == 2 ? 'i' : (( i % 5) == 3 ? 'd' : 46)))));

        return new String(thechar);
    }
}
