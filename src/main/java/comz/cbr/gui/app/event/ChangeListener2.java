package comz.cbr.gui.app.event;

import java.util.EventListener;

/** Listens to the state changes of a view. */
public interface ChangeListener2 extends EventListener {

    void stateChanged(ChangeEvent2 event);
}
