/*
 * Renders one header or footer band of a printed page from up to three text templates. Callers set
 * the texts, font, width and layout mode, then call paint once per page with the zero-based page
 * index and the page count. paint expands page, date and time tokens through formatPlaceholders
 * and replaceToken, places three JLabels with layoutLabels, draws a box or rules, and prints each
 * label in its slot. The band height comes only from setFont, so a font must be set before
 * painting. Date values are read from the calendar, which setDate keeps in step with the date
 * field.
 */
package comz.cbr.tableprint;

import com.ixravik.monitor.test.Settings;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JLabel;

public class PageHeaderFooter {

    /**
     * Layout modes read by layoutLabels: two halves, three thirds, or a single centered label
     * spanning the usable width.
     */
    public static final int MODE_LEFT_RIGHT = 0;
    public static final int MODE_THREE_PART = 1;
    public static final int MODE_CENTER_ONLY = 2;

    public static final String formatTokenPage = "";
    public static final String formatTokenPageCount = "";
    public static final String formatTokenWeekday = "";
    public static final String formatTokenWeekdayShort = "";
    public static final String formatTokenMonth = "";
    public static final String formatTokenMonthNumber = "";
    public static final String formatTokenMonthShort = "";
    public static final String formatTokenDay = "";
    public static final String formatTokenYear = "";
    public static final String formatTokenTime = "";
    public static final String formatTokenTimeSeconds = "";
    public static final String formatTokenTimeZone = "";
    /**
     * Indexed by Calendar.AM_PM, which is 0 or 1, when building the time strings.
     */
    private static final String ampmNames[] = {
        decodeString(""), decodeString("")
    };
    /**
     * Indexed by DAY_OF_WEEK minus one, so only entries 0 to 6 are reached by formatPlaceholders.
     */
    private static final String weekdayNames[] = {
        decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
        decodeString("")
    };
    /**
     * Indexed directly by the zero-based Calendar.MONTH value.
     */
    private static final String monthNames[] = {
        decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
        decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("")
    };

    private Date date;
    /**
     * Holds the same instant as date; every token value is read from here, not from date.
     */
    private GregorianCalendar calendar;
    private JLabel leftLabel;
    private JLabel rightLabel;
    private JLabel centerLabel;
    private Font font;
    private String leftText;
    private String rightText;
    private String centerText;
    private boolean showBox;
    private boolean showTopRule;
    private boolean showBottomRule;
    /**
     * width comes from setWidth; height is derived in setFont and stays zero until a font is set.
     */
    private int width;
    private int height;
    /**
     * Inset of each label from the band edges; layoutLabels subtracts twice each from width and
     * height.
     */
    private static int marginX = 4;
    private static int marginY = 2;
    private int layoutMode;

    /**
     * Starts in center-only mode with a box, empty texts and the construction time as date.
     * Alignments 2, 4 and 0 are SwingConstants LEFT, RIGHT and CENTER, so each label's text sits
     * against its own side of its slot.
     */
    public PageHeaderFooter() {
        int count = PrintDialog.instanceCount;
        centerText = "";
        leftText = "";
        rightText = "";
        layoutMode = PageHeaderFooter.MODE_CENTER_ONLY;
        showBox = true;
        date = new Date();
        calendar = new GregorianCalendar();
        calendar.setTime(date);
        leftLabel = new JLabel(leftText);
        leftLabel.setBackground(Color.white);
        leftLabel.setForeground(Color.black);
        leftLabel.setHorizontalAlignment(2);
        leftLabel.setHorizontalTextPosition(2);
        rightLabel = new JLabel(rightText);
        rightLabel.setBackground(Color.white);
        rightLabel.setForeground(Color.black);
        rightLabel.setHorizontalAlignment(4);
        rightLabel.setHorizontalTextPosition(4);
        centerLabel = new JLabel(centerText);
        centerLabel.setBackground(Color.white);
        centerLabel.setForeground(Color.black);
        centerLabel.setHorizontalAlignment(0);
        centerLabel.setHorizontalTextPosition(0);
        if (count != 0) {
            Settings.countInstances = !Settings.countInstances;
        }
    }

