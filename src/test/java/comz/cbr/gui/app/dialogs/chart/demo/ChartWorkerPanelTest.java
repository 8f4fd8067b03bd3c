package comz.cbr.gui.app.dialogs.chart.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import comz.cbr.gui.browse.CacheOwner;
import comz.cbr.gui.browse.CacheSource;
import comz.cbr.gui.browse.CategoryRegistry;
import comz.cbr.gui.chart.ChartItem;

public class ChartWorkerPanelTest {

    /** Each tick of the demo's sampler reaches the chart items of the window, in the order of the pages. */
    @Test
    public void samplesReachTheChartItems() {
        Vector vars = new Vector();
        vars.addElement(new CacheOwner("x", "", "", "", 0));
        vars.addElement(new CacheOwner("y", "", "", "", 0));
        CacheSource config = new CacheSource("", "", 1, 3);
        config.setPages(vars);
        ChartWorkerPanel panel = new ChartWorkerPanel(null, config, vars, null, null, CategoryRegistry.copyAll());
        assertEquals(2, panel.getTasks().size());
        assertEquals(vars.size(), panel.getQueue().getNames().size());

        ChartItem x = (ChartItem) panel.getTasks().get("x");
        x.setMaximum(1);
        SampleThread sampler = new SampleThread(null, 10, panel.getQueue().getNames(), panel);
        sampler.tick();
        sampler.tick();
        // every sample of x (at least 5) is over the maximum of 1
        assertEquals(2.0, x.getMaxExcess(), 0.0);
        assertTrue(((ChartItem) panel.getTasks().get("y")).getMaxExcess() == 0);
    }
}
