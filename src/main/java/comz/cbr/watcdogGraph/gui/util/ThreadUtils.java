/*
 * Static helpers for inspecting and adjusting threads: finding the top-level thread group,
 * counting its active threads, describing a thread, sleeping, and marking threads as daemons. Both
 * daemon helpers go through setThreadDaemon, which prints any failure instead of throwing.
 */
package comz.cbr.watcdogGraph.gui.util;

public class ThreadUtils {

    public static final int DELAY_MS = 250;

    public static ThreadGroup getRootGroup() {
        return getRootGroup(Thread.currentThread());
    }

    /**
     * A null thread falls back to the calling thread; the loop climbs parent links until a group
     * has no parent, and null results only when the thread has no group.
     */
    public static ThreadGroup getRootGroup(Thread t) {
        if (t == null)
            t = Thread.currentThread();
        ThreadGroup base = t.getThreadGroup();
        while (base != null) {
            if (base.getParent() == null)
                break;
            base = base.getParent();
        }
        return base;
    }

    public static int countActive() {
        return countActive(Thread.currentThread());
    }

    /**
     * -1 means a null thread or no root group; otherwise the result is the root group's estimated
     * count, which includes its subgroups.
     */
    public static int countActive(Thread t) {
        ThreadGroup base;
        if (t == null) {
            return -1;
        }
        if ((base = getRootGroup(t)) == null) {
            return -1;
        }
        return base.activeCount();
    }

    public static String describe(Thread t) {
        String retvalue = null;
        if (t != null) {
            StringBuffer buff = new StringBuffer(t.toString());
            buff.append(unscramble(""));
            buff.append(t.getPriority());
            buff.append(t.isDaemon() ? unscramble("") : unscramble(""));
            buff.append(t.isAlive() ? unscramble("") : unscramble(""));
            retvalue = buff.toString();
        }
        return retvalue;
    }

    public static void pause(long period) {
        try {
            Thread.currentThread().sleep(period);
        } catch (InterruptedException e) {
        }
    }

    /**
     * activeCount is only an estimate, so the loop uses the number enumerate actually copied; any
     * threads beyond the array are skipped.
     */
    public static void daemonizeGroup(Thread t) {
        ThreadGroup g = t.getThreadGroup();
        int tc = g.activeCount();
        if (tc <= 0) {
            return;
        }
        Thread[] array = new Thread[tc];
        int count = g.enumerate(array);
        for (int i = 0; i < count; i++) {
            setThreadDaemon(array[i], true);
        }

    }

    public static void daemonize(Thread t) {
        setThreadDaemon(t, true);
    }

    /**
     * setDaemon throws IllegalThreadStateException for a started thread; it is printed here, not
     * passed on.
     */
    public static void setThreadDaemon(Thread t, boolean var) {
        try {
            if (t == null) {
                return;
            }
            t.setDaemon(var);
        } catch (Throwable ex) {
            System.out.println(unscramble("") + ex);
        }
    }

    public static void pause() {
        pause(DELAY_MS);
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String unscramble(String input) {
        char[] chars = input.toCharArray();
        int index = 0;
        // Each char is XORed with a key picked by index modulo five, e.g. index 7 gives 7 % 5 = 2,
        // key 'n'.
        while (index < chars.length) {
            char key;
            switch (index % 5) {
            case 0:
                key = '+';
                break;
            case 1:
                key = 'o';
                break;
            case 2:
                key = 'n';
                break;
            case 3:
                key = 'Y';
                break;
            default:
                key = ')';
            }
            chars[index] ^= key;
            index++;
        }
        return new String(chars);
    }
}
