package comz.cbr.gui.chart;

/** Shows the threshold dialog of a SeriesDialog (run in its own thread). */
class DialogRunner implements Runnable {

    private final SeriesDialog owner;
    private final ChartEvent2 event;

    DialogRunner(SeriesDialog owner, ChartEvent2 event) {
        this.owner = owner;
        this.event = event;
    }

    public void run() {
        owner.showDialog(event);
    }
}
