/*
 * Keeps in-memory registries of monitoring tests, rules, thresholds, alarms and reports, saves
 * them through XmlStore, and turns each enabled test into a Quartz job. The constructor starts a
 * Quartz scheduler and then fills the registries in two passes: loadAll builds tests, rules and
 * alarms from DataGateway property sets, and loadConfig re-adds what XmlStore saved. The add
 * methods reject names already present, so entries from the first pass win. scheduleTest and
 * scheduleSimpleTest pick a job class from the test type, copy the test's properties into the job
 * data map, register the main window as observer and schedule the job with a cron or repeating
 * trigger.
 */
package com.ixravik.alarm.parse;

import com.ixravik.gui.dialogs.ReportEntry;
import com.ixravik.gui.dialogs.SettingsManager;
import com.ixravik.gui.dialogs.DataGateway;
import com.ixravik.gui.dialogs.MainWindow;
import com.ixravik.monitor.test.Settings;
import com.ixravik.monitor.test.SnmpTest;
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
import com.ixravik.monitor.test.ResponseTestJob;
import com.ixravik.monitor.test.ObserverRegistry;
import com.ixravik.monitor.test.TestConfig;
import com.ixravik.monitor.test.ResultRecord;
import com.ixravik.monitor.test.ResultObserver;
import com.ixravik.mysql.sampler.MySqlProbeSampler;
import com.ixravik.io.xml.XmlStore;
import com.ixravik.monitor.parse.FileSettingsPanel;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import org.quartz.CronTrigger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Normally reached through getInstance. Building a second object replaces both the static instance
 * and the static scheduler, so earlier jobs stay on the old scheduler.
 */
public class TestScheduler {
	
	/**
	 * Tests handed to scheduleTest or scheduleSimpleTest, keyed by test name. Disabled tests are
	 * kept here too, with no job.
	 */
	HashMap tests=new HashMap();
	HashMap unusedTests=new HashMap();
	
	/**
	 * Rule records keyed by record name. loadAll fills this map through addRule, and getThreshold
	 * searches it before thresholds.
	 */
	HashMap rules=new HashMap();
	
	/**
	 * A second test registry keyed by test name. getAllTests and removeTest read it besides tests,
	 * but none of its entries get a job here.
	 */
	HashMap testsByName=new HashMap();

	/**
	 * Alarm configurations keyed by TestConfig name. addAlarm rejects duplicate names, so the
	 * first config loaded under a name is kept.
	 */
	HashMap alarms=new HashMap();
	
	/**
	 * Report entries keyed by name. addReport saves this map each time a report is added.
	 */
	HashMap reports=new HashMap();
	
	/**
	 * Threshold records keyed by name. Unlike rules, every add or remove here is saved at once.
	 */
	HashMap thresholds=new HashMap();
	
	/**
	 * Target addresses recorded by addJobName during scheduleTest. deleteJobByName and removeJob
	 * remove the deleted job's name from it.
	 */
	Vector jobNames=new Vector();
	
	/**
	 * Set by the constructor itself, not by getInstance, so any construction makes the new object
	 * the shared one.
	 */
	static TestScheduler instance=null;
		  
	/**
	 * Static, so every TestScheduler uses the scheduler most recently built. It stays null if the
	 * factory fails.
	 */
	private static Scheduler scheduler = null;

	/** The group of the tests' jobs and triggers: the one they are scheduled and deleted under. */
	static final String JOB_GROUP = Scheduler.DEFAULT_GROUP;

	/**
	 * Source of the stored property sets that loadAll and the get...For lookups query.
	 */
	DataGateway propertyLoader=new DataGateway();
	
	/**
	 * Builds a Settings test from a rule property set and its matching child property set during
	 * loadAll.
	 */
	FileSettingsPanel testFactory=new FileSettingsPanel();
	
	/**
	 * Starts the scheduler before loading, because loading calls scheduleTest, which hands jobs to
	 * it.
	 */
	public TestScheduler()
	{
		try {
			// Initiate a Schedule Factory
			SchedulerFactory schedFact = new StdSchedulerFactory();
			// Retrieve a scheduler from schedule factory
			scheduler = schedFact.getScheduler();
			// Start the scheduler
			scheduler.start();

		} catch (Exception e) {
			// A startup failure is only printed. Construction goes on, and later scheduleJob calls
			// fail inside scheduleTest's catch, which returns false.
			e.printStackTrace();
		}		
		// Assigned before loading so that any getInstance call made while loading returns this
		// object instead of building another.
		instance = this;
		// loadAll runs first, so its rules, alarms and test names take priority over same-named
		// entries that loadConfig tries to add.
		loadAll();
		loadConfig();
	}
	
	/**
	 * Lazily builds the single object on first call. The result is read back from instance, which
	 * the constructor sets.
	 */
	public static TestScheduler getInstance()
	{
		TestScheduler scheduler = instance;

		if (scheduler == null) 
			new TestScheduler();
		
		return instance;
	}
	
