package comz.cbr.gui.chart;

import java.util.EventObject;

/** Sent by the control panel's Start and Cancel buttons. */
public class ChartEvent extends EventObject {

    public ChartEvent(Object source) {
        super(source);
    }
}
