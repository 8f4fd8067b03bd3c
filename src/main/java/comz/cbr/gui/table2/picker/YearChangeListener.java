package comz.cbr.gui.table2.picker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Refits the day list to the newly selected year and reports the change. */
class YearChangeListener implements ItemListener {

    private final DateTimePicker picker;

    YearChangeListener(DateTimePicker picker) {
        this.picker = picker;
    }

    public void itemStateChanged(ItemEvent e) {
        picker.onYearChanged(e);
    }
}
