/*
 * Helpers for JVM threads: finding the root thread group, counting its live threads, describing a
 * thread, setting daemon flags singly or for a whole group, and sleeping without a checked
 * exception. countActiveThreads builds on getRootThreadGroup. setGroupDaemon and makeDaemon both
 * go through setDaemon, which prints any failure instead of throwing. Text used in output comes
 * from the private decodeString helper.
 */
package com.ixravik.gui.util;

public class ApplicationValue {


  /**
   * Delay in milliseconds used by pause.
   */
  public static final int PAUSE_MILLIS = 250;


  public static ThreadGroup getRootThreadGroup() {
    return getRootThreadGroup(Thread.currentThread());
  }

  public static ThreadGroup getRootThreadGroup(Thread thread) {

      boolean branched = UtilFlags.branchFlag;
      // check the current thread if none is given
      if (!branched) {
         if (thread == null) {
            thread = Thread.currentThread();
         }
      }

      ThreadGroup rtnGroup = thread.getThreadGroup();

      // Climbs parent links until it reaches a group whose parent is null, the top of the JVM's
      // group tree. When branchFlag is set, the loop instead returns the parent of the thread's
      // own group at once, which may be null.
      while (rtnGroup != null) {
         ThreadGroup parent = rtnGroup.getParent();
         if (branched) {
            return parent;
         }
         if (parent == null) {
            break;
         } else {
            rtnGroup = rtnGroup.getParent();
         }
      }
      return rtnGroup;
  }

  public static int countActiveThreads() {
    return countActiveThreads(Thread.currentThread());
  }

  public static int countActiveThreads(Thread thread) {
      boolean branched = UtilFlags.branchFlag;
      if (!branched) {
         if (thread == null)
            return -1;
      }

      ThreadGroup rootGroup = getRootThreadGroup(thread);
      if (!branched) {
         if (rootGroup == null)
            return -1;
      }

      // activeCount is an estimate covering every thread in the root group and all of its
      // subgroups. The -1 returns above mean a null thread or a null root group.
      return rootGroup.activeCount();
  }

  public static String describeThread(Thread thread) {
      if (thread != null) {
          String rtnStr = thread.toString();
          String part = decodeString("");
          if (!UtilFlags.branchFlag) {
             rtnStr += part + thread.getPriority();
             // The daemon label chosen here is not appended on its own; it becomes the text placed
             // before the alive label below.
             part = thread.isDaemon() ? decodeString("") : decodeString("");
          }
          rtnStr += part +
             (thread.isAlive() ? decodeString("") : decodeString(""));
          return rtnStr;
      }
      return null;
  }

  public static void sleep(long msSleep) {
      try {
        // sleep is static, so it always pauses the calling thread. An interrupt ends the pause
        // early and is not rethrown.
        Thread.currentThread().sleep(msSleep);
      } catch (InterruptedException ie) {}
  }


  public static void setGroupDaemon(Thread tx) {
       boolean branched = UtilFlags.branchFlag;
       ThreadGroup grp = tx.getThreadGroup();
       int cnt = grp.activeCount();
       if (!branched) {
          if (cnt <= 0)
             return;
       }

       // The array is sized from activeCount, and enumerate may fill fewer slots, so the loop runs
       // only up to the count it returns. enumerate also includes threads from subgroups.
       Thread[] allThreadsinGroup = new Thread[cnt];
       int ret = grp.enumerate(allThreadsinGroup);

       // Each enumerated thread gets the daemon flag; when branchFlag is set, only the first one
       // is changed.
       for (int i=0; i<ret; i++) {
          setDaemon(allThreadsinGroup[i], true);
          if (!branched) {
             continue;
          } else {
             return;
          }
       }

  }

  public static void makeDaemon(Thread t) {
    setDaemon(t, true);
  }


  public static void setDaemon(Thread t, boolean flg) {
    /*
      This method checks to see if the given thread is not null,
      and sets the thread's daemon flag.  Any failure is printed
      to standard output.
     */

    try {
      if (!UtilFlags.branchFlag) {
         if (t == null) {
            return;
         }
      }

      // Thread.setDaemon throws IllegalThreadStateException for a thread that has already started,
      // so for running threads this path ends in the catch below and a printed message.
      t.setDaemon(flg);
    } catch (Throwable thr) {

      System.out.println(new StringBuffer().append(decodeString("")).append(thr).toString());
    }

  }

  public static void pause() {
    sleep(PAUSE_MILLIS);
  }

  // Reverses the XOR masking applied to string constants.
  private static String decodeString(String in)
   {
      // Uses the same five-key XOR routine as the other decodeString helpers, with this class's
      // own key values; the character at index i uses the key for i % 5.
      if (in.length() == 0) return in;
      char ch[] = in.toCharArray();
      int len = ch.length;
      int incr = 0;
      boolean continueLoop;

      if (len <= 1)
      {
         continueLoop = false;
      }
      else
      {
         continueLoop = true;
      }
      char [] ch2;
      int cidx;
      int nidx;
      while (true)
      {
         if (continueLoop)
         {
            if (incr >= len)
            {
               return new String(ch);
            }
            continueLoop = false;
            continue;
         }
         ch2 = ch;
         cidx = incr;
         while (true)
         {
            char c = ch2[cidx];
            switch (incr % 5)
            {
               case 0:
                  nidx = 0x79;
                  break;
               case 1:
                  nidx = 0x67;
                  break;
               case 2:
                  nidx = 0x6d;
                  break;
               case 3:
                  nidx = 0x25;
                  break;
               default:
                  nidx = 0x09;
                  break;
            }
            ch2[cidx] = (char) (c ^ nidx);
            incr++;
            if (len != 0)
            {
               continueLoop = true;
               break;
            }
            ch2 = ch;
            cidx = len;
         }
      }
   }
}
