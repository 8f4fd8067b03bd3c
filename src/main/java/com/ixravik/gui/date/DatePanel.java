/*
 * Builds a Swing panel of five combo boxes (month, day, year, hour, minute) with bold separator
 * labels between them, and reports the chosen date and time as text. Month and year item events
 * reach onMonthChanged and onYearChanged. These resize the day list through refreshDays and then
 * fire a property change whose new value is getDateText. The static counter and Settings.flag are
 * shared by all instances: getMonth can raise counter, getDateText can flip the flag, and a
 * nonzero counter changes which day list getDaysForMonth and refreshDays use. Values pass in and
 * out as strings, except setMonth, which takes a 1-based month number.
 */
package com.ixravik.gui.date;

import com.ixravik.monitor.test.Settings;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.util.EventObject;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Date and time selection panel</p>
 */
public class DatePanel  extends JPanel{


    /**
     * Twelve month labels at indexes 0 to 11; the month number used elsewhere is this index plus
     * one.
     */
    private static final String[] monthNames = {
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString("")
    };

    /**
     * Nineteen year entries; refreshDays parses the selected one with Integer.parseInt, so each
     * must read as a whole number or a NumberFormatException is thrown.
     */
    private static final String[] yearNames = {
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString("")
    };


    /**
     * Twenty-four hour entries, shown as given and returned unchanged by getHour.
     */
    private static final String[] hourNames = {
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString("")
    };


    /**
     * Sixty minute entries, shown as given and returned unchanged by getMinute.
     */
    private static final String[] minuteNames = {
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString("")
    };


    /**
     * Day lists of 28, 29, 30 and 31 entries; in each, the first nine are plain literals and the
     * rest come through decodeString, and refreshDays compares only these lengths with the day box
     * size.
     */
    private static final String[] daysNonLeapFeb = {
        "","","","","","","","","",
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString("")
    };


    private static final String[] daysLeapFeb = {
        "","","","","","","","","",
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString("")
    };


    private static final String[] days30 = {
        "","","","","","","","","",
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString("")
    };

    private static final String[] days31 = {
        "","","","","","","","","",
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString(""),decodeString(""),decodeString(""),decodeString(""),
        decodeString(""),decodeString("")
    };



    JComboBox  minuteBox = new JComboBox(minuteNames);
    JComboBox hourBox = new JComboBox(hourNames);
    JComboBox yearBox = new JComboBox(yearNames);
    /**
     * The day box starts with the 31-entry list until a month or year change runs refreshDays.
     */
    JComboBox dayBox = new JComboBox(days31);
    JComboBox monthBox = new JComboBox(monthNames);
    JLabel separator1 = new JLabel();
    JLabel separator2 = new JLabel();
    JLabel separator3 = new JLabel();
    JLabel separator4 = new JLabel();


    /**
     * Any exception while building the components is printed and swallowed, so the panel can come
     * out only partly laid out.
     */
    public DatePanel(){
   	 try {
   	        initComponents();
   	    }
   	    catch (Exception ex) {
   	        ex.printStackTrace();
   	    }
    }



    /**
     * Gives each box except the year a fixed preferred size, attaches item listeners, then adds
     * everything to the panel's default layout in the order month, day, year, hour, minute with a
     * separator between each pair; font style 1 is bold at size 20.
     */
    private void initComponents() throws Exception  {
        minuteBox.setPreferredSize(new Dimension(45,26));
        minuteBox.addItemListener(new MinuteListener(this));
        hourBox.setPreferredSize(new Dimension(45,26));
        hourBox.addItemListener(new HourListener(this));
        dayBox.setPreferredSize(new Dimension(45,26));
        dayBox.addItemListener(new DayListener(this));
        monthBox.setPreferredSize(new Dimension(80,26));
        monthBox.addItemListener(new MonthListener(this));

        separator1.setFont(new Font(decodeString(""), 1, 20));
        separator1.setPreferredSize(new Dimension(6,27));
        separator1.setText("");
        separator2.setText("");
        separator2.setPreferredSize(new Dimension(6,27));
        separator2.setFont(new Font(decodeString(""), 1, 20));
        separator3.setText("");
        separator3.setPreferredSize(new Dimension(6,27));
        separator3.setFont(new Font(decodeString(""), 1, 20));
        separator4.setText("");
        separator4.setPreferredSize(new Dimension(7,27));
        separator4.setFont(new Font(decodeString(""), 1, 20));
        yearBox.addItemListener(new YearListener(this));
        this.add(monthBox, null);
        this.add(separator1, null);
        this.add(dayBox, null);
        this.add(separator2, null);
        this.add(yearBox, null);
        this.add(separator3, null);
        this.add(hourBox, null);
        this.add(separator4, null);
        this.add(minuteBox, null);

    }

