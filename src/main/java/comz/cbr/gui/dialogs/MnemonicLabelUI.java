/*
 * Label UI that draws text split into lines at each '*' character. layoutCL splits the text,
 * layoutLabelText turns leading and trailing positions into left and right by component
 * orientation, and layoutTextRects sizes, clips and places the icon and text rectangles inside the
 * view. Painting splits the same string again and draws each line one font height below the one
 * before, with the mnemonic underline on the first line only. splitAtStars keeps the last text and
 * its lines as instance state, so layout and paint of the same text share one array.
 */
package comz.cbr.gui.dialogs;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

class MnemonicLabelUI extends BasicLabelUI {

  /**
   * To indicate the text and icon should be layed out using Component
   * Orientation.
   */
  static final int LEADING = 10;

  /**
   * To indicate the text and icon should be layed out using Component
   * Orientation.
   */
  static final int TRAILING = 11;

  /**
   * These match the SwingConstants values of the same names, so the label's alignment properties
   * can be compared with them directly.
   */
  static final int LEFT = 2;

  static final int RIGHT = 4;

  static final int TOP = 1;

  static final int CENTER = 0;

  static {
    // As soon as the class loads, BasicLabelUI's shared static labelUI is replaced with an
    // instance of this class.
    labelUI = new MnemonicLabelUI();
  }

  private static String decodeText(final String input) {
    final char[] chars = input.toCharArray();
    final int len = chars.length;
    int pos = 0;
    while (pos < len) {
      final int key = pos % 5;

      int xor;
      if (key == 0) {
        xor = 110;
      } else if (key == 1) {
        xor = 122;
      } else if (key == 2) {
        xor = 42;
      } else if (key == 3) {
        xor = 18;
      } else {
        xor = 52;
      }
      chars[pos] = (char) (chars[pos] ^ xor);
      pos++;
    }
    return new String(chars);
  }

  protected String lastText;

  /**
   * Lines of lastText; splitAtStars hands back this array itself, so callers must not change it.
   */
  protected String[] parts;

  @Override
  protected String layoutCL(final JLabel label, final FontMetrics fontMetrics, final String text,
    final Icon icon, final Rectangle viewR, final Rectangle iconR, final Rectangle textR) {

    final String result = layoutLabelText(label, fontMetrics, text == null ? null : splitAtStars(text),
      icon, label.getVerticalAlignment(), label.getHorizontalAlignment(),
      label.getVerticalTextPosition(), label.getHorizontalTextPosition(), viewR,
      iconR, textR, label.getIconTextGap());
    // An empty result means nothing was clipped, and the original text is kept for painting; for
    // example "Name*Path" has two lines, is never clipped, and comes back whole.
    return (result.equals("")) ? text : result;
  }

  public static String layoutLabelText(final JComponent c,
    final FontMetrics fm, final String[] lines, final Icon icon, int vAlign,
    int hAlign, int vTextPos, int hTextPos, final Rectangle viewR,
    final Rectangle iconR, final Rectangle textR, final int iconTextGap) {

    int orientation;
    // A null component is treated as left-to-right.
    if (c == null) {
      orientation = MnemonicLabelUI.LEFT;
    } else {
      orientation = c.getComponentOrientation().isLeftToRight() ? MnemonicLabelUI.LEFT
        : MnemonicLabelUI.RIGHT;
    }
    // In left-to-right layouts LEADING becomes LEFT and TRAILING becomes RIGHT, and the reverse in
    // right-to-left ones; other values pass through unchanged.
    switch (hAlign) {
      case MnemonicLabelUI.LEADING:
        hAlign = (orientation == MnemonicLabelUI.LEFT) ? MnemonicLabelUI.LEFT
          : MnemonicLabelUI.RIGHT;
      break;
      case MnemonicLabelUI.TRAILING:
        hAlign = (orientation == MnemonicLabelUI.LEFT) ? MnemonicLabelUI.RIGHT
          : MnemonicLabelUI.LEFT;
      break;
    }

    switch (hTextPos) {
      case MnemonicLabelUI.LEADING:
        hTextPos = (orientation == MnemonicLabelUI.LEFT) ? MnemonicLabelUI.LEFT
          : MnemonicLabelUI.RIGHT;
      break;
      case MnemonicLabelUI.TRAILING:
        hTextPos = (orientation == MnemonicLabelUI.LEFT) ? MnemonicLabelUI.RIGHT
          : MnemonicLabelUI.LEFT;
      break;
    }

    return layoutTextRects(fm, lines, icon, vAlign, hAlign, vTextPos, hTextPos,
      viewR, iconR, textR, iconTextGap);
  }

