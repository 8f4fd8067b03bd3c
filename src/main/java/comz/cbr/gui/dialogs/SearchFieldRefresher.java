package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Search field of the main panel: brings the rows of the runs up to date. */
class SearchFieldRefresher implements ActionListener {
	private final MainPanel owner;

	SearchFieldRefresher(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.refreshAll();
	}
}
