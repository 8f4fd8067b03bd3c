/*
 * Paints the splash window's progress bar at half value into an off-screen image, then reads one
 * row of pixels back to see how much of the bar is filled. Building, driving and painting all run
 * inside invokeAndWait on the Swing event thread, and the pixel checks run only after that call
 * returns.
 */
package com.ixravik.gui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SplashWindowTest {

    /** The splash window's bar, as its main drives it, fills half its length with cells that have gaps between them. */
    @Test
    public void barFillsInCellsUpToTheValue() throws Exception {
        final BufferedImage image = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            SplashWindow w = new SplashWindow(new JFrame(), "");
            w.setRangeAndValue(0, 0, 100);
            w.setVisible(true);
            w.setProgressValue(50);
            JProgressBar bar = w.getProgressBar();
            bar.setSize(200, 20);
            Graphics g = image.getGraphics();
            bar.paint(g);
            g.dispose();
            w.dispose();
        });
        // Row 2 at x 190 lies in the half that stays unfilled, so its colour is the reference for
        // an empty pixel.
        int empty = image.getRGB(190, 2);
        int filled = 0;
        int gaps = 0;
        // Of the 90 pixels from x 5 to 94, more than 45 must be painted and more than 5 must be
        // gaps between cells; x 95 to 109 go unchecked around the end of the fill.
        for (int x = 5; x < 95; x++) {
            if (image.getRGB(x, 2) == empty) {
                gaps++;
            } else {
                filled++;
            }
        }
        assertTrue(filled > 45);
        assertTrue(gaps > 5);
        for (int x = 110; x < 195; x++) {
            assertEquals(empty, image.getRGB(x, 2));
        }
    }
}
