/*
 * Relays a Swing internal frame's closing request to the ToolFrame passed in at construction.
 */
package comz.cbr.gui.dialogs;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/** Closing the result frame tells its owner. */
class FrameListener extends InternalFrameAdapter {
	private final ToolFrame owner;

	FrameListener(ToolFrame owner) {
		this.owner = owner;
	}

	/**
	 * Swing calls this when the user asks to close the frame, before it closes.
	 */
	public void internalFrameClosing(InternalFrameEvent e) {
		owner.close();
	}
}
