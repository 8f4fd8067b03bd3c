package comz.cbr.gui.chart;

import comz.cbr.gui.app.chart.ChartView;
import comz.cbr.gui.browse.CacheOwner;
import comz.cbr.gui.browse.CacheSource;
import comz.cbr.gui.browse.Category;
import comz.cbr.gui.dialogs.CompletionTimerTask;
import comz.cbr.gui.dialogs.EntryTableModel;
import comz.cbr.gui.dialogs.MainPanel;
import comz.cbr.gui.dialogs.SessionManager;
import comz.cbr.gui.dialogs.TimedEntry;
import comz.cbr.gui.format.DateFormats;
import comz.cbr.gui.format.Duration;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * The live chart window of one run: one ChartItem and one series per monitored item. The run
 * samples every item once per period (the source's duration) until the source's interval has
 * passed or the user cancels, and charts the response time of each item. The run is listed as a
 * TimedEntry in the main panel's table.
 */
public class TaskWindow extends JInternalFrame implements Runnable, TaskListener {

    /** Status codes of a sample: OK, host not found, timed out, failed. */
    public static final int RESULT_OK = -100;
    public static final int RESULT_UNKNOWN = -1;
    public static final int RESULT_TIMEOUT = -3;
    public static final int RESULT_FAILED = -2;

    /** Number of windows opened so far; each new one is placed one cell further down. */
    public static int gridColumn;

    protected ChartView owner;
    protected CacheSource config;
    protected JTable table;
    protected MainPanel model;
    protected Category[] columns;
    protected SessionManager session;
    protected String primaryTag;
    protected String secondaryTag;
    protected Vector items;
    protected Vector columnNames;
    protected Vector columnItems;
    protected int row;
    protected TimeSeriesChartPanel panel;
    protected int cellWidth = 24;
    protected int cellHeight = 24;
    protected HashMap tasks = new HashMap();
    protected TaskQueue queue;
    protected volatile boolean stopped;
    protected boolean renderersSet;
    protected long startTime;
    protected TimedEntry entry;
    protected Timer timer;
    protected volatile Thread worker;
    protected HashMap lastResults = new HashMap();
    protected long lastTime;

    /** The runs listed in the main panel's table, by run key: the runs whose results a result panel fetches. */
    protected static Hashtable runs = new Hashtable();

    public TaskWindow() {
        super(null, true, true, true, true);
        setSize(600, 400);
    }

    public TaskWindow(ChartView owner, CacheSource config, JTable table, MainPanel model,
                      Category[] columns, SessionManager session, String primaryTag,
                      String secondaryTag, Vector items) {
        this();
        this.owner = owner;
        this.config = config;
        this.table = table;
        this.model = model;
        this.columns = columns;
        this.session = session;
        this.primaryTag = primaryTag;
        this.secondaryTag = secondaryTag;
        this.items = items;
        buildTasks();
        this.panel = new TimeSeriesChartPanel(tasks);
        this.panel.getControls().addListener(this);
        getContentPane().add(this.panel);
        setTitle(getQueue().getName());
        setLocation(cellWidth * gridColumn, cellHeight * gridColumn);
        gridColumn++;
    }

    /** The chart items by key. */
    public HashMap getTasks() {
        return tasks;
    }

    public TaskQueue getQueue() {
        if (queue == null) {
            queue = new TaskQueue(secondaryTag != null ? secondaryTag : primaryTag);
        }
        return queue;
    }

    /** The run this window charts (its name names the run). */
    public TaskQueue getSource() {
        return getQueue();
    }

    /** The key this run is listed under: its name and start time, its own for each run. */
    public String getRunKey() {
        return getQueue().getName() + startTime;
    }

    public void setRow(int row) {
        this.row = row;
    }

    /**
     * Takes a set of values pushed by the host (the watchdog graph's test events): values[i] is
     * the value of the item keys[i]. Before the chart exists the keys name the items to build;
     * afterwards the numeric values are charted at once.
     */
    public void setColumns(Vector values, Vector keys) {
        this.columnNames = values;
        this.columnItems = keys;
        if (panel == null || values == null || keys == null) {
            return;
        }
        HashMap results = new HashMap();
        for (int i = 0; i < keys.size() && i < values.size(); i++) {
            try {
                double value = Double.parseDouble(String.valueOf(values.elementAt(i)));
                results.put(String.valueOf(keys.elementAt(i)), Long.valueOf((long) value));
            } catch (NumberFormatException e) {
                System.err.println(keys.elementAt(i) + " " + RESULT_FAILED);
            }
        }
        handleResults(results, System.currentTimeMillis());
    }

    /**
     * Makes one ChartItem per monitored item: the items given, else those set with setColumns,
     * else the session's items, else the pages of the source. Colours come from the levels.
     */
    public HashMap buildTasks() {
        Vector source = items;
        if (source == null) {
            source = columnItems;
        }
        if (source == null && session != null) {
            source = session.getItems();
        }
        if (source == null && config != null) {
            source = config.getPages();
        }
        long period = (config != null) ? Math.max(config.getDurationMillis(), 1000L) : 1000L;
        for (int i = 0; source != null && i < source.size(); i++) {
            Object item = source.elementAt(i);
            String key = (item instanceof CacheOwner) ? ((CacheOwner) item).getName() : String.valueOf(item);
            Color line = Color.blue;
            Color area = Color.lightGray;
            if (columns != null && columns.length > 0) {
                Category level = columns[i % columns.length];
                line = level.primaryColor;
                area = level.secondaryColor;
            }
            tasks.put(key, new ChartItem(key, key, period, line, area));
            getQueue().add(key);
        }
        return tasks;
    }

    /** Applies the limits set on the chart items: items with a limit get their dialogs. */
    public void refreshPanel() {
        if (!renderersSet) {
            panel.updateRenderers();
            renderersSet = true;
        }
        panel.revalidate();
        panel.repaint();
    }

    /** Takes one round of samples: the value of each item by key (a Long), or nothing for a failed item. */
    public void handleResults(HashMap results, long time) {
        removeTask(results, time);
    }

    /** Charts the sampled values of the known items and counts those past their limits. */
    public void removeTask(HashMap results, long time) {
        HashMap values = new HashMap();
        for (Iterator iter = tasks.keySet().iterator(); iter.hasNext();) {
            Object key = iter.next();
            Object value = results.get(key);
            if (value instanceof Number) {
                long v = ((Number) value).longValue();
                ((ChartItem) tasks.get(key)).checkLimits(v);
                values.put(key, Long.valueOf(v));
            }
        }
        if (!values.isEmpty()) {
            panel.addValues(values, time, true);
        }
        lastResults = values;
        lastTime = time;
        save();
    }

    /**
     * Starts the run: lists it in the table, schedules its end after the source's interval and
     * starts sampling every item each period in a thread of its own.
     */
    public void run() {
        startTime = System.currentTimeMillis();
        stopped = false;
        listRun();
        long runTime = (config != null) ? config.getTimeoutMillis() : -1L;
        if (runTime > 0) {
            timer = new Timer();
            timer.schedule(new CompletionTimerTask(this, timer), runTime);
        }
        Thread worker = new Thread() {
            public void run() {
                sampleLoop();
            }
        };
        worker.setDaemon(true);
        this.worker = worker;
        worker.start();
    }

    /** Samples every item once per period (the source's duration) until stopped. */
    protected void sampleLoop() {
        long period = (config != null) ? Math.max(config.getDurationMillis(), 1000L) : 1000L;
        while (!stopped && Thread.currentThread() == worker) {
            final long started = System.currentTimeMillis();
            final HashMap results = sample();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    handleResults(results, started);
                }
            });
            long rest = period - (System.currentTimeMillis() - started);
            try {
                if (rest > 0) {
                    Thread.sleep(rest);
                }
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    /** One round of samples: response time in ms by item key; failed items are left out. */
    protected HashMap sample() {
        HashMap results = new HashMap();
        Vector names = getQueue().getNames();
        for (int i = 0; i < names.size() && !stopped; i++) {
            String key = (String) names.elementAt(i);
            try {
                results.put(key, Long.valueOf(measure(key)));
            } catch (UnknownHostException e) {
                System.err.println(key + " " + RESULT_UNKNOWN);
            } catch (SocketTimeoutException e) {
                System.err.println(key + " " + RESULT_TIMEOUT);
            } catch (IOException e) {
                System.err.println(key + " " + RESULT_FAILED);
            }
        }
        return results;
    }

    /** Time in ms to read the resource a URL names, or to reach the host any other name names. */
    protected long measure(String target) throws IOException {
        int timeout = 10000;
        long start = System.currentTimeMillis();
        if (target.indexOf(':') > 0 && target.indexOf('/') > 0) {
            URLConnection connection = new URL(target).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[4096];
            try {
                while (in.read(buffer) >= 0) {
                    // read the whole resource
                }
            } finally {
                in.close();
            }
        } else if (!InetAddress.getByName(target).isReachable(timeout)) {
            throw new SocketTimeoutException(target);
        }
        return System.currentTimeMillis() - start;
    }

    /** Lists this run in the main panel's table, under the item path the panel's search looks up. */
    protected void listRun() {
        if (table == null || !(table.getModel() instanceof EntryTableModel)) {
            return;
        }
        long period = (config != null) ? config.getDurationMillis() : 0L;
        entry = new TimedEntry(getQueue().getName(), period, 0L, startTime, startTime,
                primaryTag, primaryTag, this);
        ((EntryTableModel) table.getModel()).addEntry(entry);
        runs.put(getRunKey(), this);
        table.revalidate();
        table.repaint();
    }

    /**
     * The last round of the run with this key as a result panel reads it: status, row count, column count, then per
     * item its state (1 sampled, 2 failed), key, value in ms and time of the round. Null when no such run is listed.
     */
    public static Vector fetchResults(String name) {
        TaskWindow window = (TaskWindow) runs.get(name);
        if (window == null) {
            return null;
        }
        Vector names = window.getQueue().getNames();
        Vector result = new Vector();
        result.addElement(Integer.valueOf(0));
        result.addElement(Integer.valueOf(names.size()));
        result.addElement(Integer.valueOf(4));
        String time = DateFormats.formatDateTime(window.lastTime, DateFormats.localeAlt);
        for (int i = 0; i < names.size(); i++) {
            Object value = window.lastResults.get(names.elementAt(i));
            result.addElement(value != null ? "1" : "2");
            result.addElement(names.elementAt(i));
            result.addElement(value != null ? value.toString() : "");
            result.addElement(time);
        }
        return result;
    }

    /** Brings the chart window of this run back to the front. */
    public void reload() {
        setVisible(true);
        try {
            setIcon(false);
        } catch (java.beans.PropertyVetoException e) {
            e.printStackTrace();
        }
        toFront();
    }

    public void setMessage(String message) {
        setTitle(message);
    }

    /** Brings the run's row in the table up to date: time of the last sample and time run so far. */
    public void save() {
        if (entry == null) {
            return;
        }
        long now = System.currentTimeMillis();
        entry.modifiedTime = new Duration(Long.valueOf(now - startTime));
        entry.modifiedText = DateFormats.formatDateTime(now, DateFormats.localeAlt);
        if (table != null) {
            TableModel tableModel = table.getModel();
            if (tableModel instanceof EntryTableModel) {
                ((EntryTableModel) tableModel).fireTableDataChanged();
            }
        }
    }

    public void stopWorker() {
        stopped = true;
        if (timer != null) {
            timer.cancel();
        }
    }

    /** Start: runs the sampling again when it has stopped. */
    public void onStart(ChartEvent event) {
        if (stopped) {
            new Thread(this).start();
        }
    }

    /** Cancel: stops the sampling and closes the window. */
    public void onStop(ChartEvent event) {
        stopWorker();
        runs.remove(getRunKey());
        setVisible(false);
    }
}
