package com.ixravik.gui.editors;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * The address field of the test editor: a text field that takes the characters of a
 * host name or a dotted IPv4 address (letters, digits, '.' and '-').
 */
public class ApplicationValue extends JTextField
{
    public ApplicationValue()
    {
        setPreferredSize(new Dimension(120, 20));
        addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e)
            {
                char c = e.getKeyChar();
                if (Character.isLetterOrDigit(c) || c == '.' || c == '-' || Character.isISOControl(c))
                    return;
                e.consume();
                Toolkit.getDefaultToolkit().beep();
            }
        });
    }
}
