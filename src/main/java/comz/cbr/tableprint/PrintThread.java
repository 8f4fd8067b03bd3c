package comz.cbr.tableprint;

import java.awt.print.PrinterException;

import javax.swing.JOptionPane;

/**
 * Runs the printer job of a print dialog; a failure is reported as a STATUS_FAILED event.
 * When the job ends the status box closes.
 */
class PrintThread extends Thread {

    private final PrintDialog owner;

    PrintThread(PrintDialog owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            PrintDialog.getPrinterJob(owner).print();
            PrintDialog.getOptionPane(owner).setValue(Integer.valueOf(JOptionPane.CLOSED_OPTION));
        } catch (PrinterException e) {
            PrintEvent event = new PrintEvent(owner, PrintEvent.STATUS_FAILED);
            event.message = e.getMessage();
            owner.onStatusChanged(event);
        }
    }
}
