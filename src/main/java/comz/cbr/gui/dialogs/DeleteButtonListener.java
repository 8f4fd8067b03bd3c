package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Delete button of the main panel: saves and ends the selected run. */
class DeleteButtonListener implements ActionListener {
	private final MainPanel owner;

	DeleteButtonListener(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		MainPanel.deleteFor(owner);
	}
}
