package comz.cbr.tableprint;

import java.util.EventListener;

/** Listens to the events of a table print job. */
public interface PrintListener2 extends EventListener {

    void handlePrintEvent(PrintEvent event);
}
