/*
 * Runs an FTP probe against the target address and reports the outcome as a ProbeConfig. test()
 * pings the host, resets the shared result fields (fileSize, errorMessage, errorSeverity), starts
 * a TransferThread given this object, waits for it up to the configured timeout, then builds the
 * config from whatever those fields and the thread's statistics hold. processCommand chooses a
 * directory listing, download or upload on an FtpClient from the command and binary mode.
 * getProperties and setProperties move the FTP settings to and from a Properties map on top of
 * what Settings keeps. main turns command-line arguments into settings, fills defaults and runs
 * test() one or more times.
 */
package com.ixravik.monitor.test;

import com.ixravik.m.b.args.ArgumentParser;
import com.ixravik.net.util.NetProbe;

import java.util.Properties;

/**
 * a test for transferring files via FTP.
 **/
public class FtpTransferTest extends Settings 
{
    /**
     * test() sets this to -1 before each run; a value still negative after the wait marks the
     * config disabled, otherwise it is clipped to the timeout in milliseconds and stored as the
     * config type.
     */
    private long fileSize = 0;
    private String errorMessage = null;
    /**
     * -1 means no level recorded yet; recordError then keeps the lowest level appended.
     */
    private int errorSeverity = 0;

    private String userName = null;
    private String passWord = null;
    private String command = null;
    private String srcFileName = null;
    private String destFileName = null;
    private boolean binaryMode = false;
    private int ftpPort = 0;

    public FtpTransferTest()
    {
        // Starting at -1 lets the first appended level in recordError be accepted as is.
        errorSeverity = -1;

        userName = decryptString("");
        passWord = decryptString("");
        command = decryptString("");
        srcFileName = null;
        destFileName = null;
        binaryMode = true;
        ftpPort = 21;
    }

    public void setUserTestProperties(Properties userTestProperties)
    {
        this.userTestProperties = userTestProperties;
    }

    public Properties getUserTestProperties()
    {
        final Properties props = userTestProperties;
        if (props == null)
        {
            userTestProperties = new Properties();
            userTestProperties.put(
                decryptString(""), decryptString(""));
            userTestProperties.put(
                decryptString(""), decryptString(""));
            userTestProperties.put(
                decryptString(""), decryptString(""));
        }
        return userTestProperties;
    }

    public ProbeConfig test()
    {
        convertJobDataToProp();
        // Three ping tries; if none answers, a disabled config with type -1 and timeout 5 is
        // returned and no transfer thread is started.
        if (!NetProbe.pingWithRetries(getTargetAddress(), 3))
        {
            ProbeConfig config = new ProbeConfig();
            config.setLabel(decryptString(""));
            config.setEnabled(false);
            config.setType(-1);
            config.setTimeout(5);
            return config;
        }
        // Reset before starting the thread so values from an earlier run are not reported for this
        // one.
        errorMessage = "";
        errorSeverity = -1;
        fileSize = -1;
        TransferThread thread = new TransferThread(this);
        // The name carries the target address and the start time in milliseconds.
        thread.setName(decryptString("")
          + getTargetAddress() + decryptString("")
          + System.currentTimeMillis());
        thread.start();
        // Timeout is in seconds here, e.g. 5 becomes 5000 ms.
        long timeout = getTimeout() * 1000L;
        long start = System.currentTimeMillis();
        while (timeout >= 0)
        {
            try
            {
                // If the join is interrupted, the remaining time is recomputed from the start and
                // the wait resumes only while some is left; e.g. a 5 s timeout interrupted after 2
                // s waits about 3000 ms more. A normal return or any other end breaks out.
                thread.join(timeout, 1);
            }
            catch (Exception e)
            {
                long stop = System.currentTimeMillis();
                timeout = getTimeout() * 1000L - (stop - start);
                if (timeout > 0) continue;
            }
            break;
        }
        // Still alive means the wait ran out: an error at level 1 is appended, then close, then
        // interrupt if needed, then a one-second poll until the thread ends, so test() can return
        // later than the timeout.
        if (thread.isAlive())
        {
            recordError(decryptString("")
              + getTargetAddress(), 1, true);
            try
            {
                // Exceptions from close are dropped so the interrupt step is still reached.
                thread.close();
            }
            catch (Exception ignore) 
            {
            }
            boolean exceptionCaught = thread.isAlive();
            if (exceptionCaught)
            {
                try
                {
                    thread.interrupt();
                }
                catch (Exception e)
                {
                }
            }
            // wait until the transfer thread has finished
            exceptionCaught = thread.isAlive();
            while (exceptionCaught)
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch (Exception e)
                {
                }
                exceptionCaught = thread.isAlive();
            }
        }

