/*
 * Lays out one label and one non-editable text field per given item name in a two-column grid, and
 * lets callers set or read a field's text by its position.
 */
package comz.cbr.gui.chart;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** A strip of labelled read-only fields; the chart shows the hovered item's tool tip in it. */
public class TooltipPanel extends JPanel {

    protected JTextField[] fields;

    public TooltipPanel(String[] items) {
        setLayout(new GridLayout(items.length, 2, 4, 2));
        fields = new JTextField[items.length];
        for (int i = 0; i < items.length; i++) {
            add(new JLabel(items[i]));
            fields[i] = new JTextField();
            fields[i].setEditable(false);
            add(fields[i]);
        }
    }

    public void showText(String text, int index) {
        // An index outside the fields is ignored here, whereas getText throws for one.
        if (index >= 0 && index < fields.length) {
            fields[index].setText(text);
        }
    }

    public String getText(int index) {
        return fields[index].getText();
    }
}
