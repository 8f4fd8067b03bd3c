package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Search field of the main panel: selects the matching row. */
class SearchFieldRefresher implements ActionListener {
	private final MainPanel owner;

	SearchFieldRefresher(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.selectMatch();
	}
}
