/*
 * Turns popup-trigger mouse events on the tree into a call that opens the owner frame's popup menu
 * at the click point.
 */
package comz.cbr.gui.data;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** Right clicks on the tree: opens the popup menu at the node. */
class TreeMouseListener implements MouseListener
{
	private final TreeFrame owner;

	TreeMouseListener(TreeFrame owner)
	{
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		showPopup(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		showPopup(e);
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	/**
	 * Called on both press and release because platforms differ in which of the two events carries
	 * the popup trigger.
	 */
	private void showPopup(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			owner.showPopupMenu(e.getX(), e.getY());
		}
	}
}
