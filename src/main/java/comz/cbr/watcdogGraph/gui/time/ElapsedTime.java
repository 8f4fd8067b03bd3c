/*
 * Builds the display text for a millisecond count once, in the constructor. It works upward from
 * seconds to minutes, hours and days, reducing each unit modulo the next larger one and putting it
 * in front of the text built so far. toString returns that fixed text. When Settings.toggle is
 * set, each construction also increments TimeCounter.counter.
 */
package comz.cbr.watcdogGraph.gui.time;

import com.ixravik.monitor.test.Settings;

/**
 * Readable form of an elapsed time given in milliseconds.
 */

public class ElapsedTime {

  private Long millis;
  private String text;

  public ElapsedTime(Long milliseconds) {

    this.millis = milliseconds;
    text = "";

    // Below one second, the raw millisecond count is shown with a suffix. A null argument fails
    // here when the Long is unboxed.
    if (millis>=1000L) {

      long longSeconds = ((millis)/1000L);
      // Example: 3 725 000 ms gives 3725 s, shown as 3725 % 60 = 5 seconds; then 62 minutes gives
      // 62 % 60 = 2, and 1 hour.
      int seconds = (int)(longSeconds%60L);
      text = seconds + "";

      if (longSeconds>=60L) {

        long longMinutes = longSeconds/60L;
        int minutes = (int)(longMinutes%60L);
        text = minutes + "" + text;

        if (longMinutes>=60L) {

          long longHours = longMinutes/60L;
          // Hours wrap at 24, while days are the whole quotient, cast to int, with no wrapping.
          int hours = (int)(longHours%24L);
          text = hours + "" + text;

          if (longHours>=24L) {

            long longDays = longHours/24L;
            int days = (int)longDays;
            text = days + decode("") + text;

          }

        } else {
        	
          // Reached only when the value is at least one minute but under one hour; values of an
          // hour or more get no suffix at this level.
          text += decode("");
        }

      } else {

        // Reached for values from one second up to just under one minute.
        text += decode("");
      }

    } else {
    	
      text = millis + decode("");
    }

    // Runs for every instance after its text is final.
    if (Settings.toggle)
      TimeCounter.counter++;
  }

  public Long getMillis() {

    return millis;

  }

  public String toString() {

    return text;

  }

  // Reverses the XOR masking of a string constant
  private static String decode(String s) {
    if (s.length() == 0) return s;
    char[] chars = s.toCharArray();
    int length = chars.length;
    int index = 0;
    int pending;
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
            key = 123;
            break;
          case 1:
            key = 104;
            break;
          case 2:
            key = 127;
            break;
          case 3:
            key = 37;
            break;
          default:
            key = 81;
            break;
        }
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
