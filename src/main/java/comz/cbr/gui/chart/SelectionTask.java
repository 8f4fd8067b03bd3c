package comz.cbr.gui.chart;

/** Shows the result dialog of a ResultDialogOpener (run in its own thread). */
class SelectionTask implements Runnable {

    private final ResultDialogOpener owner;
    private final ChartEvent2 event;

    SelectionTask(ResultDialogOpener owner, ChartEvent2 event) {
        this.owner = owner;
        this.event = event;
    }

    public void run() {
        owner.showDialog(event);
    }
}
