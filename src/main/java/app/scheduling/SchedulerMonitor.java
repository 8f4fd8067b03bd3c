/*
 * Listens to Quartz scheduler events and turns job-unscheduled and trigger-finalized callbacks
 * into RowData records, which it posts to an EventDispatcher built in its constructor. The
 * handlers compare job names and groups with fixed literals, branch on JobScheduler.altMode, and
 * look up a group's job names through JobScheduler's shared scheduler. dispatch, reached through
 * the static forward method, sends a RowData to checkJob and a Trigger to checkTrigger. pruneJobs
 * and pruneTriggers walk the static pending vectors and drop entries whose names match a lookup.
 * Name splitting goes through NameExtractor, and its exceptions are caught where it is called.
 */
package app.scheduling;

import app.event.EventDispatcher;

import com.ixravik.monitor.test.Settings;

import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.quartz.SchedulerException;
import org.quartz.SchedulerListener;
import org.quartz.Trigger;

public class SchedulerMonitor implements SchedulerListener {
	
	/**
	 * Static, so every monitor shares the pending lists; the initial capacity of 30 is not a
	 * limit.
	 */
	static Vector pendingTriggers = new Vector(30);
	static Vector pendingJobs = new Vector(30);
	private EventDispatcher dispatcher;
	String lastEvent;
	
	private int counter = 0;
	
	/**
	 * Builds the dispatcher with this monitor as its owner. If altMode is set at construction,
	 * Settings.toggled is inverted, and that flag in turn decides whether copyProperties later
	 * inverts altMode.
	 */
	public SchedulerMonitor() {
		boolean altMode = JobScheduler.altMode;
		
		dispatcher = new DispatcherBuilder(this)
		.withName(xorString(""))
		.build();
		
		if (altMode)
		Settings.toggled = !Settings.toggled;
	}
	
