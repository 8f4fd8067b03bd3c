/*
 * Creates the application's TreeFrame, lays it out, trims its size to the screen, then centers and
 * shows it. main installs the platform look and feel before constructing the frame, so its
 * components pick that look and feel up.
 */
package comz.cbr.gui.data;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.UIManager;

public class AppLauncher {
    boolean packed = false;

    public AppLauncher() {
        int ver = XmlListPanel.mode;

        TreeFrame frame = new TreeFrame(decodeString(""));

        //Packed packs the frame
        if (ver == 0) {
            // With packed left false, validate lays the frame out at its current size; pack would
            // size it to its components' preferred sizes instead.
            if (!packed) {
                frame.validate();
            } else {
                frame.pack();
            }
        } else
            frame.validate();

        //Centering and display is now specified.
        //The end check is needed
        //so that host screen is not exceeded.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();

        int exitC = frameSize.height;
        int exitC1 = screenSize.height;

        if (ver == 0) {
            // In mode 0 the height and the width are each clamped to the screen, e.g. a
            // 900-pixel-high frame on a 768-pixel screen gets height 768.
            if (exitC > exitC1) {
                frameSize.height = screenSize.height;
            }
            exitC = frameSize.width;
            exitC1 = screenSize.width;
        }

        if (exitC > exitC1)
            frameSize.width = screenSize.width;
        // The spare space is split evenly: an 800x600 frame on a 1920x1080 screen is placed at
        // (560, 240). Clamping first keeps both coordinates at zero or above.
        frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        frame.setVisible(true);
    }

    /**
     * Entry point to program
     */
    public static void main(String args[]) {
        try {
            String laf = UIManager.getSystemLookAndFeelClassName();
            UIManager.setLookAndFeel(laf);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        new AppLauncher();
    }

    /**
     * Decodes string: reverses XOR operation
     */
    private static String decodeString(String s) {
        // Each character is XORed with one of five keys, chosen by its position modulo 5, so
        // applying this twice restores the input. The early return stops the do-while from reading
        // index 0 of an empty array.
        if (s.length() == 0) return s;
        char[] data = s.toCharArray();
        int i = 0, n = data.length;
        do {
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 43; // '+'
                    break;

                case 1:
                    key = 27; // '\033'
                    break;

                case 2:
                    key = 71; // 'G'
                    break;

                case 3:
                    key = 62; // '>'
                    break;

                default:
                    key = 92; // '\\'
                    break;
            }
            data[i] = (char) (data[i] ^ key);
        } while (++i < n);

        return new String(data);
    }
}
