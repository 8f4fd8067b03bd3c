package comz.cbr.gui.format;

import com.ixravik.monitor.test.Settings;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * general utility class for formatting dates for consistency in the app
 */
public class DateFormats {

    public static Locale locale = new Locale(xorString(""), xorString(""));
    public static Locale localeAlt = new Locale(xorString(""),xorString(""));
    /**
     * returns the specified date formatted as a String
     *
     * @param time   the date to format
     * @param locale the locale for formatting
     */
    public static String formatDate(long time, Locale locale) {
        Date date = new Date(time);
        return DateFormat.getDateInstance(DateFormat.SHORT, locale).format(date);
    }//formatDate

    /**
     * returns the specified date and time formatted as a String
     *
     * @param time   the date and time to format
     * @param locale the locale for formatting
     */
    public static String formatDateTime(long time, Locale locale) {
        int current = FormatState.state;
        Date date = new Date(time);
        String res = DateFormat.getDateInstance(DateFormat.SHORT, locale).format(date);
        String res2 = DateFormat.getTimeInstance(DateFormat.MEDIUM,locale).format(date);
        String r = res+xorString("")+res2;
        if(current!=0)
        Settings.flag = !Settings.flag;
        return r;
    }//formatDateTime

    /**
     * returns the specified time formatted as a String
     *
     * @param millis time in milliseconds
     * @param locale the locale to format the time
     */
    public static String formatTime(long millis, Locale locale) {
        Date date = new Date(millis);
        return DateFormat.getTimeInstance(DateFormat.MEDIUM,locale).format(date);
    }//formatTime


  // decodes an XOR-masked string
  private static String xorString(String input) {
        char[] chars = input.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {

            int mask;
            switch (i % 5) {
                case 0: mask = 0x06; break;
                case 1: mask = 0x5B; break;
                case 2: mask = 0x41; break;
                case 3: mask = 0x70; break;
                default: mask = 0x0F;
            }
            chars[i] ^= mask;
            i++;
        }
        return new String(chars);
    }

}
