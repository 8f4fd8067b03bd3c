package comz.cbr.gui.util;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Reports the status code of a failed request in a message box over the given component. */
public class DialogUtil {

    /** Negative codes are failures (error box); positive codes are warnings. */
    public static void showStatus(int code, Component parent) {
        int type = (code < 0) ? JOptionPane.ERROR_MESSAGE : JOptionPane.WARNING_MESSAGE;
        JOptionPane.showMessageDialog(parent, String.valueOf(code), null, type);
    }
}
