/*
 * Runs one scheduled network check and reports on it: execute, the scheduler entry, calls test,
 * which copies the job data into this object's properties, pings the target and, if it answers,
 * runs a PingThread bounded by the timeout through runWithTimeout. The elapsed time, status and
 * response text are shared between that thread and test and are normally written through
 * recordResult, which lets a forced timeout override them. test turns them and the response list
 * into a ProbeConfig, which execute then checks against each threshold from AlarmValueReader,
 * saves when getSave is set, and sends in a TestEvent to the observers registered for the test
 * name. getProperties and setProperties move this class's own fields in and out of the Properties
 * handled by the super class.
 */
package com.ixravik.monitor.test;

import com.ixravik.alarm.parse.AlarmConfigReader;
import com.ixravik.alarm.parse.AlarmValueReader;
import com.ixravik.net.util.remote.ComDispatcher;
import com.ixravik.net.util.NetProbe;

import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Network test that pings a target, runs a probe thread with a timeout and
 * checks the collected result against the configured thresholds.
 */
public class UrlTest extends Settings {

    /**
     * Free text appended to the end of the remote query in queryHostVector after its spaces are
     * replaced, and exported by getProperties when set.
     */
    String                          note = null;
    String                          unit = decode("");
    String                          secondaryValue = decode("");
    String                          thresholdName = decode("");
    /**
     * Lines returned by the probe: test reads the first one to choose its parsing mode, and a null
     * list marks a probe without data.
     */
    Vector                          responses;

    String            localAddress = null;
    String            localHostName = null;
    String            alias = null;
    String            userName = null;

    /**
     * elapsedTime, status and responseText are the shared result slots: reset in runWithTimeout,
     * written through recordResult, then read by test once the probe thread has ended.
     */
    private long elapsedTime = 0;
    private long testValue = 0;
    private String responseText = null;
    private String resultText = null;
    private int    status = 0;
    private boolean started = false;
    /**
     * Probe thread being waited on; recordResult compares the calling thread against it, and it is
     * cleared after the thread ends so that later non-override writes from that thread are
     * refused.
     */
    private transient PingThread timerThread = null;

    private String resultLabel = null;

    public UrlTest() {
        super();
        // -1 means no result recorded yet; runWithTimeout resets it to the same value before every
        // run.
        status = -1;
        started = false;
    }

    public void setUserTestProperties(Properties p) {
        this.userTestProperties = p;
    }

    /**
     * Returns the user test properties, creating them with a default entry on first use.
     */
    public Properties getUserTestProperties() {
        // Created on the first call with one default entry; the same object is returned on later
        // calls until setUserTestProperties replaces it.
        Properties p = this.userTestProperties;

        if (p == null) {
            userTestProperties = new Properties();
            userTestProperties.put(decode(""), decode(""));
            p = userTestProperties;
        }

        return p;
    }

    /**
     *  Copies data from the jobData to property object this class extends from.
     */

    public void convertJobDataToProp() {
        if (context == null) return; // run outside the scheduler: the settings are already set
        // Each job data key is copied into a fresh Properties, so setProperties can remove its own
        // keys without changing the scheduler's map.
        Properties p = new Properties();
        String[] s1 = context.getJobDetail().getJobDataMap().getKeys();

        for (int i = 0; i < s1.length; i++) {
            p.put(s1[i], context.getJobDetail().getJobDataMap().get(s1[i]));
        }

        setProperties(p);
    }


    /**
     * Runs the test from the scheduler, checks the thresholds, optionally saves
     * the data and notifies the registered observers.
     */

