package com.ixravik.m.c.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the press of the status dialog's button to the dialog.
 */
class DialogActionListener implements ActionListener {

    private final StatusDialog dialog;

    DialogActionListener(StatusDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onCloseAction(e);
    }
}
