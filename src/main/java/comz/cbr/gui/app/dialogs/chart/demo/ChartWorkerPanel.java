/*
 * Runs a chart window for one configuration and feeds it from a background sampler. The
 * constructor stores its collaborators, schedules a one-shot report task, builds a
 * TimeSeriesChartPanel from buildTasks, and registers itself as a listener on that panel's
 * controls. run is meant for a separate thread: it creates a SampleThread that sends each tick's
 * results back through handleResults. stopWorker ends sampling by setting the sampler's stopped
 * field, and both onStart and onStop call it.
 */
package comz.cbr.gui.app.dialogs.chart.demo;

import comz.cbr.gui.browse.Category;
import comz.cbr.gui.dialogs.MainPanel;
import comz.cbr.gui.browse.CacheSource;
import comz.cbr.gui.chart.ChartEvent;
import comz.cbr.gui.chart.ReportTask;
import comz.cbr.gui.chart.TaskWindow;
import comz.cbr.gui.chart.TimeSeriesChartPanel;
import comz.cbr.gui.app.chart.ChartView;

import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Timer;
import java.util.Vector;

import javax.swing.JTable;

public class ChartWorkerPanel extends TaskWindow {

    protected SampleThread worker2;

    public ChartWorkerPanel(ChartView session, CacheSource settings, Vector values, JTable stable, MainPanel interfac, Category[] columns) {
        super();
        this.owner = session;
        this.config = settings;
        this.columns = columns;
        this.table = stable;
        this.model = interfac;
        // scheduleTimer reads the timeout and duration from config, so config must be assigned
        // before this call.
        scheduleTimer();
        HashMap tasks = buildTasks();
        this.panel = new TimeSeriesChartPanel(tasks);
        this.panel.getControls().addListener(this);
        setLayout(new GridLayout(1, 1));
        add(this.panel);
        // The position multiplies each cell size by gridColumn on both axes, and only then is
        // gridColumn incremented.
        setLocation(cellWidth * gridColumn,
                cellHeight * gridColumn);
        gridColumn++;
        setVisible(true);
    }

    protected void scheduleTimer() {
        Timer timer = new Timer();
        // The report fires once, after the timeout plus one and a half sampling durations; a 10000
        // ms timeout and a 2000 ms duration give 10000 + 3000 = 13000 ms.
        long stoptime = this.config.getTimeoutMillis()
                + (long) (this.config.getDurationMillis() * 1.5);
        ReportTask task = new ReportTask(this, timer);
        timer.schedule(task, stoptime);
        System.out.println(decryptString(""));
    }

    public void stopWorker() {
        // When MainFrame.flag is false, a repeat call returns early once the sampler is already
        // stopped; when it is true, the stopped field is set without that check.
        if (!MainFrame.flag) {
            if (this.worker2.stopped) {
                return;
            }
            System.out.println(decryptString(""));
        }
        this.worker2.stopped = true;
        System.out.println(decryptString(""));
    }

    public void handleResults(HashMap tasks, long millis) {
        // Each batch of results is handed to removeTask along with the time the sample was taken.
        removeTask(tasks, millis);
    }

    public void onStart(ChartEvent event) {
        stopWorker();
    }

    public void onStop(ChartEvent event) {
        stopWorker();
        setVisible(false);
    }

    public void run() {
        // The sampler uses the configured duration as its interval and the queue's names as the
        // series it reports, one value per name.
        this.worker2 = new SampleThread(this.owner, this.config.getDurationMillis(), getQueue().getNames(), this);
        this.worker2.start();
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
                    key = 126;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 85;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }

}
