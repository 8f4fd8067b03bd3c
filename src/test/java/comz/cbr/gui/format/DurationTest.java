package comz.cbr.gui.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationTest {

    /** A value under one second shows its own milliseconds. */
    @Test
    public void subSecondShowsItsMilliseconds() {
        assertEquals("250", new Duration(Long.valueOf(250)).toString().replaceAll("\\D.*", ""));
    }
}
