package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Row popup item: reloads the selected run. */
class RowEditListener implements ActionListener {
	private final MainPanel owner;

	RowEditListener(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		MainPanel.refreshSelected(owner);
	}
}
