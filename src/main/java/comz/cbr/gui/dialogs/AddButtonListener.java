package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Add button of the main panel: opens the colour table, where categories are added. */
class AddButtonListener implements ActionListener {
	private final MainPanel owner;

	AddButtonListener(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		MainPanel.showOptionsFor(owner);
	}
}