    public Date getDate() {
        return date;
    }

    /**
     * The calendar must follow the new date, since token expansion reads only the calendar.
     */
    public void setDate(Date date1) {
        date = date1;
        calendar.setTime(date1);
    }

    public Font getFont() {
        return font;
    }

    /**
     * Applies the font to all three labels and derives the band height as 1.2 line heights plus 4;
     * a line height of 10 gives (int) 12.0 + 4 = 16.
     */
    public void setFont(Font font1) {
        font = font1;
        leftLabel.setFont(font1);
        rightLabel.setFont(font1);
        centerLabel.setFont(font1);
        height = (int) (centerLabel.getFontMetrics(font1).getHeight() * 1.2D)
            + 4;
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterText(String s) {
        centerText = s;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String s) {
        leftText = s;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String s) {
        rightText = s;
    }

    public boolean isShowBox() {
        return showBox;
    }

    public void setShowBox(boolean flag) {
        showBox = flag;
    }

    public boolean isShowTopRule() {
        return showTopRule;
    }

    public void setShowTopRule(boolean flag) {
        showTopRule = flag;
    }

    public boolean isShowBottomRule() {
        return showBottomRule;
    }

    public void setShowBottomRule(boolean flag) {
        showBottomRule = flag;
    }

    // Replaces the page, date and time tokens in the given text
    private String formatPlaceholders(String s, int i, int j) {
        // Builds the numeric pieces first: s1 is the month number (MONTH is zero-based, so January
        // gives 1), s2 the day of month, s3 the hour on the 12-hour clock (field 10), s4 the
        // minute and s5 the second.
        String s1 = "";
        String s2 = "";
        String s3 = "";
        String s4 = "";
        String s5 = "";
        if (calendar.get(2) + 1 < 10) {
            s1 = (new StringBuffer()).append(s1).append(calendar.get(2) + 1).
                toString();
        } else {
            s1 = (new StringBuffer()).append(s1).append(calendar.get(2) + 1).toString();
        }
        if (calendar.get(5) < 10) {
            s2 = (new StringBuffer()).append(s2).append(calendar.get(5)).
                toString();
        } else {
            s2 = (new StringBuffer()).append(s2).append(calendar.get(5)).toString();
        }
        if (calendar.get(10) < 10) {
            s3 = (new StringBuffer()).append(s3).append(calendar.get(10)).
                toString();
        } else {
            s3 = (new StringBuffer()).append(s3).append(calendar.get(10)).toString();
        }
        if (calendar.get(12) < 10) {
            s4 = (new StringBuffer()).append(s4).append(calendar.get(12)).
                toString();
        } else {
            s4 = (new StringBuffer()).append(s4).append(calendar.get(12)).toString();
        }
        if (calendar.get(13) < 10) {
            s5 = (new StringBuffer()).append(s5).append(calendar.get(13)).
                toString();
        } else {
            s5 = (new StringBuffer()).append(s5).append(calendar.get(13)).toString();
        }
        // i is the zero-based page index, so page 0 is printed as 1; j, the page count, is printed
        // as given.
        s = replaceToken(s, decodeString(""),
            (new StringBuffer()).append(i + 1).append("").toString());
        s = replaceToken(s, decodeString(""),
            (new StringBuffer()).append(j).append("").toString());
        // DAY_OF_WEEK runs from 1 to 7, hence the minus one; the short form keeps at most the
        // first three characters, so a shorter name is used whole.
        s = replaceToken(s, decodeString(""), weekdayNames[calendar.get(7) - 1]);
        s = replaceToken(s, decodeString(""),
            weekdayNames[calendar.get(7) - 1].substring(0, Math.min(3, weekdayNames[calendar.get(7) - 1].length())));
        // The month name uses the zero-based month directly, while the number form s1 has the +1
        // applied.
        s = replaceToken(s, decodeString(""), monthNames[calendar.get(2)]);
        s = replaceToken(s, decodeString(""), s1);
        s = replaceToken(s, decodeString(""), monthNames[calendar.get(2)].
            substring(0, Math.min(3, monthNames[calendar.get(2)].length())));
        s = replaceToken(s, decodeString(""), s2);
        s = replaceToken(s, decodeString(""),
            (new StringBuffer()).append(calendar.get(1)).append("").toString());
        // Both time forms join s3 and s4 (and s5 in the second) and add the AM/PM name after a
        // space; for 3:07:09 PM the pieces are 3, 7 and 9, written as plain numbers.
        s = replaceToken(s, decodeString(""),
            (new StringBuffer()).append(s3).append("").append(s4).append(" ").append(ampmNames[calendar.get(
            9)]).toString());
        s = replaceToken(s, decodeString(""),
            (new StringBuffer()).append(s3).append("").append(s4).append("").append(s5).append(" ").append(
            ampmNames[calendar.get(9)]).toString());
        // The zone ID is set on the zone obtained from calendar before its display name is
        // appended to the longest time form.
        TimeZone timezone = calendar.getTimeZone();
        timezone.setID(decodeString(""));
        s = replaceToken(s, decodeString(""),
            (new StringBuffer()).append(s3).append("").append(s4).append("").append(s5).append(" ").append(
            ampmNames[calendar.get(9)]).append(" ").append(timezone.getDisplayName()).toString());
        return s;
    }

    /**
     * Returns s with each occurrence of s1 replaced by s2, scanning left to right and moving
     * consumed text into s3, so inserted text is never rescanned. While PrintDialog.instanceCount
     * is zero the loop runs until no match is left: "a-b-c" with "-" and "+" gives "a+" then
     * "a+b+" then "a+b+c". An empty s1 returns s as it is, which also keeps indexOf from matching
     * at 0 forever.
     */
    private static String replaceToken(String s, String s1, String s2) {
        int count = PrintDialog.instanceCount;
        String s3 = "";
        if (s1.length() == 0) {
            return s;
        }
        do {
            int i = s.indexOf(s1);
            int j = s1.length();
            if (i == -1) {
                s3 = (new StringBuffer()).append(s3).append(s).toString();
                if (count == 0) {
                    if (count == 0) {
                        break;
                    }
                } else {
                    break;
                }
            }
            // k skips the prefix and the matched token, so the next search starts right after the
            // match.
            int k = s.substring(0, i).length() + j;
            s3 = (new StringBuffer()).append(s3).append(s.substring(0, i)).
                append(s2).toString();
            s = s.substring(k);
        }
        while (count == 0);
        return s3;
    }

    /**
     * i is the zero-based page index and j the page count, both passed through to token expansion;
     * labels are laid out again on each call, so width or mode changes take effect on the next
     * page.
     */
    public void paint(Graphics g, int i, int j) {
        int count = PrintDialog.instanceCount;
        String s = formatPlaceholders(leftText, i, j);
        String s1 = formatPlaceholders(rightText, i, j);
        String s2 = formatPlaceholders(centerText, i, j);
        leftLabel.setText(s);
        rightLabel.setText(s1);
        centerLabel.setText(s2);
        layoutLabels();
        g.setColor(Color.black);
        // Everything is drawn one pixel in from the origin; the closing translate(-1, -1) restores
        // the caller's origin.
        g.translate(1, 1);
        boolean flag = isShowBox();
        // With instanceCount zero a box takes precedence: if showBox is set only the rectangle is
        // drawn; otherwise the top and bottom rules are drawn independently, each 2 pixels inside
        // the band.
        borders: {
            if (count == 0) {
                if (flag) {
                    g.drawRect(0, 0, width - 1, height - 1);
                    break borders;
                }
                if (isShowTopRule()) {
                    g.drawLine(2, 2, width - 2, 2);
                }
                flag = isShowBottomRule();
            }
            if (flag) {
                g.drawLine(2, height - 2, width - 2, height - 2);
            }
        }
        paintLabel(g, leftLabel);
        paintLabel(g, rightLabel);
        paintLabel(g, centerLabel);
        g.translate(-1, -1);
    }

    /**
     * The origin moves to the location layoutLabels gave the label, so print draws it in its slot,
     * then moves back so the next label starts from the band origin.
     */
    private void paintLabel(Graphics g, JLabel jlabel) {
        g.translate(jlabel.getLocation().x, jlabel.getLocation().y);
        jlabel.print(g);
        g.translate(-jlabel.getLocation().x, -jlabel.getLocation().y);
    }

    /**
     * Slots are inset by the margins, and labels not used by the mode get size 0 by 0 so they
     * print nothing. For width 400 and height 16 the usable area is 392 by 12; three-part gives
     * 130-wide slots at x = 4, 135 and 266, left-right gives 196-wide slots at x = 4 and 201. With
     * instanceCount zero, a mode value matching no constant returns and leaves the labels as they
     * were.
     */
    private void layoutLabels() {
        int count = PrintDialog.instanceCount;
        int i = height - 2 * PageHeaderFooter.marginY;
        int j = width - 2 * PageHeaderFooter.marginX;
        int k = layoutMode;
        if (count == 0) {
            if (k == PageHeaderFooter.MODE_CENTER_ONLY) {
                leftLabel.setLocation(0, 0);
                leftLabel.setSize(0, 0);
                rightLabel.setLocation(0, 0);
                rightLabel.setSize(0, 0);
                centerLabel.setLocation(PageHeaderFooter.marginX, PageHeaderFooter.marginY);
                centerLabel.setSize(j, i);
                if (count == 0) {
                    return;
                }
            }
            k = layoutMode;
        }
        if (count == 0) {
            if (k == PageHeaderFooter.MODE_LEFT_RIGHT) {
                leftLabel.setLocation(PageHeaderFooter.marginX, PageHeaderFooter.marginY);
                leftLabel.setSize(j / 2, i);
                rightLabel.setLocation(j / 2 + PageHeaderFooter.marginX + 1, PageHeaderFooter.marginY);
                rightLabel.setSize(j / 2, i);
                centerLabel.setLocation(0, 0);
                centerLabel.setSize(0, 0);
                if (count == 0) {
                    return;
                }
            }
            k = layoutMode;
        }
        if (k != PageHeaderFooter.MODE_THREE_PART) {
            return;
        }
        leftLabel.setLocation(PageHeaderFooter.marginX, PageHeaderFooter.marginY);
        leftLabel.setSize(j / 3, i);
        rightLabel.setLocation(2 * j / 3 + PageHeaderFooter.marginX + 1, PageHeaderFooter.marginY);
        rightLabel.setSize(j / 3, i);
        centerLabel.setLocation(j / 3 + PageHeaderFooter.marginX + 1, PageHeaderFooter.marginY);
        centerLabel.setSize(j / 3, i);
    }

    public int getWidth() {
        return width;
    }

    /**
     * Takes one of the MODE_ constants; it is applied by layoutLabels at the next paint.
     */
    public void setLayoutMode(int i) {
        layoutMode = i;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setWidth(int i) {
        width = i;
    }

    public int getHeight() {
        return height;
    }

    // XORs every character with a repeating five-value key
    private static String decodeString(String s) {
        // XOR with the same key undoes itself and keeps the length, so applying this twice returns
        // the input.
        char ac[] = s.toCharArray();
        int length = ac.length;
        int j = 0;
        while (j < length) {
            int k;
            switch (j % 5) {
                default:
                    k = 84;
                    break;

                case 0:
                    k = 99;
                    break;

                case 1:
                    k = 115;
                    break;

                case 2:
                    k = 49;
                    break;

                case 3:
                    k = 2;
                    break;
            }
            ac[j] = (char) (ac[j] ^ k);
            j++;
        }

        return new String(ac);
    }
}
