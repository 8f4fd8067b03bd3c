/*
 * Builds a small demo window that shows one label drawn by MultiLineLabelUI, with an icon and an
 * etched border. main creates the frame, adds a WindowCloser listener, lays the label out with a
 * FlowLayout, then sizes the frame with pack before showing it. Every string constant passes
 * through decodeText before use.
 */
package comz.cbr.gui.browse;

import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class LabelDemo {
    String title = null;

    /**
     * Swapping in MultiLineLabelUI is what makes an asterisk in msg start a new line. The default
     * label UI would draw the asterisk as an ordinary character.
     */
    public JLabel createLabel(String msg) {
        ImageIcon icon = new ImageIcon(decodeText(""));
        JLabel l = new JLabel(msg, icon, SwingConstants.LEFT);
        l.setUI(new MultiLineLabelUI());
        l.setBorder(new EtchedBorder());
        return l;
    }

    public String getTitle() {
        return this.title;
    }

    public static void main(String s[]) {
        LabelDemo ld = new LabelDemo();
        JFrame f = new JFrame(decodeText(""));
        f.addWindowListener(new WindowCloser());
        f.getContentPane().setLayout(new FlowLayout());
        f.getContentPane().add(
                ld.createLabel(decodeText("")));
        f.pack();
        f.show();
    }

    /**
     * Each character is XORed with one of five fixed characters, chosen by its index modulo 5.
     * Running the result through again restores the input.
     */
    private static String decodeText(String v) {
        char[] a = v.toCharArray();
        int len = a.length;
        int idx = 0;
        while (idx < len) {
            a[idx] = (char) ((int) a[idx] ^ ((idx % 5 == 0 ? '\f' :
                    (idx % 5 == 1 ? ' ' :
                            (idx % 5 == 2 ? '+' :
                                    (idx % 5 == 3 ? 'E' :
                                            '4'))))));
            idx++;
        }
        return new String(a);
    }
}
