/*
 * Produces simulated readings for a list of names at a fixed interval and hands them to a
 * ChartWorkerPanel. run loops until stopped is set; each pass calls tick and then sleeps for
 * whatever is left of the interval. tick takes a vector from nextValues, whose first element is a
 * status code followed by one value string per name. It maps that status to a negative result code
 * and sends the panel a map holding the result and the per-name values. The accumulated array
 * keeps a running total per name, so each reported value grows from tick to tick.
 */
package comz.cbr.gui.app.dialogs.chart.demo;

import com.ixravik.monitor.test.Settings;

import comz.cbr.gui.app.chart.ChartView;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.Timer;

public class SampleThread extends Thread {

    private ChartWorkerPanel listener;
    private Vector names;
    private Timer timer;
    private int tickCount = 0;
    private int valueCount;
    private long intervalMillis;
    /**
     * Set from outside by ChartWorkerPanel.stopWorker; the run loop ends after the current tick
     * and sleep finish.
     */
    public boolean stopped;
    public static final String EMPTY = "";
    private final int codeRunning = 135;
    private final int codePaused = 134;
    private final int codeStopped = 133;
    private final int codeWaiting = 131;
    private final int codeIdle = 129;
    private final int codeNone = 0;
    private final int codeFailed = 138;
    private final int codeTimeout = 180;
    public static final int RESULT_UNKNOWN = -1;
    public static final int RESULT_TIMEOUT = -3;
    public static final int RESULT_CANCELLED = -4;
    public static final int RESULT_FAILED = -2;
    public static final int RESULT_MISSING = -100;
    public static final int RESULT_INVALID = -5;
    private ChartView session;
    /**
     * Running sum for each name, in the same order as names.
     */
    private double[] accumulated;

    public SampleThread(ChartView session, long duration, Vector values, ChartWorkerPanel cwp) {
        super();
        this.session = session;
        this.intervalMillis = duration;
        this.names = values;
        this.listener = cwp;
        this.stopped = false;
        // valueCount is fixed here and sets the size of both the accumulator array and the array
        // that tick returns.
        this.valueCount = this.names.size();
        initAccumulators();
    }

    private void initAccumulators() {
        // A new double array already starts at zero. The loop stops after the first element when
        // MainFrame.flag is set, but every entry is 0 either way.
        this.accumulated = new double[this.valueCount];
        int i = 0;
        while (i < this.accumulated.length) {
            this.accumulated[i] = 0d;
            i++;
            if (MainFrame.flag) {
                break;
            }
        }
    }

    public void run() {
        // The flag is read once per run. When it is set, the loop makes exactly one pass and then
        // exits.
        boolean b2 = MainFrame.flag;
        while (!this.stopped) {
            long started = System.currentTimeMillis();
            tick();
            long elapsed = System.currentTimeMillis() - started;
            // The tick's own running time is subtracted so that ticks start about one interval
            // apart. With a 2000 ms interval and a 150 ms tick, the thread sleeps 1850 ms; a tick
            // longer than the interval skips the sleep when the flag is clear.
            long sleepTime = this.intervalMillis - elapsed;
            try {
                if ((b2) || sleepTime > 0) {
                    sleep(sleepTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (b2) {
                break;
            }
        }
    }

    public long[] tick() {
        boolean b2 = MainFrame.flag;
        long[] updates = new long[this.valueCount];
        Vector results = nextValues();
        long rtime = System.currentTimeMillis();
        int i = 0;
        System.out.println(decryptString("") + results.size());
        // With the flag clear, every element is printed and i is then replaced by the Integer at
        // index 0. With the flag set, the loop stops after one element and i keeps the count
        // printed.
        while (true) {
            if (i < results.size()) {
                System.out.println(decryptString("") + i + decryptString("") + results.elementAt(i).toString());
                i++;
                if (b2) {
                    break;
                }
                continue;
            }
            i = ((Integer) results.elementAt(0)).intValue();
            break;
        }
        // non-zero status codes arrive offset by 1000
        if (!b2 && i != 0) {
            i -= 1000;
        }
        System.out.println(decryptString("") + i);
        int result;
        if (!b2) {
            // Status 0 maps to -100, the only case that carries values. 129 gives -3, 131 gives
            // -1, 134 and 135 give -2, and 138 gives -4. 133, 180 and any other code give -5.
            // nextValues always puts 0 first, so its ticks produce -100.
            switch (i) {
                case 0:
                    result = -100;
                    break;
                case 129:
                    result = -3;
                    break;
                case 131:
                    result = -1;
                    break;
                case 133:
                    result = -5;
                    break;
                case 134:
                    result = -2;
                    break;
                case 135:
                    result = -2;
                    break;
                case 138:
                    result = -4;
                    break;
                case 180:
                    result = -5;
                    break;
                default:
                    result = -5;
                    break;
            }
        } else {
            result = i;
        }
        Object rdata = new HashMap();
        ((HashMap) rdata).put(decryptString(""), new Integer(result));
        if (!b2) {
            if (result == -100) {
                // Element j belongs to names[j-1] because element 0 holds the status. Each string
                // is parsed as a double and truncated to a long, so "17.8" becomes 17.
                for (int j = 1; j < results.size(); j++) {
                    long value = new Double(Double.parseDouble((String) results.elementAt(j))).longValue();
                    ((HashMap) rdata).put((String) this.names.elementAt(j - 1), new Long(value));
                }
            }
            // The panel receives rtime, which is read just after nextValues returns.
            this.listener.handleResults((HashMap) rdata, rtime);
        }
        // When Settings.flag is set, MainFrame.flag becomes the opposite of the value read at the
        // start of this tick, which changes the path later calls take.
        if (Settings.flag) {
            MainFrame.flag = !b2;
        }
        // Nothing writes into updates, so the returned array holds one zero per name.
        return updates;
    }

    private Vector nextValues() {
        boolean b2 = MainFrame.flag;
        int k = 0;
        while (k < this.names.size()) {
            System.out.println(decryptString("") + k + decryptString("") + (String) this.names.elementAt(k));
            k++;
            if (b2) {
                break;
            }
        }
        // The capacity is one slot for the status plus one slot per name.
        Vector results = new Vector(this.valueCount + 1);
        results.addElement(new Integer(0));
        int i = 0;
        while (i < this.names.size()) {
            // Each increment falls in [5, 5 + 5*(i+1)), so names later in the list grow faster; at
            // i = 2 the step lies between 5 and 20.
            double rand = 5d + 5 * (i + 1) * Math.random();
            this.accumulated[i] += rand;
            // With the flag set, the method returns before any value string is added, so the
            // result holds only the status Integer.
            if (b2) {
                return results;
            }
            results.addElement(String.valueOf(this.accumulated[i]));
            i++;
            if (b2) {
                break;
            }
        }
        return results;
    }

    // Decodes a string by XOR-ing each character with a key that repeats every five characters
    private static String decryptString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 117;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }

}
