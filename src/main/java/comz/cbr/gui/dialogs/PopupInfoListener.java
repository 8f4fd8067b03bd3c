package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Desktop popup item: opens the tree editor. */
class PopupInfoListener implements ActionListener {
	private final MainPanel owner;

	PopupInfoListener(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onInfo(e);
	}
}
