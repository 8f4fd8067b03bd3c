/*
 * A background sampler that, once per interval, adds a random increment to a running total for
 * each name and reports the totals to a TimedResultPanel. run() loops while stopped is false and
 * calls reportResults on each pass. reportResults gets a vector from buildSamples (a status first,
 * then one value per name), logs it, and maps the status to one of the STATE_ constants. For
 * STATE_LIMIT it also stores each value, truncated to a long, in a map keyed by name. It then
 * passes the map to listener.handleResult. The totals in values carry over from one pass to the
 * next.
 */
package comz.cbr.gui.wager.frame;

import com.ixravik.monitor.test.Settings;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.Timer;

public class SamplingThread extends Thread {
    /**
     * Set from another thread by TimedResultPanel.stopWorker. The loop checks it only at the top,
     * so a pass already in progress finishes, sleep included.
     */
    public boolean stopped;

    public static final String EMPTY_TEXT = "";

    public static final int STATE_NONE = -1;

    public static final int STATE_SKIP = -3;

    public static final int STATE_ABORT = -4;

    public static final int STATE_RETRY = -2;

    public static final int STATE_LIMIT = -100;

    public static final int STATE_CLOSED = -5;

    private TimedResultPanel listener;

    private Vector names;

    private Timer timer;

    private int count = 0;

    private int size;

    private long interval;

    private final int codeStart = 135;

    private final int codeRun = 134;

    private final int codeWait = 133;

    private final int codeIdle = 131;

    private final int codeInit = 129;

    private final int codeNone = 0;

    private final int codeStop = 138;

    private final int codeEnd = 180;

    private comz.cbr.gui.wager.graph.ChartView source;

    /**
     * Holds one running total per name and is sized once at construction, so names must not grow
     * afterwards.
     */
    private double[] values;

    public SamplingThread(comz.cbr.gui.wager.graph.ChartView source, long interval,
            Vector names, TimedResultPanel listener) {
        this.source = source;
        this.interval = interval;
        this.names = names;
        this.listener = listener;
        this.stopped = false;
        this.size = this.names.size();
        initValues();
    }

    private void initValues() {
        this.values = new double[this.size];
        int i = 0;
        while (i < values.length) {
            values[i] = 0D;
            i++;
            if (MainFrame.flag != 0) {
                break;
            }
        }
    }

