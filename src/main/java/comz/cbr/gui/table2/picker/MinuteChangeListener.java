package comz.cbr.gui.table2.picker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Reports a change of the minute combo box as a change of the picker's value. */
class MinuteChangeListener implements ItemListener {

    private final DateTimePicker picker;

    MinuteChangeListener(DateTimePicker picker) {
        this.picker = picker;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            DateTimePicker.fireChange(picker, e);
        }
    }
}
