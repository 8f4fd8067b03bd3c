package com.ixravik.gui.dialogs;

import java.io.Serializable;

/**
 * A report the scheduler keeps under its name (and saves with its other maps).
 */
public class ReportEntry implements Serializable {

    private final String name;

    public ReportEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
