/*
 * Forwards the table list's Delete button event unchanged to the owner panel's deleteItem method.
 */
package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Delete button of the table list. */
class FileSettingsPanel implements ActionListener
{
	private final XmlListPanel owner;

	FileSettingsPanel(XmlListPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.deleteItem(e);
	}
}
