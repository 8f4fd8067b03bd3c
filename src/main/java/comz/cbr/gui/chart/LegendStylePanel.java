/*
 * Shows a combo box of the four legend edges, preselected to the legend's current position; each
 * selection moves the legend there at once.
 */
package comz.cbr.gui.chart;

import com.jrefinery.chart.Legend;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.jfree.ui.RectangleEdge;

/** Tab of the chart options dialog that places the chart's legend on one of the four edges. */
public class LegendStylePanel extends JPanel implements ActionListener {

    /**
     * The combo items in display order; the selected item is cast back to RectangleEdge.
     */
    protected static final RectangleEdge[] EDGES = {
        RectangleEdge.TOP, RectangleEdge.BOTTOM, RectangleEdge.LEFT, RectangleEdge.RIGHT
    };

    protected Legend legend;
    protected JComboBox positionBox;

    public LegendStylePanel(Legend legend) {
        this.legend = legend;
        setLayout(new FlowLayout(FlowLayout.LEFT));
        positionBox = new JComboBox(EDGES);
        // Selected before the listener is added, so the preselection does not call setPosition.
        positionBox.setSelectedItem(legend.getPosition());
        positionBox.addActionListener(this);
        add(positionBox);
    }

    public void actionPerformed(ActionEvent e) {
        legend.setPosition((RectangleEdge) positionBox.getSelectedItem());
    }
}
