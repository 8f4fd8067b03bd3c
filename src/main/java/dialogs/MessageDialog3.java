/*
 * Builds a small dialog that shows three message lines on a titled panel above an OK button. The
 * OK button and closing the window both lead to methods that only hide the dialog, so the same
 * instance can be shown again. Construction does not call setModal, which leaves the dialog in
 * JDialog's default non-modal mode. The labels are placed with fixed CellBounds values inside a
 * Config layout.
 */
package dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import com.ixravik.layout.CellBounds;
import com.ixravik.layout.Config;
import com.ixravik.layout.FixedSizeLayout;

public class MessageDialog3 extends JDialog
{
  JPanel contentPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton okButton = new JButton();
  FixedSizeLayout fixedSizeLayout1 = new FixedSizeLayout();
  JLabel line1Label = new JLabel();
  JLabel line2Label = new JLabel();
  JLabel line3Label = new JLabel();
  /**
   * The two border pairs are created as field initialisers, so they exist before the constructor
   * body runs and initComponents uses them. Only titledBorder2 is applied in the shown code.
   */
  Border etchedBorder = BorderFactory.createEtchedBorder(0, Color.white,new Color(148, 145, 140));
  Border titledBorder = new TitledBorder(etchedBorder,decodeString(""));
  Border etchedBorder2 = BorderFactory.createEtchedBorder(0, Color.white,new Color(148, 145, 140));
  Border titledBorder2 = new TitledBorder(etchedBorder2,decodeString(""));
  BorderLayout contentLayout = new BorderLayout();
  Config alignedLayout = new Config();

  public MessageDialog3() 
  {
    try
    {
      // Unlike the other dialogs here, this constructor attaches its window listener inside
      // initComponents, so a failure before that point leaves no listener.
      initComponents();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void initComponents() throws Exception
  {
    contentPanel.setLayout(alignedLayout);
    line1Label.setText(decodeString(""));
    line2Label.setText(decodeString(""));
    line3Label.setText(decodeString(""));
    okButton.addActionListener(
            new RefreshAction( this
            ));
    setResizable(false);
    setTitle(decodeString(""));
    // The content pane is given an explicit BorderLayout, so the button row can sit south and the
    // labels panel in the centre.
    getContentPane().setLayout(contentLayout);
    addWindowListener(
            new BerException( this
            ));
    contentPanel.setBorder(titledBorder2);
    okButton.setText(decodeString(""));
    alignedLayout.setAlignment(1);
    alignedLayout.setCompact(false);
    buttonPanel.add(okButton);
    // Each label gets its own CellBounds, with four numbers per label; the last one is -1 for all
    // three labels.
    contentPanel.add(line1Label, new CellBounds(160, 57, 140, -1));
    contentPanel.add(line2Label, new CellBounds(119, 96, 222, -1));
    contentPanel.add(line3Label, new CellBounds(14, 135, 441, -1));
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    getContentPane().add(contentPanel, BorderLayout.CENTER);
    // The size of 235 by 151 pixels is set after the components are added, and setResizable(false)
    // keeps it fixed.
    setSize(235,151);
    TimeBreakdown.prepareWindow(this);
  }

  public void hideOnAction(ActionEvent e)
  {
    // This only hides the dialog and does not dispose it, so the window and its components stay
    // ready to be shown again.
    setVisible(false);
  }

  public void hideOnClose(WindowEvent e)
  {
    // Closing the window gets the same result as OK: the dialog is hidden but kept for reuse.
    setVisible(false);
  }

  // Undoes the XOR obfuscation of string constants (five-char repeating key).
  // Always reads the first character, so an empty string fails.
  private static String decodeString(String encoded) {
    // The string is built from a fresh array, so the caller's string is not changed.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;

    while (index < length) {
      int key;
      // The key cycles by position modulo 5. For example, index 3 gives key 34, and index 8 also
      // gives 8 % 5 = 3 and so key 34.
      switch (index % 5) {
        case 0:
          key = 117;
          break;
        case 1:
          key = 90;
          break;
        case 2:
          key = 21;
          break;
        case 3:
          key = 34;
          break;
        default:
          key = 54;
      }

      // XOR with the same key undoes itself, so encoding and decoding use this one routine.
      chars[index] = (char)(chars[index] ^ key);
      index++;
    }

    return new String(chars);
  }
}