    public void execute(JobExecutionContext context) throws JobExecutionException {

        // Stored before test so convertJobDataToProp can read the job data; if test throws,
        // probeConfig stays null and is still handed to the threshold checks and the event.
        this.context = context;
        ProbeConfig probeConfig = null;

        try {
            probeConfig = test();
        } catch (Exception e) {
            e.printStackTrace(); // ignore exception here
        }

        // Thresholds and response configurations are both looked up by the test name; each
        // threshold record is checked in order and any of them may disable probeConfig.
        Vector v = new AlarmValueReader().getByKeySuffix(getTestName());
        Vector vconfig = new AlarmConfigReader().getByKeySuffix(getTestName());
        Properties props = getUserTestProperties();

        for (int i = 0; i < v.size(); i++) {
            ResultRecord rs = (ResultRecord)v.elementAt(i);
            checkForThreshold(rs, rs.getPurename(), probeConfig, vconfig);
        }

        long testTime = 0l;
        // One timestamp is taken so the test data and the user properties are saved under the same
        // time.
        if (getSave()) {
            testTime = System.currentTimeMillis();

            saveTestData(probeConfig, testTime);
            saveUserProperties(probeConfig, testTime);
        }

        // Each observer registered under the test name is added before the change is flagged, so
        // the event carrying name, target, properties and result reaches all of them.
        Vector tempVector = (Vector) ObserverRegistry.getInstance().getObservers(getTestName());
        for (int i = 0; i < tempVector.size(); i++) {
            addObserver((Observer)tempVector.elementAt(i));
        }

        setChanged();

        TestEvent topicEvent = new TestEvent();
        topicEvent.setTestName(getTestName());
        topicEvent.setTargetAddress(getTargetAddress());
        topicEvent.setProperties(getProperties());
        topicEvent.setProbeConfig(probeConfig);
        notifyObservers(topicEvent);
    }

    /**
     * Pings the target, then runs the probe thread with a timeout and
     * collects its responses into the result.
     */

    public ProbeConfig test() {
        // Job data must be copied into properties first, because the target address and timeout
        // read below come from them.
        convertJobDataToProp();

        // Unreachable after three ping attempts: returns a disabled result with type -1 and
        // timeout field 5 without starting the probe thread.
        boolean b = NetProbe.pingWithRetries(getTargetAddress(), 3);
        if (b == false) {
            ProbeConfig probeConfig = new ProbeConfig();
            probeConfig.setLabel(decode(""));
            probeConfig.setEnabled(false);
            probeConfig.setType(-1);
            probeConfig.setTimeout(5);
            return probeConfig;
        }
        ProbeConfig probeConfig = new ProbeConfig();

        // Blocks until the probe thread has ended; type then carries the measured elapsed time, or
        // -1 when the run was cut off by the timeout.
        runWithTimeout(getTargetAddress());
        probeConfig.setType((int)elapsedTime);

        // Only status 2 is treated as a completed probe; any other status, including the 1 forced
        // on timeout and the initial -1, goes to the disabled branch labelled with resultText.
        if (status == 2) {
            // Caps the reported time at the timeout in milliseconds, e.g. timeout 5 and 7200 ms
            // elapsed gives 5000; the type set above keeps the uncapped value.
            if (elapsedTime > getTimeout() * 1000) {
                elapsedTime = getTimeout() * 1000;
            }

            responseText = decode("") + elapsedTime + decode("");
            probeConfig.setEnabled(true);

            Float testValueFloat = new Float(testValue);

            if (probeConfig.isEnabled()) {
                probeConfig.setProperty(decode(""), testValueFloat.toString());

                if (responses != null){
                    probeConfig.setProperty(decode(""), responses.size() + "");
                    // The first response decides the format: if it contains the marker the whole
                    // line is stored under one key, otherwise every line is split into a name
                    // token and a value token stored as one property.
                    String result = responses.elementAt(0).toString();

                    if(result.indexOf(decode("")) > -1) {
                        probeConfig.setProperty(decode(""), result);
                    } else {
                        for (int i = 0; i < responses.size(); i++){
                            result = responses.elementAt(i).toString();
                            StringTokenizer st = new StringTokenizer(result, "");
                            probeConfig.setProperty(st.nextToken(), st.nextToken());
                        }
                    }

                } else {
                   // No response list: the result is disabled and labelled with whatever
                   // resultText currently holds.
                   probeConfig.setEnabled(false);
                   probeConfig.setLabel(resultText);
                }
            }

        } else {
            probeConfig.setEnabled(false);
            probeConfig.setLabel(resultText);
        }

        // The timeout field of the result carries the final status code, so readers of the result
        // can tell how the run ended.
        probeConfig.setTimeout(status);
        return probeConfig;
    }

