/*
 * Disposes the window given at construction when the close button fires, which releases its native
 * resources; the window reference is fixed at creation.
 */
package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/** Close button of the code-table window. */
class CloseFrameListener implements ActionListener {
	private final MainPanel owner;
	private final JFrame frame;

	CloseFrameListener(MainPanel owner, JFrame frame) {
		this.owner = owner;
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.dispose();
	}
}
