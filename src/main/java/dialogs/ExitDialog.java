/*
 * Builds a modal, fixed-size dialog with a bold title label on top, two centred message labels
 * inside an etched border and one button at the bottom. Clicking the button through
 * exitApplication ends the whole program. The constructor registers a window listener before
 * building the layout, and every text it shows comes from decodeString.
 */
package dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import com.ixravik.layout.Config;

public class ExitDialog extends JDialog
{
  JPanel contentPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton exitButton = new JButton();
  JPanel messagePanel = new JPanel();
  JLabel firstLabel = new JLabel();
  JLabel secondLabel = new JLabel();
  BorderLayout contentLayout = new BorderLayout();
  Border etchedBorder;
  Config messageLayout = new Config();
  JPanel footerPanel = new JPanel();
  JLabel titleLabel = new JLabel();
  BorderLayout footerLayout = new BorderLayout();

  public ExitDialog()
  {
    try
    {
      // Attached before initComponents, so the listener is in place even if the layout step
      // throws.
      this.addWindowListener(
              new DispatcherBuilder(this
              ));
      initComponents();
    }
    catch (Exception e)
    {
      // A setup failure is only printed, and the constructor still returns a dialog that may be
      // missing parts.
      e.printStackTrace();
    }
  }

  public static void main(String[] args)
  {
    ExitDialog dialog = new ExitDialog();
    // The dialog is modal, so this call blocks until the dialog is hidden or the program exits.
    dialog.setVisible(true);
  }

  private void initComponents()
          throws Exception
  {
    etchedBorder = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    contentPanel.setLayout(contentLayout);
    exitButton.setText(decodeString(""));
    // Whatever this listener does is the button's whole behaviour; this class builds no other
    // action for it.
    exitButton.addActionListener(
            new AppFlags( this
            ));
    messagePanel.setLayout(messageLayout);
    firstLabel.setHorizontalAlignment(SwingConstants.CENTER);
    firstLabel.setText(decodeString(""));
    secondLabel.setHorizontalAlignment(SwingConstants.CENTER);
    secondLabel.setText(decodeString(""));
    this.setModal(true);
    this.setResizable(false);
    this.setTitle(decodeString(""));
    messagePanel.setBorder(etchedBorder);
    titleLabel.setFont(new Font(decodeString(""), Font.BOLD, 14));
    titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    titleLabel.setText(decodeString(""));
    footerPanel.setLayout(footerLayout);
    messageLayout.setAlignment(1);
    // The title panel goes north, the bordered messages in the centre and the button row south.
    this.getContentPane().add(contentPanel,  BorderLayout.CENTER);
    contentPanel.add(messagePanel,  BorderLayout.CENTER);
    messagePanel.add(firstLabel, null);
    messagePanel.add(secondLabel, null);
    contentPanel.add(buttonPanel,  BorderLayout.SOUTH);
    buttonPanel.add(exitButton, null);
    contentPanel.add(footerPanel,  BorderLayout.NORTH);
    footerPanel.add(titleLabel,  BorderLayout.CENTER);
    // The size is 377 by 200 pixels, the same as the other two-line dialogs, and
    // setResizable(false) fixes it.
    this.setSize(377,200);
    TimeBreakdown.prepareWindow(this);
  }

  void exitApplication(ActionEvent event)
  {
    // Stops the JVM with status 0 at once; the dialog is not hidden or disposed first.
    System.exit(0);
  }

  // Undoes the XOR obfuscation of string constants (five-char repeating key).
  // Always reads the first character, so an empty string fails.
  private static String decodeString(String encoded) {
    // The string is built from a fresh copy, so the caller's string is unchanged.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;

    while (index < length) {
      int key;
      // The key depends on position modulo 5. For example, index 6 gives 6 % 5 = 1 and so key 47.
      switch (index % 5) {
        case 0:
          key = 1;
          break;
        case 1:
          key = 47;
          break;
        case 2:
          key = 30;
          break;
        case 3:
          key = 73;
          break;
        default:
          key = 50;
      }

      // The XOR is its own inverse, and because every key is below 128, only the low seven bits of
      // a char can change.
      chars[index] = (char)(chars[index] ^ key);
      index++;
    }

    return new String(chars);
  }
}
