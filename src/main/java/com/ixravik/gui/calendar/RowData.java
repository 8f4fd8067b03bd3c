package com.ixravik.gui.calendar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** The Today button of a {@link CalendarNavPanel}: selects the current year and month in its combos. */
class RowData extends MouseAdapter {
    private final CalendarNavPanel panel;

    RowData(CalendarNavPanel panel) {
        this.panel = panel;
    }

    public void mouseClicked(MouseEvent e) {
        Calendar today = new GregorianCalendar();
        panel.yearBox.setSelectedItem(String.valueOf(today.get(Calendar.YEAR)));
        // the month combo holds a heading before the twelve months
        panel.monthBox.setSelectedIndex(panel.monthBox.getItemCount() - 12 + today.get(Calendar.MONTH));
    }
}
