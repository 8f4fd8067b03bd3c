package comz.cbr.gui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import comz.cbr.gui.browse.CacheSource;
import comz.cbr.gui.browse.CategoryRegistry;

public class TaskWindowTest {

    /** A run samples its host once per period and stops by itself when the run's time is up; ReportTask only prints. */
    @Test
    public void runSamplesUntilItsTimeIsUp() throws Exception {
        Vector items = new Vector();
        items.addElement("127.0.0.1");
        CacheSource config = new CacheSource("", "", 1, 2); // one sample a second, for two seconds
        TaskWindow window = new TaskWindow(null, config, null, null, CategoryRegistry.copyAll(),
                null, "p", "s", items);
        ChartItem item = (ChartItem) window.getTasks().get("127.0.0.1");
        assertEquals(1000L, item.getInterval());
        item.setMinimum(1e9); // every sample is below this minimum, so each one is counted

        window.run();
        new ReportTask(window, new java.util.Timer()).run();
        assertFalse(window.stopped);
        Thread.sleep(3500);
        double samples = item.getMinExcess();
        assertTrue(samples >= 1);
        Thread.sleep(1500);
        assertEquals(samples, item.getMinExcess(), 0.0);
    }

    /** Cancel and Start within one period: the run goes on with one worker, not the old one beside the new. */
    @Test
    public void restartWithinAPeriodSamplesOnce() throws Exception {
        Vector items = new Vector();
        items.addElement("127.0.0.1");
        CacheSource config = new CacheSource("", "", 1, 30);
        TaskWindow window = new TaskWindow(null, config, null, null, CategoryRegistry.copyAll(),
                null, "p", "s", items);
        ChartItem item = (ChartItem) window.getTasks().get("127.0.0.1");
        item.setMinimum(1e9);

        window.run();
        window.stopWorker();
        window.run();
        Thread.sleep(3500);
        window.stopWorker();
        Thread.sleep(500);
        assertTrue(item.getMinExcess() <= 5); // four samples of one worker, seven of two
    }
}
