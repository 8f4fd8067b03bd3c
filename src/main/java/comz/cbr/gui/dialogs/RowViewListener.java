package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Row popup item: views the selected run. */
class RowViewListener implements ActionListener {
	private final MainPanel owner;

	RowViewListener(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.viewSelected();
	}
}
