package com.ixravik.gui.editors;

import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Key filter of {@link NumberField#NumberField()}: lets only digits (and editing keys) through. */
class BitString extends KeyAdapter
{
    private final NumberField field;

    BitString(NumberField field)
    {
        this.field = field;
    }

    public void keyTyped(KeyEvent e)
    {
        char c = e.getKeyChar();
        if (Character.isDigit(c) || Character.isISOControl(c))
            return;
        e.consume();
        Toolkit.getDefaultToolkit().beep();
    }
}
