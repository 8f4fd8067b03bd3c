package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Desktop popup item: tells the listeners of the panel. */
class PopupNewListener implements ActionListener {
	private final MainPanel owner;

	PopupNewListener(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onNew(e);
	}
}
