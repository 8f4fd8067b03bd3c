/*
 * Reads the fields of the date currently held by a CalendarPanel's JCalendar model and turns the
 * weekday and AM/PM values into decoded text. Its CalendarListener callbacks do nothing, so values
 * are only read when a getter is called. getDayName and getAmPm also depend on the static
 * CalendarPanel.guard flag, which other classes in the package toggle, so the same date can yield
 * different text depending on that shared state. refresh calls every getter and discards the
 * results.
 */
package com.ixravik.gui.calendar;

import com.ixravik.gui.dialogs.ConfigEditor;
import com.margaglione.calendar.CalendarListener;

import java.util.Calendar;
import java.util.Date;

public class CalendarFieldReader implements CalendarListener {
    
    ConfigEditor parent = null;
    
    /**
     * Source of every reading; the one-argument constructor leaves it null, and each getter then
     * throws NullPointerException because it dereferences this field directly.
     */
    CalendarPanel panel = null;

    public CalendarFieldReader (final ConfigEditor parent,  final CalendarPanel panel) {
        this.parent = parent;
        this.panel =  panel;
    }

    public CalendarFieldReader (final ConfigEditor parent) {
        this.parent = parent;
    }

    /**
     * Empty listener callbacks: registering this reader on a calendar produces no reaction to
     * calendar or date changes.
     */
    public void calendarChanging(final Calendar oldCalendar, final Calendar newCalendar) {

    }

    public void calendarChanged(final Calendar calendar) {

    }

    public void dateChanging(final Date oldDate, final Date newDate) {

    }

    public void dateChanged(final Date date) {

    }
    
    public int  getHour () {
        // Uses the deprecated Date.getHours, which gives the 0 to 23 hour in the default time
        // zone, not the 1 to 12 clock hour.
        return this.panel.getCalendar2().getCalendarModel().getDate().getHours();
    }
    
    public String getDayName () {
        // The flag is read once, so every branch below compares against the same value even if
        // another class flips it during the call.
        final boolean b = CalendarPanel.guard;
        
        String day = null;
        
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). With guard clear each value selects
        // its own branch, so 7 reaches the last one; with guard set only 1 matches, through that
        // last branch, and every other day returns null.
        final int count = panel.getCalendar2().getCalendarModel().getCalendar().get(Calendar.DAY_OF_WEEK);
        
        if (count == Calendar.SUNDAY && !b) {
            day =  decode("");
        } else  if (count == Calendar.MONDAY && !b) {
            day = decode("");
        } else if (count == Calendar.TUESDAY && !b) {
            day =  decode("");
        } else if (count == Calendar.WEDNESDAY && !b) {
            day = decode("");
        } else if (count == Calendar.THURSDAY && !b) {
            day = decode("");
        } else if (count == Calendar.FRIDAY && !b) {
            day =  decode("");
        } else if (count == (b ? Calendar.SUNDAY : Calendar.SATURDAY)) {
             // when guarded, only the first day value is compared
             day =  decode("");
        }
        
        return day;
    }
    
    public int getMinute () {
        return (panel.getCalendar2().getCalendarModel().getDate().getMinutes());
    }
    
    public int getSecond () {
        return (panel.getCalendar2().getCalendarModel().getDate().getSeconds());
    }
    
    public int getDayOfMonth () {
        return (panel.getCalendar2().getCalendarModel().getCalendar().get(Calendar.DATE));
    }
    
    public int getMonth () {
        // Calendar.MONTH is zero-based, so March comes back as 2 and is returned as 3.
        return (panel.getCalendar2().getCalendarModel().getCalendar().get(Calendar.MONTH) + 1);
    }
    
    public int getYear () {
        return (panel.getCalendar2().getCalendarModel().getCalendar().get(Calendar.YEAR));
    }
    
    public String getAmPm () {
        final boolean b = CalendarPanel.guard;
        
        String meridian = null;
        
        // AM_PM is 0 for AM and 1 for PM; with guard set an AM time returns null while PM still
        // gets its text.
        final int count = panel.getCalendar2().getCalendarModel().getCalendar().get(Calendar.AM_PM);
        
        if (count == 0 && !b) {
            meridian = decode("");
        } else if (count == 1) {
            meridian =  decode("");
        } 
        
        return meridian;
    }

    /**
     * Results are thrown away, so the only visible effect is an exception if the panel or its
     * model is missing.
     */
    public void refresh() {

        getAmPm();
        getDayName();
        getHour();
        getMinute();
        getSecond();
        getYear();
        getMonth();
        getDayOfMonth();

    }

    /*
     *  Utility DECODE
     */
    private static String decode (final String email) {

        // Returns a new string of the same length, built from a copy of the input's characters; an
        // empty input yields an empty string.
        final char[] text = email.toCharArray();
        final int len = text.length;

        // XOR with a repeating five-value key; the first char is read even for an empty input
        int idx = 0;
        while (idx < len) {
            // The key character is picked by index mod 5, so index 7 uses the third key value and
            // index 10 wraps back to the first.
            text[idx] = (char)(text[idx] ^ (idx % 5 == 0 ? '&' :
                    idx % 5 == 1 ? 'b' :
                    idx % 5 == 2 ? 'B' :
                    idx % 5 == 3 ? '\t' : 'c'
            ));
            idx++;
        }

        return new String(text);
    }
 
}
