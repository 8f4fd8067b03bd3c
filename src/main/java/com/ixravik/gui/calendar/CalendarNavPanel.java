/*
 * Builds the navigation strip shown above a calendar: year and month combo boxes side by side,
 * with a "today" button to their right whose mouse events go to a RowData listener. The combo
 * boxes are filled in the constructor by populateMonths and populateYears. The static
 * CalendarPanel.guard flag cuts each list down to its first entry, and when it is set the
 * constructor also flips Settings.guard, which DateConverter.parseDate reads in turn.
 */
package com.ixravik.gui.calendar;

import com.ixravik.monitor.test.Settings;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class CalendarNavPanel extends JPanel {

    public JButton backButton = new JButton("");
    public JButton todayButton = new JButton(decode(""));
    public JButton forwardButton = new JButton("");
    public JComboBox yearBox = new JComboBox ();
    public JComboBox monthBox = new JComboBox ();

    public int slot1;
    public int slot2;

    public int slot3;
    public int slot4;

    public int slot5;

    public int slot6;

    public int slot7;

    public CalendarNavPanel () {

        super ();
        
        // Captured before the lists are filled; the populate methods read the flag again
        // themselves, so all three see the same value unless it changes mid-construction.
        final boolean b = CalendarPanel.guard;

        JPanel left = new JPanel (new BorderLayout ());
        JPanel middle = new JPanel (new GridLayout (1,2));

        // Month names must be added before the boxes are placed, as the boxes are shown with
        // whatever items they hold.
        populateMonths ();
        populateYears ();

        middle.add(this.yearBox);
        middle.add(this.monthBox);

        JPanel right = new JPanel (new GridLayout(1,1));
        right.add(this.todayButton);

        this.todayButton.addMouseListener(new RowData(this));

        setLayout(new BorderLayout ());

        left.add(middle, BorderLayout.CENTER);
        left.add(right, BorderLayout.EAST);

        add(left);
        // Inverts the shared Settings flag rather than setting it, so building two panels while
        // guard is set leaves it as it was.
        if (b) {
            Settings.guard = !Settings.guard;
        }
    }

    public void populateMonths () {

        final String[] months = {decode(""),
                                decode(""),decode(""),decode(""),
                                decode(""),decode(""),decode(""),decode(""),
                                decode(""), decode(""), decode(""),
                                decode(""), decode("")};

        int count = months.length;
        
        // Adds the 13 entries in array order; with guard set it stops after adding the first.
        for (int i = 0; i != count; i += 1) {
            
            this.monthBox.addItem(months[i]);
            if (CalendarPanel.guard) {
                break;
            }
        }

    }

    public void populateYears () {

        final GregorianCalendar gr = new GregorianCalendar ();

        final int year = gr.get(Calendar.YEAR);

        int c = year;
        
        // Each item is added before c is advanced, so the list runs from the current year Y up to
        // Y + 98, 99 entries in all; with guard set only Y is added.
        for (int i = 1; i < 100; i += 1) {

            yearBox.addItem(c + "");

            c = year +i;
            if (CalendarPanel.guard) {
                break;
            }
        }

    }

    /*
     *  Utility DECODE
     */
    private static String decode (final String email) {

        // Same per-character XOR as the other decode helpers, with its own five-character key
        // cycled by index mod 5; the length is preserved.
        final char[] text = email.toCharArray();
        final int len = text.length;

        // XOR with a repeating five-value key; the first char is read even for an empty input
        int idx = 0;
        while (idx < len) {
            text[idx] = (char)(text[idx] ^ (idx % 5 == 0 ? '\036' :
                    idx % 5 == 1 ? '%' :
                    idx % 5 == 2 ? '\r' :
                    idx % 5 == 3 ? 's' : ' '
            ));
            idx++;
        }

        return new String(text);
    }
 
}
