package com.aldaza;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closes the frame of {@link PropertyEditorApplet#main}. */
class WindowCloser extends WindowAdapter {
  public void windowClosing(WindowEvent e) {
    e.getWindow().dispose();
  }
}
