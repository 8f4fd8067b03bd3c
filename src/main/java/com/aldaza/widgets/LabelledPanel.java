/*
 * Places a title label, with text and icon, above a content component in a BorderLayout, with the
 * given border around both. setTitle changes only the label text.
 */
package com.aldaza.widgets;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/** A panel with a title line (text and icon) above its content. */
public class LabelledPanel extends JPanel {
  private final JLabel titleLabel;

  public LabelledPanel(String title, Icon icon, JComponent content, Border border) {
    super(new BorderLayout());
    // LEADING aligns the title to the start edge of the line.
    titleLabel = new JLabel(title, icon, JLabel.LEADING);
    add(titleLabel, BorderLayout.NORTH);
    add(content, BorderLayout.CENTER);
    setBorder(border);
  }

  public void setTitle(String title) {
    titleLabel.setText(title);
  }
}
