/*
 * Wraps a progress bar so that its value, maximum and percentage text become bean getter and
 * setter pairs, each passing straight through to the bar.
 */
package com.aldaza;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

/** A progress bar whose value and range are bean properties; a demo component of {@link PropertyEditorApplet}. */
public class ProgressDemo extends JPanel {
  /**
   * The range starts at 0 to 100. The constructor sets the value to 50 and turns the text on, so
   * the bar first shows half full with its percentage.
   */
  private final JProgressBar bar = new JProgressBar(0, 100);

  public ProgressDemo() {
    super(new BorderLayout());
    bar.setStringPainted(true);
    bar.setValue(50);
    add(bar, BorderLayout.CENTER);
  }

  public String getName() {
    return getClass().getSimpleName();
  }

  public int getValue() {
    return bar.getValue();
  }

  public void setValue(int value) {
    bar.setValue(value);
  }

  public int getMaximum() {
    return bar.getMaximum();
  }

  public void setMaximum(int maximum) {
    bar.setMaximum(maximum);
  }

  public boolean isStringPainted() {
    return bar.isStringPainted();
  }

  public void setStringPainted(boolean painted) {
    bar.setStringPainted(painted);
  }
}
