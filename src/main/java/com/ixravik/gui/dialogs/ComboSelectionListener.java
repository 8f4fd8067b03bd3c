/*
 * Rewrites the note, phone and zip text fields of a ConfigForm whenever its combo box changes
 * state. The selected item's text is compared with three fixed strings in turn. The first match
 * sets all three fields from its own fixed values and returns, so later comparisons are skipped.
 */
package com.ixravik.gui.dialogs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

@SuppressWarnings("ALL")
 class ComboSelectionListener implements ItemListener {


    ConfigForm details;
    private final ConfigForm selector;

    public ComboSelectionListener(ConfigForm selector, ConfigForm _details) {
        this.selector = selector;
        this.details = _details;
    }

    public void itemStateChanged(ItemEvent e) {
        boolean __abort = AppConfig.abortFlag;
        // The combo's current selection is read rather than the event's item. With no selection,
        // toString throws a NullPointerException.
        String selection = ((JComboBox) e.getSource()).getSelectedItem().toString();
        boolean boolCheck = selection.equals(decodeString(""));
        if (!__abort) {
            if (boolCheck) {
                details.noteField.setText(decodeString(""));
                details.phoneField.setText(decodeString(""));
                details.zipField.setText(decodeString(""));
                if (!__abort) { return; }
            }
            boolCheck = selection.equals(decodeString(""));
        }
        if (!__abort) {
            if (boolCheck) {
                details.noteField.setText(decodeString(""));
                details.phoneField.setText(decodeString(""));
                details.zipField.setText(decodeString(""));
                if (!__abort) { return; }
            }
            boolCheck = selection.equals(decodeString(""));
        }
        // With the abort flag set, the first two checks are skipped, so this block acts on the
        // result of the first comparison.
        if (boolCheck) {
            details.noteField.setText(decodeString(""));
            details.phoneField.setText(decodeString(""));
            details.zipField.setText(decodeString(""));
        }
    }


    private static String decodeString(String target) {
        final char[] cArr = target.toCharArray();
        final int len = cArr.length;
        int idx = 0;
        while (idx < len) {
            final char c = cArr[idx];
            final int key = (idx % 5);
            // Uses the same position-cycled XOR as the other listeners, with its own five masks.
            final int mask = (key == 0) ? 94 : ((key == 1) ? 2 : ((key == 2) ? 109 : ((key == 3) ? 101 : 86)));
            cArr[idx] = (char) (c ^ mask);
            idx += 1;
        }
        return new String(cArr);
    }
}