    public void run() {
        int flag = MainFrame.flag;
        while (this.stopped == false) {
            long timeStart = System.currentTimeMillis();
            reportResults();
            long elapsed = System.currentTimeMillis() - timeStart;
            long remaining = this.interval - elapsed;
            try {
                long pause = remaining;
                // In mode 0 the loop sleeps only when time is left. With a 1000 ms interval, a 300
                // ms report leads to a 700 ms sleep, while a 1200 ms report starts the next pass
                // at once.
                if (flag != 0 || (pause <= 0) == false) {
                    sleep(pause);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Outside mode 0 the loop makes a single pass. flag was read once on entry, so later
            // changes to MainFrame.flag do not reach this loop.
            if (flag != 0) {
                break;
            }
        }

    }

    public long[] reportResults() {
        int flag = MainFrame.flag;
        long[] results = new long[this.size];
        long timeEnd = 0;
        Vector samples = buildSamples();
        timeEnd = System.currentTimeMillis();
        int resultCode;

        // 1st number is an int code
        System.out.println(new StringBuffer(decryptString("")).append(
                samples.size()).toString());
        int idx = 0;

        while (true) {
            if (idx < samples.size()) {
                System.out.println(new StringBuffer(decryptString("")).append(
                        idx).append(decryptString("")).append(
                        samples.elementAt(idx).toString()).toString());
                idx++;

                if (flag == 0) {
                    continue;
                }
                resultCode = idx;
                break;
            }

            // Element 0 is the Integer status that buildSamples always puts first, so this cast
            // holds. In mode 0 this line runs once every sample has been logged.
            resultCode = ((Integer) samples.elementAt(0))
                    .intValue();
            break;
        }

        // A non-zero raw code is lowered by 1000 before matching, so a raw 1135 becomes 135 and
        // maps to STATE_RETRY. A raw 0 stays 0 and maps to STATE_LIMIT.
        if (flag == 0) {
            if (resultCode != 0) {
                resultCode -= 1000;
            }
        }

        System.out.println(new StringBuffer(decryptString("")).append(
                resultCode).toString());

        int errorCode = resultCode;

        if (flag == 0) {
            switch (errorCode) {
                case codeStart: {
                    errorCode = STATE_RETRY;
                }
                    break;
                case codeRun: {
                    errorCode = STATE_RETRY;
                }
                    break;
                case codeEnd: {
                    errorCode = STATE_CLOSED;
                }
                    break;
                case codeNone: {
                    errorCode = STATE_LIMIT;
                }
                    break;
                case codeIdle: {
                    errorCode = STATE_NONE;
                }
                    break;
                case codeWait: {
                    errorCode = STATE_CLOSED;
                }
                    break;
                case codeStop: {
                    errorCode = STATE_ABORT;
                }
                    break;
                case codeInit: {
                    errorCode = STATE_SKIP;
                }
                    break;
                default: {
                    errorCode = STATE_CLOSED;
                    break;
                }
            }
        }

        resultCode = errorCode;
        HashMap valueMap = new HashMap();
        valueMap.put(decryptString(""), new Integer(resultCode));

        if (flag == 0) {
            if (resultCode == STATE_LIMIT) {
                // Values start at index 1 because index 0 is the status, so value idx belongs to
                // names.elementAt(idx - 1). A sample of "17.8" is stored as 17L, since longValue
                // truncates.
                for (idx = 1; idx < samples.size(); idx++) {
                    String valueText = (String) samples.elementAt(idx);
                    double value = Double.parseDouble(valueText);
                    Double valueObject = new Double(value);
                    Long resultStr = new Long(valueObject.longValue());
                    String nameStr = (String) names.elementAt(idx - 1);
                    valueMap.put(nameStr, resultStr);
                }
            }
            // handleResult runs on this sampling thread, not on the Swing event thread.
            listener.handleResult(valueMap, timeEnd);
        }

        // While Settings.enabled is set, MainFrame.flag becomes this method's entry value plus
        // one, so 0 becomes 1. Later readers elsewhere then take their non-zero branches.
        if (Settings.enabled) {
            flag++;
            MainFrame.flag = flag;
        }

        return (results);

    }

    private Vector buildSamples() {
        double increment = 0;
        Vector result;
        int flag = MainFrame.flag;
        int idx = 0;
        while (idx < names.size()) {
            System.out.println(new StringBuffer(decryptString("")).append(idx)
                    .append(decryptString("")).append(
                            (String) names.elementAt(idx)).toString());
            idx = idx + 1;
            if (flag != 0) {
                break;
            }
        }
        result = new Vector(this.size + 1);
        result.addElement(new Integer(0));

        int j = 0;
        while (j < names.size()) {
            // The increment lies in [5, 5 + 5(j+1)): [5, 10) for the first name and [5, 20) for
            // the third. Totals therefore only grow, and later names grow faster on average.
            increment = 5.0 + (j + 1) * 5 * Math.random();
            values[j] = values[j] + increment;
            // Outside mode 0, the first total is still advanced, but the vector comes back holding
            // only the status.
            if (flag != 0) {
                return (result);
            }
            result.addElement(String.valueOf(values[j]));
            j += 1;
        }

        return (result);

    }

    private static String decryptString(String text) {
        char[] buf = text.toCharArray();
        int endIndex = buf.length;
        int i = 0;
        // XOR each character with a repeating five-value key
        while (i < endIndex) {
            int bigInt;
            switch (i % 5) {
                case 0:
                    bigInt = 22;
                    break;
                case 1:
                    bigInt = 113;
                    break;
                case 2:
                    bigInt = 66;
                    break;
                case 3:
                    bigInt = 62;
                    break;
                default:
                    bigInt = 110;
                    break;
            }
            buf[i] = (char) (buf[i] ^ bigInt);
            i++;
        }
        return new String(buf);
    }
}// end SamplingThread class