    /**
     * Runs the probe thread and waits at most the timeout for it; a thread that
     * is still running afterwards is interrupted and waited for until it ends.
     */
    private void runWithTimeout(final String ipAddress) {
        // The slots are reset so a result from an earlier run cannot leak into this one;
        // recordResult accepts a non-override write only while responseText is null.
        elapsedTime = -1;
        responseText = null;
        status = -1;

        // The thread name combines the address and the start time so separate runs can be told
        // apart.
        timerThread = new PingThread(this);
        timerThread.setName(decode("") + ipAddress + decode("") + System.currentTimeMillis());
        timerThread.start();

        while(true) {
            try {
                // Waits at most timeout seconds, e.g. 5 gives 5000 ms; an exception from join
                // restarts the wait with a full timeout.
                timerThread.join(getTimeout() * 1000);
            } catch (Exception e1) {
                continue; // join again
            }

            boolean b = timerThread.isAlive();
            if (b) {
                // Still running after the wait: a timeout result with status 1 and elapsed -1 is
                // forced with override, replacing anything the thread wrote.
                recordResult(decode("") + ipAddress, 1, -1, true);
            }

            b = timerThread.isAlive();
            if (b) {

                try {
                    // Interrupting asks the thread to stop; the polling below then waits in
                    // one-second steps until it has actually ended, so test never reads the slots
                    // while the probe thread is alive.
                    timerThread.interrupt();
                } catch (Exception e2) {
                } //ignore exception
            }

            b = timerThread.isAlive();
            while (b) { // wait until the thread ends
                try {
                    Thread.sleep(1000);
                } catch (Exception e3) {
                } //ignore exception

                b = timerThread.isAlive();
            }

            // Clearing the reference makes recordResult refuse later non-override writes, since no
            // running thread equals null.
            timerThread = null;
            break;
        }
    }

    public void setResultLabel(String s) {
        // A null label is ignored and the previous label kept.
        if (s == null) return;
        this.resultLabel = s;
    }

    public String getResultLabel() {
        return resultLabel;
    }

    public Properties getProperties() {
        // Adds each non-null field of this class on top of the super class properties, the
        // counterpart of setProperties.
        Properties props = super.getProperties();

		if (localAddress != null) {
            props.put(decode(""), localAddress);
        }
		if (userName != null) {
            props.put(decode(""), userName);
        }
        if (alias != null) {
            props.put(decode(""), alias);
        }
        if (unit != null) {
            props.put(decode(""), unit);
        }
        if (localHostName != null) {
            props.put(decode(""), localHostName);
        }
        if (secondaryValue != null) {
            props.put(decode(""), secondaryValue);
        }
        if (thresholdName != null) {
            props.put(decode(""), thresholdName);
        }

        if (resultLabel != null) {
            props.put(decode(""), resultLabel);
        }

        if (note != null) {
            props.put(decode(""), note);
        }

        return props;
    }

    /**
     * Removes the special properties of this test, then lets the super class
     * handle the remaining ones.
     */

