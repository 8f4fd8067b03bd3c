package com.ixravik.gui.date;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The month combo of a {@link DatePanel}: refreshes its days and its date. */
class MonthListener implements ItemListener {
    private final DatePanel panel;

    MonthListener(DatePanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        panel.onMonthChanged(e);
    }
}
