package comz.cbr.gui.table2.picker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Reports a change of the day combo box as a change of the picker's value. */
class DayChangeListener implements ItemListener {

    private final DateTimePicker picker;

    DayChangeListener(DateTimePicker picker) {
        this.picker = picker;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            DateTimePicker.fireChange(picker, e);
        }
    }
}
