/*
 * Routes the internal frame's opened and closing events to the results frame's open and close
 * steps through its static helpers.
 */
package comz.cbr.gui.dialogs;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/** Opening and closing of the item result frame. */
class ResultsFrameListener extends InternalFrameAdapter {
	private final ResultsFrame owner;

	ResultsFrameListener(ResultsFrame owner) {
		this.owner = owner;
	}

	public void internalFrameOpened(InternalFrameEvent e) {
		ResultsFrame.invokeOnOpened(owner);
	}

	/**
	 * Fires when a close is requested, before the frame is closed.
	 */
	public void internalFrameClosing(InternalFrameEvent e) {
		ResultsFrame.invokeCloseFrame(owner);
	}
}
