package com.ixravik.gui.date;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The day combo of a {@link DatePanel}: a newly selected value changes the panel's date. */
class DayListener implements ItemListener {
    private final DatePanel panel;

    DayListener(DatePanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED)
            DatePanel.fireDateChanged(panel, e);
    }
}
