package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Second button of the item result frame: closes it. */
class NsapValue implements ActionListener {
	private final ResultsFrame owner;

	NsapValue(ResultsFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ResultsFrame.invokeCloseFrame(owner);
	}
}
