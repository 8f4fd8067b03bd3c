package comz.cbr.tableprint;

/** Hands the events of the table printer on to the print dialog that owns the job. */
class PrintListener implements PrintListener2 {

    private final PrintDialog owner;
    private final PrintDialog dialog;

    PrintListener(PrintDialog owner, PrintDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void handlePrintEvent(PrintEvent event) {
        dialog.onStatusChanged(event);
    }
}