    /**
     * Takes a 1-based month: 1, 3, 5, 7, 8, 10 and 12 get 31 entries, 4, 6, 9 and 11 get 30, and
     * February gets 29 when the year divides by 4, else 28, so (2, 2024) gives 29 and (2, 2023)
     * gives 28; any other month number yields null.
     */
    private  String[] getDaysForMonth(int monthIndex,int year){
      // While the shared counter is nonzero the 29-entry list is returned for every month.
      if (counter != 0) return daysLeapFeb;
      if (monthIndex == 1) return days31;
      if (monthIndex == 3) return days31;
      if (monthIndex == 5) return days31;
      if (monthIndex == 7) return days31;
      if (monthIndex == 8) return days31;
      if (monthIndex == 10) return days31;
      if (monthIndex == 12) return days31;
      if (monthIndex == 4) return days30;
      if (monthIndex == 6) return days30;
      if (monthIndex == 9) return days30;
      if (monthIndex == 11) return days30;
      if (monthIndex != 2) return null;
      return ((year % 4)==0)?daysLeapFeb:daysNonLeapFeb;
    }


    /**
     * Rebuilds the day box only when the new list length differs from its item count, so January
     * to March (31 and 31) keeps the box and its selected day, while January to April (31 to 30)
     * clears and refills it; nothing is rebuilt while counter is nonzero.
     */
    private  void refreshDays() {
        int id = counter;
        String[] days = getDaysForMonth(monthBox.getSelectedIndex()+1, Integer.parseInt(yearBox.getSelectedItem().toString()));
        int count = days.length;
        if(id != 0){
            return;
        }
        if(count == dayBox.getItemCount()){
            return;
        }

        // Clearing drops the current day selection; when the first item is added back to the empty
        // model, that item becomes selected.
        dayBox.removeAllItems();
        for (int i = 0; i < days.length; i++) {
            dayBox.addItem(days[i]);
        }
    }


    /**
     * A JComboBox change fires one event for the deselected item and one for the newly selected
     * item; matching the event item against the current selection lets only the second through, so
     * the refresh and notification happen once per change.
     */
    void onMonthChanged(ItemEvent e) {
        if (! e.getItem().equals(monthBox.getSelectedItem())){
            return;
        }

        refreshDays();
        this.notifyDateChanged(e);

    }

    /**
     * Same once-per-change filter for years, which decide February's leap-year length.
     */
    void onYearChanged(ItemEvent e) {
        if (!e.getItem().equals(yearBox.getSelectedItem())){
            return;
        }
        refreshDays();
        this.notifyDateChanged(e);
    }


    /**
     * A null old value makes the property change fire every time, even when the text is unchanged,
     * because suppression of equal values needs both values non-null.
     */
    private void notifyDateChanged(EventObject e) {
        this.firePropertyChange(decodeString(""), null, getDateText());
    }


    /**
     * The value must match an entry in the current list; a non-editable combo box ignores a value
     * it does not contain and keeps its old selection, and the same holds for the year, hour and
     * minute setters.
     */
    public void setDay(String day){

        dayBox.setSelectedItem(day);
    }


    /**
     * Needs a selection: with none, toString on the null item throws NullPointerException, as in
     * the other string getters.
     */
    public String getDay(){

        return dayBox.getSelectedItem().toString();
    }


    /**
     * Takes a 1-based month, so 3 selects index 2; 0 clears the selection, and values outside 0 to
     * 12 make setSelectedIndex throw IllegalArgumentException.
     */
    public void setMonth(int monthOfYear){

        monthBox.setSelectedIndex(monthOfYear-1);
    }

    /**
     * Shared by every DatePanel; a nonzero value changes getDaysForMonth and refreshDays and makes
     * getDateText flip Settings.flag.
     */
    public static int counter;
	/**
	 * Returns the 1-based month as a string, so index 0 gives "1"; while Settings.flag is true,
	 * each call also adds one to counter.
	 */
	public String getMonth(){
	    int id = counter;
	    String ret = ((monthBox.getSelectedIndex()+1)+"");
	    if(Settings.flag)counter = id + 1;
	    return ret;
    }

    public void setYear(String year){

        yearBox.setSelectedItem(year);
    }

    public String getYear(){

        return yearBox.getSelectedItem().toString();
    }

    public void setHour(String hour){

        hourBox.setSelectedItem(hour);
    }

    public String getHour(){

        return hourBox.getSelectedItem().toString();
    }


    public void setMinute(String minute){

        minuteBox.setSelectedItem(minute);
    }

    public String getMinute(){

        return minuteBox.getSelectedItem().toString();
    }

    /**
     * Joins the month label, day and year with spaces, then a decoded separator, the hour and the
     * minute; this string is the new value sent by notifyDateChanged.
     */
    public String getDateText() {
        int id = counter;
        String ret =  monthBox.getSelectedItem() + " " +
                dayBox.getSelectedItem() + " " + yearBox.getSelectedItem() + decodeString("") + hourBox.getSelectedItem() + "" +
                minuteBox.getSelectedItem();
        if(id!=0)Settings.flag = !Settings.flag;
        return ret;
    }


    /**
     * Static entry point in this package that fires the same date-changed property change for the
     * given panel.
     */
    static void fireDateChanged(DatePanel panel, EventObject ev) {
        panel.notifyDateChanged(ev);
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String str){
        char[] chars = str.toCharArray();
        int len = chars.length;
        int i = 0;
        while (i < len) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 40;
                    break;
            }
            // XOR with the same key undoes itself, so running a string through twice returns it,
            // and keys below 128 change only the low seven bits.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
