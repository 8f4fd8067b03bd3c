package comz.cbr.gui.schedule;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A double click on an item of the tree schedules the selection. */
class HostDialog extends MouseAdapter {
	private final ScheduleDialog owner;

	HostDialog(ScheduleDialog owner) {
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2
				&& ScheduleDialog.getTreeView(owner).getPathForLocation(e.getX(), e.getY()) != null)
			ScheduleDialog.submitFor(owner);
	}
}
