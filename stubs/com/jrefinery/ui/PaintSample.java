/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.ui;

import java.awt.Paint;

public class PaintSample extends org.jfree.ui.PaintSample {

    public PaintSample(Paint paint) {
        super(paint);
    }
}
