/*
 * Disposes the given code-chooser dialog when its Cancel button is pressed; the held entry dialog
 * is not called, so no chosen code reaches it.
 */
package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/** Cancel button of the code chooser: closes it. */
class CloseDialogListener implements ActionListener
{
	private final EntryDialog owner;
	private final JDialog dialog;

	CloseDialogListener(EntryDialog owner, JDialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.dispose();
	}
}
