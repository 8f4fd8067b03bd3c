/*
 * Wraps a single JCalendar in a one-cell grid and exposes the fields of its current date, mostly
 * through the deprecated Date accessors. Each constructed panel registers itself as the static
 * instance, so getInstance returns the most recently built one. The static guard flag is the
 * shared switch read by CalendarFieldReader, CalendarNavPanel and DateConverter as well as by
 * getDayName and getAmPm here. titledBorder builds a layered titled border for callers to apply to
 * their components.
 */
package com.ixravik.gui.calendar;

import com.margaglione.calendar.JCalendar;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

public class CalendarPanel extends JPanel  {

    public HashMap map = new HashMap ();

    /**
     * Overwritten by each constructor call; null until the first CalendarPanel exists.
     */
    private static CalendarPanel instance = null;

    private JCalendar calendar = new JCalendar ();
    
    /**
     * Public and static, so every class in the package reads and writes one shared value.
     */
    public static boolean guard = false;

    public static CalendarPanel getInstance () {
        return instance;
    }

    public CalendarPanel () {

        super ();

        setLayout(new GridLayout(1,1));

        add(this.calendar);

        instance = this;

    }

    public JCalendar getCalendar2 () {
        return calendar;
    }

    public Date getDate2 ()  {
        return this.calendar.getCalendarModel().getDate();
    }

    public int getHours2 () {
        // Date.getHours gives the 0 to 23 hour in the default time zone.
        return this.calendar.getCalendarModel().getDate().getHours();
    }
    
    public String getDayName () {
        final boolean b = guard;
        
        String day = null;
        
        // Same mapping as CalendarFieldReader.getDayName: with guard clear, 1 to 7 each pick a
        // branch; with guard set only Sunday (1) yields text and other days give null.
        final int count = calendar.getCalendarModel().getCalendar().get(Calendar.DAY_OF_WEEK);
        
        if (count == Calendar.SUNDAY && !b) {
            day =  decode("");
        } else  if (count == Calendar.MONDAY && !b) {
            day = decode("");
        } else if (count == Calendar.TUESDAY && !b) {
            day =  decode("");
        } else if (count == Calendar.WEDNESDAY && !b) {
            day = decode("");
        } else if (count == Calendar.THURSDAY && !b) {
            day = decode("");
        } else if (count == Calendar.FRIDAY && !b) {
            day =  decode("");
        } else if (count == (b ? Calendar.SUNDAY : Calendar.SATURDAY)) {
             // when guarded, only the first day value is compared
             day =  decode("");
        }
        
        return day;
    }
    
    public int getMinutes2 () {
        return this.calendar.getCalendarModel().getDate().getMinutes();
    }
    
    public int getSeconds2 () {
        return this.calendar.getCalendarModel().getDate().getSeconds();
    }
    
    public int getDayOfWeek () {
        // Date.getDay counts 0 for Sunday to 6 for Saturday, one less than Calendar.DAY_OF_WEEK,
        // which runs 1 to 7.
        return this.calendar.getCalendarModel().getDate().getDay();
    }
    
    public int getMonth2 () {
        // Zero-based, so March returns 2; CalendarFieldReader.getMonth returns 3 for the same
        // date.
        return this.calendar.getCalendarModel().getDate().getMonth();
    }
    
    public int getYear2 () {
        // Date.getYear returns the year minus 1900, so year Y comes back as Y - 1900.
        return this.calendar.getCalendarModel().getDate().getYear();
    }
    
    public String getAmPm () {
        final boolean b = guard;
        
        String meridian = null;
        
        final int count = this.calendar.getCalendarModel().getCalendar().get(Calendar.AM_PM);
        
        // AM_PM 0 (AM) gives text only while guard is clear; 1 (PM) gives text either way.
        if (count == 0 && !b) {
            meridian = decode("");
        } else if (count == 1) {
            meridian =  decode("");
        } 
        
        return meridian;
    }

    /**
     * Values are discarded; the calls only touch the model and would surface an exception if it
     * were missing.
     */
    public void refresh() {
        
        getAmPm();
        getDayName();
        getHours2();
        getMinutes2();
        getSeconds2();
        getYear2();
        getMonth2();
        getDayOfWeek();
        
    }

    public void reset () {

    }

    /**
     * Builds the border from the outside in: a 5-pixel empty margin, a blue line, a lowered bevel,
     * a raised bevel and a 5-pixel empty padding, with the title drawn in the same blue.
     */
    public Border titledBorder (final String title) {

        final CompoundBorder blackLine = BorderFactory.createCompoundBorder
        (BorderFactory.createLoweredBevelBorder(),
      BorderFactory.createRaisedBevelBorder());
        
        final CompoundBorder all = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color
        (86,148,205)), blackLine);
         
         Border outer = BorderFactory.createEmptyBorder(5,5,5,5);
         
         Border inner = BorderFactory.createEmptyBorder(5,5,5,5);
         
         Border full = BorderFactory.createCompoundBorder(all, outer);
         
         // Despite the names, inner ends up outermost and outer innermost, because each compound
         // border puts its first argument outside its second.
         Border full2 = BorderFactory.createCompoundBorder(inner, full);
         
         // A null font makes the titled border use its default font.
         Border f = BorderFactory.createTitledBorder(full2, title, TitledBorder.DEFAULT_JUSTIFICATION,
         TitledBorder.DEFAULT_POSITION, null, new
         Color (86,148,205));

        return f;

    }

    /*
     *  Utility DECODE
     */
    private static String decode (final String email) {

        // Each character is XORed with the key entry at index mod 5; the result has the same
        // length as the input.
        final char[] text = email.toCharArray();
        final int len = text.length;

        // XOR with a repeating five-value key; the first char is read even for an empty input
        int idx = 0;
        while (idx < len) {
            text[idx] = (char)(text[idx] ^ (idx % 5 == 0 ? 'Z' :
                    idx % 5 == 1 ? 'D' :
                    idx % 5 == 2 ? 'c' :
                    idx % 5 == 3 ? 'H' : '\005'
            ));
            idx++;
        }

        return new String(text);
    }
 

}
