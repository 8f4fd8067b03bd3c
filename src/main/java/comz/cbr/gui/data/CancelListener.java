/*
 * Passes the entry dialog's Cancel button event straight to its cancel method, holding no other
 * state.
 */
package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cancel button of the entry dialog. */
class CancelListener implements ActionListener
{
	private final EntryDialog owner;

	CancelListener(EntryDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.cancel(e);
	}
}
