package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Row popup item: saves and ends the selected run. */
class RowDeleteListener implements ActionListener {
	private final MainPanel owner;

	RowDeleteListener(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		MainPanel.deleteFor(owner);
	}
}