	/**
	 * Prints the job name, returns early for one specific name, and fetches a group's job names,
	 * discarding the result and any SchedulerException. If the name lacks the marker, extraction
	 * throws and the handler returns after building one icon; otherwise it builds one of two icons
	 * depending on the extracted prefix. Each icon path is user.dir plus two fixed segments joined
	 * by the platform separator, and no icon is kept.
	 */
	public void jobScheduled(Trigger arg0) {
		System.out.println(arg0.getJobName());
		if (arg0.getJobName().equalsIgnoreCase(xorString("")))
		return;
		String[] names = null;
		try {
			names =
			JobScheduler.getInstance()
			.getScheduler2()
			.getJobNames(xorString(""));
		}
		catch (SchedulerException e) {
		}
		NameExtractor ne = new NameExtractor();
		String next = null;
		try {
			next = ne.extractName(arg0.getJobName());
		}
		catch (Exception e) {
			
			ImageIcon ii = (new ImageIcon(
			System.getProperty("user.dir")
			+ File.separator
			+ xorString("")
			+ File.separator
			+ xorString("")));
			return;
		}
		
		if (next.equalsIgnoreCase(xorString(""))) {
			ImageIcon ii = (new ImageIcon(
			System.getProperty("user.dir")
			+ File.separator
			+ xorString("")
			+ File.separator
			+ xorString("")));
			return;
		}
		
		try {
			ImageIcon ii = (new ImageIcon(
			System.getProperty("user.dir")
			+ File.separator
			+ xorString("")
			+ File.separator
			+ xorString("")));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns early for one specific job name. Outside altMode it tries one group literal and then
	 * a second to decide which group's names to fetch; in altMode only the first comparison
	 * counts. It then publishes the name, the group and the names found, which stay null if no
	 * group matched or the lookup failed.
	 */
	public void jobUnscheduled(String arg0, String arg1) {
		
		if(arg0.equalsIgnoreCase(xorString("")))
		
		return;
		boolean altMode = JobScheduler.altMode;
		String[] names = null;
		boolean matches = arg1.equals(xorString(""));
		if (!altMode && matches) {
			try {
				names =
				JobScheduler
				.getInstance()
				.getScheduler2()
				.getJobNames(xorString(""));
			}
			catch (SchedulerException e) {
			}
		}
		else {
			if (!altMode)
			matches = arg1.equals(xorString(""));
			if (matches) {
				try {
					names =
					JobScheduler
					.getInstance()
					.getScheduler2()
					.getJobNames(xorString(""));
				}
				catch (SchedulerException e) {
				}
			}
		}
		
		publish(new RowData(arg0, arg1, names));
		
		
		
	}
	
	/**
	 * Scans pendingJobs. Outside altMode, a name equal to the first literal causes a lookup of the
	 * group's names, and the entry is removed when that group holds exactly one name equal to the
	 * extracted prefix. A match on the second literal removes the entry outright. In altMode only
	 * index 0 is examined. Removing at i shifts later entries down, so the entry after a removed
	 * one is not checked in the same pass.
	 */
	void pruneJobs() {
		boolean altMode = JobScheduler.altMode;
		String[] names = null;
		for (int i = 0; i < pendingJobs.size(); i++) {
			String arg0 = ((RowData) pendingJobs.elementAt(i)).getJobName(); // Job Name
			String arg1 = ((RowData) pendingJobs.elementAt(i)).getJobGroup(); // Job Group
			boolean matches = arg0.equals(xorString(""));
			if (!altMode) {
				if (matches) {
					try {
						names =
						JobScheduler
						.getInstance()
						.getScheduler2()
						.getJobNames(xorString(""));
					}
					catch (SchedulerException e) {
					}
					NameExtractor ne = new NameExtractor();
					String next = null;
					try {
						next = ne.extractName(arg1);
					}
					catch (Exception e) {
						// When extraction throws, next stays null, so names[0].equals(null) is
						// false and nothing is removed here.
						if (names.length == 1)
						if (names[0].equals(next))
						pendingJobs.remove(i);
					}
					if (names.length == 1)
					if (names[0].equals(next))
					pendingJobs.remove(i);
					
					continue;
				}
				matches = arg0.equals(xorString(""));
			}
			if (matches) {
				try {
					names =
					JobScheduler
					.getInstance()
					.getScheduler2()
					.getJobNames(xorString(""));
				}
				catch (SchedulerException e) {
				}
				
				NameExtractor ne = new NameExtractor();
				String next = arg1;
				try {
					ne.extractName(arg1);
				}
				catch (Exception e) {
				}
				try {
					pendingJobs.remove(i);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (altMode)
			break;
		}
	}
	
	/**
	 * Follows the same tests as pruneJobs for one record, but takes the names carried in the
	 * RowData instead of querying the scheduler. Every path returns without changing any state.
	 */
	private synchronized void checkJob(final RowData chk) {
		boolean altMode = JobScheduler.altMode;
		String[] names = null;
		String arg0 = chk.getJobName(); // Job Name
		String arg1 = chk.getJobGroup(); // Job Group
		boolean matches = arg0.equals(xorString(""));
		if (!altMode) {
			if (matches) {
				try {
					names = chk.jobNames;
				}
				catch (Exception e) {
				}
				NameExtractor ne = new NameExtractor();
				String next = null;
				try {
					next = ne.extractName(arg1);
				}
				catch (Exception e) {
					if (names.length == 1)
					if (names[0].equals(arg1))
					return;
				}
				if (names.length == 1)
				if (names[0].equals(arg1))
				return;
				
				return;
			}
			matches = arg0.equals(xorString(""));
		}
		if (matches) {
			try {
				names = chk.jobNames;
			}
			catch (Exception e) {
			}
			NameExtractor ne = new NameExtractor();
			String next = arg1;
			try {
				ne.extractName(arg1);
			}
			catch (Exception e) {
			}
		}
	}
	
	/**
	 * Like jobUnscheduled but for a finished trigger: outside altMode it returns early for one
	 * specific job name, then picks the group to look up. It publishes the trigger's job name, its
	 * group and any names found.
	 */
	public void triggerFinalized(final Trigger arg0) {
		boolean altMode = JobScheduler.altMode;
		String arg1 = arg0.getJobGroup();
		String arg2 = arg0.getJobName();
		String[] names = null;
		boolean matches = arg0.getJobName().equalsIgnoreCase(xorString(""));
		if (!altMode) {
			if (matches)
			return;
			matches = arg1.equals(xorString(""));
		}
		if (!altMode && matches) {
			try {
				names =
				JobScheduler
				.getInstance()
				.getScheduler2()
				.getJobNames(xorString(""));
			}
			catch (SchedulerException e) {
			}
		}
		else {
			if (!altMode)
			matches = arg1.equals(xorString(""));
			if (matches) {
				try {
					names =
					JobScheduler
					.getInstance()
					.getScheduler2()
					.getJobNames(xorString(""));
				}
				catch (SchedulerException e) {
				}
			}
		}
		
		publish(new RowData(arg2, arg1, names));
		
	}
	
	
	/**
	 * Works like pruneJobs but is keyed on the trigger's job group. Outside altMode, a first-group
	 * match removes the trigger when the group has exactly one job and that job's name equals the
	 * trigger's job name. A second-group match removes it when countMatches finds exactly one
	 * extracted name equal to the trigger's prefix. In altMode only the first trigger is examined
	 * and nothing is removed.
	 */
	private void pruneTriggers() {
		boolean altMode = JobScheduler.altMode;
		String[] names = null;
		for (int i = 0; i < pendingTriggers.size(); i++) {
			Trigger th = (Trigger) pendingTriggers.elementAt(i);
			boolean matches = th.getJobGroup().equals(xorString(""));
			if (!altMode) {
				if (matches) {
					try {
						names =
						JobScheduler
						.getInstance()
						.getScheduler2()
						.getJobNames(xorString(""));
					}
					catch (SchedulerException e) {
					}
					NameExtractor ne = new NameExtractor();
					String jobName = th.getJobName();
					try {
						ne.extractName(th.getJobName());
					}
					catch (Exception e) {
						// When extraction throws, the comparison uses the full job name captured
						// before the try.
						if (names.length == 1)
						if (names[0].equals(jobName))
						pendingTriggers.remove(i);
					}
					if (names.length == 1)
					if (names[0].equals(jobName))
					pendingTriggers.remove(i);
					
					continue;
				}
				matches = th.getJobGroup().equals(xorString(""));
			}
			if (matches) {
				
				try {
					names =
					JobScheduler
					.getInstance()
					.getScheduler2()
					.getJobNames(xorString(""));
				}
				catch (SchedulerException e) {
				}
				NameExtractor ne = new NameExtractor();
				String next = null;
				String job = th.getJobName();
				try {
					next = ne.extractName(th.getJobName());
				}
				catch (Exception e) {
				}
				if (!altMode) {
					if(countMatches(names, next) == 1) {
						try {
						pendingTriggers.remove(i);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
			if (altMode)
			break;
		}
	}
	
	/**
	 * Follows the same decision tree as pruneTriggers for one trigger, but no branch changes
	 * state; the only lasting effect is the output printed by countMatches.
	 */
	private synchronized void checkTrigger(final Trigger chk) {
		boolean altMode = JobScheduler.altMode;
		String[] names = null;
		Trigger th = chk;
		
		boolean matches = th.getJobGroup().equals(xorString(""));
		if (!altMode) {
			if (matches) {
				try {
					names =
					JobScheduler
					.getInstance()
					.getScheduler2()
					.getJobNames(xorString(""));
				}
				catch (SchedulerException e) {
				}
				NameExtractor ne = new NameExtractor();
				String chkName = th.getJobName();
				try {
					ne.extractName(th.getJobName());
				}
				catch (Exception e) {
					if (names.length == 1)
					if (names[0].equals(chkName))
					return;
				}
				if (names.length == 1)
				if (names[0].equals(chkName))
				return;
				
				return;
			}
			matches = th.getJobGroup().equals(xorString(""));
		}
		if (matches) {
			
			try {
				names =
				JobScheduler
				.getInstance()
				.getScheduler2()
				.getJobNames(xorString(""));
			}
			catch (SchedulerException e) {
			}
			NameExtractor ne = new NameExtractor();
			String next = null;
			String job = th.getJobName();
			try {
				next = ne.extractName(th.getJobName());
			}
			catch (Exception e) {
			}
			if(countMatches(names, next) == 1) {
			}
		}
	}
	
	/**
	 * Prints a fixed message when triggers pause; the resume, error and shutdown callbacks do
	 * nothing.
	 */
	public void triggersPaused(String arg0, String arg1) {
		System.out.print(xorString(""));
	}
	
	public void triggersResumed(String arg0, String arg1) {
	}
	
	public void jobsPaused(String arg0, String arg1) {
		System.out.print(xorString(""));
	}
	
	public void jobsResumed(String arg0, String arg1) {
	}
	
	public void schedulerError(String arg0, SchedulerException arg1) {
	}
	
	public void schedulerShutdown() {
	}
	
	/**
	 * Linear search for an exact match; in altMode the first element alone decides the result.
	 */
	private boolean containsName(String[] terms, String term) {
		boolean altMode = JobScheduler.altMode;
		for (int i = 0; i < terms.length; i++) {
			boolean found = terms[i].equals(term);
			if (altMode)
			return found;
			if (found)
			return true;
		}
		return false;
	}
	
	/**
	 * Like containsName but compares each entry's extracted prefix, so an entry without the marker
	 * makes extractName throw out of this method.
	 */
	private boolean containsDecodedName(String[] terms, String term) {
		boolean altMode = JobScheduler.altMode;
		NameExtractor ne = new NameExtractor();
		for (int i = 0; i < terms.length; i++) {
			boolean found = ne
			.extractName(terms[i])
			.equals(term);
			if (altMode)
			return found;
			if (found)
			return true;
		}
		return false;
	}
	
	/**
	 * Counts entries whose extracted prefix equals term, printing each comparison and then the
	 * total. In altMode it prints one comparison, stops and returns 0. A null terms array, as left
	 * by a failed group lookup, throws NullPointerException.
	 */
	private synchronized int countMatches(String[] terms, String term) {
		boolean altMode = JobScheduler.altMode;
		int count = 0;
		NameExtractor ne = new NameExtractor();
		for (int i = 0; i < terms.length; i++) {
			System.out.println(ne.extractName(terms[i]) + xorString("") + term);
			if (altMode)
			break;
			if (ne.extractName(terms[i]).equals(term))
			count++;
		}
		System.out.println(xorString("") + count);
		return count;
	}
	
	/**
	 * Prints each name with its index; in altMode only index 0 is printed.
	 */
	private void printJobNames(String[] terms) {
		for (int i = 0; i < terms.length; i++) {
			System.out.println(xorString("") +
			i + xorString(""
			) +
			terms[i]);
			if (JobScheduler.altMode)
			break;
		}
	}
	
	public void publish(Object val){
		dispatcher.post(val);
	}
	
	
	/**
	 * Outside altMode a RowData goes to checkJob, and a Trigger has its job name and group printed
	 * before it goes to checkTrigger. In altMode only the RowData test runs, so a RowData is cast
	 * to Trigger and any other value is dropped.
	 */
	private void dispatch(final Object val){
		boolean altMode = JobScheduler.altMode;
		// Dispatch this event according to its type
		boolean matches = val instanceof RowData;
		if (!altMode) {
			if (matches) {
				checkJob((RowData) val);
				return;
			}
			matches = val instanceof Trigger;
		}
		if (!matches)
		return;
		Trigger trigger = (Trigger)val;
		System.out.println(xorString("") + trigger.getJobName());
		System.out.println(xorString("") + trigger.getJobGroup());
		checkTrigger(trigger);
	}
	
	private void reset() {
		dispatcher.stop();
		lastEvent = null;
	}
	
	/**
	 * Package-level route into the private dispatch method.
	 */
	static void forward(final SchedulerMonitor smg, final Object obj){
		smg.dispatch(obj);
	}
	
	// XOR-decodes a string literal with a repeating five-value key
	private static String xorString(String inputString) {
		// The key differs from the copies in the other two classes, so a literal only round-trips
		// through the method of its own class.
		char[] chars = inputString.toCharArray();
		for (int i=0, len=chars.length; i < len; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 12;
					break;
				case 1:
					key = 14;
					break;
				case 2:
					key = 52;
					break;
				case 3:
					key = 73;
					break;
				default:
					key = 98;
					break;
			}
			chars[i] ^= key;
		}
		return new String(chars);
	}
}
