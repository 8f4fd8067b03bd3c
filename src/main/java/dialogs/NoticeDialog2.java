/*
 * Builds a modal, fixed-size notice dialog with a bold title and four centred lines inside an
 * etched border. An OK button hides the dialog by calling setVisible(false). setVisible is
 * overridden so that, when TimeBreakdown.fractionSize is zero, a static flag shared by all
 * instances is set the first time any instance is shown. Every call to setVisible reaches the
 * JDialog version at least once. main starts an InfoDialog rather than this class.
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

public class NoticeDialog2 extends JDialog
{
  JPanel contentPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton okButton = new JButton();
  JPanel messagePanel = new JPanel();
  JLabel firstLabel = new JLabel();
  JLabel secondLabel = new JLabel();
  BorderLayout contentLayout = new BorderLayout();
  Border etchedBorder;
  Config messageLayout = new Config();
  JPanel footerPanel = new JPanel();
  JLabel titleLabel = new JLabel();
  BorderLayout footerLayout = new BorderLayout();
  JLabel detailLabel = new JLabel();
  JLabel footerLabel = new JLabel();
  /**
   * Static, so it is shared by all instances. In the shown code, only setVisible reads or writes
   * it.
   */
  private static boolean shownOnce = false;

  public NoticeDialog2() 
  {
    try
    {
      initComponents();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  // Records in shownOnce whether the dialog has ever been made visible.
  public void setVisible(boolean visible)
  {
    // Trace when this value is zero: if the flag is already true, the call passes straight
    // through. If it is false and visible is false, the call passes through and the flag stays
    // false. If it is false and visible is true, the flag becomes true and the dialog is shown.
    // When the value is non-zero, both blocks are skipped, the flag is stored back unchanged, and
    // super.setVisible runs twice with the same argument.
    int byteCount = TimeBreakdown.fractionSize;
    boolean shouownOnc = NoticeDialog2.shownOnce;
    if (byteCount == 0) 
    {
      if (shouownOnc)  
      {
         super.setVisible(visible);
        return;
      }
      shouownOnc = visible;
    }
    if (byteCount == 0)
    {
      if (!shouownOnc)
      {
        super.setVisible(visible);
        return;
      }
      shouownOnc = true;
    }
    // This is the only point where the static flag is written, and it is reached only after
    // neither early return was taken.
    NoticeDialog2.shownOnce=shouownOnc;
     super.setVisible(visible);
    if (byteCount == 0) {
       return;
    }
      super.setVisible(visible);
  }

  public static void main(String[] args)
  {
    // Runs a different dialog, InfoDialog, with a decoded first argument, so running this class
    // does not show a NoticeDialog2.
    InfoDialog dialog = new InfoDialog(decodeString(""),"");
    dialog.setVisible(true);
  }

  private void initComponents()  throws Exception
  {
    etchedBorder = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    contentPanel.setLayout(contentLayout);
    okButton.setText(decodeString(""));
    okButton.addActionListener(
            new OpaqueValue( this
            ));
    messagePanel.setLayout(messageLayout);
    firstLabel.setHorizontalAlignment(SwingConstants.CENTER);
    firstLabel.setText(decodeString(""));
    secondLabel.setHorizontalAlignment(SwingConstants.CENTER);
    secondLabel.setText(decodeString(""));
    // Being modal, the dialog blocks its caller's setVisible(true) until it is hidden.
    setModal(true);
    setResizable(false);
    setTitle(decodeString(""));
    messagePanel.setBorder(etchedBorder);
    titleLabel.setFont(new Font(decodeString(""),Font.BOLD,14));
    titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    titleLabel.setText(decodeString(""));
    footerPanel.setLayout(footerLayout);
    messageLayout.setAlignment(1);
    detailLabel.setHorizontalAlignment(SwingConstants.CENTER);
    detailLabel.setText(decodeString(""));
    footerLabel.setHorizontalAlignment(SwingConstants.CENTER);
    footerLabel.setText(decodeString(""));
    this.getContentPane().add(contentPanel, BorderLayout.CENTER);
    contentPanel.add(messagePanel,  BorderLayout.CENTER);
    // The four lines stack in this add order: detailLabel, firstLabel, secondLabel, footerLabel.
    messagePanel.add(detailLabel, null);
    messagePanel.add(firstLabel, null);
    messagePanel.add(secondLabel, null);
    messagePanel.add(footerLabel);
    contentPanel.add(buttonPanel,  BorderLayout.SOUTH);
    buttonPanel.add(okButton, null);
    contentPanel.add(footerPanel,  BorderLayout.NORTH);
    footerPanel.add(titleLabel,  BorderLayout.CENTER);
    // The size is 377 by 200 pixels, fixed by setResizable(false), and prepareWindow is called
    // only after the layout is complete.
    setSize(377,200);
   TimeBreakdown.prepareWindow(this);
  }

  void hideOnAction(ActionEvent event)
  {
    // This goes through the overridden setVisible, so the shared flag logic applies when the
    // dialog is hidden as well.
    setVisible(false);
  }

  // Undoes the XOR obfuscation of string constants (five-char repeating key).
  // Always reads the first character, so an empty string fails.
  private static String decodeString(String encoded) {
    // The string is built from a fresh array, so the argument is left unchanged.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;

    while (index < length) {
      int key;
      // The key is chosen by position modulo 5. For example, index 4 uses the default key 25, and
      // index 10 returns to key 47.
      switch (index % 5) {
        case 0:
          key = 47;
          break;
        case 1:
          key = 37;
          break;
        case 2:
          key = 17;
          break;
        case 3:
          key = 4;
          break;
        default:
          key = 25;
      }

      // The same XOR applied twice gives back the original char, since each key is fixed by
      // position alone.
      chars[index] = (char)(chars[index] ^ key);
      index++;
    }

    return new String(chars);
  }
}
