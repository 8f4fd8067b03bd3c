/*
 * Converts between Date values and text: two SimpleDateFormat patterns for output, epoch
 * milliseconds, and a parser for a space-separated date and time string. The last formatted string
 * and millisecond value are kept in fields, so each call overwrites the previous result. parseDate
 * also toggles the shared CalendarPanel.guard flag when Settings.guard is set.
 */
package com.ixravik.gui.calendar;

import com.ixravik.monitor.test.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateConverter {

    private String formatted;

    private long timeMillis;

    public String formatDate(final Date date) {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between calls.
        final SimpleDateFormat f = new SimpleDateFormat(decode(""));

        formatted = f.format(date);

        return formatted;
    }

    public String formatTimestamp(final Date date) {
        final SimpleDateFormat f = new SimpleDateFormat(decode(""));

        formatted = f.format(date);

        return formatted;
    }

    public long toMillis(final Date date) {
        this.timeMillis = date.getTime();
        return timeMillis;
    }

    public Date parseDate(final String param) {
        final boolean b = CalendarPanel.guard;
        
        final Calendar gr = new GregorianCalendar();
        
        int day = 0;
        int month = 0;
        int year = 0;
        int hour = 0;
        int min = 0;
        
        // Splits on single spaces: token 0 is the date and token 2 the time, while token 1 is
        // skipped. Fewer than three tokens throws ArrayIndexOutOfBoundsException, and non-numeric
        // parts throw NumberFormatException.
        final String[] values = param.split(" ");
        
        final String date = values[0];
        
        final String[] dateValues = date.split(decode(""));
        
        day = Integer.parseInt(dateValues[0]);
        month = Integer.parseInt(dateValues[1]);
        year = Integer.parseInt(dateValues[2]);
        
        final String time = values[2];
        
        final String[] timeValues = time.split(decode(""));
        
        hour = Integer.parseInt(timeValues[0]);
        min = Integer.parseInt(timeValues[1]);
        
        // The calendar starts at the current time and this set leaves seconds and milliseconds
        // untouched, so those come from the moment of parsing. Day 5, month 3, hour 14, minute 30
        // become set(year, 2, 5, 14, 30); a lenient calendar rolls out-of-range values such as
        // month 13 into the next year.
        gr.set(year, month-1, day, hour, min);
        
        final Date d = gr.getTime();
        
        // Sets the flag to the opposite of its value at entry rather than toggling it again, so a
        // repeat call with the flag unchanged gives the same result.
        if (Settings.guard) {
            CalendarPanel.guard = !b;
        }
        
        return d;
    }
    
    /*
     *  Utility DECODE
     */
    private static String decode (final String email) {

        // Per-character XOR with a five-character key cycled by index mod 5; an empty input gives
        // an empty string.
        final char[] text = email.toCharArray();
        final int len = text.length;

        // XOR with a repeating five-value key; the first char is read even for an empty input
        int idx = 0;
        while (idx < len) {
            text[idx] = (char)(text[idx] ^ (idx % 5 == 0 ? '\017' :
                    idx % 5 == 1 ? '?' :
                    idx % 5 == 2 ? '\032' :
                    idx % 5 == 3 ? '$' : ')'
            ));
            idx++;
        }

        return new String(text);
    }
 
}
