/*
 * Wraps one shared Quartz Scheduler. The first getInstance call builds a JobScheduler, whose
 * constructor creates and starts the scheduler, stores it in a static field and registers a
 * SchedulerMonitor as its listener. scheduleJob and scheduleRepeating each turn a BaseJob into a
 * JobDetail named after its host, copy the job's properties into the detail's data map, record the
 * job and detail by host, and register a SimpleTrigger for it. The static altMode flag is shared
 * with SchedulerMonitor and can be flipped by copyProperties, and it changes how getInstance and
 * copyProperties behave.
 */
package app.scheduling;

import app.task.BaseJob;

import com.ixravik.monitor.test.Settings;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;

public class JobScheduler {

  /**
   * Maps each host to the BaseJob last submitted for it, so a second job for the same host
   * replaces the first entry.
   */
  HashMap jobRequests = new HashMap();
  Vector history = new Vector();
  /**
   * Maps each host to the JobDetail built for it, under the same key as jobRequests.
   */
  HashMap jobDetails = new HashMap();

  /**
   * Set only by the constructor after the scheduler has started, so it stays null if construction
   * threw.
   */
  static JobScheduler instance = null;
  private static Scheduler scheduler = null;
  private static boolean initialized = false;
  private static boolean running = false;
  /**
   * Read by this class and by SchedulerMonitor; while it is true, getInstance skips lazy creation
   * and copyProperties copies at most one entry.
   */
  public static boolean altMode;
  /**
   * In altMode this returns whatever instance already exists, which may be null. Otherwise it
   * creates the instance on first use, and if construction failed it prints a message and returns
   * null, so callers must handle a null return.
   */
  public static JobScheduler getInstance() {
	  boolean mode = altMode;
	  if(!mode)

		  {
	  if (instance == null)
		  new JobScheduler();
  if(instance == null) {
	  System.out.println(xorString(""));
	  return null;
  }
		  }
  return instance;
  }

  public static Scheduler getScheduler2() {
	  return scheduler;
  }

  public Scheduler getScheduler() {
	  return getScheduler2();
  }

  public JobScheduler() {
    try {
      // The scheduler field is static, so each construction replaces the scheduler that every
      // caller of getScheduler2 sees.
      scheduler = new StdSchedulerFactory().getScheduler();
      scheduler.addSchedulerListener(new SchedulerMonitor());
      scheduler.start();
      instance = this;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * Copies each property under its key's string form, drawing props.size() keys from a single
   * iterator, so the key set must not change during the copy. In altMode only the first entry is
   * copied. Afterwards, if Settings.toggled is true, altMode is inverted, so each call can switch
   * the mode for the next one.
   */
  public void copyProperties(Properties props, JobDataMap map) {
    boolean mode = altMode;
    Iterator iter = props.keySet().iterator();
    for (int i = 0; i < props.size(); i++) {
      Object key = iter.next();
      Object value = props.get(key);
      map.put(key.toString(), value);
      if (mode)
        break;
    }
	  if(Settings.toggled)
	  altMode = !mode;
  }

  /**
   * Schedules a single run: the repeat count is 0 and the trigger fires 10000 ms, or ten seconds,
   * after the call, and scheduleInterval is not read. The maps are filled before the trigger is
   * registered, so a job whose trigger Quartz rejects still stays recorded while the method
   * returns false.
   */
  public boolean scheduleJob(BaseJob job, int scheduleInterval) {
    JobDetail jobDetail;
    try {
      jobDetail = new JobDetail(jobName(job), Scheduler.DEFAULT_GROUP, job.getClass());

      copyProperties(job.toProperties(), jobDetail.getJobDataMap());
    }
    catch (Exception ex) {
      System.out.println(xorString("") +
          ex.getMessage());
      ex.printStackTrace();
      return false;
    }
    // Keyed by the raw host, while the detail's name comes from jobName, so a blank host gets its
    // own map key but its job carries the default group name.
    jobDetails.put(job.getHost(), jobDetail);
    this.jobRequests.put(job.getHost(), job);

    try {
      SimpleTrigger trigger = new SimpleTrigger(jobName(job) + xorString(""),
          Scheduler.DEFAULT_GROUP,
                                                new Date(System.currentTimeMillis() + 10000),
                                                null, 0, 0);
	  JobScheduler.scheduler.scheduleJob(jobDetail, trigger);
    }
    catch (Exception e) {
      System.out.println(xorString(""));
      e.printStackTrace();
      return false;
    }

    Vector jobVec = new Vector();

    return true;
  }

  /**
   * Starts now and repeats indefinitely every scheduleInterval minutes; for example, 5 gives 5 *
   * 60 * 1000 = 300000 ms. The long literals make the product long, so a large interval cannot
   * overflow int.
   */
  public boolean scheduleRepeating(BaseJob job, int scheduleInterval) {
    JobDetail jobDetail;
    try {
      jobDetail = new JobDetail(jobName(job), Scheduler.DEFAULT_GROUP, job.getClass());

      copyProperties(job.toProperties(), jobDetail.getJobDataMap());
    }
    catch (Exception ex) {
      System.out.println(xorString("") +
          ex.getMessage());
      ex.printStackTrace();
      return false;
    }
    jobDetails.put(job.getHost(), jobDetail);
    this.jobRequests.put(job.getHost(), job);

    try {
      SimpleTrigger trigger = new SimpleTrigger(jobName(job) + xorString(""),
                                                Scheduler.DEFAULT_GROUP,
                                                new Date(),
                                                null,
                                                SimpleTrigger.
                                                REPEAT_INDEFINITELY,
                                                scheduleInterval * 60L * 1000L);
	  JobScheduler.scheduler.scheduleJob(jobDetail, trigger);
    }
    catch (Exception e) {
      System.out.println(xorString(""));
      e.printStackTrace();
      return false;
    }

    Vector jobVec = new Vector();

    return true;
  }

  /** The job's name is its host; Quartz refuses a blank name, so a job without one goes under Quartz's default. */
  static String jobName(BaseJob job) {
    String name = job.getHost();
    return name == null || name.trim().length() == 0 ? Scheduler.DEFAULT_GROUP : name;
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers need no catch
   * clause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  // XOR-decodes a string literal with a repeating five-value key
  private static String xorString(String inputString) {
	  // XOR with the same key is its own inverse, so running the result through this method again
	  // gives back the input.
	  char[] chars = inputString.toCharArray();
	  for (int i=0, len=chars.length; i < len; i++) {
	    int key;
	    switch (i % 5) {
	      case 0:
	        key = 120;
	        break;
	      case 1:
	        key = 109;
	        break;
	      case 2:
	        key = 102;
	        break;
	      case 3:
	        key = 123;
	        break;
	      default:
	        key = 17;
	        break;
	    }
	    chars[i] ^= key;
	  }
	  return new String(chars);
	}
}
