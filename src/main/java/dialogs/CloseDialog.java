/*
 * Builds a modal, fixed-size dialog with a bold title label at the top and two centred message
 * labels inside an etched border. A single button at the bottom hides the window and releases it.
 * The constructor registers a window listener and then builds the layout. Every text it shows, and
 * the title font's family name, comes from decodeString.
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

public class CloseDialog extends JDialog
{
  JPanel contentPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton closeButton = new JButton();
  JPanel messagePanel = new JPanel();
  JLabel firstLabel = new JLabel();
  JLabel secondLabel = new JLabel();
  BorderLayout contentLayout = new BorderLayout();
  Border etchedBorder;
  Config messageLayout = new Config();
  JPanel footerPanel = new JPanel();
  JLabel titleLabel = new JLabel();
  BorderLayout footerLayout = new BorderLayout();

  public CloseDialog()
  {
    try
    {
      // The listener is registered before initComponents runs, so it is attached even if building
      // the layout throws.
      this.addWindowListener(
              new BitString( this
              ));
      initComponents();
    }
    catch (Exception exception)
    {
      // A setup failure is only printed. The constructor still returns, and the dialog may be
      // missing some of its components.
      exception.printStackTrace();
    }
  }

  public static void main(String[] args)
  {
    CloseDialog dialog = new CloseDialog();
    // initComponents makes the dialog modal, so this call blocks the calling thread until the
    // dialog is hidden.
    dialog.setVisible(true);
  }

  private void initComponents() throws Exception
  {
    etchedBorder = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    // The content panel uses BorderLayout: the titled header goes north, the bordered message
    // panel in the centre and the button row south.
    contentPanel.setLayout(contentLayout);
    closeButton.setText(decodeString(""));
    closeButton.addActionListener(
            new NsapValue( this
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
    this.getContentPane().add(contentPanel,  BorderLayout.CENTER);
    contentPanel.add(messagePanel,  BorderLayout.CENTER);
    messagePanel.add(firstLabel, null);
    messagePanel.add(secondLabel, null);
    contentPanel.add(buttonPanel,  BorderLayout.SOUTH);
    buttonPanel.add(closeButton, null);
    contentPanel.add(footerPanel,  BorderLayout.NORTH);
    footerPanel.add(titleLabel,  BorderLayout.CENTER);
    // The size is fixed at 377 by 200 pixels, and setResizable(false) stops the user changing it;
    // prepareWindow gets the window only after its size and contents are set.
    this.setSize(377,200);
    TimeBreakdown.prepareWindow(this);
  }

  void closeAndDispose(ActionEvent event)
  {
    // Hiding the window first and then disposing it releases its native resources.
    setVisible(false);
    dispose();
  }

  // Undoes the XOR obfuscation of string constants (five-char repeating key).
  // Always reads the first character, so an empty string fails.
  private static String decodeString(String encoded) {
    // toCharArray returns a fresh array, so changing characters in place leaves the caller's
    // string untouched.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;

    while (index < length) {
      int key;
      // The key depends only on position modulo 5. For example, index 7 gives 7 % 5 = 2 and so key
      // 88, and index 5 restarts the cycle with 111.
      switch (index % 5) {
        case 0:
          key = 111;
          break;
        case 1:
          key = 30;
          break;
        case 2:
          key = 88;
          break;
        case 3:
          key = 45;
          break;
        default:
          key = 97;
      }

      // XOR with the same key is its own inverse, so passing the result back through this method
      // gives the input again. All keys are below 128, so only the low seven bits of each char can
      // change.
      chars[index] = (char)(chars[index] ^ key);
      index++;
    }

    return new String(chars);
  }
}
