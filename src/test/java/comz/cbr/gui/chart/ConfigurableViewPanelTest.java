/*
 * Checks that ConfigurableViewPanel makes one chart item per name after buildLayout, and that
 * setData feeds each value to the item of the same name.
 */
package comz.cbr.gui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class ConfigurableViewPanelTest {

    /** The view builds one chart item per item it is given, and charts the values its host pushes. */
    @Test
    public void pushedValuesAreCharted() {
        ConfigurableViewPanel view = new ConfigurableViewPanel();
        view.setViewName("view");
        view.setItems(new Vector(Arrays.asList(new String[] {"x", "y"})));
        view.buildLayout();
        assertTrue(view.chartBuilder.getTasks().containsKey("x"));
        ChartItem x = (ChartItem) view.chartBuilder.getTasks().get("x");
        x.setMinimum(100);

        view.setData(new Vector(Arrays.asList(new String[] {"7", "no number"})),
                new Vector(Arrays.asList(new String[] {"x", "y"})));
        // Trace: 7 is below the minimum of 100, so x counts one excess. The y value is not a
        // number and adds none.
        assertEquals(1.0, x.getMinExcess(), 0.0);
        assertEquals(0.0, ((ChartItem) view.chartBuilder.getTasks().get("y")).getMinExcess(), 0.0);
    }
}