	/**
	 * The duplicate check compares whole records by equals, not by name. A different record with
	 * an existing name replaces the old one. Each accepted record saves the thresholds map at
	 * once.
	 */
	public boolean addThreshold(ResultRecord r)
	{
		boolean exists=thresholds.containsValue(r);
		
		if(!exists)
		{
			thresholds.put(r.getName(),r);
			saveThresholds();
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Tries every record even after a failure. It returns false if any one was a duplicate.
	 */
	public boolean addThresholds(Vector t)
	{
		boolean success=true;
		
		for(int z=0;z<t.size();z++)
		{
			ResultRecord r=(ResultRecord)t.elementAt(z);
			boolean thisSuccess=addThreshold(r);
			
			if(!thisSuccess)
			{
				success=false;
			}
		}
		
		
		return success;
	}

	/**
	 * Rejects a name already present and keeps the existing record. Accepted rules are only held
	 * in memory, and saveRules has to be called to persist them.
	 */
	public boolean addRule(ResultRecord r)
	{
		boolean exists=rules.containsKey(r.getName());
		
		if(!exists)
		{
			rules.put(r.getName(),r);
			
			
			boolean verbose=SettingsManager.getInstance().isEnabled();
			
			if(verbose)
			{
				
				System.out.println(decodeString("")+r.getName());
			}
			return true;
		}
		else
		{
			return false;
		}
	}
		
	/**
	 * Adds each record in order. Duplicates are skipped, and any one duplicate makes the overall
	 * result false.
	 */
	public boolean addRules(Vector t)
	{
		boolean success=true;
		
		for(int z=0;z<t.size();z++)
		{
			ResultRecord r=(ResultRecord)t.elementAt(z);
			boolean thisSuccess=addRule(r);
			

			if(!thisSuccess)
			{
				boolean verbose=SettingsManager.getInstance().isEnabled();
				
				if(verbose)
				{
					
					System.out.println(decodeString(""));
				}
			
				success=false;
			}
		}
		
		
		return success;
	}

	/**
	 * Removes each listed rule by name, ignoring names not present, and always reports true.
	 * Nothing is saved here.
	 */
	public boolean removeRules(Vector rulesToRemove)
	{
		boolean success=true;
		
		for(int z=0;z<rulesToRemove.size();z++)
		{
			ResultRecord r=(ResultRecord)rulesToRemove.elementAt(z);
			boolean existed=rules.containsKey(r.getName());
			
			if(existed)
			{
				rules.remove(r.getName());
			}
		}
		
		return success;
	}

	/**
	 * Looks in tests first and then in testsByName. Only the first map holding the name changes
	 * and is saved. The scheduled Quartz job is not touched, which is what removeJob or
	 * deleteJobByName do.
	 */
	public boolean removeTest(String testname)
	{
		
		boolean existedT=tests.containsKey(testname);
		
		if(existedT)
		{
			tests.remove(testname);
			
			XmlStore.saveMap(tests,decodeString(""));
			return true;
		}
	
		boolean existedTbN=testsByName.containsKey(testname);
		if(existedTbN)
		{
			testsByName.remove(testname);
			
			XmlStore.saveMap(testsByName,decodeString(""));
			return true;
		}
		return false;
	}	
	public boolean removeAlarm(String a)
	{
		Iterator names=alarms.keySet().iterator();
		

		boolean removed=false;
		// A missing name returns false and leaves the saved alarm file alone. A found one is
		// removed and the whole alarm map is rewritten.
		boolean exists=alarms.containsKey(a);
		
		if(exists)
		{
			alarms.remove(a);
			XmlStore.saveMap(alarms,decodeString(""));
			removed=true;
		}
		
		return removed;
	}
	
	
	
	/**
	 * Returns true if at least one listed alarm was present. The removal is in memory only, and
	 * saveAlarms persists it.
	 */
	public boolean removeAlarms(Vector testsToRemove)
	{
		boolean success=false;
		
		for(int z=0;z<testsToRemove.size();z++)
		{
			TestConfig a=(TestConfig)testsToRemove.elementAt(z);
			boolean existed=alarms.containsKey(a.getName());
			
			if(existed)
			{
				alarms.remove(a.getName());
				success=true;
			}
		}
		
		return success;
	}		
	
	
	
	/**
	 * Removes one rule by name and rewrites the saved rule map only when something was removed.
	 */
	public boolean removeRule(String t)
	{
		boolean removed=false;
		boolean existed=rules.containsKey(t);
		
		if(existed)
		{
			rules.remove(t);
		
			XmlStore.saveMap(rules,decodeString(""));
			removed=true;
		}
		
		return removed;
	}
	
	/**
	 * Keys on the test's name and only touches testsByName, saving it when an entry was removed.
	 */
	public boolean removeTestEntry(Settings n)
	{
		boolean existedTbN=testsByName.containsKey(n.getTestName());
		
		if(existedTbN)
		{
			testsByName.remove(n.getTestName());
			XmlStore.saveMap(testsByName,decodeString(""));
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Same as removeThresholdByName but takes the name from the record. A record equal in content
	 * but with a different name is not found.
	 */
	public boolean removeThreshold(ResultRecord t)
	{
		boolean removed=false;
		boolean existed=thresholds.containsKey(t.getName());
		
		if(existed)
		{
			thresholds.remove(t.getName());
			
			
			XmlStore.saveMap(thresholds,decodeString(""));
			removed=true;
		}
		
		return removed;		
	}
	
	public boolean removeThresholdByName(String t)
	{
		boolean removed=false;
		boolean existed=thresholds.containsKey(t);
		
		if(existed)
		{
			thresholds.remove(t);		
			
			XmlStore.saveMap(thresholds,decodeString(""));
			removed=true;
		}
		
		return removed;		
	}	
	
	
	/**
	 * Registers the test in testsByName only, without scheduling or saving. The minutes argument
	 * is not read.
	 */
	public boolean addTestEntry(Settings t,int minutes)
	{
		boolean existedTbN=testsByName.containsKey(t.getTestName());
		
		if(!existedTbN)
		{
			testsByName.put(t.getTestName(),t);
			
			return true;
		}
		else
		{
			return false;
		}
		
		
	}
	
	/**
	 * Writes the base fields first and then the ProbeJob fields. Some getters (community, port,
	 * user) are written twice.
	 */
	public void addJobData(JobDetail job,ProbeJob t)
	{
		addBaseJobData(job,t);
		// JobDataMap.put replaces any value already under the same key, so when two writes share a
		// key the later one is what the job reads.
		JobDataMap jobDataMap = job.getJobDataMap();
    	jobDataMap.put(decodeString(""),t.getTestInterval());
    	jobDataMap.put(decodeString(""),t.getCommunity());	
    	jobDataMap.put(decodeString(""),t.getPort());	
    	jobDataMap.put(decodeString(""),t.getOID());	
    	jobDataMap.put(decodeString(""),t.getTargetAddress());	
    	
    	jobDataMap.put(decodeString(""),t.getTestName());
    	jobDataMap.put(decodeString(""),t.getTestType());
    	jobDataMap.put(decodeString(""),t.getThresholdName());
    	jobDataMap.put(decodeString(""),t.getTimeout());
    	
    	jobDataMap.put(decodeString(""),t.getUser());
    	
    	jobDataMap.put(decodeString(""),t.getResponseName());
    	jobDataMap.put(decodeString(""),t.getTargetType());
    	
    	jobDataMap.put(decodeString(""),t.getCommunity());	
    	jobDataMap.put(decodeString(""),t.getPort());	
    	jobDataMap.put(decodeString(""),t.getUser());
	}
	
	/**
	 * Writes the same entries as addJobData, then checks the static Settings.changed flag.
	 */
	public void addJobDataWithCount(JobDetail job,ProbeJob t)
	{
		addBaseJobData(job,t);
		JobDataMap jobDataMap = job.getJobDataMap();
    	jobDataMap.put(decodeString(""),t.getTestInterval());
    	jobDataMap.put(decodeString(""),t.getCommunity());	
    	jobDataMap.put(decodeString(""),t.getPort());	
    	jobDataMap.put(decodeString(""),t.getOID());	
    	jobDataMap.put(decodeString(""),t.getTargetAddress());	
    	
    	jobDataMap.put(decodeString(""),t.getTestName());
    	jobDataMap.put(decodeString(""),t.getTestType());
    	jobDataMap.put(decodeString(""),t.getThresholdName());
    	jobDataMap.put(decodeString(""),t.getTimeout());
    	
    	jobDataMap.put(decodeString(""),t.getUser());
    	
    	jobDataMap.put(decodeString(""),t.getResponseName());
    	jobDataMap.put(decodeString(""),t.getTargetType());
    	
    	jobDataMap.put(decodeString(""),t.getCommunity());	
    	jobDataMap.put(decodeString(""),t.getPort());	
    	jobDataMap.put(decodeString(""),t.getUser());
    	
    	// Each call made while the flag is set adds one to the static mode counter. Three calls,
    	// for example, raise it by 3.
    	if(Settings.changed)
    	{
    		AlarmValueReader.mode+=1;
    	}
	}


	/**
	 * Adds the link-check settings (depth, port, credentials, search string, URI, SSL) on top of
	 * the base fields.
	 */
	public void addExtendedJobData(JobDetail job,LinkCheckJob t)
	{
		addBaseJobData(job,t);
		JobDataMap jobDataMap = job.getJobDataMap();
		
		jobDataMap.put(decodeString(""),t.getDepth());
		jobDataMap.put(decodeString(""),t.getHttpPort());
		jobDataMap.put(decodeString(""),t.getLoadGifs());
		jobDataMap.put(decodeString(""),t.getOutOfDomain());
		jobDataMap.put(decodeString(""),t.getPassWord());
		jobDataMap.put(decodeString(""),t.getSearchString());
		jobDataMap.put(decodeString(""),t.getUri());
		jobDataMap.put(decodeString(""),t.getUserName());
		jobDataMap.put(decodeString(""),t.getUseSSL());
	}
	
	/**
	 * Common fields every job reads, such as interval, target, test name and type, threshold,
	 * timeout and response. The other job-data methods call this first.
	 */
	public void addBaseJobData(JobDetail job,Settings t)
	{
		JobDataMap jobDataMap = job.getJobDataMap();
    	jobDataMap.put(decodeString(""),t.getTestInterval());

    	jobDataMap.put(decodeString(""),t.getOID());	
    	jobDataMap.put(decodeString(""),t.getTargetAddress());	
    	
    	jobDataMap.put(decodeString(""),t.getTestName());
    	jobDataMap.put(decodeString(""),t.getTestType());
    	jobDataMap.put(decodeString(""),t.getThresholdName());
    	jobDataMap.put(decodeString(""),t.getTimeout());
    	
    	
    	
    	jobDataMap.put(decodeString(""),t.getResponseName());
    	jobDataMap.put(decodeString(""),t.getTargetType());
    	
	}
	
	/**
	 * Returns true when the test was scheduled or stored as disabled, and false when it was
	 * rejected or scheduling failed. Unlike scheduleSimpleTest, it does not save the tests map.
	 */
	public boolean scheduleTest(Settings t,int minutes)
	{

		boolean verbose=SettingsManager.getInstance().isEnabled();
		
		
		if(verbose)
		{
			System.out.println(decodeString("")+t.getTestType());
			
			System.out.println(decodeString("")+t.isState());
		}
		
		boolean existsAlready=tests.containsKey(t.getTestName());

		// && binds before ||, so a test whose name is already in tests passes only through the
		// type match on the right. addJobName returns true in both of its branches, so it only
		// records the target address.
		if(!existsAlready&&addJobName(t.getTargetAddress())||t.getTestType().equalsIgnoreCase(decodeString("")))
		{
			// A disabled test is remembered so it can be listed and saved, but no job or trigger
			// is made for it.
			if(!t.isState())
			{
				tests.put(t.getTestName(),t);
				return true;
			}

			JobDetail job = null;
			
			try
			{

			// The first matching branch picks the job class. Each cast to that class throws
			// ClassCastException if the test object is another class, and the outer catch then
			// returns false.
			if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				
				// the type names are hidden, so every test may come this way: it runs as its own class
				job=new JobDetail(t.getTestName(),JOB_GROUP,t.getClass());
				
				copyProperties(t.getProperties(),job.getJobDataMap());				
				
			}
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				
				job=new JobDetail(t.getTestName(),JOB_GROUP,ProbeJob.class);
				
				copyProperties(((ProbeJob)t).getProperties(),job.getJobDataMap());				
				
			}			
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				try
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,SnmpTestJob.class);
				
					copyProperties(((SnmpTestJob)t).getProperties(),job.getJobDataMap());
				}
				catch(Exception e)
				{
					// If building the SnmpTestJob job fails, including the cast, the test is
					// retried as a ResponseTestJob. A failure there reaches the outer catch.
					job=new JobDetail(t.getTestName(),JOB_GROUP,ResponseTestJob.class);
				
					copyProperties(((ResponseTestJob)t).getProperties(),job.getJobDataMap());				
					
				}
			}
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				 job=new JobDetail(t.getTestName(),JOB_GROUP,CredentialProperties.class);
			
				copyProperties(((CredentialProperties)t).getProperties(),job.getJobDataMap());					
			}
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,ArpTest.class);
				
