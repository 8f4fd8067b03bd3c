package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Report button of the main panel: shows the code tables. */
class ReportButtonListener implements ActionListener {
	private final MainPanel owner;

	ReportButtonListener(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onReport(e);
	}
}
