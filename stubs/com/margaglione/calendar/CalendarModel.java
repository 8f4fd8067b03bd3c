/*
 * Stand-in for the model of the com.margaglione.calendar month calendar (a library no
 * registry serves): holds the picked date.
 */
package com.margaglione.calendar;

import java.util.Calendar;
import java.util.Date;

public class CalendarModel {
    private final Calendar calendar = Calendar.getInstance();

    /** The picked date and time. */
    public Date getDate() {
        return calendar.getTime();
    }

    /** The picked date as a calendar. */
    public Calendar getCalendar() {
        return (Calendar) calendar.clone();
    }

    void setDay(int year, int month, int day) {
        calendar.set(year, month, day);
    }
}
