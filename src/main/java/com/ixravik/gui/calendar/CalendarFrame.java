/*
 * Builds a window with a CalendarPanel in the centre and one button along the bottom whose click
 * is handled by a HostDialog built with this frame. On construction it prints a decoded line to
 * standard output, shows the window and then sizes it. A second, separate panel reference is held
 * for other package classes to assign through assignPanel.
 */
package com.ixravik.gui.calendar;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;

public class CalendarFrame extends JFrame {

    /**
     * Created at field initialisation, so constructing a frame also makes this panel the one
     * returned by CalendarPanel.getInstance until another panel is built.
     */
    public CalendarPanel calendarPanel = new CalendarPanel();

    /**
     * Distinct from calendarPanel; it stays null, and getPanel returns null, until assignPanel is
     * called.
     */
    CalendarPanel panel = null;

    public CalendarFrame() {

        super ();
        
        getContentPane().setLayout(new BorderLayout());

        getContentPane().add(this.calendarPanel, BorderLayout.CENTER);
        
        getContentPane().add(createButton (), BorderLayout.SOUTH);

        System.out.println(decode(""));
        
        // The frame is made visible before setSize runs, so it is shown first and then resized to
        // 200 by 200.
        setVisible(true);
        
        setSize(200,200);

    }

    public JButton createButton () {

        final JButton b = new JButton(decode(""));
        
        b.addActionListener(new HostDialog(this));

        return b;

    }
    
    private void setPanel (final CalendarPanel b) {
        this.panel = b;
    }
    
    public CalendarPanel getPanel () {
        return this.panel;
    }
    
    /**
     * Static package-level entry point, letting other classes in this package set the private
     * panel field.
     */
    static void assignPanel (final CalendarFrame e, final CalendarPanel f) {
        e.setPanel(f);
    }
    
    /*
     *  Utility DECODE
     */
    private static String decode (final String email) {

        final char[] text = email.toCharArray();
        final int len = text.length;

        // XOR with a repeating five-value key; the first char is read even for an empty input
        int idx = 0;
        while (idx < len) {
            text[idx] = (char)(text[idx] ^ (idx % 5 == 0 ? '\017' :
                    idx % 5 == 1 ? 'u' :
                    idx % 5 == 2 ? 'l' :
                    idx % 5 == 3 ? '\177' : 'a'
            ));
            idx++;
        }

        return new String(text);
    }
 
}
