/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.data;

import java.util.Date;

public class Millisecond extends org.jfree.data.time.Millisecond {

    public Millisecond() {
        super();
    }

    public Millisecond(Date time) {
        super(time);
    }
}
