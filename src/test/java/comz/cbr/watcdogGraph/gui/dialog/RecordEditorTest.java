package comz.cbr.watcdogGraph.gui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixravik.gui.dialogs.MainWindow;

import comz.cbr.gui.chart2.ChartDashboard;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class RecordEditorTest {

    /** The stored history, column by column as the editor's query gives it: test, -, time, primary, group, -, interval, secondary. */
    static Vector history() {
        Vector columns = new Vector();
        String[][] data = {
            {"web", "web", "web", "web"}, {"", "", "", ""}, {"1000", "2000", "3000", "4000"}, {"10", "12", "15", "9"},
            {"web", "web", "web", "web"}, {"", "", "", ""}, {"60", "60", "60", "60"}, {"1", "2", "3", "4"}};
        for (String[] column : data) {
            columns.addElement(new Vector(Arrays.asList(column)));
        }
        return columns;
    }

    /** A test picked in the main window's tree fills the editor the window shows; with a time range, Add opens its history chart. */
    @Test
    public void selectedTestGetsHistoryChartTab() throws Exception {
        MainWindow window = MainWindow.getInstance();
        RecordEditor editor = new RecordEditor(window) {
            public void loadData() {
                selection = history();
            }
        };
        javax.swing.JFrame frame = window.showGraphEditor(editor);
        window.tree.insertChild(window.tree.rootNode(), "web", true, window.tree.valueIcon);
        assertTrue(window.tree.select("web"));

        assertEquals("web", editor.searchField.getText());
        assertEquals(new java.util.Date(1000), editor.typeModel.getElementAt(0));
        editor.categoryCombo.setSelectedIndex(2);

        int before = RecordEditor.chartTabs.getTabCount();
        editor.addButton.doClick();
        assertEquals(before + 1, RecordEditor.chartTabs.getTabCount());
        ChartDashboard chart = (ChartDashboard) RecordEditor.chartTabs.getComponentAt(before);
        assertEquals(3, chart.getChart().getXYPlot().getDataset().getItemCount(0));
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        assertTrue(chart.isShowing() && chart.getHeight() > 0);
        frame.dispose();
    }
}