        ProbeConfig config = new ProbeConfig();
        // Message and severity are still copied into the config even when it is disabled.
        if (fileSize < 0) 
        {
            config.setEnabled(false);
        }
        else
        {
            errorMessage += decryptString("")
              + fileSize + decryptString("");
            // Byte statistics are only added when the thread produced a summary.
            if (TransferThread.getSummary(thread) != null)
            {
                config.setProperty(decryptString(""),
                  new Long(TransferThread.getBytesIn(
                    thread)).toString());
                config.setProperty(decryptString(""),
                  new Long(TransferThread.getBytesOut(
                    thread)).toString());
                // Zero elapsed time is checked first, and the equality check below keeps the
                // average from dividing by zero; e.g. elapsed 2000, fileSize 10000 and 6000 total
                // bytes give 2000*1000/4000 = 500.
                if (TransferThread.getElapsed(thread) == 0)
                {
                    errorMessage += TransferThread.getSummary
                      (thread) + decryptString("");
                }
                else if ((fileSize - TransferThread.getTotalBytes(
                  thread)) == 0)
                {
                    errorMessage += TransferThread.getSummary
                      (thread) + decryptString("");
                    config.setProperty(decryptString(""), decryptString(""));
                }
                else
                {
                    long avg = (TransferThread.getElapsed(thread)
                      * 1000L
                      / (fileSize
                        - TransferThread.getTotalBytes(thread)));
                    config.setProperty(decryptString(""),
                      new Long(avg).toString());
                    errorMessage += TransferThread.getSummary
                      (thread)
                      + decryptString("") + avg + decryptString("");
                }
            }
            config.setEnabled(true);
        }
        // Clipped before the int cast; e.g. timeout 5 and fileSize 8000 gives type 5000. A
        // negative fileSize passes through unchanged.
        if (fileSize > getTimeout() * 1000)
        {
            fileSize = getTimeout() * 1000;
        }
        config.setType((int)fileSize);
        config.setLabel(errorMessage);
        // The severity travels in the config's timeout slot.
        config.setTimeout(errorSeverity);
        return config;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPassWord()
    {
        return passWord;
    }

    public void setPassWord(String passWord)
    {
        this.passWord = passWord;
    }

    public String getCommand()
    {
        return command;
    }

    public void setCommand(String command)
    {
        this.command = command;
    }

    public String getSrcFileName()
    {
        return srcFileName;
    }

    public void setSrcFileName(String srcFileName)
    {
        this.srcFileName = srcFileName;
    }

    public String getDestFileName()
    {
        return destFileName;
    }

    public void setDestFileName(String destFileName)
    {
        this.destFileName = destFileName;
    }

    public boolean getBinaryMode()
    {
        return binaryMode;
    }

    public void setBinaryMode(boolean binaryMode)
    {
        this.binaryMode = binaryMode;
    }

    public void setFtpPort(int ftpPort)
    {
        // Zero or negative ports are ignored and the previous value (21 by default) stays.
        if (ftpPort > 0) this.ftpPort = ftpPort;
    }

