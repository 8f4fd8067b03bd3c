package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/** OK button of the code chooser: hands the chosen code to the entry dialog. */
class ChooseConfirmListener implements ActionListener
{
	private final EntryDialog owner;
	private final XmlListPanel listPanel;
	private final JDialog dialog;

	ChooseConfirmListener(EntryDialog owner, XmlListPanel listPanel, JDialog dialog)
	{
		this.owner = owner;
		this.listPanel = listPanel;
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		Object[] selection = listPanel.getSelection();
		if (selection != null)
		{
			owner.updateCount(selection);
		}
		dialog.dispose();
	}
}
