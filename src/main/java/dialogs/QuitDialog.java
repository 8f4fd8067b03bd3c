/*
 * Builds a fixed-size modal dialog whose button terminates the program. The constructor adds a
 * window listener and then calls initComponents. initComponents lays out a top label, a bordered
 * center panel with two centered labels, and a bottom panel holding the button. It sizes the
 * window to 377 by 200 and passes it to TimeBreakdown.center. Shown strings go through decode
 * first. exitApplication calls System.exit(0) directly, without hiding the window first.
 */
package dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import com.ixravik.layout.Config;

public class QuitDialog extends JDialog {
  JPanel mainPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton okButton = new JButton();
  JPanel contentPanel = new JPanel();
  JLabel firstLabel = new JLabel();
  JLabel secondLabel = new JLabel();
  BorderLayout mainLayout = new BorderLayout();
  Border etchedBorder;
  Config flowLayout = new Config();
  JPanel footerPanel = new JPanel();
  JLabel footerLabel = new JLabel();
  /**
   * The layout for footerPanel, which sits in the NORTH region of mainPanel and holds footerLabel
   * centered.
   */
  BorderLayout footerLayout = new BorderLayout();

  public QuitDialog() {
    try {
      this.addWindowListener(new HostDialog(this));
      initComponents();
    }
    catch(Exception e) {
      // Failures are printed and swallowed, so construction never throws.
      e.printStackTrace();
    }
  }

  public static void main(String[] args) {
    new QuitDialog().setVisible(true);
  }

  private void initComponents() throws Exception {
    etchedBorder = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    mainPanel.setLayout(mainLayout);
    okButton.setText(decode(""));
    okButton.addActionListener(new ApplicationValue(this));
    contentPanel.setLayout(flowLayout);
    firstLabel.setHorizontalAlignment(SwingConstants.CENTER);
    firstLabel.setText(decode(""));
    secondLabel.setHorizontalAlignment(SwingConstants.CENTER);
    secondLabel.setText(decode(""));
    // The dialog is modal and not resizable: the 377 by 200 size set below stays fixed, and
    // setVisible(true) blocks its caller.
    this.setModal(true);
    this.setResizable(false);
    this.setTitle(decode(""));
    contentPanel.setBorder(etchedBorder);
    footerLabel.setFont(new java.awt.Font(decode(""),1,14));
    footerLabel.setHorizontalAlignment(SwingConstants.CENTER);
    footerLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    footerLabel.setText(decode(""));
    footerPanel.setLayout(footerLayout);
    flowLayout.setAlignment(FlowLayout.CENTER);
    this.getContentPane().add(mainPanel, BorderLayout.CENTER);
    mainPanel.add(contentPanel, BorderLayout.CENTER);
    contentPanel.add(firstLabel, null);
    contentPanel.add(secondLabel, null);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(okButton, null);
    mainPanel.add(footerPanel, BorderLayout.NORTH);
    footerPanel.add(footerLabel, BorderLayout.CENTER);
    this.setSize(377, 200);
    TimeBreakdown.center(this);
  }

  void exitApplication(ActionEvent e) {
    // Ends the JVM with status 0; nothing after this runs, and no window is hidden or disposed
    // first.
    System.exit(0);
  }

  // XORs each character with a key that repeats every five characters; the first character is always processed.
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    int length = chars.length;
    int index = 0;
    while (index < length) {
      int key;
      switch (index % 5) {
        case 0:
          key = 8;
          break;
        case 1:
          key = 9;
          break;
        case 2:
          key = 69;
          break;
        case 3:
          key = 98;
          break;
        default:
          key = 51;
          break;
      }
      // Example: index 6 gives 6 % 5 = 1, so the key is 9.
      chars[index] = (char) (chars[index] ^ key);
      index++;
    }
    return new String(chars);
  }


}
