package dialogs;

import com.ixravik.gui.util.uiUtils;

import java.awt.Window;

/**
 * Places the dialogs of this package: each is centred on the screen once it has its size.
 */
public class TimeBreakdown {
    public static int fractionSize;

    public static void prepareWindow(Window window) {
        uiUtils.centerWindow(window);
    }

    public static void center(Window window) {
        uiUtils.centerWindow(window);
    }

    public static void centerOnScreen(Window window) {
        uiUtils.centerWindow(window);
    }
}