    public int getFtpPort()
    {
        return ftpPort;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public int getErrorSeverityInt()
    {
        return errorSeverity;
    }

    /**
     * String settings are added only when non-null; binary mode and port are always added as text
     * such as "true" and "21".
     */
    public Properties getProperties()
    {
        Properties properties = super.getProperties();
        String temp = userName;
        if (temp != null) properties.put(decryptString(""), userName);
        temp = passWord;
        if (temp != null) properties.put(
          decryptString(""), passWord);
        temp = command;
        if (temp != null) properties.put(
          decryptString(""), command);
        temp = srcFileName;
        if (temp != null) properties.put(
          decryptString(""), srcFileName);
        temp = destFileName;
        if (temp != null) properties.put(
          decryptString(""), destFileName);
        properties.put(decryptString(""), "" + binaryMode);
        properties.put(decryptString(""), "" + ftpPort);
        return properties;
    }

    /**
     * Each recognized key is removed before the map reaches super, so the superclass only sees the
     * remaining keys. Boolean parsing yields true only for "true" in any case; the port is parsed
     * directly, bypassing the positive check in setFtpPort, and a non-number throws
     * NumberFormatException.
     */
    public void setProperties(Properties properties)
    {
        String temp = null;
        temp = (String)properties.remove(decryptString(""));
        if (temp != null) userName = temp.trim();
        temp = (String)properties.remove(
          decryptString(""));
        if (temp != null) passWord = temp.trim();
        temp = (String)properties.remove(decryptString(""));
        if (temp != null) command = temp.trim();
        temp = (String)properties.remove(
          decryptString(""));
        if (temp != null) srcFileName = temp.trim();
        temp = (String)properties.remove(
          decryptString(""));
        if (temp != null) destFileName = temp.trim();
        temp = (String)properties.remove(
          decryptString(""));
        if (temp != null) binaryMode = new Boolean(temp.trim()).booleanValue();
        temp = (String)properties.remove(decryptString(""));
        if (temp != null) ftpPort = Integer.parseInt(temp.trim());
        super.setProperties(properties);
    }

    public long processCommand(FtpClient instance, String command) throws Exception
    {
        // An empty or null destination is replaced by the source name in the field itself, so
        // later calls keep it.
        destFileName = (destFileName == null || "".equals(destFileName))
          ? srcFileName: destFileName;
        long result = -1;

        boolean binaryMode = getBinaryMode();
        // A null or matching command lists the directory and returns its length, or -1 when the
        // listing equals the given string. The two later branches download or upload, with binary
        // mode choosing the offset-0 call with "\n" and otherwise the replacing variant. Any other
        // command returns the listing length with no -1 case.
        if (command == null || command.equalsIgnoreCase(decryptString("")))
        {
            String dirs = instance.listDirectory();
            if (!dirs.equals(decryptString(""))) result = dirs.length();
            return result;
        }
        if (command.equals(decryptString("")))
        {
            if (binaryMode)
            {
                result = instance.download(srcFileName, destFileName, 0L, "\n");
            }
            else
            {
                result = instance.downloadWithReplace(srcFileName,
                  destFileName, decryptString(""));
            }
            return result;
        }
        if (command.equals(decryptString("")))
        {
            if (binaryMode)
            {
                result = instance.upload(srcFileName, destFileName, 0L, "\n");
            }
            else
            {
                result = instance.uploadWithReplace(srcFileName, destFileName,
                  decryptString(""));
            }
            return result;
        }
        result = instance.listDirectory().length();
        return result;
    }

    /**
     * Used to set error messages and levels for this test.
     **/
    protected void recordError(String message, int level, boolean append)
    {
        // Without append, or with no earlier message, both message and level are replaced, even by
        // -1. When appending, -1 leaves the level alone; otherwise the lower one wins, e.g.
        // current 2 with new 1 gives 1, with new 3 stays 2.
        if (!append || errorMessage == null) 
        {
            errorMessage = message;
            errorSeverity = level;
            return;
        }
        errorMessage += message;
        if (level == -1) return;
        if (errorSeverity == -1
          || level < errorSeverity) 
        {
            errorSeverity = level;
        }
    }

    public static void main(String[] argv) throws Exception
    {
        String usage = decryptString("");
        ArgumentParser parser = new ArgumentParser();
        parser.setUsage(usage);
        Properties properties = parser.parse(argv);
        // A null parse result ends the run without testing.
        if (properties == null) 
        {
            return;
        }
        FtpTransferTest test = new FtpTransferTest();
        // Setting and then reading back the properties yields a map with the parsed values merged
        // with the constructor defaults.
        test.setProperties(properties);
        properties = test.getProperties();

        String value = null;
        // Each missing setting prints a notice and gets a default; settings that are present were
        // already applied by setProperties, apart from target address and timeout, which are set
        // here.
        value = properties.getProperty(decryptString(""));
        if (value != null)
        {
            test.setTargetAddress(value);
        }
        else {
            System.out.println(decryptString(""));
            test.setTargetAddress(decryptString(""));
        }
        value = properties.getProperty(decryptString(""));
        if (value != null)
        {
            test.setTimeout(Integer.parseInt(value));
        }
        else {
            System.out.println(decryptString(""));
            test.setTimeout(5);
        }

        value = properties.getProperty(decryptString(""));
        if (value == null) 
        {
            System.out.println(decryptString(""));
            test.setSrcFileName(decryptString(""));
        }
        value = properties.getProperty(decryptString(""));
        if (value == null) 
        {
            System.out.println(decryptString(""));
            test.setDestFileName(decryptString(""));
        }
        value = properties.getProperty(decryptString(""));
        if (value == null) 
        {
            System.out.println(decryptString(""));
            test.setFtpPort(21);
        }
        value = properties.getProperty(decryptString(""));
        if (value == null) 
        {
            System.out.println(decryptString(""));
            test.setUserName(decryptString(""));
        }
        value = properties.getProperty(decryptString(""));
        if (value == null) 
        {
            System.out.println(decryptString(""));
            test.setPassWord(decryptString(""));
        }
        value = properties.getProperty(decryptString(""));
        if (value == null) 
        {
            System.out.println(decryptString(""));
            test.setBinaryMode(true);
        }

        int tries = 1;
        value = properties.getProperty(decryptString(""));
        // The value counts retries, so the run count is one more; e.g. 2 gives three runs.
        if (value != null) tries = Integer.parseInt(value) + 1;
        // Each run reuses the same object, and test() resets the result fields itself.
        for (int i = 0; i < tries; i++)
        {
            ProbeConfig result = null;
            try
            {
                result = test.test();
            }
            catch (Exception e)
            {
                System.out.println(decryptString("") + e);
            }
            System.out.println(decryptString("") +
              result.isEnabled());
            System.out.println(decryptString("") +
              test.errorMessage);
            System.out.println(decryptString("") +
              test.errorSeverity);
            System.out.println(decryptString("") +
              result.getType());
        }
    }
    /**
     * Package-level access to the port for code outside this class.
     */
    static int portOf(FtpTransferTest instance)
    {
        return instance.ftpPort;
    }

    /**
     * Writes fileSize, the value test() reads after the wait, and returns the value written.
     */
    static long setFileSize(FtpTransferTest instance, long fileSize)
    {
        return instance.fileSize = fileSize;
    }
    /**
     * Each character is XORed with one of five key characters chosen by its index mod 5. Applying
     * it twice gives back the input, and the work is done on the char array from toCharArray, so
     * the argument string is not changed.
     */
    private static String decryptString(String encryptedStr) {
      final char[] encryptedChars = encryptedStr.toCharArray();
      final int len = encryptedChars.length;
      // XOR with a repeating five-character key
      int x = 0;
      while (x < len) {
        encryptedChars[x] ^= x % 5 == 0? 'f': x % 5 == 1? '\'': x % 5 == 2? '\032': x % 5 == 3? '\'': 'q';
        x++;
      }
      return new String(encryptedChars);
    }
}
