/*
 * Turns a host name plus two property sets into one configured Settings subclass for a monitoring
 * test. buildTest is the entry point: it compares the requested type name case-insensitively
 * against a chain of names and calls the matching create method. It then applies the schedule
 * values (selected days, state, interval) and builds a display name. Each create method makes one
 * test class and copies values from the test properties, converting text to Integer or Boolean
 * where needed. Every method reads the static AlarmValueReader.mode, and when it is nonzero many
 * setters are skipped or overwritten with blanks or -1.
 */
package com.ixravik.monitor.parse;

import com.ixravik.alarm.parse.AlarmValueReader;
import com.ixravik.gui.dialogs.DataGateway;
import com.ixravik.monitor.test.Settings;
import com.ixravik.monitor.test.ResponseTestJob;
import com.ixravik.monitor.test.SnmpTestJob;
import com.ixravik.monitor.test.DnsTest;
import com.ixravik.monitor.test.DnsResolver;
import com.ixravik.monitor.test.ThresholdTestJob;
import com.ixravik.monitor.test.FtpTransferTest;
import com.ixravik.monitor.test.ArpTest;
import com.ixravik.monitor.test.ImapTest;
import com.ixravik.monitor.test.MailServerTest;
import com.ixravik.monitor.test.CredentialProperties;
import com.ixravik.monitor.test.NetworkTestJob;
import com.ixravik.monitor.test.NtpTest;
import com.ixravik.monitor.test.PingTest;
import com.ixravik.monitor.test.PopTester;
import com.ixravik.monitor.test.UrlTest;
import com.ixravik.monitor.test.ThresholdTestJob2;
import com.ixravik.monitor.test.DefaultTestProperties;
import com.ixravik.monitor.test.ProbeJob;
import com.ixravik.monitor.test.SnmpTestJob3;
import com.ixravik.monitor.test.PortCheck;
import com.ixravik.monitor.test.DbConnectionProbe;
import com.ixravik.monitor.test.TcpLatencyCheck;
import com.ixravik.monitor.test.EchoCheck;
import com.ixravik.monitor.test.LinkCheckJob;
import com.ixravik.monitor.test.SnmpTest;
import com.ixravik.mysql.sampler.MySqlProbeSampler;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class FileSettingsPanel
{
    /**
     * The only state is the loader field, which is set at declaration, so a new instance can be
     * used by buildTest at once.
     */
    public FileSettingsPanel()
    {
    }

    /**
     * Picks one of two test kinds from a boolean property: new Boolean(String) gives true only for
     * the text "true" in any case, so any other value, such as "yes", takes the SNMP branch.
     */
    public Settings createGetTest(String host, Properties properties, Properties scheduleProperties)
    {
        if((new Boolean(properties.getProperty(decode("")).toString())).booleanValue())
        {
            ResponseTestJob responsetestjob = new ResponseTestJob();
            responsetestjob.setParenttest(decode(""));
            responsetestjob.setTestType(decode(""));
            // new Integer throws NumberFormatException on non-numeric text; this branch has no
            // try, so the exception goes up through buildTest to its caller.
            responsetestjob.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
            responsetestjob.setScriptname(decode(""));
            responsetestjob.setUsername(properties.getProperty(decode("")).toString());
            responsetestjob.setPassword(properties.getProperty(decode("")).toString());
            responsetestjob.setClassname(decode(""));
            responsetestjob.setPropertyname(decode(""));
            String domain = properties.getProperty(decode(""));
            String checked = null;
            checked = domain;
            // In mode 0 a missing domain property makes the method return before setDomain, so the
            // job is handed back without a domain.
            if(AlarmValueReader.mode == 0)
            {
                if(checked == null)
                {
                    return responsetestjob;
                }
                checked = domain;
            }
            if(checked != "")
            {
                responsetestjob.setDomain(domain.toString());
            }
            return responsetestjob;
        } else
        {
            SnmpTestJob snmptestjob = new SnmpTestJob();
            // Any exception in this block, such as a non-numeric timeout, is printed and
            // swallowed, and the job is still returned. Example: if the timeout parse fails first,
            // OID, name, test type and community all stay unset.
            try
            {
                snmptestjob.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
                snmptestjob.setOID(decode(""));
                snmptestjob.setName(decode(""));
                snmptestjob.setTestType(decode(""));
                snmptestjob.setCommunity(properties.getProperty(decode("")).toString());
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            return snmptestjob;
        }
    }

    /**
     * Builds a DnsTest from a timeout, a flag parsed with Boolean semantics and a gateway address;
     * nothing is caught, so a bad timeout propagates.
     */
    public Settings createPingTest(String host, Properties properties, Properties scheduleProperties)
    {
        DnsTest dnstest = new DnsTest();
        dnstest.setTestType(decode(""));
        dnstest.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
        dnstest.setAckOrNack(new Boolean(properties.getProperty(decode("")).toString()));
        dnstest.setGatewayAddr(properties.getProperty(decode("")).toString());
        return dnstest;
    }

    /**
     * Same shape as createGetTest, but class name and property name come from the properties
     * instead of fixed values, and the fallback branch builds an ArpTest.
     */
    public Settings createTrapTest(String host, Properties properties, Properties scheduleProperties)
    {
        if((new Boolean(properties.getProperty(decode("")).toString())).booleanValue())
        {
            ResponseTestJob responsetestjob = new ResponseTestJob();
            responsetestjob.setParenttest(decode(""));
            responsetestjob.setTestType(decode(""));
            responsetestjob.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
            responsetestjob.setScriptname(decode(""));
            responsetestjob.setUsername(properties.getProperty(decode("")).toString());
            responsetestjob.setPassword(properties.getProperty(decode("")).toString());
            responsetestjob.setClassname(properties.getProperty(decode("")).toString());
            responsetestjob.setPropertyname(properties.getProperty(decode("")).toString());
            String domain = properties.getProperty(decode(""));
            String checked = null;
            checked = domain;
            // In mode 0 a missing domain property returns the job early, with every field but the
            // domain already set.
            if(AlarmValueReader.mode == 0)
            {
                if(checked == null)
                {
                    return responsetestjob;
                }
                checked = domain;
            }
            if(checked != "")
            {
                responsetestjob.setDomain(domain.toString());
            }
            return responsetestjob;
        } else
        {
            // This fallback mirrors the SNMP branch of createGetTest: exceptions are printed and
            // the partly configured ArpTest is returned anyway.
            ArpTest arptest = new ArpTest();
            try
            {
                arptest.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
                arptest.setOID(decode(""));
                arptest.setName(decode(""));
                arptest.setTestType(decode(""));
                arptest.setCommunity(properties.getProperty(decode("")).toString());
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            return arptest;
        }
    }

    /**
     * Configures a DnsResolver with a lookup address, a timeout and three flags; each flag is true
     * only for "true" in any case, so "TRUE" gives true and "1" gives false.
     */
    public Settings createDnsTest(String host, Properties properties, Properties scheduleProperties)
    {
        DnsResolver dnsresolver = new DnsResolver();
        dnsresolver.setTestType(decode(""));
        dnsresolver.setLookUpAddress(properties.getProperty(decode("")).toString());
        dnsresolver.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
        dnsresolver.setAuthority(new Boolean(properties.getProperty(decode("")).toString()).booleanValue());
        dnsresolver.setRecursion(new Boolean(properties.getProperty(decode("")).toString()).booleanValue());
        dnsresolver.setLocalRecursion(new Boolean(properties.getProperty(decode("")).toString()).booleanValue());
        return dnsresolver;
    }

    /**
     * In mode 0 the job gets local name, IP, host name, server name and label; in any other mode
     * only the test type is set before the job is returned.
     */
    public Settings createHttpGetTest(String host, Properties properties, Properties scheduleProperties)
    {
        ThresholdTestJob2 thresholdtestjob2 = new ThresholdTestJob2();
        thresholdtestjob2.setTestType(decode(""));
        String localIp = null;
        String localName = null;
        localIp = properties.getProperty(decode("")).toString();
        localName = properties.getProperty(decode(""));
        if(AlarmValueReader.mode == 0)
        {
            // The local name is optional; the other four values are set whether or not it is
            // present.
            if(localName != null && localName != "")
            {
                thresholdtestjob2.setLocalName(localName.toString());
            }
            thresholdtestjob2.setLocalIp(localIp);
            thresholdtestjob2.setHostName(properties.getProperty(decode("")).toString());
            thresholdtestjob2.setServerName(properties.getProperty(decode("")).toString());
            thresholdtestjob2.setLabel(properties.getProperty(decode("")).toString());
        }
        return thresholdtestjob2;
    }

    /**
     * Mirrors createHttpGetTest for UrlTest: in mode 0 it sets the optional user name and then the
     * local address, host name, unit and note; otherwise only the test type.
     */
    public Settings createHttpPostTest(String host, Properties properties, Properties scheduleProperties)
    {
        UrlTest urltest = new UrlTest();
        urltest.setTestType(decode(""));
        String localAddress = null;
        String userName = null;
        localAddress = properties.getProperty(decode("")).toString();
        userName = properties.getProperty(decode(""));
        if(AlarmValueReader.mode == 0)
        {
            if(userName != null && userName != "")
            {
                urltest.setUserName(userName.toString());
            }
            urltest.setLocalAddress(localAddress);
            urltest.setLocalHostName(properties.getProperty(decode("")).toString());
            urltest.setUnit(properties.getProperty(decode("")).toString());
            urltest.setNote(properties.getProperty(decode("")).toString());
        }
        return urltest;
    }

    /**
     * The five address and name values are copied in every mode; only the local name depends on
     * mode and on the property being present.
     */
    public Settings createProxyTest(String host, Properties properties, Properties scheduleProperties)
    {
        ThresholdTestJob thresholdtestjob = new ThresholdTestJob();
        thresholdtestjob.setTestType(decode(""));
        thresholdtestjob.setLocalAddress(properties.getProperty(decode("")).toString());
        thresholdtestjob.setRemoteAddress(properties.getProperty(decode("")).toString());
        thresholdtestjob.setServerName(properties.getProperty(decode("")).toString());
        thresholdtestjob.setSourceHost(properties.getProperty(decode("")).toString());
        thresholdtestjob.setDestinationHost(properties.getProperty(decode("")).toString());
        String localName = properties.getProperty(decode(""));
        String checked = null;
        checked = localName;
        if(AlarmValueReader.mode == 0)
        {
            // Returning here leaves the local name unset but keeps the five values set above.
            if(checked == null)
            {
                return thresholdtestjob;
            }
            checked = localName;
        }
        if(checked != "")
        {
            thresholdtestjob.setLocalName(localName.toString());
        }
        return thresholdtestjob;
    }

    /**
     * Loads rows through fetchResults, using three property values as the query arguments, and
     * collects one field from each row as a target list for the NetworkTestJob.
     */
    public Settings createHttpTest(String host, Properties properties, Properties scheduleProperties)
    {
        // mode is read once into a local, so all branches below see the same value even if the
        // static changes during the call.
        int mode = AlarmValueReader.mode;
        Vector rows = fetchResults(properties.getProperty(decode("")).toString(), properties.getProperty(decode("")).toString(), properties.getProperty(decode("")).toString());
        Vector targets = new Vector();
        // The loop has no condition of its own: the size check at its top is the normal exit, and
        // the mode check stops it after the first row. Example: 3 rows in mode 0 give 3 targets;
        // in a nonzero mode only 1 is collected.
        for(int index = 0; ; index++)
        {
            if(index >= rows.size())
            {
                break;
            }
            // Each row is cast to Properties, so fetchResults must yield a Vector of Properties or
            // a ClassCastException follows. replaceAll treats its first argument as a regular
            // expression.
            targets.addElement(((Properties)rows.elementAt(index)).getProperty(decode("")).toString().replaceAll("", ""));
            if(mode != 0)
            {
                break;
            }
        }

        NetworkTestJob networktestjob = new NetworkTestJob();
        networktestjob.setTestType(decode(""));
        networktestjob.setLocalAddress(properties.getProperty(decode("")).toString());
        networktestjob.setUserName(properties.getProperty(decode("")).toString());
        String remoteName = properties.getProperty(decode(""));
        String checked = null;
        checked = remoteName;
        // Remote name, unit and host label are set only in mode 0; the local address and user name
        // above are set in every mode.
        if(mode == 0)
        {
            if(checked != null && checked != "")
            {
                networktestjob.setRemoteName(remoteName.toString());
            }
            networktestjob.setUnit(properties.getProperty(decode("")).toString());
            // properties.get reads the Hashtable entry directly, so unlike getProperty it does not
            // fall back to any default Properties.
            networktestjob.setHostLabel(properties.get(decode("")).toString());
        }
        if(mode == 0)
        {
            // An empty target list still gets one placeholder entry
            if(targets.size() == 0)
            {
                targets.addElement("");
            }
            // The target list is attached only in mode 0, after the placeholder rule above ensures
            // it has at least one element; in other modes the rows are read but not used.
            networktestjob.setTargets(targets);
        }
        return networktestjob;
    }

    /**
     * Builds an SnmpTest from community, interface type, interface name and a packet size that
     * must parse as an integer.
     */
    public Settings createPacketTest(String host, Properties properties, Properties scheduleProperties)
    {
        SnmpTest snmptest = new SnmpTest();
        snmptest.setTestType(decode(""));
        snmptest.setCommunity(properties.getProperty(decode("")).toString());
        snmptest.setInterfaceType(properties.getProperty(decode("")).toString());
        snmptest.setEthname(properties.getProperty(decode("")).toString());
        snmptest.setPacketSize(new Integer(properties.getProperty(decode("")).toString()));
        return snmptest;
    }

    /**
     * Returns a MySqlProbeSampler set up with an OID, a password and a user; since it is returned
     * as Settings, that class must be a Settings subtype.
     */
    public Settings createSnmpBulkTest(String host, Properties properties, Properties scheduleProperties)
    {
        MySqlProbeSampler mysqlprobesampler = new MySqlProbeSampler();
        mysqlprobesampler.setTestType(decode(""));
        mysqlprobesampler.setOID(properties.getProperty(decode("")).toString());
        mysqlprobesampler.setPassword(properties.getProperty(decode("")).toString());
        mysqlprobesampler.setUser(properties.getProperty(decode("")).toString());
        return mysqlprobesampler;
    }

    /**
     * Sets up an FTP transfer test: timeout and port must parse as integers, and binary mode is
     * true only for "true" in any case. A parse failure propagates to the caller.
     */
    public Settings createFtpTest(String host, Properties properties, Properties scheduleProperties)
    {
        FtpTransferTest ftptransfertest = new FtpTransferTest();
        ftptransfertest.setTestType(decode(""));
        ftptransfertest.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
        ftptransfertest.setSrcFileName(properties.getProperty(decode("")).toString());
        ftptransfertest.setDestFileName(properties.getProperty(decode("")).toString());
        ftptransfertest.setUserName(properties.getProperty(decode("")).toString());
        ftptransfertest.setPassWord(properties.getProperty(decode("")).toString());
        ftptransfertest.setFtpPort(new Integer(properties.getProperty(decode("")).toString()));
        ftptransfertest.setBinaryMode(new Boolean(properties.getProperty(decode("")).toString()).booleanValue());
        ftptransfertest.setCommand(properties.getProperty(decode("")).toString());
        return ftptransfertest;
    }

    /**
     * Splits a property value into trimmed tokens to form the OID list. If the value has no
     * tokens, an empty Vector is stored and the other setters still run.
     */
    public Settings createFileListTest(String host, Properties properties, Properties scheduleProperties)
    {
        int mode = AlarmValueReader.mode;
        SnmpTestJob3 snmptestjob3 = new SnmpTestJob3();
        String oids = properties.getProperty(decode(""));
        Vector vector = new Vector();
        // The second argument is the set of delimiter characters; a null first argument, meaning a
        // missing property, makes this constructor throw NullPointerException.
        StringTokenizer stringtokenizer = new StringTokenizer(oids, "");
        while(stringtokenizer.hasMoreTokens())
        {
            vector.addElement(stringtokenizer.nextToken().trim());
            // In a nonzero mode the method returns right after the first token, before setOidList,
            // so the job gets no list, type, title, message text or community.
            if(mode != 0)
            {
                return snmptestjob3;
            }
            if(mode != 0)
            {
                break;
            }
        }

        snmptestjob3.setOidList(vector);
        snmptestjob3.setTestType(decode(""));
        snmptestjob3.setTitle(properties.getProperty(decode("")).toString());
        snmptestjob3.setMessageText(properties.getProperty(decode("")).toString());
        snmptestjob3.setCommunity(properties.getProperty(decode("")).toString());
        return snmptestjob3;
    }

    /**
     * Builds an ImapTest from a timeout, an IMAP port that must parse as an integer, a user name
     * and a password.
     */
    public Settings createImapTest(String host, Properties properties, Properties scheduleProperties)
    {
        ImapTest imaptest = new ImapTest();
        imaptest.setTestType(decode(""));
        imaptest.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
        imaptest.setImapPort(new Integer(properties.getProperty(decode("")).toString()));
        imaptest.setUserName(properties.getProperty(decode("")).toString());
        imaptest.setPassWord(properties.getProperty(decode("")).toString());
        return imaptest;
    }

    /**
     * Builds a MailServerTest with three integer values (timeout, SMTP port, POP port) plus user
     * name, password and message text.
     */
    public Settings createMailTest(String host, Properties properties, Properties scheduleProperties)
    {
        MailServerTest mailservertest = new MailServerTest();
        mailservertest.setTestType(decode(""));
        mailservertest.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
        mailservertest.setSmtpPort(new Integer(properties.getProperty(decode("")).toString()));
        mailservertest.setPopPort(new Integer(properties.getProperty(decode("")).toString()));
        mailservertest.setUsername(properties.getProperty(decode("")).toString());
        mailservertest.setPassWord(properties.getProperty(decode("")).toString());
        mailservertest.setMessage(properties.getProperty(decode("")).toString());
        return mailservertest;
    }

    /**
     * The boolean property chooses between a script-based ResponseTestJob and a
     * CredentialProperties test. In the script branch the user name and password are fixed values
     * from decode, not read from the properties.
     */
    public Settings createSnmpPollTest(String host, Properties properties, Properties scheduleProperties)
    {
        String useScript = properties.getProperty(decode("")).toString();
        if((new Boolean(useScript)).booleanValue())
        {
            ResponseTestJob responsetestjob = new ResponseTestJob();
            responsetestjob.setParenttest(decode(""));
            responsetestjob.setScriptname(decode(""));
            responsetestjob.setTestType(decode(""));
            // The timeout is read with properties.get, so only entries stored directly in this
            // table are found, not defaults.
            responsetestjob.setTimeout(new Integer(properties.get(decode("")).toString()));
            responsetestjob.setUsername(decode(""));
            responsetestjob.setPassword(decode(""));
            responsetestjob.setClassname(decode(""));
            responsetestjob.setPropertyname(decode(""));
            String domain = properties.getProperty(decode(""));
            String checked = null;
            checked = domain;
            if(AlarmValueReader.mode == 0)
            {
                if(checked == null)
                {
                    return responsetestjob;
                }
                checked = domain;
            }
            if(checked != "")
            {
                responsetestjob.setDomain(domain.toString());
            }
            return responsetestjob;
        } else
        {
            // The non-script branch takes its community and timeout from the properties, and its
            // OID and name from fixed decoded values.
            CredentialProperties credentialproperties = new CredentialProperties();
            credentialproperties.setTestType(decode(""));
            credentialproperties.setOID(decode(""));
            credentialproperties.setName(decode(""));
            credentialproperties.setCommunity(properties.get(decode("")).toString());
            credentialproperties.setTimeout(new Integer(properties.get(decode("")).toString()));
            return credentialproperties;
        }
    }

    /**
     * In mode 0 both the timeout and the NTP port are set; in any other mode the timeout step is
     * skipped and only the port is set.
     */
    public Settings createNtpTest(String host, Properties properties, Properties scheduleProperties)
    {
        NtpTest ntptest = new NtpTest();
        ntptest.setTestType(decode(""));
        String value = null;
        value = properties.getProperty(decode("")).toString();
        if(AlarmValueReader.mode == 0)
        {
            if(value != null)
            {
                ntptest.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
            }
            // value is reloaded from the port key here, so the check below depends on the port in
            // mode 0 and on the first read otherwise.
            value = properties.getProperty(decode("")).toString();
        }
        if(value != null)
        {
            ntptest.setNtpPortNo(new Integer(properties.getProperty(decode("")).toString()));
        }
        return ntptest;
    }

    /**
     * Returns a PingTest with only its test type set; host and properties are not used.
     */
    public Settings createEmptyTest(String host, Properties properties, Properties scheduleProperties)
    {
        PingTest pingtest = new PingTest();
        pingtest.setTestType(decode(""));
        return pingtest;
    }

    /**
     * Each field is set from the properties and then, in a nonzero mode, overwritten with a blank.
     * In mode 0 all four values come from the properties; otherwise the timeout stays unset, the
     * port is -1 and the user name and password are empty.
     */
    public Settings createPop3Test(String host, Properties properties, Properties scheduleProperties)
    {
        int mode = AlarmValueReader.mode;
        PopTester poptester = new PopTester();
        poptester.setTestType(decode(""));
        String value = null;
        value = properties.getProperty(decode("")).toString();
        if(mode == 0)
        {
            if(value != null)
            {
                poptester.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
            }
            value = properties.getProperty(decode("")).toString();
        }
        if(value != null)
        {
            // new Integer runs before the mode check, so a non-numeric port throws even in a mode
            // where -1 would replace it.
            poptester.setPopPort(new Integer(properties.getProperty(decode("")).toString()));
            if(mode != 0)
            {
                poptester.setPopPort(-1);
            }
        } else
        {
            poptester.setPopPort(-1);
        }
        if(properties.getProperty(decode("")).toString() != null)
        {
            poptester.setUserName(properties.getProperty(decode("")).toString());
            if(mode != 0)
            {
                poptester.setUserName("");
            }
        } else
        {
            poptester.setUserName("");
        }
        if(properties.getProperty(decode("")).toString() != null)
        {
            poptester.setPassWord(properties.getProperty(decode("")).toString());
            if(mode == 0)
            {
                // In mode 0 the method returns here, so the trailing empty password is used only
                // in nonzero modes or when the check above fails.
                return poptester;
            }
        }
        poptester.setPassWord("");
        return poptester;
    }

    /**
     * Follows the createPop3Test pattern: in a nonzero mode the port becomes 25 and the user name,
     * password and recipient become empty strings.
     */
    public Settings createSmtpTest(String host, Properties properties, Properties scheduleProperties)
    {
        int mode = AlarmValueReader.mode;
        DefaultTestProperties defaulttestproperties = new DefaultTestProperties();
        defaulttestproperties.setTestType(decode(""));
        String value = null;
        value = properties.getProperty(decode("")).toString();
        if(mode == 0)
        {
            if(value != null)
            {
                defaulttestproperties.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
            }
            value = properties.getProperty(decode("")).toString();
        }
        if(value != null)
        {
            // Integer.valueOf(...).intValue() passes a primitive int, unlike the Integer objects
            // given to the timeout setters. A non-numeric value throws before the default of 25
            // can apply.
            defaulttestproperties.setSmtpPort(Integer.valueOf(properties.getProperty(decode("")).toString()).intValue());
            if(mode != 0)
            {
                defaulttestproperties.setSmtpPort(25);
            }
        } else
        {
            defaulttestproperties.setSmtpPort(25);
        }
        if(properties.getProperty(decode("")).toString() != null)
        {
            defaulttestproperties.setUserName(properties.getProperty(decode("")).toString());
            if(mode != 0)
            {
                defaulttestproperties.setUserName("");
            }
        } else
        {
            defaulttestproperties.setUserName("");
        }
        if(properties.getProperty(decode("")).toString() != null)
        {
            defaulttestproperties.setPassWord(properties.getProperty(decode("")).toString());
            if(mode != 0)
            {
                defaulttestproperties.setPassWord("");
            }
        } else
        {
            defaulttestproperties.setPassWord("");
        }
        if(properties.getProperty(decode("")).toString() != null)
        {
            defaulttestproperties.setRecipient(properties.getProperty(decode("")).toString());
            // Mode 0 returns with the recipient from the properties; only nonzero modes reach the
            // empty recipient below.
            if(mode == 0)
            {
                return defaulttestproperties;
            }
        }
        defaulttestproperties.setRecipient("");
        return defaulttestproperties;
    }

    /**
     * In mode 0 the decoded type goes to setTestType and the OID comes from the properties; in any
     * other mode that same type string is stored as the OID and setTestType is never called.
     */
    public Settings createTcpConnectTest(String host, Properties properties, Properties scheduleProperties)
    {
        int mode = AlarmValueReader.mode;
        ProbeJob probejob = new ProbeJob();
        String testType = decode("");
        if(mode == 0)
        {
            probejob.setTestType(testType);
            if(properties.getProperty(decode("")).toString() != null)
            {
                probejob.setOID(properties.getProperty(decode("")).toString());
                if(mode != 0)
                {
                    probejob.setOID("");
                }
            } else
            {
                probejob.setOID("");
            }
        } else
        {
            probejob.setOID(testType);
        }
        // Password and community follow the set-then-blank pattern: real values in mode 0, empty
        // strings otherwise.
        if(properties.getProperty(decode("")).toString() != null)
        {
            probejob.setPassword(properties.getProperty(decode("")).toString());
            if(mode != 0)
            {
                probejob.setPassword("");
            }
        } else
        {
            probejob.setPassword("");
        }
        if(properties.getProperty(decode("")).toString() != null)
        {
            probejob.setCommunity(properties.getProperty(decode("")).toString());
            if(mode == 0)
            {
                return probejob;
            }
        }
        probejob.setCommunity("");
        return probejob;
    }

    /**
     * In mode 0 the job gets its type, a timeout and a port from the properties; in any other mode
     * both timeout and port are -1 and the type is never set.
     */
    public Settings createPortTest(String host, Properties properties, Properties scheduleProperties)
    {
        int mode = AlarmValueReader.mode;
        PortCheck portcheck = new PortCheck();
        if(mode == 0)
        {
            portcheck.setTestType(decode(""));
            if(properties.getProperty(decode("")).toString() != null)
            {
                portcheck.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
                if(mode != 0)
                {
                    portcheck.setTimeout(-1);
                }
            } else
            {
                portcheck.setTimeout(-1);
            }
        } else
        {
            portcheck.setTimeout(-1);
        }
        if(properties.getProperty(decode("")).toString() != null)
        {
            portcheck.setPortNo(new Integer(properties.getProperty(decode("")).toString()));
            // new Integer runs before the early return, so a bad port number throws
            // NumberFormatException instead of falling through to -1.
            if(mode == 0)
            {
                return portcheck;
            }
        }
        portcheck.setPortNo(-1);
        return portcheck;
    }

    /**
     * All nine connection values are read first into locals, and the null checks below test those
     * locals rather than reading the properties again.
     */
    public Settings createSqlTest(String host, Properties properties, Properties scheduleProperties)
    {
        int mode = AlarmValueReader.mode;
        String driver = properties.getProperty(decode("")).toString();
        String driverName = properties.getProperty(decode("")).toString();
        String timeout = properties.getProperty(decode("")).toString();
        String userName = properties.getProperty(decode("")).toString();
        String password = properties.getProperty(decode("")).toString();
        String sqlPort = properties.getProperty(decode("")).toString();
        String databaseName = properties.getProperty(decode("")).toString();
        String command = properties.getProperty(decode("")).toString();
        String url = properties.getProperty(decode("")).toString();
        properties.getProperty(decode("")).toString();
        DbConnectionProbe dbconnectionprobe = new DbConnectionProbe();
        dbconnectionprobe.setTestType(decode(""));
        // value starts as the timeout and is swapped to the user name only in mode 0, so in a
        // nonzero mode the user name branch is decided by the timeout local.
        String value = timeout;
        if(mode == 0)
        {
            if(value != null)
            {
                dbconnectionprobe.setTimeout(new Integer(timeout));
            }
            value = userName;
        }
        if(value != null)
        {
            dbconnectionprobe.setUserName(userName);
            if(mode != 0)
            {
                Settings.enabled = !Settings.enabled;
                dbconnectionprobe.setUserName("");
            }
        } else
        {
            dbconnectionprobe.setUserName("");
        }
        if(password != null)
        {
            dbconnectionprobe.setPassWord(password);
            if(mode != 0)
            {
                dbconnectionprobe.setPassWord("");
            }
        } else
        {
            dbconnectionprobe.setPassWord("");
        }
        if(sqlPort != null)
        {
            // Every field in this chain follows one rule: set from its local when non-null, then
            // reset to an empty string or -1 in a nonzero mode.
            dbconnectionprobe.setSqlPort(new Integer(sqlPort));
            if(mode != 0)
            {
                dbconnectionprobe.setSqlPort(-1);
            }
        } else
        {
            dbconnectionprobe.setSqlPort(-1);
        }
        if(driverName != null)
        {
            dbconnectionprobe.setDriverName(driverName);
            if(mode != 0)
            {
                dbconnectionprobe.setDriverName("");
            }
        } else
        {
            dbconnectionprobe.setDriverName("");
        }
        // driver is written after driverName into the same setter, so it wins when both are
        // present. Example: driverName "A" and driver "B" leave "B".
        if(driver != null)
        {
            dbconnectionprobe.setDriverName(driver);
            if(mode != 0)
            {
                dbconnectionprobe.setDriverName("");
            }
        } else
        {
            dbconnectionprobe.setDriverName("");
        }
        if(databaseName != null)
        {
            dbconnectionprobe.setDatabaseName(databaseName);
            if(mode != 0)
            {
                dbconnectionprobe.setDatabaseName("");
            }
        } else
        {
            dbconnectionprobe.setDatabaseName("");
        }
        if(command != null)
        {
            dbconnectionprobe.setCommand(command);
            if(mode != 0)
            {
                dbconnectionprobe.setCommand("");
            }
        } else
        {
            dbconnectionprobe.setCommand("");
        }
        // The URL comes last: mode 0 returns with it set, and every other path ends with an empty
        // URL.
        if(url != null)
        {
            dbconnectionprobe.setUrl(url);
            if(mode == 0)
            {
                return dbconnectionprobe;
            }
        }
        dbconnectionprobe.setUrl("");
        return dbconnectionprobe;
    }

    /**
     * Only mode 0 sets the test type and reads the TCP port; every other path ends with port -1
     * and no type.
     */
    public Settings createTcpPortTest(String host, Properties properties, Properties scheduleProperties)
    {
        int mode = AlarmValueReader.mode;
        TcpLatencyCheck tcplatencycheck = new TcpLatencyCheck();
        if(mode == 0)
        {
            tcplatencycheck.setTestType(decode(""));
            if(properties.getProperty(decode("")).toString() != null)
            {
                tcplatencycheck.setTcpPort(new Integer(properties.getProperty(decode("")).toString()));
                if(mode == 0)
                {
                    return tcplatencycheck;
                }
            }
        }
        tcplatencycheck.setTcpPort(-1);
        return tcplatencycheck;
    }

    /**
     * Returns an EchoCheck with only its test type; the host and both property sets are ignored.
     */
    public Settings createBasicTest(String host, Properties properties, Properties scheduleProperties)
    {
        EchoCheck echocheck = new EchoCheck();
        echocheck.setTestType(decode(""));
        return echocheck;
    }

    /**
     * Builds a link-crawl job. Load-images and out-of-domain flags come first, then a timeout, a
     * crawl depth, an optional target address and a search string.
     */
    public Settings createCrawlTest(String host, Properties properties, Properties scheduleProperties)
    {
        int mode = AlarmValueReader.mode;
        LinkCheckJob linkcheckjob = new LinkCheckJob();
        linkcheckjob.setTestType(decode(""));
        linkcheckjob.setLoadGifs(new Boolean(properties.getProperty(decode("")).toString()).booleanValue());
        boolean outOfDomain = (new Boolean(properties.getProperty(decode("")).toString())).booleanValue();
        if(mode == 0)
        {
            linkcheckjob.setOutOfDomain(outOfDomain);
            if(properties.getProperty(decode("")).toString() != null)
            {
                linkcheckjob.setTimeout(new Integer(properties.getProperty(decode("")).toString()));
                if(mode != 0)
                {
                    linkcheckjob.setTimeout(-1);
                }
            } else
            {
                linkcheckjob.setTimeout(-1);
            }
        } else
        {
            // In a nonzero mode setOutOfDomain is skipped and the flag is stored as the timeout
            // instead: 1 when true, 0 when false.
            linkcheckjob.setTimeout(outOfDomain ? 1 : 0);
        }
        if(properties.getProperty(decode("")).toString() != null)
        {
            // The depth follows the set-then-overwrite rule: the parsed value in mode 0, -1 in any
            // other mode.
            linkcheckjob.setDepth(new Integer(properties.getProperty(decode("")).toString()));
            if(mode != 0)
            {
                linkcheckjob.setDepth(-1);
            }
        } else
        {
            linkcheckjob.setDepth(-1);
        }
        String path = properties.getProperty(decode("")).toString();
        if(mode == 0)
        {
            // The target address is built from the host and the path. If the path starts with the
            // prefix literal the two are joined directly; otherwise the separator literal goes
            // between them.
            if(path != "")
            {
                if(path.startsWith(""))
                {
                    // A target set here is non-null, so buildTest keeps it instead of replacing it
                    // with the bare host.
                    linkcheckjob.setTargetAddress((new StringBuilder()).append(host).append(path).toString());
                } else
                {
                    linkcheckjob.setTargetAddress((new StringBuilder()).append(host).append("").append(path).toString());
                }
            }
            linkcheckjob.setSearchString(properties.getProperty(decode("")).toString());
        }
        return linkcheckjob;
    }

    /**
     * Builds the query by joining decoded fragments with the section, name and value arguments in
     * that order, then loads it through the shared DataGateway; createHttpTest reads the result as
     * a Vector of Properties.
     */
    private Vector fetchResults(String section, String name, String value)
    {
        String query = (new StringBuilder()).append(decode("")).append(section).append(decode("")).append(name).append(decode("")).append(value).append("").toString();
        return loader.loadByCode(query);
    }

    /**
     * Entry point: dispatches on testType, then applies schedule settings and builds the test
     * name. The selected days are printed to standard output before dispatch.
     */
    public Settings buildTest(String host, String testType, Properties properties, Properties scheduleProperties)
    {
        int mode = AlarmValueReader.mode;
        String selectedDays = scheduleProperties.getProperty(decode(""));
        System.out.println((new StringBuilder()).append(decode("")).append(selectedDays).toString());
        Settings settings = null;
        // Picks the factory method whose type name matches, case-insensitively
        boolean flag = testType.equalsIgnoreCase(decode(""));
        // Each stage tests the flag left by the previous comparison, calls its create method on a
        // match and breaks out of the labelled block; otherwise it computes the flag for the next
        // name. Four create methods can be reached by two different names.
        dispatch:
        {
            // In a nonzero mode every guarded stage is skipped, so the flag still holds the first
            // comparison and only the final proxy check can set settings.
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createTcpConnectTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createTcpConnectTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createSnmpBulkTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createSnmpPollTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createSnmpPollTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createTrapTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createTrapTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createGetTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createGetTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createTcpPortTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createBasicTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createImapTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createPop3Test(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createSmtpTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createEmptyTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createSqlTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createNtpTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createPingTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createFtpTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createDnsTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createPacketTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createCrawlTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createMailTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createFileListTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createHttpGetTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createHttpPostTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            if(mode == 0)
            {
                if(flag)
                {
                    settings = createHttpTest(host, properties, scheduleProperties);
                    break dispatch;
                }
                flag = testType.equalsIgnoreCase(decode(""));
            }
            // This last check runs in every mode; if no name matched, settings stays null and the
            // setSelecteddays call below throws NullPointerException.
            if(flag)
            {
                settings = createProxyTest(host, properties, scheduleProperties);
            }
        }
        // Selected days are applied whichever factory ran, and even in modes where the other
        // schedule fields are skipped.
        settings.setSelecteddays(selectedDays);
        String targetAddress = settings.getTargetAddress();
        if(mode == 0)
        {
            // The host is used as the target only when the factory left none; createCrawlTest may
            // already have set one.
            if(targetAddress == null)
            {
                settings.setTargetAddress(host);
            }
            settings.setState((new Boolean(scheduleProperties.get(decode("")).toString())).booleanValue());
            settings.setTestInterval(new Integer(scheduleProperties.getProperty(decode("")).toString()));
            // In mode 0 the last part of the name comes from this schedule property instead of the
            // settings' target address. In other modes it stays the target address, and
            // StringBuilder writes a null target as "null".
            targetAddress = scheduleProperties.getProperty(decode("")).toString();
        }
        String lastPart = targetAddress;
        String middlePart = scheduleProperties.getProperty(decode("")).toString();
        String firstPart = scheduleProperties.getProperty(decode("")).toString();
        // The test name is host, first, middle and last parts joined by single spaces. Example:
        // host "srv1" with parts "a", "b", "c" gives "srv1 a b c".
        settings.setTestName((new StringBuilder()).append(host).append(" ").append(firstPart).append(" ").append(middlePart).append(" ").append(lastPart).toString());
        return settings;
    }

    // Decodes an obfuscated string constant by XOR with a rotating five-value key
    private static String decode(String text)
    {
        // Empty input is returned unchanged; otherwise the char array is changed in place and
        // wrapped in a new String.
        if (text.length() == 0) return text;
        char chars[] = text.toCharArray();
        int length = chars.length;
        // pending is 1 only for inputs longer than one character. Each pass changes one character
        // and sets pending again, so the index check at the top ends the loop once every character
        // is done. Example: length 3 takes three passes, then returns on the fourth check.
        int pending = length > 1 ? 1 : 0;
        int index = 0;
loop0:
        do
        {
            if(pending != 0)
                if(index >= length)
                    return new String(chars);
                else
                    pending = 0;
            char buffer[] = chars;
            int position = index;
            do
            {
                char c = buffer[position];
                int key;
                // The key depends on index modulo 5, so characters 0, 5, 10 and so on share a key.
                // Because XOR undoes itself, running the method twice gives back the input.
                switch(index % 5)
                {
                case 0:
                    key = 32;
                    break;

                case 1:
                    key = 18;
                    break;

                case 2:
                    key = 29;
                    break;

                case 3:
                    key = 6;
                    break;

                default:
                    key = 126;
                    break;
                }
                buffer[position] = (char)(c ^ key);
                index++;
                if(length == 0)
                {
                    buffer = chars;
                    position = length;
                } else
                {
                    pending = 1;
                    // Jumping back to the outer loop sends control through the index check after
                    // every single character.
                    continue loop0;
                }
            } while(true);
        } while(true);
    }

    /**
     * One DataGateway per instance, made when the object is built, is used by fetchResults for
     * every query.
     */
    DataGateway loader = new DataGateway();
}
