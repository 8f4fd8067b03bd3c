package comz.cbr.gui.data;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** Clicks on the table list: a double click renames or picks the table. */
class RowData implements MouseListener
{
	private final XmlListPanel owner;

	RowData(XmlListPanel owner)
	{
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e)
	{
		owner.editItem(e);
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}
}
