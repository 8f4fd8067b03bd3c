package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Edit button of the main panel: reloads the selected run. */
class EditButtonListener implements ActionListener {
	private final MainPanel owner;

	EditButtonListener(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		MainPanel.refreshSelected(owner);
	}
}
