package comz.cbr.gui.util;

public class ThreadUtils {
	public static final int SHORT_DELAY_MS = 250;
	/** Utility routine to get the Root ThreadGroup from the current Thread.
	 * @return The root ThreadGroup, or null if the thread has no ThreadGroup.
	 */
        public static ThreadGroup getRootThreadGroup() {
		return getRootThreadGroup(Thread.currentThread());
	}
	/** Utility routine to get the Root ThreadGroup from a given starting Thread.
	 * @param threadInTree The Thread at which to begin analysis; if null, the current Thread is used.
	 * @return The root ThreadGroup, or null if the thread has no ThreadGroup.
	 */
        public static ThreadGroup getRootThreadGroup(Thread threadInTree) {
		if (threadInTree == null) {
			threadInTree = Thread.currentThread();
		}
		
		ThreadGroup group = threadInTree.getThreadGroup();
		ThreadGroup parent;
		while ((group != null) &&
			((parent = group.getParent()) != null)) {
			group = group.getParent();
		   }
		return (group);
	}
	/** Utility routine to get the number of active threads in the root ThreadGroup
	 * of the current Thread.
	 * @return The count of Threads in the root ThreadGroup, or -1 if there is none.
	 */
        public static int getActiveCount() {
		return getActiveCount(Thread.currentThread());
	}
	/** Utility routine to get the number of active threads
	 * @param startThread the thread at which to begin the census
	 * @return The count of Threads in the root ThreadGroup, or -1 if the thread
	 *   is null or has no ThreadGroup.
	 */
        public static int getActiveCount(Thread startThread) {
		int count = -1;
		if (startThread == null) {
			return count;
		}
		ThreadGroup group = getRootThreadGroup(startThread);
		if (group == null) {
			return count;
		}
		count = group.activeCount();
		return count;
	}
	/** Utility routine to tell what thread is what.
	 * @return The string describing this Thread in various detail, or null if the Thread is null. 
	 */
        public static String describeThread(Thread descThread) {
		String descStr = null;
		if (descThread != null) {
			StringBuffer buff = new StringBuffer();
			buff.append(descThread.toString());
			String flag = decodeString("");
			buff.append(flag);
			buff.append(descThread.getPriority());
			flag = (descThread.isDaemon() ? decodeString("") : decodeString(""));
			flag += (descThread.isAlive() ? decodeString("") : decodeString(""));
			buff.append(flag);
			descStr = buff.toString();
		}
		return descStr;
	}
	/** Utility routine to sleep
	 * @param sleep The number of milliseconds to sleep
	 */
        public static void sleep(long sleep) {
		try {
			Thread.currentThread().sleep(sleep);
		}
		catch (InterruptedException e) {}
	}
	/** Utility routine to tell all threads in a ThreadGroup that 
	 * they are daemons.
	 * @param anyThreadInGroup One thread in the group that is to
	 *    have its Daemon attribute set.  setDaemon is then called once
	 *    for each active thread in the group.
	 */
      public static void setAllDaemon(Thread anyThreadInGroup) {
		ThreadGroup group = anyThreadInGroup.getThreadGroup();
		int active = group.activeCount();
		if (active <= 0) {
			return;
		}
		Thread[] all = new Thread[active];
		int nFound = group.enumerate(all);
		for (int i = 0; i < nFound; i++) {
			setDaemonFlag(all[i], true);
		}
	}
	/** Utility routine to tell a given thread it's a daemon.
	 * @param daemon The Thread to become a daemon; null is ignored.
	 */
      public static void setDaemon(Thread daemon) {
		setDaemonFlag(daemon, true);
	}
	/** Utility routine to tell a given thread that it's a daemon,
	 * or a non-daemon. Any failure is printed, not thrown.
	 * @param daemon The Thread in question; null is ignored.
	 * @param join true to make the thread a daemon, false for a non-daemon.
	 */
        public static void setDaemonFlag(Thread daemon, boolean join) {
		try {
			if (daemon == null) {
				return;
			}
			daemon.setDaemon(join);
		}
		catch (Throwable e) {
			System.out.println(decodeString("") + e);
		}
	}
	/** Pause for a short time.
	 */
        public static void pauseBriefly() {
		sleep(SHORT_DELAY_MS);
	}
	/* XOR-decodes an encoded string literal. */
	private static String decodeString(String inString) {
		char[] inCharArray = inString.toCharArray();
		for (int i = 0, n = inCharArray.length;
			i < n; // i guaranteed >= 0 && < n.
			i++) {
			
			switch (i % 5) { // guaranteed >= 0 and < 5

				case 0: {
					inCharArray[i] = (char) (inCharArray[i] ^ '~');
					break;
				}
				case 1: {
					inCharArray[i] = (char) (inCharArray[i] ^ 'd');
					break;
				}
				case 2: {
					inCharArray[i] = (char) (inCharArray[i] ^ '7');
					break;
				}
				case 3: {
					inCharArray[i] = (char) (inCharArray[i] ^ '\u0004');
					break;
				}
				default: {
					inCharArray[i] = (char) (inCharArray[i] ^ '\u0007');
					break;
				}
			}
		}
		return new String(inCharArray);
	}
}
