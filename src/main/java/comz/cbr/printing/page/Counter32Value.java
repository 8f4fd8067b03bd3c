package comz.cbr.printing.page;

import comz.cbr.printing.PageSettings;

/** Holds the page settings that all table printers share by default. */
public class Counter32Value {

    private static PageSettings defaultSettings;

    public static synchronized PageSettings getDefaultSettings() {
        if (defaultSettings == null) {
            defaultSettings = new PageSettings();
        }
        return defaultSettings;
    }
}
