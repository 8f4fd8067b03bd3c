package comz.cbr.gui.table2.picker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Refits the day list to the newly selected month and reports the change. */
class MonthChangeListener implements ItemListener {

    private final DateTimePicker picker;

    MonthChangeListener(DateTimePicker picker) {
        this.picker = picker;
    }

    public void itemStateChanged(ItemEvent e) {
        picker.onMonthChanged(e);
    }
}
