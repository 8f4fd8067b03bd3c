/*
 * Filters keys typed into a number field: digits and control keys pass, and any other key is
 * consumed with a beep unless it is a first decimal point.
 */
package com.ixravik.gui.editors;

import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Key filter of {@link NumberField#NumberField(String)}: digits and one decimal point. */
class DispatcherBuilder extends KeyAdapter
{
    private final NumberField field;

    DispatcherBuilder(NumberField field)
    {
        this.field = field;
    }

    public void keyTyped(KeyEvent e)
    {
        char c = e.getKeyChar();
        if (Character.isDigit(c) || Character.isISOControl(c))
            return;
        // The field's current text decides: with "12" a '.' passes, with "1.2" it is refused.
        if (c == '.' && field.getText().indexOf('.') < 0)
            return;
        e.consume();
        Toolkit.getDefaultToolkit().beep();
    }
}
