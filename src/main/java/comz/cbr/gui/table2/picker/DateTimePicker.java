/*
 * Swing panel of five combo boxes for month, day, year, hour and minute, divided by labels, whose
 * selections combine into one formatted date-time string. Month and year changes rebuild the day
 * list to the length that month allows, then fire a property change carrying getFormattedValue().
 * The static changeCount and Settings.flag are shared by all instances: getMonthNumber may raise
 * changeCount, and once it is non-zero dayOptions returns the leap February list and
 * getFormattedValue toggles Settings.flag on each call.
 */
package comz.cbr.gui.table2.picker;

import com.ixravik.monitor.test.Settings;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.util.EventObject;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DateTimePicker extends JPanel {
	/**
	 * Index i holds month i+1: setMonth subtracts one and refreshDays adds one to the selected
	 * index.
	 */
	private static final String[] months = { decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("") };
	private static final String[] years = { decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("") };
	private static final String[] hours = {
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("") };
	private static final String[] minutes = { decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("") };

	/**
	 * The four day lists have 28, 29, 30 and 31 entries; refreshDays compares only lengths, so
	 * moving between two months with equal counts keeps the current list and selection.
	 */
	private static final String[] febDays = { "",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("") };

	private static final String[] leapFebDays = { "",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("") };

	private static final String[] days30 = { "",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("") };
	private static final String[] days31 = { "",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("") };

	JComboBox minuteCombo = new JComboBox(minutes);
	JComboBox hourCombo = new JComboBox(hours);
	JComboBox yearCombo = new JComboBox(years);
	/**
	 * Starts with the 31-day list until the first month or year change rebuilds it.
	 */
	JComboBox dayCombo = new JComboBox(days31);
	JComboBox monthCombo = new JComboBox(months);
	JLabel firstSeparator = new JLabel();
	JLabel secondSeparator = new JLabel();
	JLabel thirdSeparator = new JLabel();
	JLabel fourthSeparator = new JLabel();

	public DateTimePicker() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		// Only month, day, hour and minute get a preferred size; the year combo keeps its default
		// size but, like the others except minute and hour's own listeners, reports changes back
		// to this panel.
		minuteCombo.setPreferredSize(new Dimension(45, 26));
		minuteCombo.addItemListener(new MinuteChangeListener(this));
		hourCombo.setPreferredSize(new Dimension(45, 26));
		hourCombo.addItemListener(new HourChangeListener(this));
		dayCombo.setPreferredSize(new Dimension(45, 26));
		dayCombo.addItemListener(new DayChangeListener(this));
		monthCombo.setPreferredSize(new Dimension(80, 26));
		monthCombo.addItemListener(new MonthChangeListener(this));
		firstSeparator.setFont(new Font(decode(""), Font.BOLD, 20));
		firstSeparator.setPreferredSize(new Dimension(6, 27));
		firstSeparator.setText("");
		secondSeparator.setText("");
		secondSeparator.setPreferredSize(new Dimension(6, 27));
		secondSeparator.setFont(new Font(decode(""), Font.BOLD, 20));
		thirdSeparator.setText("");
		thirdSeparator.setPreferredSize(new Dimension(6, 27));
		thirdSeparator.setFont(new Font(decode(""), Font.BOLD, 20));
		fourthSeparator.setText("");
		fourthSeparator.setPreferredSize(new Dimension(7, 27));
		fourthSeparator.setFont(new Font(decode(""), Font.BOLD, 20));
		yearCombo.addItemListener(new YearChangeListener(this));
		this.add(monthCombo, null);
		this.add(firstSeparator, null);
		this.add(dayCombo, null);
		this.add(secondSeparator, null);
		this.add(yearCombo, null);
		this.add(thirdSeparator, null);
		this.add(hourCombo, null);
		this.add(fourthSeparator, null);
		this.add(minuteCombo, null);
	}

	/**
	 * Maps a 1-based month to its day list: 31 entries for 1, 3, 5, 7, 8, 10 and 12, 30 for 4, 6,
	 * 9 and 11, and for 2 the leap list whenever year % 4 == 0 (2000 and 1900 both give 29
	 * entries, 2023 gives 28); any other month yields null. These branches are taken only while
	 * changeCount is zero.
	 */
	private String[] dayOptions(int month, int year) {
		int count = changeCount;
		if (count == 0) {
			if (month == 1)
				return days31;
			if (count == 0) {
				if (month == 3)
					return days31;
				if (count == 0) {
					if (month == 5)
						return days31;
					if (count == 0) {
						if (month == 7)
							return days31;
						if (count == 0) {
							if (month == 8)
								return days31;
							if (count == 0) {
								if (month == 10)
									return days31;
								if (count == 0) {
									if (month == 12)
										return days31;
									if (count == 0) {
										if (month == 4)
											return days30;
										if (count == 0) {
											if (month == 6)
												return days30;
											if (count == 0) {
												if (month == 9)
													return days30;
												if (count == 0) {
													if (month == 11)
														return days30;
													if (count == 0) {
														if (month == 2) {
															if (year
																	% 4 == 0)
																return leapFebDays;
															return febDays;
														}
														return null;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// only reached while changeCount is non-zero
		return leapFebDays;
	}

	private void refreshDays() {
		int count = changeCount;
		// The selected year must parse as an int, otherwise Integer.parseInt throws
		// NumberFormatException.
		int month = monthCombo.getSelectedIndex() + 1;
		int year = Integer.parseInt(yearCombo.getSelectedItem().toString());
		String[] dayOptions = dayOptions(month, year);
		if (count == 0) {
			// When the new list has as many entries as the combo already shows, the items and
			// current day are left alone; otherwise removeAllItems and the loop replace them,
			// which fires item events on dayCombo's own listener.
			if (dayOptions.length != dayCombo.getItemCount()) {
				dayCombo.removeAllItems();
				int i = 0;
				// The loop condition stays true while count is zero, so the length check and break
				// are what end the copy.
				do {
					if (i >= dayOptions.length)
						break;
					dayCombo.addItem(dayOptions[i]);
					i++;
				} while (count == 0);
			}
		}
	}

	void onMonthChanged(ItemEvent e) {
		// A selection change fires a DESELECTED event for the old item and a SELECTED event for
		// the new one; comparing with the current selection keeps only the latter, so days refresh
		// and listeners are notified once per change.
		if (!e.getItem().equals(monthCombo.getSelectedItem()))
			return;
		refreshDays();
		notifyChanged(e);
	}

	void onYearChanged(ItemEvent e) {
		if (!e.getItem().equals(yearCombo.getSelectedItem()))
			return;
		refreshDays();
		notifyChanged(e);
	}

	private void notifyChanged(EventObject e) {
		// With null as the old value, PropertyChangeSupport never suppresses the event as
		// unchanged.
		firePropertyChange(decode(""), null, this.getFormattedValue());
	}

	public void setDay(String day) {
		dayCombo.setSelectedItem(day);
	}

	public String getDay() {
		return dayCombo.getSelectedItem().toString();
	}

	public void setMonth(int month) {
		// month is 1-based; 0 gives index -1, which clears the selection, while values below 0 or
		// above 12 make setSelectedIndex throw IllegalArgumentException.
		monthCombo.setSelectedIndex(month - 1);
	}

	public String getMonthNumber() {
		int count = changeCount;
		String monthNum = (monthCombo.getSelectedIndex() + 1)
				+ "";
		// Each call while Settings.flag is set raises the shared changeCount by one; the result is
		// the 1-based month, so index 0 gives "1".
		if (Settings.flag) {
			count++;
			changeCount = count;
		}
		return monthNum;
	}

	public void setYear(String year) {
		yearCombo.setSelectedItem(year);
	}

	public String getYear() {
		return yearCombo.getSelectedItem().toString();
	}

	public void setHour(String hour) {
		hourCombo.setSelectedItem(hour);
	}

	public String getHour() {
		return hourCombo.getSelectedItem().toString();
	}

	public void setMinute(String minute) {
		minuteCombo.setSelectedItem(minute);
	}

	public String getMinute() {
		return minuteCombo.getSelectedItem().toString();
	}

	public String getFormattedValue() {
		int count = changeCount;
		// Joined as month, space, day, space, year, the result of decode, hour, then minute with
		// nothing between hour and minute.
		String s = monthCombo.getSelectedItem() + " ";
		s += dayCombo.getSelectedItem() + " ";
		s += yearCombo.getSelectedItem() + decode("");
		s += hourCombo.getSelectedItem() + "";
		s += minuteCombo.getSelectedItem();
		// With a non-zero changeCount each call flips the shared Settings.flag, and notifyChanged
		// calls this method, so every fired change flips it as well.
		if (count != 0)
			Settings.flag = !Settings.flag;
		return s;
	}

	/**
	 * Static entry point through which other classes in this package fire the property change for
	 * a given panel.
	 */
	static void fireChange(DateTimePicker dp, EventObject e) {
		dp.notifyChanged(e);
	}

	/**
	 * Shared by every instance and zero until getMonthNumber raises it; dayOptions, refreshDays
	 * and getFormattedValue branch on it.
	 */
	public static int changeCount;

	/**
	 * XORs each character with the key character at position k % 5, so applying it twice restores
	 * the input.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int k = 0;
		// the first character is always decoded, even for a single-character string
		while (k < length) {
			chars[k] = (char) (chars[k] ^ "k%9\025o".charAt(k % 5));
			k++;
		}
		return new String(chars);
	}
}
