/*
 * A resizable, closable internal frame that shows a three-column, single-selection table with a
 * footer of caption/value label pairs and two action buttons below it. The constructor stores the
 * owner, path and title, then calls buildLayout. buildLayout copies path and title into labels, so
 * both fields must be set first. Once the layout exists, the constructor loads a column-name map
 * from the owner's details, registers a ResultsFrameListener, packs and calls onOpened. The static
 * invoke helpers let other classes in the package reach the private onOpened and closeFrame.
 */
package comz.cbr.gui.dialogs;

import comz.cbr.gui.browse.CacheOwner;
import comz.cbr.gui.data.RefreshAction;
import comz.cbr.gui.table.RowTableModel;
import com.ixravik.monitor.test.Settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ResultsFrame
  extends JInternalFrame
{
  /**
   * Ready is zero and each failure kind has its own negative value. The constructor starts state
   * at 1, which matches none of these constants.
   */
  public static final int STATE_READY = 0;
  public static final int STATE_ERROR = -1;
  public static final int STATE_TIMED_OUT = -5;
  public static final int STATE_ABORTED = -4;
  public static final int STATE_FAILED = -2;
  public static final int STATE_CANCELLED = -3;
  private String sourceName;
  private String path;
  private int state;
  private CacheOwner owner;
  private String title;
  private JLabel titleValue;
  private JLabel titleCaption;
  private JTable table;
  private JLabel pathValue;
  private JLabel pathCaption;
  private JLabel countValue;
  private JLabel countCaption;
  private JLabel sizeValue;
  private JLabel sizeCaption;
  private RowTableModel model;
  private final int widthHint = 138;
  private final int heightHint = 135;
  private final int lengthHint = 134;
  private final int depthHint = 133;
  private final int marginHint = 129;
  private final int offsetHint = 0;
  private final int spacingHint = 131;
  private final int paddingHint = 180;
  protected HashMap columnNames;
  
  /**
   * Builds the table and the footer, then shows the frame. The constructor's later pack replaces
   * the 400x300 size set at the end.
   */
  public void buildLayout()
  {
    boolean bool = Flags.debug;
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    table = new JTable();
    ColumnInfo[] columnsInfo = { new ColumnInfo(decodeText(""), 50, 2), new ColumnInfo(decodeText(""), 200, 2), new ColumnInfo(decodeText(""), 200, 2) };
    model = new RowTableModel(columnsInfo);
    // Mode 0 is single selection, so at most one row can be picked at a time.
    table.setSelectionMode(0);
    // Auto-creation must be off before setModel. Otherwise setModel would build default columns,
    // and the hand-made columns added below would be added on top of them.
    table.setAutoCreateColumnsFromModel(false);
    table.setModel(model);
    table.setPreferredScrollableViewportSize(new Dimension(400, 200));
    int i = 0;
    // Each column takes its width and alignment from the model's ColumnInfo and gets its own
    // renderer. When Flags.debug is set, the loop adds only the first column and flips
    // Settings.toggled.
    while (i < model.columns.length)
    {
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(model.columns[i].alignment);
      TableColumn column = new TableColumn(i, model.columns[i].width, renderer, null);
      table.addColumn(column);
      i++;
      if (bool)
      {
        Settings.toggled = !Settings.toggled;
        break;
      }
    }
    contentPane.add(new JScrollPane(table), BorderLayout.CENTER);
    JPanel panel = new JPanel();
    JPanel outerPanel = new JPanel();
    JPanel secondPanel = new JPanel();
    countValue = new JLabel(decodeText(""));
    pathValue = new JLabel(path);
    titleValue = new JLabel(title);
    sizeValue = new JLabel(decodeText(""));
    countCaption = new JLabel(decodeText(""));
    countCaption.setForeground(Color.blue);
    countCaption.setLabelFor(countValue);
    pathCaption = new JLabel(decodeText(""));
    pathCaption.setForeground(Color.blue);
    pathCaption.setLabelFor(pathValue);
    titleCaption = new JLabel(decodeText(""));
    titleCaption.setForeground(Color.blue);
    titleCaption.setLabelFor(titleValue);
    sizeCaption = new JLabel(decodeText(""));
    sizeCaption.setForeground(Color.blue);
    sizeCaption.setLabelFor(sizeValue);
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints gridbagConstr = new GridBagConstraints();
    panel.setLayout(gridbag);
    // Captions and values are paired by array index (size, then count). addLabelRows takes
    // captions first, so the arrays are passed in swapped order.
    JLabel[] firstLabels = { sizeValue, countValue };
    JLabel[] secondLabels = { sizeCaption, countCaption };
    GridBagLayout gbl1 = new GridBagLayout();
    outerPanel.setLayout(gbl1);
    addLabelRows(secondLabels, firstLabels, gbl1, outerPanel);
    JLabel[] thirdLabelsValues = { titleValue, pathValue };
    JLabel[] fourthLabelsValues = { titleCaption, pathCaption };
    GridBagLayout gbl2 = new GridBagLayout();
    secondPanel.setLayout(gbl2);
    addLabelRows(fourthLabelsValues, thirdLabelsValues, gbl2, secondPanel);
    // Row 0 gets, left to right: a 5-pixel strut, the size/count panel, a 20-pixel strut, the
    // title/path panel and another 20-pixel strut. Anchor 11 is NORTH and 18 is NORTHWEST.
    // GridBagLayout copies the constraints each time they are applied, so reusing one object is
    // harmless.
    gridbagConstr.fill = 0;
    gridbagConstr.weightx = 1.0D;
    gridbagConstr.gridwidth = 1;
    gridbagConstr.anchor = 11;
    panel.add(Box.createHorizontalStrut(5), gridbagConstr);
    gridbagConstr.anchor = 18;
    gridbag.setConstraints(outerPanel, gridbagConstr);
    panel.add(outerPanel);
    gridbagConstr.anchor = 11;
    panel.add(Box.createHorizontalStrut(20), gridbagConstr);
    gridbagConstr.anchor = 18;
    gridbag.setConstraints(secondPanel, gridbagConstr);
    panel.add(secondPanel);
    gridbagConstr.anchor = 11;
    panel.add(Box.createHorizontalStrut(20), gridbagConstr);
    JPanel buttonPanel = new JPanel();
    JButton opaqueValueButton = new JButton(decodeText(""));
    opaqueValueButton.addActionListener(new OpaqueValue(this));
    JButton nsapValueButton = new JButton(decodeText(""));
    nsapValueButton.addActionListener(new NsapValue(this));
    buttonPanel.add(opaqueValueButton);
    buttonPanel.add(Box.createHorizontalStrut(10));
    buttonPanel.add(nsapValueButton);
    // Row 1 holds a 10-pixel vertical strut as spacing. Row 2 holds the button panel, centred
    // (anchor 10) with gridwidth REMAINDER (0) so it ends its row. The button panel's constraints
    // are set twice, and the later row-2 setting is the one used.
    gridbagConstr.gridy = 1;
    gridbagConstr.anchor = 10;
    gridbagConstr.gridwidth = 0;
    gridbag.setConstraints(buttonPanel, gridbagConstr);
    panel.add(Box.createVerticalStrut(10), gridbagConstr);
    gridbagConstr.gridy = 2;
    gridbagConstr.anchor = 10;
    gridbagConstr.gridwidth = 0;
    gridbag.setConstraints(buttonPanel, gridbagConstr);
    panel.add(buttonPanel);
    contentPane.add(panel, BorderLayout.SOUTH);
    setSize(400, 300);
    setVisible(true);
  }
  
  /**
   * The super call makes the frame resizable, closable, maximizable and iconifiable. The field
   * assignments must come before buildLayout, which reads path and title into labels.
   */
  public ResultsFrame(CacheOwner gop, String path, String title)
  {
    super(title, true, true, true, true);
    this.path = path;
    owner = gop;
    sourceName = gop.getName();
    this.title = title;
    state = 1;
    buildLayout();
    RefreshAction xvt = new RefreshAction();
    // columnName looks names up by Integer column index, so the map is expected to use those keys.
    columnNames = xvt.loadValueMap(gop.getDetails());
    addInternalFrameListener(new ResultsFrameListener(this));
    pack();
    onOpened();
  }
  
  /**
   * Lays out one row per caption. Each caption uses gridwidth RELATIVE (-1) and no fill. Each
   * value uses REMAINDER (0), horizontal fill and weight 1, so it ends the row and absorbs extra
   * width. The captions array sets the row count, so values must be at least as long. When
   * Flags.debug is set, only the first row is added.
   */
  private void addLabelRows(JLabel[] captions, JLabel[] values, GridBagLayout gbl, Container container)
  {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = 17;
    gbc.ipadx = 5;
    int length = captions.length;
    int i = 0;
    while (i < length)
    {
      gbc.gridwidth = -1;
      gbc.fill = 0;
      gbc.weightx = 0.0D;
      gbl.setConstraints(captions[i], gbc);
      container.add(captions[i]);
      gbc.gridwidth = 0;
      gbc.fill = 2;
      gbc.weightx = 1.0D;
      gbl.setConstraints(values[i], gbc);
      container.add(values[i]);
      i++;
      if (Flags.debug) {
        break;
      }
    }
  }
  
  /**
   * The owner is marked not open before dispose, so its flag is already cleared when the frame is
   * torn down.
   */
  private void closeFrame()
  {
    owner.setOpen(false);
    dispose();
  }
  
  /**
   * Returns the name stored under Integer(i); for example, columnName(2) looks up key 2. It
   * returns null when the map was never loaded or has no entry for that key. A non-String value
   * would fail the cast with ClassCastException.
   */
  protected String columnName(int i)
  {
    if (columnNames != null)
    {
      Integer key = new Integer(i);
      Object colName = columnNames.get(key);
      if (!Flags.debug) {
        if (colName == null) {
          return null;
        }
      }
      return (String)colName;
    }
    return null;
  }
  
  /**
   * Empty hook that the constructor calls last.
   */
  private void onOpened() {}
  
  static void invokeOnOpened(ResultsFrame frame)
  {
    frame.onOpened();
  }
  
  static void invokeCloseFrame(ResultsFrame frame)
  {
    frame.closeFrame();
  }
  
  // XOR-decodes an obfuscated string literal with a five-byte rolling key
  private static String decodeText(String value)
  {
    // The key is chosen by position modulo 5, so index 7 uses the same key as index 2. Because XOR
    // is its own inverse, running the result through again gives back the input. Each pass handles
    // one character, then the bounds flag sends control back to the index check.
    if (value.length() == 0) return value;
    char[] buffer = value.toCharArray();
    int length = buffer.length;
    int i = 0;
    boolean checkBounds = length > 1;
    for (;;)
    {
      if (checkBounds)
      {
        if (i >= length) {
          return new String(buffer);
        }
        checkBounds = false;
        continue;
      }
      char[] array = buffer;
      int j = i;
      for (;;)
      {
        char ch = array[j];
        int key;
        switch (i % 5)
        {
        case 0: 
          key = 0x72;
          break;
        case 1: 
          key = 0x41;
          break;
        case 2: 
          key = 0x39;
          break;
        case 3: 
          key = 0x26;
          break;
        default: 
          key = 0x2C;
        }
        array[j] = (char)(ch ^ key);
        i++;
        if (length != 0)
        {
          checkBounds = true;
          break;
        }
        array = buffer;
        j = length;
      }
    }
  }
}