				copyProperties(((ArpTest)t).getProperties(),job.getJobDataMap());					
			}
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				
				job=new JobDetail(t.getTestName(),JOB_GROUP,SnmpTest.class);
				copyProperties(((SnmpTest)t).getProperties(),job.getJobDataMap());					
			}
			
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,DnsTest.class);
				
				copyProperties(((DnsTest)t).getProperties(),job.getJobDataMap());					
			}
			
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,DnsResolver.class);
				
				copyProperties(((DnsResolver)t).getProperties(),job.getJobDataMap());				
			}
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,FtpTransferTest.class);
				copyProperties(((FtpTransferTest)t).getProperties(),job.getJobDataMap());					
			}
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,ImapTest.class);
				copyProperties(((ImapTest)t).getProperties(),job.getJobDataMap());					
			}
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,MailServerTest.class);
				copyProperties(((MailServerTest)t).getProperties(),job.getJobDataMap());					
			}
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,NtpTest.class);
				copyProperties(((NtpTest)t).getProperties(),job.getJobDataMap());					
			}
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,PingTest.class);
				copyProperties(((PingTest)t).getProperties(),job.getJobDataMap());					
			}
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,PopTester.class);
				copyProperties(((PopTester)t).getProperties(),job.getJobDataMap());					
			}
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,DefaultTestProperties.class);
				copyProperties(((DefaultTestProperties)t).getProperties(),job.getJobDataMap());
			}
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,PortCheck.class);
				copyProperties(((PortCheck)t).getProperties(),job.getJobDataMap());
			}
			else if(t.getTestType().startsWith(decodeString("")))
			{
				// These prefix checks come after the exact matches, so a type caught by an earlier
				// branch never reaches them. Among them, the first matching prefix wins.
				job=new JobDetail(t.getTestName(),JOB_GROUP,ResponseTestJob.class);
				
				copyProperties(((ResponseTestJob)t).getProperties(),job.getJobDataMap());				
			}
			else if(t.getTestType().startsWith(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,ThresholdTestJob2.class);
				
				copyProperties(((ThresholdTestJob2)t).getProperties(),job.getJobDataMap());				
			}
			else if(t.getTestType().startsWith(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,UrlTest.class);
				
				copyProperties(((UrlTest)t).getProperties(),job.getJobDataMap());				
			}
			
			else if(t.getTestType().startsWith(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,NetworkTestJob.class);
				
				copyProperties(((NetworkTestJob)t).getProperties(),job.getJobDataMap());				
			}
			
			else if(t.getTestType().startsWith(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,ThresholdTestJob.class);
				
				copyProperties(((ThresholdTestJob)t).getProperties(),job.getJobDataMap());				
			}	
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,DbConnectionProbe.class);
				copyProperties(((DbConnectionProbe)t).getProperties(),job.getJobDataMap());					
			}		
			
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,TcpLatencyCheck.class);
				copyProperties(((TcpLatencyCheck)t).getProperties(),job.getJobDataMap());					
			}	
			
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				job=new JobDetail(t.getTestName(),JOB_GROUP,EchoCheck.class);
				copyProperties(((EchoCheck)t).getProperties(),job.getJobDataMap());					
			}
			
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				if(SettingsManager.getInstance().isEnabled())
				{
					System.out.println(decodeString(""));
				}
				
				job=new JobDetail(t.getTestName(),JOB_GROUP,SnmpTestJob3.class);
				copyProperties(((SnmpTestJob3)t).getProperties(),job.getJobDataMap());					
			}			
			else if(t.getTestType().equalsIgnoreCase(decodeString("")))
			{
				if(SettingsManager.getInstance().isEnabled())
				{
					System.out.println(decodeString(""));
				}
				
				job=new JobDetail(t.getTestName(),JOB_GROUP,MySqlProbeSampler.class);
				copyProperties(((MySqlProbeSampler)t).getProperties(),job.getJobDataMap());					
			}					
			}
			catch(Exception regularJobEx)
			{
				// The stack trace is only printed in verbose mode. The test is not stored when job
				// building fails.
				if(SettingsManager.getInstance().isEnabled())
				{
					System.out.println(decodeString("")+regularJobEx.getMessage());
					regularJobEx.printStackTrace();
				}
				return false;
			}

			// Stored before the trigger is built, so a test whose scheduling then fails stays in
			// tests even though false is returned.
			this.tests.put(t.getTestName(),t);

			
			// These four lines print whether or not verbose output is enabled.
			System.out.println(decodeString("")+t.getTestName());
			
			System.out.println(decodeString("")+t.getTargetAddress());

			System.out.println(decodeString("")+t.getSave());

			System.out.println(decodeString("")+t.getSelecteddays());
			
			
			String select=t.getSelecteddays();

			String abbreviated=abbreviateDays(select);
			
			System.out.println(decodeString("")+abbreviated);
			
			// Empty tokens are dropped by splitTokens, so unmatched days in abbreviateDays leave
			// no entry here.
			Vector tokens=splitTokens(abbreviated);
			

			int dayOfWeek=this.getDayOfWeek();
			String dayOfName=getDayName();
			
			try
		    {
				String dayFor="";
				
				// cron expression built from the interval and the first three letters of each selected day
				for(int z=0;z<tokens.size();z++)
				{
					// Each token must have at least three characters. A shorter one throws
					// StringIndexOutOfBoundsException, which the catch below turns into false.
					String thisDay=((String)tokens.elementAt(z)).substring(0,3);
					
					dayFor+=thisDay+",";
					
				}
				
				// where no selected day could be read (their names are hidden), the test runs every day, as the editor sets it
				dayFor="0 0/"+minutes+" * ? * "+(dayFor.length()==0?"*":dayFor.toUpperCase().substring(0,dayFor.length()-1));
			
		    	// For tokens Monday and Wednesday with minutes 15, the loop builds "Mon,Wed,",
		    	// which becomes "0 0/15 * ? * MON,WED": second 0 of every 15th minute, any hour,
		    	// on those two days. The trigger name is the test name plus a suffix.
		    	CronTrigger trigger = new CronTrigger(t.getTestName()+decodeString(""),
		    			JOB_GROUP, 
		    			dayFor);

		    	ResultObserver observer=new ResultObserver();
		    	
		    	Vector observers=new Vector();
		    	
		    	// The main window is registered under the test name before scheduleJob, so the
		    	// observer list is in place before the job can first run.
		    	observers.add(MainWindow.getInstance());
		    	
		    	ObserverRegistry.getInstance().register(t.getTestName(),observers);
		    	
			    scheduler.scheduleJob(job, trigger);
			    
		    }
		    catch(Exception jobError)
		    {
		    	// Covers a bad cron expression, a null scheduler and a rejected job. The test
		    	// stays in tests, but false is returned.
		    	System.out.println(decodeString(""));
		    	jobError.printStackTrace();
		    	return false;
		    }
		}
		
		else
		{
			// Reached when the name is already in tests and the type does not match the exempt
			// type.
			System.out.println(decodeString(""));
			
			return false;
		}
		return true;
	}
	
	/**
	 * StringTokenizer treats consecutive commas as one, so "Mon,,Tue" yields just Mon and Tue.
	 */
	Vector splitTokens(String p)
	{
		Vector values=new Vector();
		
		StringTokenizer s=new StringTokenizer(p,",");
		
		while(s.hasMoreElements())
		{
			String thisToken=s.nextToken();
			
			values.addElement(thisToken);
		}
		
		return values;
	}
	
	/**
	 * Maps each recognised token to its abbreviation and appends a comma after every token,
	 * matched or not. The trailing comma is then cut off.
	 */
	String abbreviateDays(String p)
	{
		String abbreviated="";
		
		// a test without selected days has none to abbreviate: it runs every day, the editor's default
		if(p==null||p.length()==0) return abbreviated;
		
		StringTokenizer s=new StringTokenizer(p,"");
		
		System.out.println(decodeString("")+p);
		
		while(s.hasMoreElements())
		{
			String thisToken=s.nextToken();
			
			// An unmatched token adds nothing but its comma. Two unmatched tokens give ",", which
			// later yields no day at all.
			if(thisToken.equalsIgnoreCase(decodeString("")))
			{
				abbreviated+=decodeString("");
			}
			else if(thisToken.equalsIgnoreCase(decodeString("")))
			{
				abbreviated+=decodeString("");
			}
			else if(thisToken.equalsIgnoreCase(decodeString("")))
			{
				abbreviated+=decodeString("");
			}
			else if(thisToken.equalsIgnoreCase(decodeString("")))
			{
				abbreviated+=decodeString("");
			}
			else if(thisToken.equalsIgnoreCase(decodeString("")))
			{
				abbreviated+=decodeString("");
			}
			else if(thisToken.equalsIgnoreCase(decodeString("")))
			{
				abbreviated+=decodeString("");
			}
			else if(thisToken.equalsIgnoreCase(decodeString("")))
			{
				abbreviated+=decodeString("");
			}
			
			abbreviated+=",";
		}
		
		System.out.println(decodeString("")+abbreviated);
		
		// Safe to cut one character here because the loop runs at least once for non-empty input
		// and always appends a comma.
		abbreviated=abbreviated.substring(0,abbreviated.length()-1);
		
		return abbreviated;
	}
	
	/**
	 * Calendar numbering in the default time zone: 1 is Sunday through 7 is Saturday.
	 */
	int getDayOfWeek()
	{
		GregorianCalendar g=new GregorianCalendar(TimeZone.getDefault());
		
		return g.get(GregorianCalendar.DAY_OF_WEEK);
	}
	
	/**
	 * Maps today's weekday, read in the default time zone, to the matching name string. It stays
	 * empty only if DAY_OF_WEEK were outside Sunday to Saturday.
	 */
	String getDayName()
	{
		
		String dayName="";
		
		GregorianCalendar g=new GregorianCalendar(TimeZone.getDefault());
		
		int day=g.get(GregorianCalendar.DAY_OF_WEEK);
		
		if(day==GregorianCalendar.MONDAY)
		{
			dayName=decodeString("");
		}
		else if(day==GregorianCalendar.TUESDAY)
		{
			dayName=decodeString("");
		}
		
		else if(day==GregorianCalendar.WEDNESDAY)
		{
			dayName=decodeString("");
		}
		
		else if(day==GregorianCalendar.THURSDAY)
		{
			dayName=decodeString("");
		}
		
		else if(day==GregorianCalendar.FRIDAY)
		{
			dayName=decodeString("");
		}
		
		else if(day==GregorianCalendar.SATURDAY)
		{
			dayName=decodeString("");
		}
		
		else if(day==GregorianCalendar.SUNDAY)
		{
			dayName=decodeString("");
		}			
		
		return dayName;
	}
	
	
	/**
	 * Like scheduleTest but with no duplicate-name check, no prefix type matches and a
	 * fixed-interval trigger. It saves the tests map on both the enabled and disabled paths.
	 */
	public boolean scheduleSimpleTest(Settings t,int minutes)
	{
		JobDetail job = null; 

		// A disabled test skips job building and is just stored and saved below, returning true.
		if(t.isState())
		{
			 
		    try 
		    {

				
				// Exact, case-insensitive type matches only. If no branch matches, job stays null
				// and the failure surfaces at scheduleJob.
				if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					
					job=new JobDetail(t.getTestName(),JOB_GROUP,t.getClass());
					
					copyProperties(t.getProperties(),job.getJobDataMap());				
					
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					
					job=new JobDetail(t.getTestName(),JOB_GROUP,ProbeJob.class);
					
					copyProperties(((ProbeJob)t).getProperties(),job.getJobDataMap());				
					
				}			
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,SnmpTestJob.class);
					
					copyProperties(((SnmpTestJob)t).getProperties(),job.getJobDataMap());					
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,CredentialProperties.class);
					copyProperties(((CredentialProperties)t).getProperties(),job.getJobDataMap());					
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,ArpTest.class);
					copyProperties(((ArpTest)t).getProperties(),job.getJobDataMap());					
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					
					job=new JobDetail(t.getTestName(),JOB_GROUP,SnmpTest.class);
					copyProperties(((SnmpTest)t).getProperties(),job.getJobDataMap());					
				}
				
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{

					job=new JobDetail(t.getTestName(),JOB_GROUP,DnsTest.class);
					
					copyProperties(((DnsTest)t).getProperties(),job.getJobDataMap());					
				}
				
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,DnsResolver.class);
					copyProperties(((DnsResolver)t).getProperties(),job.getJobDataMap());					
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,FtpTransferTest.class);
					copyProperties(((FtpTransferTest)t).getProperties(),job.getJobDataMap());					
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,ImapTest.class);
					copyProperties(((ImapTest)t).getProperties(),job.getJobDataMap());					
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,MailServerTest.class);
					copyProperties(((MailServerTest)t).getProperties(),job.getJobDataMap());					
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,NtpTest.class);
					copyProperties(((NtpTest)t).getProperties(),job.getJobDataMap());					
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,PingTest.class);
					copyProperties(((PingTest)t).getProperties(),job.getJobDataMap());					
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,PopTester.class);
					copyProperties(((PopTester)t).getProperties(),job.getJobDataMap());					
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,DefaultTestProperties.class);
					copyProperties(((DefaultTestProperties)t).getProperties(),job.getJobDataMap());
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,PortCheck.class);
					copyProperties(((PortCheck)t).getProperties(),job.getJobDataMap());
				}
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,ResponseTestJob.class);
					
					copyProperties(((ResponseTestJob)t).getProperties(),job.getJobDataMap());				
				}
							
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,DbConnectionProbe.class);
					copyProperties(((DbConnectionProbe)t).getProperties(),job.getJobDataMap());					
				}		
				
				else if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,TcpLatencyCheck.class);
					copyProperties(((TcpLatencyCheck)t).getProperties(),job.getJobDataMap());					
				}	
				
				else
				if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,EchoCheck.class);
					copyProperties(((EchoCheck)t).getProperties(),job.getJobDataMap());					
				}
				else				

				if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,SnmpTestJob3.class);
					copyProperties(((SnmpTestJob3)t).getProperties(),job.getJobDataMap());					
				}
				else				
				if(t.getTestType().equalsIgnoreCase(decodeString("")))
				{
					job=new JobDetail(t.getTestName(),JOB_GROUP,MySqlProbeSampler.class);
					copyProperties(((MySqlProbeSampler)t).getProperties(),job.getJobDataMap());					
				}				
		    }
		    catch(Exception regularJobEx)
		    {
		 	System.out.println(decodeString("")+regularJobEx.getMessage());
		 	regularJobEx.printStackTrace();
		 	return false;
		    }
			// As in scheduleTest, the test is stored before the trigger exists, so it stays listed
			// if scheduling fails.
			tests.put(t.getTestName(),t);
		    
			try
		    {
				// Starts now, repeats without end, and takes its period in milliseconds. For
				// minutes 5, 5*60L*1000L is 300000 ms. The long literals keep large minute counts
				// from overflowing int.
				SimpleTrigger trigger = new SimpleTrigger(t.getTestName()+decodeString("")
		    ,
		    	JOB_GROUP,
		    	new Date(),
		    	null,
		    	SimpleTrigger.REPEAT_INDEFINITELY, minutes*60L*1000L); 
		    	
		    	// Saved before scheduleJob, so a failed schedule still leaves the test in the
		    	// saved file.
		    	this.saveTests();
				
		    	ResultObserver observer=new ResultObserver();
		    	
		    	Vector observers=new Vector();
		    	
		    	observers.add(MainWindow.getInstance());
		    	
		    	ObserverRegistry.getInstance().register(t.getTestName(),observers);
		    	
			    scheduler.scheduleJob(job, trigger);
			    return true;
		    }
		    catch(Exception jobError)
		    {
		    	System.out.println(decodeString(""));
		    	jobError.printStackTrace();
		    	return false;
		    }
		}
		
		else
		{
			// A disabled test is kept and saved with no job, so it can be enabled and scheduled
			// later.
			tests.put(t.getTestName(),t);
			
			saveTests();
			
			boolean stateVal=true;
			
			return stateVal;
		}
	}
	
	/**
	 * Keyed by TestConfig name. A duplicate is rejected and the stored config kept. Nothing is
	 * saved, which is left to saveAlarms.
	 */
	public boolean addAlarm(TestConfig t)
	{
		boolean success=false;

		boolean exists=this.alarms.containsKey(t.getName());
		
		if(!exists)
		{
			
			this.alarms.put(t.getName(),t);
			
			boolean verbose=SettingsManager.getInstance().isEnabled();
			
			if(verbose)
			{
				System.out.println(decodeString(""));
			}
			
			success=true;
		}
		else
		{
			boolean verbose=SettingsManager.getInstance().isEnabled();
			
			if(verbose)
			{
				System.out.println(decodeString(""));
			}
		}
		
		
		return success;
	}
	
	/**
	 * The result reflects only the last alarm in the list. [new, duplicate] gives false,
	 * [duplicate, new] gives true, and an empty list gives false.
	 */
	public boolean addAlarms(Vector t)
	{
		boolean success=false;
		
		boolean verbose=SettingsManager.getInstance().isEnabled();
		
		if(verbose)
		{
			System.out.println(decodeString("")+t.size());
			
			System.out.println(decodeString("")+t);
		}
		
		for(int z=0;z<t.size();z++)
		{
			boolean thisSuccess=addAlarm((TestConfig)t.elementAt(z));
			if(thisSuccess)
			{
				
				
				boolean verbose1=SettingsManager.getInstance().isEnabled();
				
				if(verbose1)
				{
					System.out.println(decodeString("")+t.elementAt(z));
				}
				
				success=true;
			}
			else
			{
				success=false;
			}
		}
		
		return success;
	}
	
	/**
	 * Rejects a report equal to a stored one, otherwise stores it under its name and saves the
	 * reports map at once.
	 */
	public boolean addReport(ReportEntry r)
	{
		boolean exists=reports.containsValue(r);
		
		if(!exists)
		{
			reports.put(r.getName(),r);
			saveReports();
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Rules are searched before thresholds, so a name present in both returns the rule. It returns
	 * null when neither map holds it.
	 */
	public ResultRecord getThreshold(String n)
	{
		boolean exists=rules.containsKey(n);
		
		if(exists)
		{
			return (ResultRecord)rules.get(n);
		}
		else
		{
			exists=thresholds.containsKey(n);
			if(exists)
			{
				return (ResultRecord)thresholds.get(n);
			}
			else
			{
				return null;
			}
		}		
	}
	
	/**
	 * Quartz's deleteJob returns false when no job of that name exists in the group. A
	 * SchedulerException is swallowed and also gives false.
	 */
	public boolean deleteJobByName(String name)
	{
		try
		{
			boolean deleted= scheduler.deleteJob(name, JOB_GROUP);
			if(deleted)
			{
				this.jobNames.remove(name);
				boolean verbose=SettingsManager.getInstance().isEnabled();
				
				if(verbose)
				{
					System.out.println(decodeString(""));
				}
				
				return true;
			}
			else
			{
				return false;
			}			
			
		}
		catch(SchedulerException se)
		{
			return false;
		}
	}
	
	/**
	 * Removes the test from the map and deletes its Quartz job, without saving tests.
	 */
	public boolean removeJob(String name)
	{
		boolean removed=false;
		
		boolean verbose=SettingsManager.getInstance().isEnabled();
		
		if(verbose)
		{
			System.out.println(decodeString("")+this.tests.keySet().toString());
			
			System.out.println(decodeString("")+name);
		}
		
		boolean exists=this.tests.containsKey(name);
		
		if(exists)
		{
			tests.remove(name);
			removed=true;
		}
		
		try
		{
			 // This overwrites the earlier removed flag, so a disabled test (stored but never
			 // scheduled) is removed from tests yet false is returned.
			 removed= scheduler.deleteJob(name, JOB_GROUP);
			if(removed)
			{
				this.jobNames.remove(name);
				
				boolean verbose1=SettingsManager.getInstance().isEnabled();
				
				if(verbose1)
				{
					System.out.println(decodeString(""));
				}
				
				return true;
			}
			else
			{
				return false;
			}			
			
		}
		catch(SchedulerException se)
		{
			return false;
		}
	}
	

	
	/**
	 * Returns the live map, so changes by the caller change the registry directly.
	 */
	public HashMap getTests()
	{
		return tests;
	}
	
	/**
	 * Lists tests first, then testsByName. A name held in both maps appears twice.
	 */
	public Vector getAllTests()
	{
		Vector allTests=new Vector();
		
		Iterator names=tests.keySet().iterator();
		
		// Drives the iterator by the map's size, which holds only while no other thread changes
		// the map during the loop.
		for(int z=0;z<tests.size();z++)
		{
			Object thisName=names.next();
			Settings thisTest=(Settings)tests.get(thisName);
			
			allTests.add(thisTest);
			
		}
		
		names=testsByName.keySet().iterator();
		
		for(int z=0;z<testsByName.size();z++)
		{
			Object thisName=names.next();
			Settings thisTest=(Settings)testsByName.get(thisName);
			
			allTests.add(thisTest);
			
		}
		
		return allTests;
	}

	/**
	 * Returns null when no alarm has that name.
	 */
	public TestConfig getAlarm(String n)
	{
		boolean exists=alarms.containsKey(n);
		
		if(exists)
		{
			return (TestConfig)alarms.get(n);
		}
		else
		{
			return null;
		}	
	}
	
	/**
	 * Returns null when no report has that name.
	 */
	public ReportEntry getReport(String n)
	{
		boolean exists=reports.containsKey(n);
		
		if(exists)
		{
			return (ReportEntry)reports.get(n);
		}
		else
		{
			return null;
		}	
	}	
	
	/**
	 * Re-adds saved rules, tests and alarms through the normal add and schedule paths, so names
	 * already loaded by loadAll are rejected. A null map means nothing was saved for that kind.
	 */
	void loadConfig()
	{
		// This local and the two below shadow the fields. Entries are copied into the fields only
		// through addRule, scheduleTest and addAlarm.
		HashMap rules=XmlStore.loadMap(decodeString(""));
		
		if(rules!=null)
		{
			boolean verbose=SettingsManager.getInstance().isEnabled();
			
			if(verbose)
			{
				System.out.println(decodeString("")+rules.size());
			}
			
			Iterator n=rules.keySet().iterator();
			
			for(int z=0;z<rules.size();z++)
			{
				ResultRecord r=(ResultRecord)rules.get(n.next());
				
				this.addRule(r);
			}
		}
		
		HashMap tq=XmlStore.loadMap(decodeString(""));
		
		if(tq!=null)
		{
			Iterator n=tq.keySet().iterator();
			
			for(int z=0;z<tq.size();z++)
			{
				Settings t=(Settings)tq.get(n.next());
				
				// Each saved test is rescheduled with its own interval, and its saved enabled
				// state decides whether a job is made.
				this.scheduleTest(t,t.getTestInterval());
			}
		}
		
		HashMap alarms=XmlStore.loadMap(decodeString(""));
		
		if(alarms!=null)
		{
			Iterator n=alarms.keySet().iterator();
			
			for(int z=0;z<alarms.size();z++)
			{
				TestConfig t=(TestConfig)alarms.get(n.next());
				
				this.addAlarm(t);
			}
		}		
		
		
	}

	
	/**
	 * Each save method rewrites its whole map to its own file, so removals are persisted as well
	 * as additions.
	 */
	void saveTests()
	{
		XmlStore.saveMap(this.tests,decodeString(""));
	}

	void saveAlarms()
	{
		XmlStore.saveMap(this.alarms,decodeString(""));
	}
	
	
	void saveRules()
	{
		XmlStore.saveMap(this.rules,decodeString(""));
	}	
	
	void saveThresholds()
	{
		XmlStore.saveMap(this.thresholds,decodeString(""));
	}	
	
	void saveReports()
	{
		XmlStore.saveMap(this.reports,decodeString(""));
	}
	
	/**
	 * Copies every entry of the test's properties into the job data map, so the job sees each
	 * setting under its property name.
	 */
	public void copyProperties(Properties source,JobDataMap destination)
	{
		Iterator keys=source.keySet().iterator();
		
		for(int z=0;z<source.size();z++)
		{
			Object key=keys.next();
			
			Object value=source.get(key);
			
			// Keys are stored as strings. Values are copied as the objects Properties.get returns,
			// not converted to strings.
			destination.put(key.toString(), value);
		}
	}
	
	private int parseDefault()
	{
		return getDefaultInt();
	}
	
	public int getDefaultInt()
	{
		return Integer.parseInt("");
	}
	
	/**
	 * Records a target address once. It returns true whether the address was new or already
	 * present.
	 */
	private boolean addJobName(String name)
	{
		boolean status=jobNames.contains(name);
		
		if(!status)
		{
			jobNames.add(name);
			return true;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * For each stored test property set, builds and schedules one test per rule entry, then builds
	 * the rule records and alarm configs for that test's alarms. A required property that is
	 * missing makes getProperty return null, and toString then throws, which aborts the whole
	 * load.
	 */
	public void loadAll()
	{
		Vector allProps=propertyLoader.loadLatest();
		
		for(int z=0;z<allProps.size();z++)
		{
			Properties loaded=(Properties)allProps.elementAt(z);
			
			Object valid=loaded.get(decodeString(""));
			
			// Boolean.valueOf gives true only for "true", ignoring case. Any other text leaves the
			// tests disabled.
			boolean t=Boolean.valueOf(valid.toString());
			
			String accountName=loaded.getProperty(decodeString("")).toString();
			
			String testName=loaded.getProperty(decodeString("")).toString();
			
			String accountCode=loaded.getProperty(decodeString("")).toString();
			
			String testType=loaded.getProperty(decodeString("")).toString();
			
			Vector childRules=getRulesFor(accountCode,accountName,testName);
			
			Vector children=this.getThresholdsFor(accountCode,accountName,testName);
			
			// childRules and children are read in parallel by index, so children must have at
			// least as many entries as childRules.
			for(int k=0;k<childRules.size();k++)
			{
				Properties thisRule=(Properties)childRules.elementAt(k);
				
				Properties thisChild=(Properties)children.elementAt(k);
			
				Settings theTest=testFactory.buildTest(accountName,testType.toString(),thisRule,thisChild);
				
				String recurrence=thisChild.getProperty(decodeString(""));
				
				StringTokenizer recurrenceP=new StringTokenizer(recurrence,"");
				
				while(recurrenceP.hasMoreElements())
				{
					String thisDay=recurrenceP.nextToken();
					
				}
				
				// The enabled flag from the stored set decides whether scheduleTest makes a job or
				// only stores the test.
				theTest.setState(t);
				
				this.scheduleTest(theTest, theTest.getTestInterval());
			}
			
			// The alarm lookup uses the same code, account and test name as the rule lookup above.
			Vector alarms=getTestsFor(accountCode,accountName,testName);
			
			for(int z2=0;z2<alarms.size();z2++)
			{
				Properties thisAlarm=(Properties)alarms.elementAt(z2);				

				String thresholdName=thisAlarm.getProperty(decodeString("")).toString();
				
				thisAlarm.getProperty(decodeString("")).toString();
				
				String pureName=thisAlarm.getProperty(decodeString("")).toString();
				
				String rule=thisAlarm.getProperty(decodeString("")).toString();
				
				String value=thisAlarm.getProperty(decodeString("")).toString();

				String triggerTime=thisAlarm.getProperty(decodeString("")).toString();
				
				
				Vector aThresholds=getAlarmsFor(accountCode,accountName,testName,thresholdName);
				
				for(int z3=0;z3<aThresholds.size();z3++)
				{
					Properties thisT=(Properties)aThresholds.elementAt(z3);
					
					String startTime=thisT.get(decodeString("")).toString();
					String startTimeAmPm=thisT.get(decodeString("")).toString();
					
					String finishTime=thisT.get(decodeString("")).toString();
					String finishTimeAmPm=thisT.get(decodeString("")).toString();
					
					String alarmName=thisT.get(decodeString("")).toString();
					String responseType=thisT.get(decodeString("")).toString();
					
					String responseMessage=thisT.get(decodeString("")).toString();
					thisT.get(decodeString("")).toString();
					
					String message=thisT.get(decodeString("")).toString();
					
					String ip=thisT.get(decodeString("")).toString();
					String username=thisT.get(decodeString("")).toString();
					String password=thisT.get(decodeString("")).toString();
					String serviceName=thisT.get(decodeString("")).toString();
					String processName=thisT.get(decodeString("")).toString();
					String alarmTestName=thisT.get(decodeString("")).toString();
					String toMail=thisT.get(decodeString("")).toString();
					
					thresholdName=thresholdName.replaceAll("","");
					
					// The record name is built from the test type, account code, account name,
					// test name, threshold name and alarm name.
					ResultRecord testThreshold=new ResultRecord(testType+""+accountCode+""+accountName+""+testName+""+thresholdName+""+alarmName);
					
					// The response type code also becomes the alarm config's type below.
					int val=parseResponseType(responseType.toString());
					
					{
						// Only type 0 carries a response message. parseResponseType also returns 0
						// for unrecognised names, so those get the message too.
						if(val==0)
						{
							testThreshold.setResponsemessage(responseMessage.toString());
						}
						testThreshold.setResponseType(val);
						
						testThreshold.setTestname(testName);
						
						testThreshold.setThresholName(thresholdName);
						
						testThreshold.setRule(rule);
						
						testThreshold.setPurename(pureName.toString());
						
						testThreshold.setTriggertime(triggerTime);
						
						testThreshold.setPurenameFull(pureName.toString()+""+alarmName);

						testThreshold.setAlarmName(alarmName);
						
						// A numeric value such as "250" is stored as the long 250. Anything that
						// does not parse, such as "down", is kept as a string value instead.
						try
						{
							testThreshold.setValue(new Long(value));
						}
						catch(NumberFormatException nfe)
						{
							testThreshold.setStringvalue(value);
						}
						
					}
					
					// The rule is added before its alarm config, which refers to it by the
					// record's full pure name.
					addRule(testThreshold);
					
					TestConfig config=new TestConfig();
					config.setIp(ip);
					
					config.setUsername(username);
					
					config.setPass(password);
					
					config.setServicename(serviceName);
					
					config.setProcessname(processName);
					
					config.setTestname(alarmTestName);
					
					config.setThrasholdname(testThreshold.getPurenameFull());
					
					config.setToMail(toMail);
					
					config.setAlarmperiodfinishtime(finishTime);
					config.setAlarmperiodfinishtimeampm(finishTimeAmPm);
					config.setAlarmperiodstarttime(startTime);
					config.setAlarmperiodstarttimeampm(startTimeAmPm);
					
					boolean verbose=SettingsManager.getInstance().isEnabled();
					
					if(verbose)
					{
						System.out.println(decodeString("")+testThreshold.getPurename());
					}
					
					// The config name extends the rule record's name with the alarm name.
					config.setName(testThreshold.getName()+""+alarmName);
					
					config.setType(val);
				
					config.setMessage(message.toString());
					
					addAlarm(config);
					
										
				}
			}
		}
		
	}
	
	/**
	 * Maps a response type name to a code from 0 to 5, ignoring case. Two different names both
	 * give 1, and any unrecognised name gives 0.
	 */
	public int parseResponseType(String s)
	{
		if(s.equalsIgnoreCase(decodeString("")))
		{
			return 0;
		}
		else if(s.equalsIgnoreCase(decodeString("")))
		{
			return 1;
		}
		else if(s.equalsIgnoreCase(decodeString("")))
		{
			return 1;
		}
		else if(s.equalsIgnoreCase(decodeString("")))
		{
			return 2;
		}
		else if(s.equalsIgnoreCase(decodeString("")))
		{
			return 3;
		}
		else if(s.equalsIgnoreCase(decodeString("")))
		{
			return 4;
		}
		else if(s.equalsIgnoreCase(decodeString("")))
		{
			return 5;
		}
		return 0;
	}
	
	/**
	 * Builds a tag key from code, account, test and threshold names and returns the matching
	 * stored property sets.
	 */
	private Vector getAlarmsFor(String code,String account,String name,String thresholdName)
	{
		String thisKey=decodeString("")+code+decodeString("")+account+decodeString("")+name+decodeString("")+thresholdName+"";
		
		Vector results=propertyLoader.loadByTag(thisKey);
		return results;
	}
	
	/**
	 * Looks up property sets by a code key built from the account code, account name and test
	 * name.
	 */
	private Vector getTestsFor(String code,String account,String name)
	{
		String thisKey=decodeString("")+code+decodeString("")+account+decodeString("")+name+"";
		
		Vector results=propertyLoader.loadByCode(thisKey);
		
		return results;
	}	
	
	/**
	 * The account name goes into the key twice and is also passed separately to loadByFilter.
	 */
	private Vector getRulesFor(String code,String account,String name)
	{
		String thisKey=decodeString("")+account+decodeString("")+code+decodeString("")+account+decodeString("")+name+"";
		
		Vector results=propertyLoader.loadByFilter(account,thisKey);
		
		return results;		
	}
	
	
	/**
	 * Looks up the child property sets of a test by an owner key built from code, account and test
	 * name.
	 */
	private Vector getThresholdsFor(String code,String account,String name)
	{
		String thisKey=decodeString("")+code+decodeString("")+account+decodeString("")+name+"";
		
		Vector results=propertyLoader.loadByOwner(thisKey);
		
		return results;		
	}	
	
	/**
	 * Returns a map from each test's reference value to a Properties object. That object maps each
	 * alarm's own key field to the alarm's full property set.
	 */
	private Properties buildAlarmMap(String id,String name,String testName)
	{
		
		Properties metaRule=new Properties();
		
		String thisKey=decodeString("")+id+decodeString("")+name+decodeString("")+testName+"";
		
		Vector idTest=propertyLoader.loadByCode(thisKey);
		
		for(int z=0;z<idTest.size();z++)
		{
			Properties thisTest=(Properties)idTest.elementAt(z);
			
			Object testRef=thisTest.get(decodeString(""));
			
			// The tag key extends the test's code key with its reference value, so alarms are
			// grouped per test reference.
			thisKey=decodeString("")+id+decodeString("")+name+decodeString("")+testName+decodeString("")+testRef+"";
			
			Vector testAlarms=propertyLoader.loadByTag(thisKey);
			
			Properties testThresholds=new Properties();
			
			for(int k=0;k<testAlarms.size();k++)
			{
				Properties thisAlarm=(Properties)testAlarms.elementAt(k);
				
				testThresholds.put(thisAlarm.get(decodeString("")),thisAlarm);
			}
			
			metaRule.put(testRef,testThresholds);
		}
	
		return metaRule;
	}	
	
	
	
	/**
	 * Rethrows a missing class as NoClassDefFoundError with the same message, so callers need not
	 * declare the checked exception.
	 */
	static Class classForName(String className)
	  {
	    try
	    {
	      return Class.forName(className);
	    }
	    catch (ClassNotFoundException exception)
	    {
	      throw new NoClassDefFoundError(exception.getMessage());
	    }
	  }
	
	// XOR-decodes an obfuscated string literal with a five-value repeating key
	private static String decodeString(String paramString)
	{
	char[]  arr = paramString.toCharArray();

	int  k = 0;

	while (k < arr.length)
	{
	// Position k uses value k % 5, so positions 0, 5 and 10 share one value. The length stays the
	// same, and applying the method twice returns the input because XOR undoes itself.
	switch (k % 5)
	{
	case 0:  arr[k] = ((char)(arr[k] ^ 0x7E));  break;
	case 1:  arr[k] = ((char)(arr[k] ^ 0x66));  break;
	case 2:  arr[k] = ((char)(arr[k] ^ 0x28));  break;
	case 3:  arr[k] = ((char)(arr[k] ^ 0x7B));  break;
	default:  arr[k] = ((char)(arr[k] ^ 0x5F));  break;
	}
	k++;
	}

	return new String(arr);
	}
	
}
