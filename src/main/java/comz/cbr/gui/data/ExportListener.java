package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Export button of the tree frame: saves the tree as XML. */
class ExportListener implements ActionListener
{
	private final TreeFrame owner;

	ExportListener(TreeFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.exportTree();
	}
}
