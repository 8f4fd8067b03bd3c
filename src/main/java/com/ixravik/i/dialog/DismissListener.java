/*
 * Hides an AboutDialog when it receives an action event whose command string equals a constant
 * decoded at run time by the private XOR routine. The dialog reference is fixed at construction,
 * and the listener is Serializable so it can travel with a serialized dialog.
 */
package com.ixravik.i.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

class DismissListener implements ActionListener, Serializable {
    /**
     * Dialog that this listener hides; it is set once in the constructor and never replaced.
     */
    private final AboutDialog dialog;

    public void actionPerformed(ActionEvent event) {
        // Any other command is ignored. The dialog is only made invisible, not disposed, so the
        // same instance can be shown again later.
        if (event.getActionCommand().equals(decodeString(""))) {
            this.dialog.setVisible(false);
        }
    }

    DismissListener(AboutDialog dialog) {
        this.dialog = dialog;
    }

    // XOR-decodes an embedded string with a repeating five-key cycle
    private static String decodeString(String s) {
        char[] customBuffer = s.toCharArray();
        int i2 = 0;
        while (i2 < customBuffer.length) {
            // Each character uses the key picked by its position modulo 5; for example, index 7
            // gives 7 % 5 = 2 and is XORed with 0x4D. Because XOR is its own inverse, running the
            // result through this routine again restores the input.
            switch (i2 % 5) {
            case 0: {
                customBuffer[i2] = (char) (customBuffer[i2] ^ 0x2D);
                break;
            }
            case 1: {
                customBuffer[i2] = (char) (customBuffer[i2] ^ 0x33);
                break;
            }
            case 2: {
                customBuffer[i2] = (char) (customBuffer[i2] ^ 0x4D);
                break;
            }
            case 3: {
                customBuffer[i2] = (char) (customBuffer[i2] ^ 0x68);
                break;
            }
            default: {
                customBuffer[i2] = (char) (customBuffer[i2] ^ 0x2A);
                break;
            }
            }
            i2++;
        }
        return new String(customBuffer);
    }
}
