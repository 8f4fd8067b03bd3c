package comz.cbr.gui.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

/** AWT positioning and GridBag layout helpers.
 */ 
public class uiUtils {
	/** Center the window on the screen. Its size, clamped to the
	 * screen size, is used for the calculation; the window is not resized.
	 * @param comp The Window to center.
	 */
        public static void center(Window comp) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension sz = comp.getSize();
		if (sz.height > screen.height) {
			sz.height = screen.height;
		}
		if (sz.width > screen.width) {
			sz.width = screen.width;
		}
		comp.setLocation(	(screen.width - sz.width)/2,
					(screen.height - sz.height)/2);
	}
	/** Disable the Container's Components, recursing into nested Containers.
	 */
        public static void disableAll(Container comp) {
		Component[] all = comp.getComponents();
		for (int i = 0; i < all.length; i++) {
			if (all[i] instanceof Container) {
				disableAll((Container)(all[i]));
			}
			all[i].setEnabled(false);
		}
	}
	/** Utility routine to add a Component (child) to a Container (parent)
	 * at a given position and size. Mostly a convenience for avoiding
	 * typing setConstraints() and doing other manual GridBag construction.
	 * @param parent The container, which must be using GridBagLayout.
	 * @param child The Component to add.
	 * @param gx The zero-based grid column of the left side of the Component.
	 * @param gy The zero-based grid row of the top of the Component.
	 * @param gw The number of grid columns the child spans.
	 * @param gh The number of grid rows the child spans.
	 * @param wx The column-weight to apply to the child's position.
	 * @param wy The row-weight to apply to the child's position.
	 * @throws ClassCastException if Container doesn't use GridBagLayout.
	 */
        public static void addToGrid(	Container parent,
						Component child,
						int gx,
						int gy,
						int gw,
						int gh,
						double wx,
						double wy) {
		int padding = 5;
		// Stretch the Component horizontally when the
		// Container gets bigger.
		int fillMode = GridBagConstraints.HORIZONTAL;
		addToGridWithPadding(	parent,
							child,
							gx,
							gy,
							gw,
							gh,
							wx,
							wy,
							padding,
							fillMode);
	}
	/*
	 * Move us over a bit from the original dialog.
	 */
        public static void moveNear(	Component child,
					Component parent) {
		int offset = 20;
		moveNear(child, parent, offset, offset);
	}
	/**
	 * For internal use by offset routines. Allow setting of delta on
	 * both x and y. The delta will be added to the child Component
	 * relative to the parent.
	 * @param child The Component to move off-center.
	 * @param parent The Component providing the position to start from.
	 * @param offsetx The pixel-offset in x direction to start at.
	 * @param offsety The pixel-offset in y direction to start at.
	 */
        public static void moveNear(	Component child,
					Component parent,
					int offsetx,
					int offsety) {
		Point bob = parent.location();
		int myx = bob.x + offsetx;
		int myy = bob.y + offsety;
		child.move(myx, myy);
	}
	/** For internal use by routines that needs to do a getFrame().
	 * @param child Some Component that has an eventual containing Frame somewhere
	 * @throws NullPointerException if the frame is not found.
	 * @return A Frame guaranteed to not be null.
	 */
        public static Frame getEnclosingFrame(Component child) {
		Component bob = child;
		while (!(bob instanceof Frame)) {
			bob = bob.getParent();
			if (bob == null) {
				throw new NullPointerException(decodeString(""));
			}
		}
		return ((Frame)bob);
	}
	/**
	 *  Position the alert centered horizontally and a third of the way down
	 *  over the dialog; if it doesn't fit, place it just off the dialog's top-left corner.
	 *  @param dialog The Container to position relative to;
	 *  if null is passed, the screen is used.
	 *  @param alert The Container to be positioned; must not be null.
	 */
        public static void placeBeside(Container dialog, Container alert) {
		
		Point point;
		Dimension size;
		if (dialog != null) {
			point = dialog.location();
			size = dialog.getSize();
		}
		else {
			point = new Point(0, 0); 
			size = Toolkit.getDefaultToolkit().getScreenSize();
		}
		if (alert.getSize().height > size.height) {
			alert.move(point.x + 10,
				point.y + 10);
			return;
		}
		if (alert.getSize().width > size.width) {
			alert.move(point.x + 10,
				point.y + 10);
			return;
		}
		alert.move(	point.x + (size.width - alert.getSize().width)/2,
						point.y +
						(size.height - alert.getSize().height)/3);
	}
	/**
	 * For internal use by routines that take a margin size.
	 * Allow the user to specify the same margin on all four sides.
	 * @param parent The Container to add the Component child to
	 * @param child The Component to add to the Container
	 * @param margin The margin around the left/right/top/bottom
	 * @param fillMode A GridBagConstraints fill value.
	 * @param anchor The anchor position; this is the location of the component starting point.
	 * @throws ClassCastException if the container does not use GridBagLayout.
	 */
        public static void addToGridWithMargin(	Container parent,
							Component child,
							int gx,
							int gy,
							int gw,
							int gh,
							double wx,
							double wy,
							int margin,
							int fillMode,
							int anchor	) {
		Insets insets = new Insets(	margin,
						margin,
						margin,
						margin);
		addToGridWithInsets(	parent,
				child,
				gx,
				gy,
				gw,
				gh,
				wx,
				wy,
				insets,
				fillMode,
				anchor);
	}
	/** For internal use by routines that take a padding size
	 * and all four sides the same.
	 */
        public static void addToGridWithPadding(	Container parent,
							Component child,
							int gx,
							int gy,
							int gw,
							int gh,
							double wx,
							double wy,
							int padding,
							int fillMode) {
		Insets insets = new Insets(	padding,
								padding,
								padding,
								padding);
		/** Default anchor position if not specified. */
		final int newAnchorDefault = GridBagConstraints.CENTER;
		addToGridWithInsets(	parent,
					child,
					gx,
					gy,
					gw,
					gh,
					wx,
					wy,
					insets,
					fillMode,
					newAnchorDefault);
	}
	/** For internal use by routines that take Insets.
	 * @param parent The Container to add the Component child to
	 * @param child The Component to add to the Container
	 * @param insets One Insets object to use for the four sides
	 * @param fillMode A GridBagConstraints fill value.
	 * @param anchor The anchor position; this is the location of the component starting point.
	 * @throws ClassCastException if the container does not use GridBagLayout.
	 */
        public static void addToGridWithInsets(	Container parent,
								Component child,
								int gx,
								int gy,
								int gw,
								int gh,
								double wx,
								double wy,
								Insets insets,
								int fillMode,
								int anchor) {
		GridBagLayout gb = ((GridBagLayout)(parent.getLayout()));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = fillMode;
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.anchor = anchor;
		gbc.insets = insets;
		gb.setConstraints(child, gbc);
		parent.add(child);
	}
        public static native String GetSystemDirectory();
	/* XOR-decodes an encoded string literal. */
	private static String decodeString(String inString) {
		char[] inCharArray = inString.toCharArray();
		for (int i = 0, n = inCharArray.length;
			i < n; // i guaranteed >= 0 && < n.
			i++) {
			
			switch (i % 5) { // guaranteed >= 0 and < 5

				case 0: {
					inCharArray[i] = (char) (inCharArray[i] ^ 'B');
					break;
				}
				case 1: {
					inCharArray[i] = (char) (inCharArray[i] ^ '*');
					break;
				}
				case 2: {
					inCharArray[i] = (char) (inCharArray[i] ^ '/');
					break;
				}
				case 3: {
					inCharArray[i] = (char) (inCharArray[i] ^ 'e');
					break;
				}
				default: {
					inCharArray[i] = (char) (inCharArray[i] ^ '\u0015');
					break;
				}
			}
		}
		return new String(inCharArray);
	}

}
