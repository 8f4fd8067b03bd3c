package com.ixravik.gui.dialogs;

import options.LoggingOptions;

/**
 * The switch for the debug output of the database, the scheduler and the editors: on while logging is switched on
 * (the logging check box of the settings window).
 */
public class SettingsManager {

    static SettingsManager instance = null;

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public boolean isEnabled() {
        return LoggingOptions.isLoggingEnabled();
    }
}
