/*
 * Gives AlarmValueReader a stub data source whose every query returns one row, then checks that
 * loadValues builds exactly one record, named after the test it was asked about.
 */
package com.ixravik.alarm.parse;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

import com.ixravik.gui.dialogs.DataGateway;
import com.ixravik.monitor.test.ResultRecord;

public class AlarmValueReaderTest {

    /**
     * Builds a one-row result whose only Properties row holds the value under the empty key.
     */
    private static Vector rows(String value) {
        Properties p = new Properties();
        p.setProperty("", value);
        Vector v = new Vector();
        v.add(p);
        return v;
    }

    /** each threshold record carries the name of its test */
    @Test
    public void recordsCarryTheTestName() {
        AlarmValueReader reader = new AlarmValueReader();
        // Assigning the field directly means the reader queries these stubs and no database.
        reader.source = new DataGateway() {
            public Vector loadLatest() { return rows("1"); }
            public Vector queryThree(String test, String agent, String ip) { return rows("5"); }
            public Vector queryFour(String test, String agent, String ip, String rule) { return rows("5"); }
        };
        HashMap records = reader.loadValues("web check", "agent", "10.0.0.1");
        assertEquals(1, records.size());
        assertEquals("web check", ((ResultRecord) records.values().iterator().next()).getTestname());
    }
}
