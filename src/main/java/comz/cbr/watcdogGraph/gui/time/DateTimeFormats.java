/*
 * Formats epoch-millisecond values as locale-dependent text: a short date, a medium time, or both
 * joined by a separator, with a fresh java.text.DateFormat taken on each call. The two locale
 * fields are built from masked constants when the class loads. formatDateTime also changes shared
 * state. It inverts Settings.toggle whenever TimeCounter.counter is nonzero, which links it to
 * ElapsedTime, since that class increments the counter while the flag is set.
 */
package comz.cbr.watcdogGraph.gui.time;

import com.ixravik.monitor.test.Settings;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeFormats
{
    // Date formats
    public static Locale primaryLocale = new Locale(decode(""), decode(""));

    /**
     * Built from masked constants in the same way as primaryLocale; both fields are public and
     * non-final, so any caller can replace them.
     */
    public static Locale secondaryLocale = new Locale(decode(""), decode(""));

    public static String formatDate(long value, Locale locale)
    {
        Date date = new Date( value );
        // A new DateFormat is obtained on every call, so no formatter instance is shared between
        // calls or threads; SHORT selects the locale's compact numeric date style.
        DateFormat format = DateFormat.getDateInstance( DateFormat.SHORT,
                locale );
        return format.format( date );
    }

    public static String formatDateTime(long value, Locale locale)
    {
        Date date = new Date( value );
        // Date uses SHORT and time uses MEDIUM, the same styles as formatDate and formatTime. The
        // result is therefore formatDate output, then the separator, then formatTime output.
        DateFormat df = DateFormat.getDateInstance( DateFormat.SHORT, locale );
        DateFormat tf = DateFormat.getTimeInstance( DateFormat.MEDIUM, locale );
        String datePart = df.format( date );
        String timePart = tf.format( date );
        String text = datePart + decode("") + timePart;
        // Each call made while TimeCounter.counter is nonzero inverts Settings.toggle, so two such
        // calls leave it as it was.
        if (TimeCounter.counter != 0)
            Settings.toggle = !Settings.toggle;
        return text;
    }

    public static String formatTime(long value, Locale locale)
    {
        Date date = new Date( value );
        DateFormat format = DateFormat.getTimeInstance( DateFormat.MEDIUM, locale );
        return format.format( date );
    }

    // Reverses the XOR masking of a string constant
    private static String decode(String s) {
        // Each character is XORed with one of five keys, chosen by its index modulo 5; empty input
        // is returned at once.
        if (s.length() == 0) return s;
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        int pending;
        // With two or more characters, the outer loop passes once through the pending branch
        // before the first XOR; a single character goes straight to it. Either way each index is
        // masked exactly once, and the method returns when index reaches length.
        if (length <= 1) {
            pending = 0;
        } else {
            pending = 1;
        }
        while (true) {
            if (pending != 0) {
                if (index >= length) {
                    return new String(chars);
                }
                pending = 0;
                continue;
            }
            char[] target = chars;
            int position = index;
            while (true) {
                char c = target[position];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 72;
                        break;
                    case 1:
                        key = 18;
                        break;
                    case 2:
                        key = 73;
                        break;
                    case 3:
                        key = 6;
                        break;
                    default:
                        key = 22;
                        break;
                }
                // XOR is its own inverse, so running the same key cycle over the result would give
                // back the input.
                target[position] = (char) (c ^ key);
                index++;
                if (length != 0) {
                    pending = 1;
                    break;
                }
                target = chars;
                position = length;
            }
        }
    }
}
