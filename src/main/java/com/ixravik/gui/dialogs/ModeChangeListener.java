/*
 * Reconfigures a ConfigEditor's style and category combos whenever its server combo fires an
 * action. The selected server text is compared, ignoring case, with three fixed modes in order.
 * The first two modes fill styleCombo with a fixed list of five or three items and make it
 * non-editable. The third mode leaves styles editable. Any other value clears the styles, appends
 * a placeholder to categoryCombo and disables it.
 */
package com.ixravik.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

@SuppressWarnings("ALL")
class ModeChangeListener implements ActionListener {

    private final ConfigEditor form;

    ModeChangeListener(ConfigEditor form) {
        this.form = form;
    }

    public void actionPerformed(ActionEvent e) {
        boolean __abort = AppConfig.abortFlag;
        // With nothing selected, toString throws a NullPointerException.
        String mode = form.serverCombo.getSelectedItem().toString();
        boolean boolCheck = mode.equalsIgnoreCase(decodeString(""));
        if (!__abort) {
            if (boolCheck) {
                form.styleCombo.removeAllItems();
                form.styleCombo.addItem(decodeString(""));
                form.styleCombo.addItem(decodeString(""));
                form.styleCombo.addItem(decodeString(""));
                form.styleCombo.addItem(decodeString(""));
                form.styleCombo.addItem(decodeString(""));
                form.categoryCombo.setSelectedItem("");
                form.styleCombo.setEditable(false);
                form.categoryCombo.setEnabled(true);
                // Removing the placeholder takes out the entry that the fallback branch appends to
                // categoryCombo.
                form.categoryCombo.removeItem("");
                if (!__abort) {
                    return;
                }
            }
            boolCheck = mode.equalsIgnoreCase(decodeString(""));
        }
        if (!__abort) {
            if (boolCheck) {
                form.styleCombo.removeAllItems();
                form.styleCombo.addItem(decodeString(""));
                form.styleCombo.addItem(decodeString(""));
                form.styleCombo.addItem(decodeString(""));
                form.categoryCombo.setSelectedItem("");
                form.styleCombo.setEditable(false);
                form.categoryCombo.setEnabled(true);
                form.categoryCombo.removeItem("");
                if (!__abort) {
                   return;
                }
            }
            boolCheck = mode.equalsIgnoreCase(decodeString(""));
        }
        // With the abort flag set, the first two checks are skipped. This block then acts on the
        // first comparison's result and falls through into the fallback steps instead of
        // returning.
        if (boolCheck) {
            form.styleCombo.setEditable(true);
            form.categoryCombo.setEnabled(true);
            form.categoryCombo.removeItem("");
            if (!__abort) { return; }
        }
        form.styleCombo.removeAllItems();
        // Inserting at getItemCount appends the placeholder as the last entry before the combo is
        // disabled.
        form.categoryCombo.insertItemAt("", form.categoryCombo.getItemCount());
        form.categoryCombo.setEnabled(false);
        form.styleCombo.setEditable(true);
        form.categoryCombo.setSelectedItem("");
    }

    private static String decodeString(String target) {
        final char[] cArr = target.toCharArray();
        final int len = cArr.length;
        int idx = 0;
        while (idx < len) {
            final char c = cArr[idx];
            final int key = (idx % 5);
            // Uses the same position-cycled XOR as the other listeners, with its own five masks.
            final int mask = (key == 0) ? 94 : ((key == 1) ? 46 : ((key == 2) ? 10 : ((key == 3) ? 54 : 26)));
            cArr[idx] = (char) (c ^ mask);
            idx += 1;
        }
        return new String(cArr);
    }
}
