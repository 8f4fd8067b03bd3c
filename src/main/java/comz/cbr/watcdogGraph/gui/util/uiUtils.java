package comz.cbr.watcdogGraph.gui.util;

import com.ixravik.monitor.test.Settings;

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

    /**
     * Move (center) window onscreen.
     */
    public static void centerOnScreen(Window w) {
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension ds = tk.getScreenSize();
        Dimension dm = w.getSize();
        if (dm.height > ds.height)
            dm.height = ds.height;

        if (dm.width > ds.width)
            dm.width = ds.width;

        // set location
        w.setLocation((ds.width - dm.width) / 2,
                (ds.height - dm.height) / 2);
        // advance the shared counter while the flag is set
        if (Settings.flag) {
            AppState.mode++;
        }

    }


    /**
     * disable all components in the given container
     *
     * @param container All child components of the given container will be disabled.
     */
    public static void disableAll(Container container) {
        Component[] component = container.getComponents();
        int count = 0;
        while (count < component.length) {
            Component comp = component[count];
            if (comp instanceof Container) {
                uiUtils.disableAll((Container) component[count]);
            }
            comp = component[count];
            comp.setEnabled(false);
            count++;
        }

    }

    /**
     * Add a component to a container using the GridBag constraints.
     *
     * @param container Container to add the component to.
     * @param component Component that will be added to the container.
     * @param x         The column in which to add this component.
     * @param y         The row in which to add this component.
     * @param width     The width of this component in columns.
     * @param height    The height of this component in rows.
     * @param weightx   This is the width increase for columns if the container size changes.
     * @param weighty   This is the height increase for rows if the container size changes.
     */
    public static void addToGrid(Container container, Component component, int x, int y, int width,
            int height, double weightx, double weighty) {
        uiUtils.addToGridFill(container, component, x, y, width, height, weightx, weighty,
                5, GridBagConstraints.HORIZONTAL);
    }

    /**
     * Place component directly next to another component.
     *
     * @param myComp       The component that will be placed.
     * @param referenceComp The component relative to which position the given component will be place.
     */
    public static void placeNear(Component myComp, Component referenceComp) {
        int vDist = 20;
        int hDist = 20;
        uiUtils.placeNearOffset(myComp, referenceComp, hDist, vDist);
    }

    /**
     * Place this component with an offset compared to another component.
     *
     * @param myComp       The component that is placed.
     * @param referenceComp The component relative to which position this component will be placed.
     * @param hOff         The horizontal position difference.
     * @param vOff         The vertical position difference.
     */
    public static void placeNearOffset(Component myComp, Component referenceComp, int hOff, int vOff) {
        Point referenceLoc = referenceComp.location();
        myComp.move(referenceLoc.x + hOff, referenceLoc.y + vOff);
    }

    /**
     * Returns the Frame this component belongs to.
     *
     * @param comp Get the parent component.
     * @return Frame to which the component is attached.
     * @throws NullPointerException if the component has no parent.
     */
    public static Frame getOwningFrame(Component comp) {
        Component compLook = comp;
        while (!(compLook instanceof Frame)) {
            compLook = compLook.getParent();
        }
        if (!(compLook instanceof Frame)) {
            throw new NullPointerException(unscramble(""));
        }
        return (Frame) (compLook);
    }

    /**
     * Places the given component centred horizontally and at a third of the height within the bounds of the
     * reference component, or within the screen if the reference component is null. If the component does not
     * fit there, it is placed 10 pixels right of and below the origin of those bounds.
     *
     * @param alreadyThere The reference component. If this is null, the screen is used instead.
     * @param newGuy       The component that will be placed by this method.
     */
    public static void placeBeside(Container alreadyThere, Container newGuy) {
        Point alt = null;
        Dimension dim = null;

        if (alreadyThere != null) {
            alt = alreadyThere.location();
            dim = alreadyThere.getSize();
        } else {
            alt = new Point(0, 0);
            Toolkit tk = Toolkit.getDefaultToolkit();
            dim = tk.getScreenSize();
        }

        if ((newGuy.getSize().height > dim.height) ||
                (newGuy.getSize().width > dim.width)) {
            newGuy.move(alt.x + 10, alt.y + 10);
            return;
        }
        newGuy.move(alt.x + (dim.width - newGuy.getSize().width) / 2,
               alt.y + (dim.height - newGuy.getSize().height) / 3);

    }

    /**
     * Add a component to a container using the GridBag constraints.
     *
     * @param container Container to add the component to.
     * @param component Component that will be added to the container.
     * @param x         The column in which to add this component.
     * @param y         The row in which to add this component.
     * @param width     The width of this component in columns.
     * @param height    The height of this component in rows.
     * @param weightx   This is the width increase for columns if the container size changes.
     * @param weighty   This is the height increase for rows if the container size changes.
     * @param insets    Padding around this component.
     * @param fill      The fill constraint. One of GridBagConstraints.XXXX
     * @param anchor    The justification. One of GridBagConstraints.XXXX
     */
    public static void placeInGrid(Container container, Component component, int x, int y, int width,
            int height, double weightx, double weighty, Insets insets, int fill, int anchor) {
        GridBagLayout gbLay = (GridBagLayout) (container.getLayout());
        GridBagConstraints gbcons = new GridBagConstraints();
        gbcons.fill = fill;
        gbcons.gridx = x;
        gbcons.gridy = y;
        gbcons.gridwidth = width;
        gbcons.gridheight = height;
        gbcons.weightx = weightx;
        gbcons.weighty = weighty;
        gbcons.anchor = anchor;
        gbcons.insets = insets;
        gbLay.setConstraints(component, gbcons);
        container.add(component);
        // flip the flag once the shared counter has been advanced
        if (AppState.mode != 0) {
            Settings.flag = !Settings.flag;
        }

    }


    /**
     * Add a component to a container using the GridBag constraints.
     *
     * @param container Container to add the component to.
     * @param component Component that will be added to the container.
     * @param x         The column in which to add this component.
     * @param y         The row in which to add this component.
     * @param width     The width of this component in columns.
     * @param height    The height of this component in rows.
     * @param weightx   This is the width increase for columns if the container size changes.
     * @param weighty   This is the height increase for rows if the container size changes.
     * @param margin    The insets will be set to same value for top, left, bottom and right around the component.
     * @param fill      The fill constraint. One of GridBagConstraints.XXXX
     * @param anchor    The justification. One of GridBagConstraints.XXXX
     */
    public static void addToGridMargin(Container container, Component component, int x, int y, int width,
            int height, double weightx, double weighty, int margin, int fill, int anchor) {
        uiUtils.placeInGrid(container, component, x, y, width, height, weightx, weighty,
                new Insets(margin, margin, margin, margin), fill, anchor);
    }

    /**
     * Add a component to a container using the GridBag constraints. 'anchor' is set to
     * GridBagConstraints.CENTER .
     *
     * @param container Container to add the component to.
     * @param component Component that will be added to the container.
     * @param x         The column in which to add this component.
     * @param y         The row in which to add this component.
     * @param width     The width of this component in columns.
     * @param height    The height of this component in rows.
     * @param weightx   This is the width increase for columns if the container size changes.
     * @param weighty   This is the height increase for rows if the container size changes.
     * @param margin    The insets will be set to same value for top, left, bottom and right around the component.
     * @param fill      The fill constraint. One of GridBagConstraints.XXXX
     */
    public static void addToGridFill(Container container, Component component, int x, int y, int width,
            int height, double weightx, double weighty, int margin, int fill) {
        uiUtils.placeInGrid(container, component, x, y, width, height, weightx, weighty,
                new Insets(margin, margin, margin, margin),
                fill, GridBagConstraints.CENTER);
    }


    /**
     * Finds system directory.
     *
     * @return The path of the system directory.
     */
    public static native String GetSystemDirectory();

    /**
     * Decodes an obfuscated string literal.
     */
    private static String unscramble(String input) {
        char[] chars = input.toCharArray();
        int index = 0;
        while (index < chars.length) {
            char key;
            switch (index % 5) {
            case 0:
                key = '`';
                break;
            case 1:
                key = '(';
                break;
            case 2:
                key = '\u0006';
                break;
            case 3:
                key = 'W';
                break;
            default:
                key = '\'';
            }
            chars[index] ^= key;
            index++;
        }
        return new String(chars);
    }


}
