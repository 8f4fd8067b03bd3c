/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.chart.ui;

import java.awt.Color;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

import org.jfree.chart.JFreeChart;
import org.jfree.ui.PaintSample;

/**
 * Panel for editing chart properties. Subclasses lay out the controls; this class applies the
 * anti-alias check box and the background paint sample to a chart, and its action listener lets
 * the user pick the background colour.
 */
public class ChartPropertyEditPanel extends JPanel implements ActionListener {

    protected JCheckBox antiAliasCheckBox;
    protected PaintSample backgroundSample;

    public ChartPropertyEditPanel(JFreeChart chart) {
    }

    public void updateChartProperties(JFreeChart chart) {
        if (antiAliasCheckBox != null) {
            chart.setAntiAlias(antiAliasCheckBox.isSelected());
        }
        if (backgroundSample != null) {
            chart.setBackgroundPaint(backgroundSample.getPaint());
        }
    }

    /** The one button that reports here is the background colour button. */
    public void actionPerformed(ActionEvent event) {
        if (backgroundSample == null) {
            return;
        }
        Paint current = backgroundSample.getPaint();
        Color color = JColorChooser.showDialog(this, null,
                (current instanceof Color) ? (Color) current : Color.white);
        if (color != null) {
            backgroundSample.setPaint(color);
        }
    }
}
