package comz.cbr.gui.dialogs;

import javax.swing.Icon;
import javax.swing.JButton;

/** A tool button of the main panel: an icon with a tool tip. */
public class IconButton extends JButton {

	public IconButton(Icon icon, String toolTip) {
		super(icon);
		setToolTipText(toolTip);
		setMargin(new java.awt.Insets(2, 2, 2, 2));
	}
}
