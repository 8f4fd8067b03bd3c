/*
 * Static Swing and AWT layout helpers: centring a window on the screen or over another container,
 * placing a component at an offset from another, finding the enclosing Frame and disabling a
 * component tree. The addGrid methods form a chain in which the short forms fill in padding, fill
 * and anchor defaults and end in addGridCell, which builds the GridBagConstraints. Every grid call
 * needs the container to already use a GridBagLayout.
 */
package com.ixravik.gui.util;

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

public class uiUtils {

    public static void centerWindow(Window window) {

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension windowSize = window.getSize();

        // Clamping to the screen keeps the location from going negative: a 2000 by 500 window on a
        // 1920 by 1080 screen is placed at (0, 290).
        if (windowSize.height > screenSize.height) {
            windowSize.height = screenSize.height;
        }

        if (windowSize.width > screenSize.width) {
            windowSize.width = screenSize.width;
        }

        window.setLocation((screenSize.width - windowSize.width) / 2, (screenSize.height - windowSize.height) / 2);

    }

    /**
     * Depth-first: each child's subtree is disabled before the child itself, while the container
     * passed in stays enabled.
     */
    public static void disableRecursively(Container container) {

        Component[] component = container.getComponents();

        for (int i = 0; i < component.length; i++) {

            if (component[i] instanceof Container) {
                disableRecursively((Container) component[i]);
            }
            component[i].setEnabled(false);
        }
    }

    /**
     * Defaults to 5 pixels of padding on every side, horizontal fill and a centred anchor.
     */
    public static void addGridComponent(Container c, Component comp,
            int gx, int gy, int w, int h, double wx, double wy) {

        addGridComponentPadded(c, comp, gx, gy, w, h, wx, wy,
                5, GridBagConstraints.HORIZONTAL);
    }


    public static void placeNear(Component component, Component related) {

        final int defaultOffset = 20;

        placeNear(component, related, defaultOffset, defaultOffset);
    }

    /**
     * Coordinates are those of related's parent, so both components share one parent for the
     * placement to line up.
     */
    public static void placeNear(Component component, Component related,
            int offsetx, int offsety) {

        Point relative = related.location();

        component.move(relative.x + offsetx, relative.y + offsety);
    }


    /**
     * No Java body; calling it without a loaded native implementation throws UnsatisfiedLinkError.
     */
    public static native String GetSystemDirectory();


    public static Frame getParentFrame(Component component) {

        if (component instanceof Frame) {
            return (Frame) component;
        }

        Component loop = component;

        // Starts from the parent, so the loop ends at the first enclosing Frame or at null once
        // the top of the hierarchy is passed.
        do {
            loop = loop.getParent();
        }
        while (loop != null && (!(loop instanceof Frame)));

        if (loop instanceof Frame) {
            return (Frame) loop;
        } else {
            // A component with no Frame ancestor, such as one still outside any window, ends here
            // with an exception instead of a null return.
            throw new NullPointerException(decodeString(""));
        }
    }

    public static void centerOver(Container top, Container bottom) {

        // A null top means centring over the whole screen from the origin.
        Point associatedLocation = top == null ? new Point(0, 0) : top.location();

        Dimension associatedSize = top == null ? Toolkit.getDefaultToolkit().getScreenSize() : top.getSize();

        // If bottom is larger in either dimension it is placed 10 pixels in from top's corner.
        if (bottom.getSize().height > associatedSize.height
                || bottom.getSize().width > associatedSize.width) {
            bottom.move(associatedLocation.x + 10,
                    associatedLocation.y + 10);
        } else {
            // Horizontally centred, vertically a third of the way down: bottom 200 by 150 over top
            // at (100, 100) sized 800 by 600 lands at (400, 250).
            bottom.move(associatedLocation.x + (associatedSize.width - bottom.getSize().width) / 2,
                    associatedLocation.y + (associatedSize.height - bottom.getSize().height) / 3);
        }
    }


    public static void addGridComponentWithInsets(Container c, Component comp, int gx,
            int gy, int w, int h, double wx, double wy, int padding, int fill, int anchor) {

        // both x-pad and y-pad are same in default mode

        Insets fullInset = new Insets(padding, padding, padding, padding);

        addGridCell(c, comp, gx, gy, w, h, wx, wy, fullInset,
                fill, anchor);
    }


    /**
     * Same padding on all four sides, anchored at the centre; fill is left to the caller.
     */
    public static void addGridComponentPadded(Container c, Component comp,
            int gx, int gy, int w, int h, double wx,
            double wy, int padding, int fill) {

        // set manual padding as inset and anchor to CENTER

        Insets fullInset = new Insets(padding, padding, padding, padding);

        addGridCell(c, comp, gx, gy, w, h, wx, wy, fullInset, fill,
                GridBagConstraints.CENTER);
    }


    public static void addGridCell(Container c, Component comp, int gx, int gy,
            int w, int h, double wx, double wy,
            Insets gridInset, int fill, int anchor) {

        // Throws ClassCastException if the container uses any layout other than GridBagLayout.
        GridBagLayout gridbag = (GridBagLayout) c.getLayout();

        GridBagConstraints gridCons = new GridBagConstraints();

        gridCons.fill = fill;
        {
            gridCons.gridx = gx;
            gridCons.gridy = gy;
            gridCons.gridwidth = w;
            gridCons.gridheight = h;
            gridCons.weightx = wx;
            gridCons.weighty = wy;
            gridCons.anchor = anchor;
            gridCons.insets = gridInset;
        }
        // Constraints are registered before add, so the layout has them when the component joins
        // the container.
        gridbag.setConstraints(comp, gridCons);
        c.add(comp);
    }

    // XOR-decodes an obfuscated string literal.
    private static String decodeString(final String textParam) {
        final char[] chars = textParam.toCharArray();
        final int length = chars.length;
        int index = 0;
        while (index < length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 25;
                    break;
                default:
                    key = 90;
                    break;
            }
            // XOR with the position-based key is its own inverse, so two applications restore the
            // input.
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars);
    }
}
