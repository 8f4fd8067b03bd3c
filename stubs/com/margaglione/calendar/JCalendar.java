/*
 * Stand-in for com.margaglione.calendar.JCalendar (a Swing month calendar from a library
 * no registry serves): a month grid with previous/next buttons; a click on a day picks
 * that day (keeping the time of day) in its model.
 */
package com.margaglione.calendar;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JCalendar extends JPanel {
    private final CalendarModel model = new CalendarModel();
    private final JLabel title = new JLabel("", SwingConstants.CENTER);
    private final JPanel days = new JPanel(new GridLayout(0, 7));
    private final JButton[] dayButtons = new JButton[42];
    /** The month shown (its first day). */
    private final Calendar shown = Calendar.getInstance();

    public JCalendar() {
        super(new BorderLayout());
        shown.setTimeInMillis(model.getDate().getTime());
        shown.set(Calendar.DAY_OF_MONTH, 1);
        JButton previous = new JButton("<");
        JButton next = new JButton(">");
        previous.addActionListener(e -> showMonth(-1));
        next.addActionListener(e -> showMonth(1));
        JPanel header = new JPanel(new BorderLayout());
        header.add(previous, BorderLayout.WEST);
        header.add(title, BorderLayout.CENTER);
        header.add(next, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int d = 0; d < 7; d++)
            days.add(new JLabel(names[(shown.getFirstDayOfWeek() - 1 + d) % 7 + 1], SwingConstants.CENTER));
        ActionListener pick = this::pickDay;
        for (int i = 0; i < dayButtons.length; i++) {
            dayButtons[i] = new JButton();
            dayButtons[i].setMargin(new java.awt.Insets(1, 1, 1, 1));
            dayButtons[i].addActionListener(pick);
            days.add(dayButtons[i]);
        }
        add(days, BorderLayout.CENTER);
        showMonth(0);
    }

    public CalendarModel getCalendarModel() {
        return model;
    }

    private void showMonth(int step) {
        shown.add(Calendar.MONTH, step);
        title.setText(new SimpleDateFormat("MMMM yyyy").format(shown.getTime()));
        int offset = (shown.get(Calendar.DAY_OF_WEEK) - shown.getFirstDayOfWeek() + 7) % 7;
        int length = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar picked = model.getCalendar();
        for (int i = 0; i < dayButtons.length; i++) {
            int day = i - offset + 1;
            boolean inMonth = day >= 1 && day <= length;
            dayButtons[i].setText(inMonth ? String.valueOf(day) : "");
            dayButtons[i].setEnabled(inMonth);
            dayButtons[i].setSelected(inMonth && day == picked.get(Calendar.DAY_OF_MONTH)
                    && shown.get(Calendar.MONTH) == picked.get(Calendar.MONTH)
                    && shown.get(Calendar.YEAR) == picked.get(Calendar.YEAR));
        }
    }

    private void pickDay(ActionEvent e) {
        String text = ((JButton) e.getSource()).getText();
        if (text.length() == 0)
            return;
        model.setDay(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), Integer.parseInt(text));
        showMonth(0);
    }
}
