package com.ixravik.gui.util;

import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;

import org.junit.Test;

public class SplashWindowTest {

  @Test
  public void showsProgressAndMessage() {
    JFrame owner = new JFrame();
    SplashWindow w = new SplashWindow(owner, "title");
    try {
      w.setRangeAndValue(0, 0, 100);
      w.setProgressValue(40);
      w.setMessage("loading");
      assertEquals(40, w.getProgressBar().getValue());
      assertEquals("loading", w.label.getText());
      w.dispose();
    } finally {
      owner.dispose();
    }
  }
}
