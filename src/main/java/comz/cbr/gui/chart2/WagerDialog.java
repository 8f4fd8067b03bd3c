/*
 * Shows a modal dialog for a series change and decides whether a data point's amount is large
 * enough to start a background wager against the host CacheEntry's limit. showDialog builds the
 * dialog from a DataPointPanel and a WagerSummary and blocks until the dialog closes. It then
 * calls applyDefault, which may reset the host level. placeBet compares the point's amount with
 * host.getLimit() and, when the amount qualifies, hands a SeriesChangeEvent2 to a WagerRunner on a
 * new thread. Each method reads CacheEntry.mode on entry, and that value picks which branches run.
 */
package comz.cbr.gui.chart2;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class WagerDialog implements DialogAction {
    protected CacheEntry host;
    protected JButton confirmButton;
    protected JCheckBox enableCheckBox;

    public WagerDialog(CacheEntry host) {
        super();
        this.host = host;
    }

    public void showDialog(SeriesChangeEvent2 event) {
        int flag = CacheEntry.mode;
        DataPointPanel dataPanel = new DataPointPanel(event);
        WagerSummary summary = new WagerSummary(this);
        JDialog dlg = new JDialog(new JFrame(), true);
        // confirmButton must already be non-null here. Its listener is built with both this object
        // and the dialog.
        confirmButton.addActionListener(new DialogCloser(this, dlg));
        dlg.getContentPane().add(dataPanel, decryptString(""));
        dlg.getContentPane().add(summary, decryptString(""));
        dlg.setSize(320, 300);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = dlg.getSize();
        // In mode 0 the 320x300 size is clamped to the screen in each dimension. In any other
        // mode, only a dialog taller than the screen changes, and only its width is set to the
        // screen width.
        if (flag == 0) {
            if (dlgSize.height > screenSize.height) {
                dlgSize.height = screenSize.height;
            }
            if (dlgSize.width > screenSize.width) {
                dlgSize.width = screenSize.width;
            }
        } else if (dlgSize.height > screenSize.height) {
            dlgSize.width = screenSize.width;
        }
        // Centres the dialog. On a 1920x1080 screen the 320x300 dialog lands at (800, 390).
        dlg.setLocation((screenSize.width - dlgSize.width) / 2, (screenSize.height - dlgSize.height) / 2);
        dlg.show();
        // The dialog is modal, so show() returns only after it closes, and applyDefault then sees
        // the final checkbox state.
        applyDefault();
    }

    /**
     * Sets the host level to -1.0. In mode 0 this happens only when enableCheckBox is selected; in
     * any other mode it happens every time.
     */
    protected void applyDefault() {
        WagerDialog self;
        int flag = CacheEntry.mode;
        WagerDialog self2;
        if (flag == 0) {
            if (enableCheckBox.isSelected() == false) {
                return;
            }
            self2 = this;
        } else {
            self2 = this;
        }
        self = self2;
        self.host.setLevel(-1.0);
    }

    /**
     * In mode 0 this returns 2 when the limit is not positive, and 0 when the amount is negative
     * or below the limit. When the amount reaches the limit, it starts a WagerRunner thread and
     * returns 1. With a limit of 10, amounts of 12 or 10 give 1 and 5 gives 0. In any other mode
     * every test is skipped and the sign of the limit is returned.
     */
    public int placeBet(DataPoint point) {
        int flag = CacheEntry.mode;
        double limit = host.getLimit();
        double betAmount = point.getAmount();
        int comp = limit < 0.0 ? -1 : limit == 0.0 ? 0 : 1;
        int noBet = 2;
        if (flag == 0) {
            if (comp <= 0) {
                return noBet;
            }
            comp = betAmount < 0.0 ? -1 : betAmount == 0.0 ? 0 : 1;
        }
        if (flag == 0) {
            if (comp < 0) {
                return 0;
            }
            comp = betAmount > limit ? 1 : betAmount == limit ? 0 : -1;
        }
        int okBet = 1;
        if (flag == 0) {
            if (comp >= 0) {
                SeriesChangeEvent2 changeRequest = new SeriesChangeEvent2(point, host, 0, betAmount);
                Runnable bettingTask = new WagerRunner(this, changeRequest);
                new Thread(bettingTask).start();
                return okBet;
            }
            comp = 0;
        }
        return comp;
    }

    private static String decryptString(String text) {
        char[] buf = text.toCharArray();
        int endIndex = buf.length;
        int i = 0;
        // XOR each character with a repeating five-value key
        while (i < endIndex) {
            int bigInt;
            // The key value is picked by position modulo 5, so index 7 uses the case-2 value. XOR
            // is its own inverse, so applying the method twice gives back the input.
            switch (i % 5) {
                case 0:
                    bigInt = 103;
                    break;
                case 1:
                    bigInt = 64;
                    break;
                case 2:
                    bigInt = 24;
                    break;
                case 3:
                    bigInt = 64;
                    break;
                default:
                    bigInt = 68;
                    break;
            }
            buf[i] = (char) (buf[i] ^ bigInt);
            i++;
        }
        return new String(buf);
    }
}
