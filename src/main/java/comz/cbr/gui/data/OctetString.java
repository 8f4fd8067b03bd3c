package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Save button of the code-table editor window. */
class OctetString implements ActionListener
{
	private final XmlListPanel owner;

	OctetString(XmlListPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.save();
	}
}
