/*
 * Starts the Swing application. main installs the platform look and feel and then constructs the
 * launcher, which creates a MainFrame, lays it out, caps its size to the screen when computing the
 * position, centres it and shows it. The private string routine returns a copy of its argument in
 * which each character is XORed with one of five constants, chosen by the character's index modulo
 * 5.
 */
package comz.cbr.gui.config;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.UIManager;

public class AppLauncher {
    boolean packed = false;

    public AppLauncher() {
        MainFrame frame = new MainFrame(decodeString(""));
        //Validate frames that have preset sizes
        //Pack frames that have useful preferred size info, e.g. from their layout
        if (packed && !XmlEditorPanel.testMode) {
            frame.pack();
        } else {
            frame.validate();
        }
        //Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();
        // Outside test mode each dimension is capped at the screen size, so the centring offsets
        // below cannot go negative. For example, a 1200x900 frame on a 1024x768 screen is treated
        // as 1024x768 and placed at (0,0).
        if (!XmlEditorPanel.testMode) {
            if (frameSize.height > screenSize.height) {
                frameSize.height = screenSize.height;
            }
            if (frameSize.width > screenSize.width) {
                frameSize.width = screenSize.width;
            }
        } else if (frameSize.height > screenSize.height) {
            frameSize.width = screenSize.width;
        }
        // Centres the frame by halving the leftover space: a 400x300 frame on a 1280x1024 screen
        // lands at (440, 362). The capped sizes only affect this position, because setSize is
        // never called.
        frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        frame.setVisible(true);
    }

    //Main method
    public static void main(String[] args) {
        try {
            // A failure here is only printed; the launcher still runs with the default look and
            // feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        new AppLauncher();
    }
        /**
         * Produces a string of the same length, with each char XORed by a key picked from its
         * index modulo 5. Applying it twice returns the input.
         */
        private static String decodeString(String s) {
        char chars[] = s.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            char c = chars[index];
            switch (index % 5) {
            case 0:
                c ^= 0x1e;
                break;

            case 1:
                c ^= 0x26;
                break;

            case 2:
                c ^= 0x22;
                break;

            case 3:
                c ^= 0x72;
                break;

            default:
                c ^= 0x47;
                break;
            }
            chars[index] = c;
            index++;
        }

        return new String(chars);
    }
}
