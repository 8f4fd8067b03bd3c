package comz.cbr.gui.chart;

import javax.swing.Icon;
import javax.swing.JButton;

/** A borderless button showing an icon, with its own icons for pressed and rollover. */
public class IconButton extends JButton {

    public IconButton(Icon icon, Icon pressedIcon, Icon rolloverIcon, String toolTip) {
        super(icon);
        setPressedIcon(pressedIcon);
        setRolloverIcon(rolloverIcon);
        setRolloverEnabled(true);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        if (toolTip != null && toolTip.length() > 0) {
            setToolTipText(toolTip);
        }
    }
}
