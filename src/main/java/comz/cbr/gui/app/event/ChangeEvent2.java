package comz.cbr.gui.app.event;

import java.util.EventObject;

/** Tells the listeners of a view that its state changed. */
public class ChangeEvent2 extends EventObject {

    public ChangeEvent2(Object source) {
        super(source);
    }
}
