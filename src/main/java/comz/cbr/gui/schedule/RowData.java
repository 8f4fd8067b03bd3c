package comz.cbr.gui.schedule;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Refreshes the schedule dialog when it is shown. */
class RowData extends ComponentAdapter {
	private final ScheduleDialog owner;

	RowData(ScheduleDialog owner) {
		this.owner = owner;
	}

	public void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}
