package com.ixravik.gui.calendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The button of a {@link CalendarFrame}: keeps the frame's calendar panel as its picked panel and closes the frame. */
class HostDialog implements ActionListener {
    private final CalendarFrame frame;

    HostDialog(CalendarFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        CalendarFrame.assignPanel(frame, frame.calendarPanel);
        frame.setVisible(false);
    }
}
