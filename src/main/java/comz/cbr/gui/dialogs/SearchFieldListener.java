package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Search field of the main panel: selects the run that matches the text. */
class SearchFieldListener implements ActionListener {
	private final MainPanel owner;

	SearchFieldListener(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.searchText = owner.searchField.getText();
		owner.selectMatch();
	}
}
