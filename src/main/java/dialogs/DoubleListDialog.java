/*
 * Builds a modal, fixed-size dialog that shows two read-only string lists side by side under a
 * bold header. Above the lists sit a row of caption and value labels and a centred summary strip.
 * A button at the bottom ends the whole program. After construction, callers fill the lists with
 * setLeftItems and setRightItems and change two labels with setStatusText and setDetailText. The
 * list setters build a new DefaultListModel from the vector, but they install it and disable the
 * list only when TimeBreakdown.fractionSize is zero. BorderLayout splits the broad regions, and
 * GridBagLayout places the two lists and the label row.
 */
package dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import com.ixravik.layout.Config;

public class DoubleListDialog extends JDialog
{
  JPanel contentPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton closeButton = new JButton();
  BorderLayout contentLayout = new BorderLayout();
  /**
   * Titled etched border that is applied to detailsPanel, which holds the label row and the
   * summary strip.
   */
  Border listBorder;
  JPanel headerPanel = new JPanel();
  JLabel headerLabel = new JLabel();
  BorderLayout headerLayout = new BorderLayout();
  JPanel middlePanel = new JPanel();
  JPanel listsPanel = new JPanel();
  JPanel detailsPanel = new JPanel();
  JPanel leftListPanel = new JPanel();
  JPanel rightListPanel = new JPanel();
  JScrollPane leftScroll = new JScrollPane();
  JScrollPane rightScroll = new JScrollPane();
  BorderLayout leftLayout = new BorderLayout();
  BorderLayout rightLayout = new BorderLayout();
  JList leftList = new JList();
  JList rightList = new JList();
  JLabel leftTitle = new JLabel();
  JLabel rightTitle = new JLabel();
  BorderLayout middleLayout = new BorderLayout();
  GridBagLayout listsLayout = new GridBagLayout();
  JPanel summaryPanel = new JPanel();
  JLabel captionLabel = new JLabel();
  JLabel valueLabel = new JLabel();
  Config summaryLayout = new Config();
  JPanel infoPanel = new JPanel();
  JLabel infoTitle = new JLabel();
  JLabel detailLabel = new JLabel();
  JLabel statusCaption = new JLabel();
  JLabel statusLabel = new JLabel();
  /**
   * Titled border that is applied to listsPanel, around both lists.
   */
  Border listsBorder;
  /**
   * Titled border that is applied to infoPanel, the four-label row.
   */
  javax.swing.border.TitledBorder detailBorder;
  BorderLayout detailsLayout = new BorderLayout();
  GridBagLayout infoLayout = new GridBagLayout();

  public DoubleListDialog()
  {
    try
    {
      // The listener is registered before initComponents, so it is attached even if the layout
      // step throws.
      this.addWindowListener(
              new IntegerValue( this
              ));
      initComponents();
    }
    catch (Exception e)
    {
      // A setup failure is only printed, and the dialog is still returned, possibly without some
      // components.
      e.printStackTrace();
    }
  }

  public static void main(String[] args)
  {
    DoubleListDialog dialog = new DoubleListDialog();
    dialog.setVisible(true);
  }

