package comz.cbr.tableprint;

import javax.swing.JOptionPane;

/**
 * Shows the status box of a print dialog while the job runs. When the user closes it with its
 * button before the job is done, the job is cancelled.
 */
class StatusThread extends Thread {

    private final PrintDialog owner;

    StatusThread(PrintDialog owner) {
        this.owner = owner;
    }

    public void run() {
        JOptionPane pane = PrintDialog.getOptionPane(owner);
        PrintDialog.getDialog(owner).setVisible(true);
        Object value = pane.getValue();
        boolean done = (value instanceof Integer)
                && ((Integer) value).intValue() == JOptionPane.CLOSED_OPTION;
        if (!done) {
            owner.cancel();
        }
    }
}
