package com.ixravik.gui.date;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The minute combo of a {@link DatePanel}: a newly selected value changes the panel's date. */
class MinuteListener implements ItemListener {
    private final DatePanel panel;

    MinuteListener(DatePanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED)
            DatePanel.fireDateChanged(panel, e);
    }
}