  public static String layoutTextRects(final FontMetrics fontMetrics,
    final String[] lines, final Icon icon, int vAlign, int hAlign,
    int vTextPos, int hTextPos, final Rectangle viewR, final Rectangle iconR,
    final Rectangle textR, final int iconTextGap) {
    if (icon != null) {
      iconR.width = icon.getIconWidth();
      iconR.height = icon.getIconHeight();
    } else {
      iconR.width = iconR.height = 0;
    }

    String clippedText = "";

    // Text counts as empty when there are no lines, or only one line that is null or the empty
    // string; it then gets a zero-size rectangle.
    final boolean empty = (lines == null) || lines.length == 0
    || lines.length == 1 && (lines[0] == null || lines[0].equals(""));

    if (empty) {
      textR.height = textR.width = 0;
    } else {
      final Dimension size = MnemonicLabelUI.computeTextSize(fontMetrics, lines);
      textR.width = size.width;
      textR.height = size.height;
    }

    // The icon-text gap applies only when both text and an icon are present.
    int textIconGap = empty ? 0 : (icon == null) ? 0 : iconTextGap;
    // a single line that does not fit is cut and gets a suffix appended
    if (!empty) {
      final int availTextWidth;
      // Centered text may use the whole view width, while text beside the icon loses the icon
      // width and the gap.
      if (hTextPos == MnemonicLabelUI.CENTER) {
        availTextWidth = viewR.width;
      } else {
        availTextWidth = viewR.width - (iconR.width + textIconGap);
      }
      if (textR.width > availTextWidth) {
        // Only a single line is clipped; wider multi-line text keeps its full width.
        if (lines.length == 1) {
          final String dotDotText = MnemonicLabelUI.decodeText("");
          int totalWidth = SwingUtilities.computeStringWidth(fontMetrics,
            dotDotText);
          int i;
          // The width starts at the suffix width s, and the loop stops at the first character that
          // overflows, so i counts the characters that fit next to the suffix: with 10-pixel
          // characters and availTextWidth 50, characters are kept while s + 10·i ≤ 50.
          for (i = 0; i < lines[0].length(); i++) {
            totalWidth += fontMetrics.charWidth(lines[0].charAt(i));
            if (totalWidth > availTextWidth) {
              break;
            }
          }
          clippedText = lines[0].substring(0, i) + dotDotText;
          textR.width = SwingUtilities.computeStringWidth(fontMetrics,
            clippedText);
        }
      }
    }
    // Text offsets are computed from 0, so they line up with the icon only when iconR arrives at
    // x=0, y=0. TOP puts the text level with the icon's top, or wholly above it when centered
    // horizontally; bottom is the mirror case; CENTER centers it on the icon.
    if (vTextPos == MnemonicLabelUI.TOP) {
      if (hTextPos != MnemonicLabelUI.CENTER) {
        textR.y = 0;
      } else {
        textR.y = -(textR.height + textIconGap);
      }
    } else if (vTextPos == MnemonicLabelUI.CENTER) {
      textR.y = (iconR.height / 2) - (textR.height / 2);
    } else {
      if (hTextPos != MnemonicLabelUI.CENTER) {
        textR.y = iconR.height - textR.height;
      } else {
        textR.y = iconR.height + textIconGap;
      }
    }
    // LEFT places the text before the icon with the gap between them, CENTER centers it over the
    // icon, and any other value places it after the icon.
    if (hTextPos == MnemonicLabelUI.LEFT) {
      textR.x = -(textR.width + textIconGap);
    } else if (hTextPos == MnemonicLabelUI.CENTER) {
      textR.x = (iconR.width / 2) - (textR.width / 2);
    } else {
      textR.x = iconR.width + textIconGap;
    }
    // Bounding box of icon plus text, so the pair is aligned inside viewR as one block.
    int labelR_x = Math.min(iconR.x, textR.x);
    int labelR_width = Math.max(iconR.x + iconR.width, textR.x + textR.width)
    - labelR_x;
    int labelR_y = Math.min(iconR.y, textR.y);
    int labelR_height = Math.max(iconR.y + iconR.height, textR.y + textR.height)
    - labelR_y;

    int dy;
    // Any vAlign other than TOP or CENTER is handled as bottom, and any hAlign other than LEFT or
    // RIGHT as centered, so LEADING or TRAILING passed straight to this method end up centered.
    if (vAlign == MnemonicLabelUI.TOP) {
      dy = viewR.y - labelR_y;
    } else if (vAlign == MnemonicLabelUI.CENTER) {
      dy = (viewR.y + (viewR.height / 2))
      - (labelR_y + (labelR_height / 2));
    } else {
      // (vAlign == BOTTOM)
      dy = (viewR.y + viewR.height) - (labelR_y + labelR_height);
    }

    int dx;
    if (hAlign == MnemonicLabelUI.LEFT) {
      dx = viewR.x - labelR_x;
    } else if (hAlign == MnemonicLabelUI.RIGHT) {
      dx = (viewR.x + viewR.width) - (labelR_x + labelR_width);
    } else {
      // (hAlign == CENTER)
      dx = (viewR.x + (viewR.width / 2))
      - (labelR_x + (labelR_width / 2));
    }

    // Both rectangles move by the same offsets, so their relative placement is kept.
    textR.x += dx;
    textR.y += dy;

    iconR.x += dx;
    iconR.y += dy;

    return clippedText;
  }

