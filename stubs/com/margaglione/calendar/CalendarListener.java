/*
 * Stand-in for the listener interface of the com.margaglione.calendar month calendar
 * (a library no registry serves): the four calls its callers implement.
 */
package com.margaglione.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.EventListener;

public interface CalendarListener extends EventListener {
    void calendarChanging(Calendar oldCalendar, Calendar newCalendar);

    void calendarChanged(Calendar calendar);

    void dateChanging(Date oldDate, Date newDate);

    void dateChanged(Date date);
}