  private void initComponents() throws Exception
  {
    // All three borders share the same etched colours and differ only in their titles.
    listBorder = new javax.swing.border.TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)), decodeString(""));
    listsBorder = new javax.swing.border.TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)), decodeString(""));
    detailBorder = new javax.swing.border.TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)), decodeString(""));
    contentPanel.setLayout(contentLayout);
    closeButton.setText(decodeString(""));
    closeButton.addActionListener(
            new Counter32Value( this
            ));
    this.setModal(true);
    this.setResizable(false);
    this.setTitle(decodeString(""));
    headerLabel.setFont(new Font(decodeString(""),Font.BOLD,14));
    headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
    headerLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    headerLabel.setText(decodeString(""));
    headerPanel.setLayout(headerLayout);
    middlePanel.setLayout(middleLayout);
    listsPanel.setLayout(listsLayout);
    listsPanel.setBorder(listsBorder);
    detailsPanel.setBorder(listBorder);
    detailsPanel.setLayout(detailsLayout);
    leftListPanel.setLayout(leftLayout);
    rightListPanel.setInputVerifier(null);
    rightListPanel.setLayout(rightLayout);
    leftTitle.setText(decodeString(""));
    rightTitle.setText(decodeString(""));
    summaryPanel.setLayout(summaryLayout);
    captionLabel.setText(decodeString(""));
    captionLabel.setHorizontalAlignment(SwingConstants.CENTER);
    valueLabel.setText(decodeString(""));
    valueLabel.setHorizontalAlignment(SwingConstants.CENTER);
    infoPanel.setLayout(infoLayout);
    infoTitle.setText(decodeString(""));
    detailLabel.setText(decodeString(""));
    statusCaption.setRequestFocusEnabled(true);
    statusCaption.setText(decodeString(""));
    statusLabel.setText(decodeString(""));
    infoPanel.setBorder(detailBorder);
    // Both lists get the same grey background. The setters disable each list once it is filled, so
    // the lists only display items.
    leftList.setBackground(new Color(212, 208, 200));
    rightList.setBackground(new Color(212, 208, 200));
    this.getContentPane().add(contentPanel,  BorderLayout.CENTER);
    contentPanel.add(buttonPanel,  BorderLayout.SOUTH);
    buttonPanel.add(closeButton, null);
    contentPanel.add(headerPanel,  BorderLayout.NORTH);
    headerPanel.add(headerLabel,  BorderLayout.CENTER);
    contentPanel.add(middlePanel,  BorderLayout.CENTER);
    middlePanel.add(detailsPanel,  BorderLayout.NORTH);
    detailsPanel.add(infoPanel,  BorderLayout.NORTH);
    // The label row is a single GridBag row. Columns 0 to 3 hold infoTitle, detailLabel,
    // statusCaption and statusLabel, placed by gridx, so the order of the add calls does not
    // affect their positions. detailLabel gets 21 extra pixels of width, statusCaption a 22-pixel
    // left gap and statusLabel a 7-pixel right gap.
    infoPanel.add(infoTitle, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
    infoPanel.add(statusLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 7), 0, 0));
    infoPanel.add(statusCaption, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 22, 0, 0), 0, 0));
    infoPanel.add(detailLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 21, 0));
    detailsPanel.add(summaryPanel,  BorderLayout.CENTER);
    summaryPanel.add(captionLabel, null);
    summaryPanel.add(valueLabel, null);
    middlePanel.add(listsPanel,  BorderLayout.CENTER);
    // Both list cells have weight 1.0 in each direction, so spare space is split evenly between
    // columns 0 and 1. The negative internal padding shrinks each cell below its scroll pane's own
    // size, and the right cell is set off by a 9-pixel left inset.
    listsPanel.add(leftListPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -75, -54));
    leftListPanel.add(leftScroll,  BorderLayout.CENTER);
    leftListPanel.add(leftTitle,  BorderLayout.NORTH);
    leftScroll.getViewport().add(leftList, null);
    listsPanel.add(rightListPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 9, 0, 0), -81, -54));
    rightListPanel.add(rightScroll,  BorderLayout.CENTER);
    rightListPanel.add(rightTitle,  BorderLayout.NORTH);
    rightScroll.getViewport().add(rightList, null);
    // The size is fixed at 477 by 444 pixels, and setResizable(false) keeps it that way.
    this.setSize(new Dimension(477,444));
    TimeBreakdown.prepareWindow(this);
  }

  void exitApplication(ActionEvent event)
  {
    // Ends the whole JVM with status 0 rather than just closing this dialog, so every other window
    // of the program closes too.
    System.exit(0);
  }

  public void setLeftItems(Vector items)
  {
    // The copy depends on this static value. When it is zero, every element is added and the model
    // is installed. When it is non-zero, the method returns after adding the first element, and
    // the list keeps whatever model it had before. An empty vector skips the loop, so an empty
    // model is installed in either case.
    int count=TimeBreakdown.fractionSize;
    DefaultListModel listModel = new DefaultListModel();
    int index = 0;
    while (index < items.size())
    {
      // Each element must be a String or the cast throws ClassCastException, and a null vector
      // fails at size().
      listModel.addElement((String)items.elementAt(index));
      ++index;
      if (count != 0) 
      {
        return;
      }
      if (count != 0) 
      {
          break;
      }
    }
    // This line runs only if the loop ends without returning. Disabling the list afterwards leaves
    // it display-only.
    leftList.setModel(listModel);
    leftList.setEnabled(false);
  }

  public void setStatusText(String s)
  {
    // statusLabel sits in column 3 of the label row, to the right of statusCaption.
    statusLabel.setText(s);
  }

  public void setDetailText(String s)
  {
    // detailLabel sits in column 1 of the label row, next to infoTitle.
    detailLabel.setText(s);
  }

  public void setRightItems(Vector items)
  {
    // Follows the same all-or-nothing rule as setLeftItems, but fills rightList.
    int count=TimeBreakdown.fractionSize;
    DefaultListModel listModel = new DefaultListModel();
    int index = 0;
    while (index < items.size())
    {
      listModel.addElement((String)items.elementAt(index));
      ++index;
      if (count != 0) 
      {
        return;
      }
      if (count != 0) 
      {
        break;
      }
    }
    rightList.setModel(listModel);
    rightList.setEnabled(false);
  }

  // Undoes the XOR obfuscation of string constants (five-char repeating key).
  // Always reads the first character, so an empty string fails.
  private static String decodeString(String encoded) {
    // The returned string is built from this fresh copy, so the argument is never changed.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;

    while (index < length) {
      int key;
      // The key cycles through five values by position. For example, index 9 gives 9 % 5 = 4 and
      // so takes the default key 86.
      switch (index % 5) {
        case 0:
          key = 109;
          break;
        case 1:
          key = 31;
          break;
        case 2:
          key = 14;
          break;
        case 3:
          key = 19;
          break;
        default:
          key = 86;
      }

      // Applying the same XOR twice gives back the original char, so this one routine both
      // produces and reverses the stored form.
      chars[index] = (char)(chars[index] ^ key);
      index++;
    }

    return new String(chars);
  }
}