    public void setProperties(Properties props) {

        // Each key of this class is removed from props so super.setProperties only sees the rest;
        // a missing key leaves its field unchanged, and the caller's Properties object is
        // modified.
        String s1 = null;

        s1 = (String)props.remove(decode(""));
        if (s1 != null) {
            localAddress = s1;
        }

		s1 = (String)props.remove(decode(""));
        if (s1 != null) {
            userName = s1;
        }

        // Host name, alias, secondary value, threshold name and unit are trimmed; address, user
        // name, result label and note are stored exactly as given.
        s1 = (String)props.remove(decode(""));
        if (s1 != null) {
            localHostName = s1.trim();
        }

        s1 = (String)props.remove(decode(""));
        if (s1 != null) {
            alias = s1.trim();
        }

        s1 = (String)props.remove(decode(""));
        if (s1 != null) {
            secondaryValue = s1.trim();
        }

		s1 = (String)props.remove(decode(""));
        if (s1 != null) {
            thresholdName = s1.trim();
        }

        s1 = (String)props.remove(decode(""));
        if (s1 != null) {
            resultLabel = s1;
        }

        s1 = (String)props.remove(decode(""));
        if (s1 != null) {
            unit = s1.trim();
        }

        s1 = (String)props.remove(decode(""));
        if (s1 != null) {
            note = s1;
        }

        super.setProperties(props); // Sets the other test specific properties
    }

    private void recordResult(String responseText, int status, int elapsedtime, boolean override) {
        // Override writes always win; otherwise only the timer thread may write, and only while no
        // response is stored, so the first result of a run is kept.
        if (override || (this.responseText == null && Thread.currentThread() == timerThread)) {
            this.responseText = responseText;
            this.status = status;
            this.elapsedTime = elapsedtime;
        }
    }

    /**
     * Sends the host query to the COM dispatcher and splits the reply into a list.
     * Returns null on an error reply or on failure.
     */
    public Vector queryHostVector(String s) {
        // Builds one request string, sends it through ComDispatcher and returns the reply split
        // into tokens; every failure path returns null and leaves texts in responseText and
        // resultText instead.
        Vector testList = new Vector();
        try {
            Hashtable ht = new Hashtable();
            note = note.replaceAll(" ", decode(""));
            ComDispatcher cd = new ComDispatcher(); // com dispatcher

            // These locals shadow the fields of the same names but hold the same values, read
            // through the getters.
            String localAddress = getLocalAddress();
            String localHostName = getLocalHostName();
            String userName = getUserName();

            String monitorRemote = "";
            String monitorLocalAddress = InetAddress.getLocalHost().getHostAddress();
            String monitorHostName = InetAddress.getLocalHost().getHostName();

            // A target equal, ignoring case, to this machine's address, its host name or one fixed
            // name is sent alone; any other target is combined with the local address, prefixed by
            // the user name when one is set, and the local host name.
            if (s.equalsIgnoreCase(monitorLocalAddress) ||
                s.equalsIgnoreCase(monitorHostName) || s.equalsIgnoreCase(decode(""))) {
                monitorRemote = s;
            } else {
                localAddress = getLocalAddress();
                localHostName = getLocalHostName();
                if (userName != null) {
                    localAddress = getUserName() + "" + localAddress;
                }

                monitorRemote = s + "" +
                    localAddress + "" +
                    localHostName;
            }

            // The note always ends the request, whichever form the target part took.
            monitorRemote += "" + "" + note;

            String res = cd.invokeCom(monitorRemote, decode(""));
            System.out.println(decode("") + res);

            // A reply containing the error marker is not parsed: the whole reply goes to
            // responseText and the text after its last separator to resultText.
            if (res.lastIndexOf(decode("")) != -1) {
                responseText = res;
                resultText = res.substring(res.lastIndexOf("") + 1, res.length());
                return null;
            }

            StringTokenizer st = new StringTokenizer(res, "");

            // Each token has trailing separator characters stripped and is trimmed before it is
            // added, keeping reply order.
            while (st.hasMoreElements()) {
                String name = st.nextElement().toString();
                while (name.endsWith("")) {
                    name = name.substring(0, name.length() - 1);
                }
                testList.add(name.trim());
            }
        } catch (Exception e) {
            // Any exception, from the address lookup, the dispatcher or a null note, ends with
            // fixed texts and a null result.
            responseText = decode("");
            resultText = decode("");
            return null;
        }

        System.out.println(decode("") + testList);
        return testList;
    }

    public Vector getResponses() {
        return responses;
    }

