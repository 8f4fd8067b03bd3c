package com.ixravik.gui.date;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The year combo of a {@link DatePanel}: refreshes its days and its date. */
class YearListener implements ItemListener {
    private final DatePanel panel;

    YearListener(DatePanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        panel.onYearChanged(e);
    }
}
