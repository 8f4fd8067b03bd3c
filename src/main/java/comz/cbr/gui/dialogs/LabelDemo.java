/*
 * Demo that shows one label drawn by MnemonicLabelUI. createLabel pairs the caller's text with an
 * icon loaded from a decoded path and an etched border, and main places such a label in a packed
 * frame that WindowCloser closes.
 */
package comz.cbr.gui.dialogs;

import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class LabelDemo {
  /**
   * Same position-keyed XOR as the other classes but with its own five values, so its strings must
   * be decoded with these values.
   */
  private static String decodeText(final String input) {
    final char[] chars = input.toCharArray();
    final int len = chars.length;
    int pos = 0;
    while (pos < len) {
      final int key = pos % 5;

      int xor;
      if (key == 0) {
        xor = 48;
      } else if (key == 1) {
        xor = 79;
      } else if (key == 2) {
        xor = 42;
      } else if (key == 3) {
        xor = 77;
      } else {
        xor = 110;
      }
      chars[pos] = (char) (chars[pos] ^ xor);
      pos++;
    }
    return new String(chars);
  }

  String text = null;

  public JLabel createLabel(final String text) {
    final ImageIcon icon = new ImageIcon(decodeText(""));
    final JLabel label = new JLabel(text, icon, SwingConstants.LEFT);
    // Each label gets a fresh MnemonicLabelUI, so the split-line cache is not shared between
    // labels.
    label.setUI(new MnemonicLabelUI());
    label.setBorder(new EtchedBorder());
    return label;
  }

  public String getText() {
    return text;
  }

  public static void main(final String[] args) {
    final LabelDemo demo = new LabelDemo();
    final JFrame frame = new JFrame(decodeText(""));
    frame.addWindowListener(new WindowCloser());
    frame.getContentPane().setLayout(new FlowLayout());
    frame.getContentPane().add(demo.createLabel(decodeText("")));
    frame.pack();
    frame.show();
  }
}