    public void setResponses(Vector newResponses) {
        this.responses = newResponses;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String newUnit) {
        unit = newUnit;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    public void setSecondaryValue(String new_secondaryValue) {
        secondaryValue = new_secondaryValue;
    }

    public String getThresholdName() {
        return thresholdName;
    }

    public void setThresholdName(String newThresholdName) {
        thresholdName = newThresholdName;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(String newLocalAddress) {
        localAddress = newLocalAddress;
    }

    public String getLocalHostName() {
        return localHostName;
    }

    public void setLocalHostName(String newLocalHostName) {
        localHostName = newLocalHostName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String newUserName) {
        userName = newUserName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String newAlias) {
        alias = newAlias;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String newNote) {
        note = newNote;
    }

    /**
     * Checks to see if any thresholds have been breached and handles notification as appropriate
     * @param threshold    Threshold test setting for this test
     * @param name         Name of the threshold value
     * @param probeConfig  Result of the actual test
     * @param vconfig      Response configurations
     */
    public void checkForThreshold(ResultRecord threshold, String name, ProbeConfig probeConfig, Vector vconfig) {

        // The elapsed time stored as the result type is the value compared; it stays 0 when
        // reading it fails, for example when test threw and probeConfig is null.
        float testResult = 0;

        try {
            testResult = new Float(probeConfig.getType()).floatValue();
        } catch (Exception e) {
            e.printStackTrace(); // ignore exception here
        }

        // Only the response-time threshold is compared with the elapsed time; every other name
        // goes to evaluateThreshold, which reads values from the result properties.
        boolean responseTimeTest = name.equalsIgnoreCase(decode("")) ? true : false;

        if (!responseTimeTest) {
            evaluateThreshold(threshold, name, probeConfig, vconfig);
            return;
        } else {
            System.out.println(decode("") + testResult);
            System.out.println(decode("") + threshold.getValue());
        }

        // Rules are tried in order: above, below, equal, then not equal; the first matching rule
        // decides and returns, and an unknown rule raises nothing. E.g. threshold 2000 with 3500
        // ms elapsed fires the above rule.
        boolean bool = threshold.getRule().equalsIgnoreCase("") ? true : false;
        if (bool) {
            if (testResult > threshold.getValue()) {
                System.out.println(decode(""));
                // An alarm disables the result, finds the response configuration by the
                // threshold's full name, sets the elapsed time on it and shows it.
                probeConfig.setEnabled(false);
                TestConfig testConfig = getResponseFromVector(threshold.getPurenameFull(), vconfig);
                testConfig.setMessage(testConfig.getMessage());
                testConfig.setTestResponseTime(probeConfig.getType());
                testConfig.createGUI();
            }
            return;
        }

        bool = threshold.getRule().equalsIgnoreCase("") ? true : false;
        if (bool) {
            if (testResult < threshold.getValue()) {
                System.out.println(decode(""));
                probeConfig.setEnabled(false);
                TestConfig testConfig = getResponseFromVector(threshold.getPurenameFull(), vconfig);
                testConfig.setMessage(testConfig.getMessage());
                testConfig.setTestResponseTime(probeConfig.getType());
                testConfig.createGUI();
            }
            return;
        }

        bool = threshold.getRule().equalsIgnoreCase("") ? true : false;
        if (bool) {
            if (threshold.getValue() == testResult) {
                System.out.println(decode(""));
                probeConfig.setEnabled(false);
                TestConfig testConfig = getResponseFromVector(threshold.getPurenameFull(), vconfig);
                testConfig.setMessage(testConfig.getMessage());
                testConfig.setTestResponseTime(probeConfig.getType());
                testConfig.createGUI();
            }
            return;
        }

        bool = threshold.getRule().equalsIgnoreCase(decode("")) ? true : false;
        if (!bool) {
            return;
        }

        // The not-equal rule fires only when the two values differ.
        if (threshold.getValue() == testResult) {
            return;
        }

        System.out.println(decode(""));
        probeConfig.setEnabled(false);
        TestConfig testConfig = getResponseFromVector(threshold.getPurenameFull(), vconfig);
        testConfig.setMessage(testConfig.getMessage());
        testConfig.setTestResponseTime(probeConfig.getType());
        testConfig.createGUI();
    }

    private void evaluateThreshold(ResultRecord threshold, String name, ProbeConfig probeConfig, Vector vconfig) {

        float dynamicTestValue = 0;

        String testName = threshold.getPurenameFull();

        // Only one test type is evaluated here; for every other type the threshold is ignored.
        if (getTestType().equals(decode(""))) { // dynamic test

            String dTestValue = null;
            Properties prop = probeConfig.getProperties();

            // Without properties, or without the data-block entry, there is nothing to compare.
            if (prop == null) {
                return;
            }

            String s = probeConfig.getProperties().getProperty(decode("")); // find data from the data block
            if (s == null) {
                return;
            }

            // The property named by the threshold is parsed as a float, e.g. "12.5" gives 12.5;
            // both branches of the if read the same property.
            try {
                s = probeConfig.getProperties().getProperty(threshold.getThresholName());
                if (s != null) {
                    dynamicTestValue = (new Float(probeConfig.getProperties().getProperty(threshold.getPurename()))).floatValue();
                } else {
                    dynamicTestValue = (new Float(probeConfig.getProperties().getProperty(threshold.getPurename()))).floatValue();
                }

            } catch (NumberFormatException e) {
                // Text that is not a number switches to the string comparison through the sentinel
                // -100 and keeps the raw text; a missing property raises NullPointerException and
                // leaves the value at 0.
                dynamicTestValue = -100;
                dTestValue = probeConfig.getProperties().getProperty(threshold.getPurename());

            } catch (NullPointerException e) {}

            // A parsed value of exactly -100 also lands in this string branch, with dTestValue
            // still null, so it returns below.
            if (dynamicTestValue == -100) { // string test

                if (dTestValue == null) {
                    return;
                }

                TestConfig testConfig;
                // Two string rules exist, equal or not equal to the threshold's string value
                // ignoring case; each alarm must pass checkForAlarm before it disables the result
                // and fills the response configuration.
                boolean bool = threshold.getRule().equalsIgnoreCase("") ? true : false;
                if (bool) {
                    if (threshold.getStringvalue().equalsIgnoreCase(dTestValue)) {
                        testConfig = getResponseFromVector(threshold.getPurenameFull(), vconfig);
                        if (checkForAlarm(testConfig)) {
                            probeConfig.setEnabled(false);
                            testConfig.setType(threshold.getResponseType());
                            testConfig.setMessage(threshold.getResponsemessage());
                            testConfig.setTestResponseTime(probeConfig.getType());
                            testConfig.setDynamictestvalue(dTestValue);
                            testConfig.setValue(threshold.getValue());
                            testConfig.setTestThresName(testName);
                            testConfig.createGUI();
                        }
                    }
                    return;
                }

                bool = threshold.getRule().equalsIgnoreCase(decode("")) ? true : false;
                if (bool) {
                    if (!threshold.getStringvalue().equalsIgnoreCase(dTestValue)) {
                        testConfig = getResponseFromVector(threshold.getPurenameFull(), vconfig);
                        if (checkForAlarm(testConfig)) {
                            probeConfig.setEnabled(false);
                            testConfig.setType(threshold.getResponseType());
                            testConfig.setMessage(threshold.getResponsemessage());
                            testConfig.setTestResponseTime(probeConfig.getType());
                            testConfig.setDynamictestvalue(dTestValue);
                            testConfig.setValue(threshold.getValue());
                            testConfig.setTestThresName(testName);
                            testConfig.createGUI();
                        }
                    }
                    return;
                }

                // Any other rule leaves the result enabled.
                probeConfig.setEnabled(true);
                return;
            }

            // Numeric rules mirror checkForThreshold: above, below, equal, not equal, first match
            // decides; e.g. threshold 80 and value 92.0 fires the above rule.
            boolean bool = threshold.getRule().equalsIgnoreCase("") ? true : false;
            if (bool) {
                if (dynamicTestValue > threshold.getValue()) {
                    TestConfig testConfig = getResponseFromVector(threshold.getPurenameFull(), vconfig);
                    if (checkForAlarm(testConfig)) {
                        probeConfig.setEnabled(false);
                        testConfig.setType(threshold.getResponseType());
                        testConfig.setMessage(threshold.getResponsemessage());
                        testConfig.setTestResponseTime(probeConfig.getType());
                        testConfig.setDynamictestvalue("" + dynamicTestValue);
                        testConfig.setValue(threshold.getValue());
                        testConfig.setTestThresName(testName);

                        testConfig.createGUI();
                    }
                }
                return;
            }

            bool = threshold.getRule().equalsIgnoreCase("") ? true : false;
            if (bool) {
                if (dynamicTestValue < threshold.getValue()) {
                    TestConfig testConfig = getResponseFromVector(threshold.getPurenameFull(), vconfig);
                    if (checkForAlarm(testConfig)) {
                        probeConfig.setEnabled(false);
                        testConfig.setType(threshold.getResponseType());
                        testConfig.setMessage(threshold.getResponsemessage());
                        testConfig.setTestResponseTime(probeConfig.getType());
                        testConfig.setDynamictestvalue("" + dynamicTestValue);
                        testConfig.setValue(threshold.getValue());
                        testConfig.setTestThresName(testName);

                        testConfig.createGUI();
                    }
                }
                return;
            }

            bool = threshold.getRule().equalsIgnoreCase("") ? true : false;
            if (bool) {
                // The equal rule fills the same fields as the others except the threshold name.
                if (threshold.getValue() == dynamicTestValue) {
                    TestConfig testConfig = getResponseFromVector(threshold.getPurenameFull(), vconfig);
                    if (checkForAlarm(testConfig)) {
                        probeConfig.setEnabled(false);
                        testConfig.setType(threshold.getResponseType());
                        testConfig.setMessage(threshold.getResponsemessage());
                        testConfig.setTestResponseTime(probeConfig.getType());
                        testConfig.setDynamictestvalue("" + dynamicTestValue);
                        testConfig.setValue(threshold.getValue());

                        testConfig.createGUI();
                    }
                }
                return;
            }

            bool = threshold.getRule().equalsIgnoreCase(decode("")) ? true : false;
            if (!bool) {
                return;
            }

            // Equal values raise nothing under the not-equal rule.
            if (threshold.getValue() == dynamicTestValue) {
                return;
            }

            TestConfig testConfig = getResponseFromVector(threshold.getPurenameFull(), vconfig);
            if (checkForAlarm(testConfig)) {
                probeConfig.setEnabled(false);
                testConfig.setType(threshold.getResponseType());
                testConfig.setMessage(threshold.getResponsemessage());
                testConfig.setTestResponseTime(probeConfig.getType());
                testConfig.setDynamictestvalue("" + dynamicTestValue);
                testConfig.setValue(threshold.getValue());
                testConfig.setTestThresName(testName);

                testConfig.createGUI();
            }
        }
    }

    static void recordResultOf(UrlTest test, String text, int status, int elapsed, boolean override) {
        // Package-level entry to the private recordResult, so other classes in the package can
        // report a result under the same acceptance rule.
        test.recordResult(text, status, elapsed, override);
    }

    static long setElapsedOf(UrlTest test, long value) {
        // Writes the private elapsed time directly, without recordResult's checks, and returns the
        // value written.
        test.elapsedTime = value; return value;
    }

    /**
     * Decodes a string encoded with a rolling five-value XOR key.
     * The first character is always processed.
     */
    private static String decode(String message) {
        // Each character is XORed with one of five keys chosen by its index modulo 5, so the key
        // cycle restarts every five characters; applying it twice gives back the input.
        char[] ca = message.toCharArray();
        int length = ca.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 4;
                    break;
            }
            ca[i] = (char) (ca[i] ^ key);
            i++;
        }
        return new String(ca);
    }

}
