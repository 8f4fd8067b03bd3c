/*
 * A monitor panel that shows a HistoryChartPanel and, after a delay, runs a SamplingThread whose
 * reports come back through handleResult into applyResult. The constructor schedules the delayed
 * start, builds and lays out the chart, and positions the panel. run() creates and starts the
 * sampler. stopWorker ends it from onStarted and onFinished.
 */
package comz.cbr.gui.wager.frame;

import comz.cbr.gui.browse.BrowsePanel;
import comz.cbr.gui.browse.CacheSource;
import comz.cbr.gui.browse.Category;

import comz.cbr.gui.chart2.DelayedStartTask;
import comz.cbr.gui.chart2.HistoryChartPanel;
import comz.cbr.gui.chart2.MonitorPanel;
import comz.cbr.gui.chart2.ResultEvent;

import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Timer;
import java.util.Vector;

import javax.swing.JTable;

public class TimedResultPanel extends MonitorPanel {

	protected SamplingThread worker3;

	public TimedResultPanel(comz.cbr.gui.wager.graph.ChartView context, CacheSource settings, Vector handlers, JTable table,
			BrowsePanel modelSource, Category[] defaultKeys) {
		super();

		this.context = context;
		this.settings = settings;
		this.rowItems = defaultKeys;
		this.table = table;
		this.modelSource = modelSource;
		scheduleStart();

		HashMap entries = buildEntries();
		this.view = new HistoryChartPanel(entries);
		this.view.getControls().addListener(this);
		setLayout(new GridLayout(1, 1));
		this.add(view);
		// Places the panel gridColumn cells along both axes, then raises gridColumn so the next
		// placement from it lands one cell further down and to the right.
		setLocation(cellWidth * gridColumn, cellHeight * gridColumn);
		gridColumn++;
		setVisible(true);

	}

	protected void scheduleStart() {
		Timer ticker = new Timer();
		// The delay is the timeout plus 1.5 times the duration, so a 2000 ms timeout and a 1000 ms
		// duration give 3500 ms. The one-shot task also receives the timer.
		long delay = settings.getTimeoutMillis();
		double factor = 1.5;
		delay += (long) (settings.getDurationMillis() * factor);
		ticker.schedule(new DelayedStartTask(this, ticker), delay);
		System.out.println(decryptString(""));
	}

	/**
	 * worker3 is assigned only in run(), so this must not be called before run(). In mode 0, a
	 * call after stopped is already set returns early.
	 */
	public void stopWorker() {
		SamplingThread thread = worker3;
		int flag = MainFrame.flag;
		if (flag == 0) {
			if (thread.stopped) {
				return;
			}
			System.out.println(decryptString(""));
			thread = worker3;
		}
		thread.stopped = true;
		System.out.println(decryptString(""));
	}

	/**
	 * Called from the SamplingThread, so applyResult runs on that thread.
	 */
	public void handleResult(HashMap results, long timeEnd) {
		applyResult(results, timeEnd);
	}

	public void onStarted(ResultEvent event) {
		stopWorker();
	}

	public void onFinished(ResultEvent event) {
		stopWorker();
		setVisible(false);
	}

	public void run() {
		// The sampling interval is the duration from settings, and the names come from the
		// handler, so the keys of the reported map match the handler's names.
		this.worker3 = new SamplingThread(context, settings.getDurationMillis(), getHandler().getNames(), this);
		worker3.start();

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
					bigInt = 93;
					break;
				case 1:
					bigInt = 21;
					break;
				case 2:
					bigInt = 87;
					break;
				case 3:
					bigInt = 27;
					break;
				default:
					bigInt = 102;
					break;
			}
			buf[i] = (char) (buf[i] ^ bigInt);
			i++;
		}
		return new String(buf);
	}
}// end TimedResultPanel class