  @Override
  protected void paintEnabledText(final JLabel l, final Graphics g,
    final String s, final int textX, final int textY) {
    final int mnemIndex = l.getDisplayedMnemonic();

    g.setColor(l.getForeground());
    paintTextWithMnemonic(g, s, mnemIndex, textX, textY);
  }

  @Override
  protected void paintDisabledText(final JLabel l, final Graphics g,
    final String s, final int textX, final int textY) {
    final int mnemIndex = l.getDisplayedMnemonic();

    // Disabled text is drawn in the label's background color.
    g.setColor(l.getBackground());
    paintTextWithMnemonic(g, s, mnemIndex, textX, textY);
  }

  protected void paintTextWithMnemonic(final Graphics g, final String s,
    final int mnemIndex, final int textX, final int textY) {
    // Text without '*' is drawn as one line; otherwise only the first line gets the mnemonic
    // underline, and line i is drawn i font heights lower.
    if (s.indexOf('*') == -1) {
      BasicGraphicsUtils.drawString(g, s, mnemIndex, textX, textY);
    } else {
      final String[] lines = splitAtStars(s);
      final int height = g.getFontMetrics().getHeight();

      BasicGraphicsUtils.drawString(g, lines[0], mnemIndex, textX, textY);

      for (int i = 1; i < lines.length; i++) {
        g.drawString(lines[i], textX, textY + (height * i));
      }
    }
  }

  public static Dimension computeTextSize(final FontMetrics fontMetrics,
    final String[] lines) {
    int width = 0;
    for (int i = 0, n = lines.length; i < n; i++) {
      width = Math.max(width,
        SwingUtilities.computeStringWidth(fontMetrics, lines[i]));
    }
    return new Dimension(width, fontMetrics.getHeight() * lines.length);
  }

  // splits the text into lines at '*', reusing the result for the same text
  public String[] splitAtStars(final String text) {
    // A repeat of the last text returns the cached array without splitting again.
    int count = text.equals(lastText) ? 1 : 0;
    if (count != 0) {
      return parts;
    }
    lastText = text;
    count = 1;
    // There is one more line than there are '*' characters.
    for (int i = 0, n = text.length(); i < n; i++) {
      if (text.charAt(i) == '*') {
        count++;
      }
    }
    parts = new String[count];
    // Delimiters come back as tokens, so each '*' opens a new empty line and empty lines are kept:
    // "a**b" gives {"a", "", "b"} and "a*" gives {"a", ""}.
    final StringTokenizer tokens = new StringTokenizer(text, "*", true);
    int k = 0;
    parts[0] = "";
    while (tokens.hasMoreTokens()) {
      final String token = tokens.nextToken();
      if (token.equals("*")) {
        parts[++k] = "";
      } else {
        parts[k] = token;
      }
    }
    return parts;
  }
}
