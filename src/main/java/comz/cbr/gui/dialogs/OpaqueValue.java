package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** First button of the item result frame: runs its opening step again. */
class OpaqueValue implements ActionListener {
	private final ResultsFrame owner;

	OpaqueValue(ResultsFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ResultsFrame.invokeOnOpened(owner);
	}
}
