/*
 * Checks data points against a threshold held by a ChartItem and opens a modal detail dialog when
 * a value reaches it. evaluate compares each point with the context threshold and, on a hit,
 * starts a DialogRunner on a new thread. showDialog builds a detail panel and a checkbox panel,
 * centers a 320 by 300 dialog on the screen and blocks until the dialog closes. After that,
 * applySelection may disable the threshold by setting it to -1.
 */
package comz.cbr.gui.chart;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class SeriesDialog implements SeriesAction {

    protected ChartItem context;
    protected JButton okButton;
    protected JCheckBox checkBox;

    public SeriesDialog(ChartItem ctx) {
        this.context = ctx;
    }

    public void showDialog(ChartEvent2 event) {
        int flag = ChartItem.flag;
        final DetailPanel detailPanel = new DetailPanel(event);
        // okButton is read straight after CheckBoxPanel is built with this object, so it must
        // already be assigned by then.
        CheckBoxPanel checkBoxPanel = new CheckBoxPanel(this);
        // The dialog is modal and owned by a new, unshown JFrame, so show blocks this thread until
        // the dialog is closed.
        final JDialog dialog = new JDialog(new JFrame(), true);
        this.okButton.addActionListener(new OkListener(this, dialog));
        dialog.getContentPane().add(detailPanel, BorderLayout.CENTER);
        dialog.getContentPane().add(checkBoxPanel, BorderLayout.SOUTH);
        dialog.setSize(320, 300);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = dialog.getSize();
        int extent = dialogSize.height;
        int screenExtent = screenSize.height;
        // With ChartItem.flag at zero, each dimension is clamped to the screen. When the flag is
        // non-zero, only the height comparison runs, and it decides whether the width is clamped.
        if (flag == 0) {
            if (extent > screenExtent) {
                dialogSize.height = screenSize.height;
            }
            extent = dialogSize.width;
            screenExtent = screenSize.width;
        }
        if (extent > screenExtent) {
            dialogSize.width = screenSize.width;
        }
        // On a 1920 by 1080 screen, the 320 by 300 dialog is placed at (800, 390).
        dialog.setLocation((screenSize.width - dialogSize.width) / 2,
                (screenSize.height - dialogSize.height) / 2);
        dialog.show();
        // This runs only after the modal dialog has closed, so the checkbox state is settled.
        applySelection();
    }

    protected void applySelection() {
        // A ticked checkbox, or a non-zero ChartItem.flag, sets the threshold to -1, which
        // evaluate treats as switched off.
        if (ChartItem.flag == 0 && !this.checkBox.isSelected()) {
            return;
        }
        this.context.setThreshold(-1.0d);
    }

    public int evaluate(DataPoint point) {
        int flag = ChartItem.flag;
        double lowerLimit = this.context.getThreshold();
        double value = point.getValue();
        // s0 is the sign of the threshold: -1, 0 or 1.
        int s0 = lowerLimit < 0d ? -1 : (lowerLimit == 0d ? 0 : 1);
        if (flag != 0) {
            return s0;
        }
        // evaluate returns 2 when the threshold is zero or negative, 0 for a negative value or one
        // below the limit, and 1 when the value reaches the limit. With a threshold of 50, a value
        // of 49.9 gives 0 and 50 gives 1.
        if (s0 <= 0) {
            return 2;
        }
        if (value < 0d) {
            return 0;
        }
        if (value >= lowerLimit) {
            // The dialog opens on its own thread, so evaluate returns 1 at once instead of waiting
            // for the modal dialog to close.
            ChartEvent2 event = new ChartEvent2(point, this.context, 0, value);
            Runnable runnable = new DialogRunner(this, event);
            Thread thread = new Thread(runnable);
            thread.start();
            return 1;
        }
        return 0;
    }

    // Decodes a string by XOR-ing each character with a key that repeats every five characters
    private static String decryptString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 85;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }

}
