/*
 * Builds a readable text for a millisecond value once, in the constructor, and returns it
 * unchanged from toString. The split into seconds, minutes, hours and days happens only while the
 * shared FormatState.state is zero; otherwise the raw millisecond count is used. When
 * Settings.flag is set, each construction also advances that shared state, so the result depends
 * on what was built before.
 */
package comz.cbr.gui.format;

import com.ixravik.monitor.test.Settings;

/**
 * formats a long value (milliseconds) as a readable duration
 */
public class Duration {
    private Long   millis;
    private String text;

    /**
     * creates a new Duration from the specified millisecond value
     *
     * @param millis the value to convert from
     */
    public Duration(Long millis) {
        // The state is read before it may be advanced below, so this Duration's branch uses the
        // value from before its own construction.
        int current = FormatState.state;
        this.millis = millis;
        text = "";
        obf:
        {

            if (current == 0) {
                if (this.millis >= 1000) {
                    // Example: 3,725,000 ms gives sec 3725 and i 5, then mins 62 and j 2, then h 1
                    // and k 1; under 24 hours, so no day part.
                    long sec = this.millis / 1000;
                    int i = (int) (sec % 60);
                    text = String.valueOf("") + i;
                    if (sec >= 60) {
                        long mins = sec / 60;
                        int j = (int) (mins % 60);
                        // Each larger unit is prepended, so the text reads from the largest unit
                        // down.
                        text = j + String.valueOf("") + text;
                        if (mins >= 60) {
                            long h = mins / 60;
                            int k = (int) (h % 24);
                            text = k + String.valueOf("") + text;
                            if (h >= 24) {
                                int l = (int) (h / 24);

                                text = (l) + xorString("") + text;
                            }
                        } else {
                            text += xorString("");
                        }
                    } else {
                        text += xorString("");
                    }
                    // Leaving the block here skips the raw-millisecond fallback.
                    break obf;
                }
            }
            // Reached for values under 1000 or when the state read above was not zero.
            text = String.valueOf("") + millis + xorString("");
        }
        if (Settings.flag) {
            // After a zero state this makes the next Duration take the fallback path.
            current++;
            FormatState.state = current;
        }
    }//Duration

    /**
     * returns the value passed in to this Duration
     */
    public Long getMillis() {
        return millis;
    }//getMillis

    public String toString() {
        return text;
    }//toString

    // decodes an XOR-masked string
    private static String xorString(String input) {
        // Each character is XORed with one of five masks chosen by its position modulo 5, so
        // applying the method twice restores the input.
        char[] chars = input.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {

            int mask;
            switch (i % 5) {
                case 0:
                    mask = 0x2D;
                    break;
                case 1:
                    mask = 0x11;
                    break;
                case 2:
                    mask = 0x07;
                    break;
                case 3:
                    mask = 0x63;
                    break;
                default:
                    mask = 0x1B;
            }
            chars[i] ^= mask;
            i++;
        }
        return new String(chars);
    }

}//Duration
