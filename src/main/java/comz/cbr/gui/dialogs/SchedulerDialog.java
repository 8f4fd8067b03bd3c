/*
 * A modal dialog that collects a number plus a unit from firstCombo, a second count, and two
 * optional limits, each gated by its own checkbox. It then runs a TaskWindow in a new thread on a
 * desktop pane. startRun validates the fields, creates a fresh SessionManager and calls
 * buildParams, which needs that SessionManager already set to read the input file. When the
 * source's level is above 1, a modal ItemLimitPanel dialog is shown over the TaskWindow's task
 * map. Otherwise the checkbox limits are applied to one task. Once started, the inputs and run
 * button are disabled until enableControls and enableRunButton are called.
 */
package comz.cbr.gui.dialogs;

import comz.cbr.gui.app.chart.ChartView;
import comz.cbr.gui.browse.CacheSource;
import comz.cbr.gui.browse.Category;
import comz.cbr.gui.browse.CategoryRegistry;
import comz.cbr.gui.browse.ItemTree;
import comz.cbr.gui.chart.ChartItem;
import comz.cbr.gui.chart.TaskWindow;
import comz.cbr.gui.format.Guard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeModel;

public class SchedulerDialog extends AbstractPrefsFrame
{
  /**
   * validateInputs requires the number converted to seconds to lie between these bounds, so 1 to
   * 3600 seconds.
   */
  public static final int MAX_SECONDS = 3600;
  public static final int MIN_SECONDS = 1;
  private DefaultTreeModel treeModel;
  private JDesktopPane desktopPane;
  private JTable table;
  private File inputFile;
  private ChartView session;
  private MainPanel source;
  private SessionManager fileReader;
  private Category[] entries;
  /**
   * Set as the constructor's last step, so it always refers to the most recently built dialog.
   */
  public static SchedulerDialog instance = null;
  private String primaryTag = null;
  private String secondaryTag = null;
  
  /**
   * The owner is a new, never-shown JFrame and the dialog is modal. The third and fourth fields
   * start disabled; the checkbox handlers enable them when their box is selected.
   */
  public SchedulerDialog(ChartView view, File file, JDesktopPane desktop, JTable resultTable, MainPanel mainPanel, String primary, String secondary)
  {
    super(new JFrame(), decodeText(""), true);
    primaryTag = primary;
    secondaryTag = secondary;
    session = view;
    desktopPane = desktop;
    table = resultTable;
    source = mainPanel;
    inputFile = file;
    initComboBoxes();
    // Fetched once here and handed unchanged to every TaskWindow this dialog starts.
    entries = CategoryRegistry.copyAll();
    setResultView(new ItemTree(this));
    registerListeners();
    setSize(500, 520);
    addComponentListener(new BerException(this));
    fourthField.setEnabled(false);
    thirdField.setEnabled(false);
    instance = this;
  }
  
  private void initComboBoxes()
  {
    // The order of the three firstCombo entries must match toSeconds. Index 0 is taken as is,
    // index 1 is multiplied by 60 and index 2 by 3600.
    firstCombo.addItem(decodeText(""));
    firstCombo.addItem(decodeText(""));
    firstCombo.addItem(decodeText(""));
    secondCombo.addItem(decodeText(""));
    secondCombo.addItem(decodeText(""));
    secondCombo.addItem(decodeText(""));
  }
  
  private void registerListeners()
  {
    firstCheck.addActionListener(new FirstCheckListener(this));
    secondCheck.addActionListener(new SecondCheckListener(this));
    firstButton.addActionListener(new FirstButtonListener(this));
    secondButton.addActionListener(new SecondButtonListener(this));
  }
  
  protected void onStartClicked(ActionEvent event)
  {
    startRun();
  }
  
  /**
   * Keeps fourthField enabled exactly while secondCheck is selected. When Flags.debug is set, the
   * field is always disabled.
   */
  protected void onSecondaryToggled(ActionEvent event)
  {
    boolean bool = Flags.debug;
    if (!bool)
    {
      if (secondCheck.isSelected())
      {
        fourthField.setEnabled(true);
        if (!bool) {
          return;
        }
      }
    }
    fourthField.setEnabled(false);
  }
  
  /**
   * Keeps thirdField enabled exactly while firstCheck is selected. When Flags.debug is set, the
   * field is always disabled.
   */
  protected void onPrimaryToggled(ActionEvent event)
  {
    boolean bool = Flags.debug;
    if (!bool)
    {
      if (firstCheck.isSelected())
      {
        thirdField.setEnabled(true);
        if (!bool) {
          return;
        }
      }
    }
    thirdField.setEnabled(false);
  }
  
  protected void onCloseClicked(ActionEvent event)
  {
    setVisible(false);
    dispose();
  }
  
  /**
   * Locks every input during a run. Each field's background is set from a UIManager colour,
   * because disabling a text field alone leaves its background unchanged.
   */
  public void disableControls()
  {
    firstCombo.disable();
    firstField.disable();
    firstLabel.setEnabled(false);
    firstField.setBackground(UIManager.getColor(decodeText("")));
    secondCombo.disable();
    secondField.disable();
    secondLabel.setEnabled(false);
    secondField.setBackground(UIManager.getColor(decodeText("")));
    firstCheck.setEnabled(false);
    thirdField.disable();
    thirdField.setBackground(UIManager.getColor(decodeText("")));
    secondCheck.setEnabled(false);
    fourthField.disable();
    fourthField.setBackground(UIManager.getColor(decodeText("")));
    repaint();
  }
  
  /**
   * Affects only the two checkboxes and their limit fields. The combos and the first two fields
   * stay editable.
   */
  public void disableAdvancedOptions()
  {
    firstCheck.setEnabled(false);
    thirdField.disable();
    thirdField.setBackground(UIManager.getColor(decodeText("")));
    secondCheck.setEnabled(false);
    fourthField.disable();
    fourthField.setBackground(UIManager.getColor(decodeText("")));
    repaint();
  }
  
  public void enableAdvancedOptions()
  {
    firstCheck.setEnabled(true);
    thirdField.enable();
    thirdField.setBackground(Color.white);
    secondCheck.setEnabled(true);
    fourthField.enable();
    fourthField.setBackground(Color.white);
    repaint();
  }
  
  /**
   * Reverses disableControls. The third and fourth fields are enabled whatever their checkboxes
   * show, so the checkbox handlers are the only thing that syncs them again.
   */
  public void enableControls()
  {
    firstCombo.enable();
    firstField.enable();
    firstLabel.setEnabled(true);
    firstField.setBackground(Color.white);
    secondCombo.enable();
    secondField.enable();
    secondLabel.setEnabled(true);
    secondField.setBackground(Color.white);
    firstCheck.setEnabled(true);
    thirdField.enable();
    thirdField.setBackground(Color.white);
    secondCheck.setEnabled(true);
    fourthField.enable();
    fourthField.setBackground(Color.white);
    repaint();
  }
  
  /**
   * firstButton starts a run. startRun disables it to block a second run until enableRunButton is
   * called.
   */
  public void disableRunButton()
  {
    firstButton.setEnabled(false);
  }
  
  public void enableRunButton()
  {
    firstButton.setEnabled(true);
  }
  
  /**
   * ID 201 is WINDOW_CLOSING, so a close request disposes the dialog after normal handling. When
   * Flags.debug is set, normal handling is skipped and any window event disposes it.
   */
  protected void processWindowEvent(WindowEvent event)
  {
    if (!Flags.debug)
    {
      super.processWindowEvent(event);
      if (event.getID() != 201) {
        return;
      }
    }
    dispose();
  }
  
  /**
   * Invalid input stops here, before any SessionManager or TaskWindow is made, so a failed check
   * leaves no task behind.
   */
  public void startRun()
  {
    boolean bool = Flags.debug;
    if (!validateInputs()) {
      return;
    }
    // A new reader is made for every run, and buildParams must run after it exists because it
    // points the reader at the input file.
    fileReader = new SessionManager();
    CacheSource pageSource = buildParams();
    TaskWindow taskWindow = new TaskWindow(session, pageSource, table, source, entries, fileReader, primaryTag, secondaryTag, null);
    int level = pageSource.getLevel();
    HashMap map = taskWindow.getTasks();
    int check = level;
    prepare:
    {
      if (!bool)
      {
        // Level above 1 takes the ItemLimitPanel branch. Otherwise check becomes 1 if either limit
        // checkbox is selected, and 0 sends control straight to a single refresh.
        if (check > 1)
        {
          ItemLimitPanel itemLimitPanel = new ItemLimitPanel(map);
          JDialog dialog = new JDialog(this, decodeText(""), true);
          JButton button = new JButton(decodeText(""));
          button.addActionListener(new DialogCloseListener(this, dialog));
          JPanel panel = new JPanel();
          panel.add(button);
          dialog.getContentPane().add(itemLimitPanel, BorderLayout.CENTER);
          dialog.getContentPane().add(panel, BorderLayout.SOUTH);
          dialog.setSize(250, 280);
          // Clamps the dialog to the screen, then centres it. For example, 250x280 on a 1920x1080
          // screen is placed at (835, 400).
          Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
          Dimension size = dialog.getSize();
          if (size.height > screenSize.height) {
            size.height = screenSize.height;
          }
          if (size.width > screenSize.width) {
            size.width = screenSize.width;
          }
          dialog.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
          // A modal show blocks until the dialog closes, so the panel is refreshed only after the
          // user finishes with the limits.
          dialog.show();
          taskWindow.refreshPanel();
          taskWindow.refreshPanel();
          break prepare;
        }
        check = firstCheck.isSelected() ? 1 : 0;
        if (check == 0) {
          check = secondCheck.isSelected() ? 1 : 0;
        }
      }
      if (check == 0)
      {
        taskWindow.refreshPanel();
        break prepare;
      }
      // Only the first task the map's iterator yields receives the checkbox limits.
      Iterator iterator = map.keySet().iterator();
      if (!bool)
      {
        if (iterator.hasNext())
        {
          ChartItem chartItem = (ChartItem)map.get(iterator.next());
          if (firstCheck.isSelected())
          {
            double value;
            try
            {
              // validateInputs already parsed these fields as positive integers, so the -1.0
              // fallback is reached only when that check did not run.
              value = Double.parseDouble(thirdField.getText());
            }
            catch (NumberFormatException ex)
            {
              value = -1.0D;
            }
            chartItem.setFirstLimit(value);
          }
          if (secondCheck.isSelected())
          {
            double value;
            try
            {
              value = Double.parseDouble(fourthField.getText());
            }
            catch (NumberFormatException ex)
            {
              value = -1.0D;
            }
            chartItem.setSecondLimit(value);
          }
          taskWindow.refreshPanel();
        }
        taskWindow.refreshPanel();
      }
    }
    // The task starts on its own thread before its window is added to the desktop. The controls
    // are locked afterwards, and stay locked even if the run finishes quickly.
    new Thread(taskWindow).start();
    taskWindow.setVisible(true);
    desktopPane.add(taskWindow);
    disableControls();
    disableRunButton();
  }
  
  /**
   * Assumes validateInputs passed, so the integer parses do not throw. The first value is passed
   * exactly as typed, without the unit conversion that toSeconds applies. For example, 5 with the
   * second unit selected is passed as 5.
   */
  private CacheSource buildParams()
  {
    boolean bool = Flags.debug;
    String primaryItem = (String)firstCombo.getSelectedItem();
    String secondaryItem = (String)secondCombo.getSelectedItem();
    int firstValue = Integer.parseInt(firstField.getText());
    int secondValue = Integer.parseInt(secondField.getText());
    fileReader.setFile(inputFile);
    CacheSource pageSource = new CacheSource(primaryItem, secondaryItem, firstValue, secondValue);
    pageSource.setPages(fileReader.getItems());
    if (!bool)
    {
      pageSource.name = secondaryItem;
      if (firstCheck.isSelected())
      {
        // An unchecked box stores -1 as the "no value" marker. Both limit fields follow this
        // convention.
        pageSource.checkedAt = Long.parseLong(thirdField.getText());
      }
      else
      {
        pageSource.checkedAt = -1L;
      }
    }
    else
    {
      pageSource.checkedAt = -1L;
    }
    if (secondCheck.isSelected())
    {
      pageSource.fetchedAt = Long.parseLong(fourthField.getText());
      if (!bool) {
        return pageSource;
      }
    }
    pageSource.fetchedAt = -1L;
    return pageSource;
  }
  
  /**
   * Converts by firstCombo's index: 2 with index 2 gives 2*60*60 = 7200. An index outside 0 to 2
   * returns 0, which validateInputs then rejects. Large inputs overflow int: for example, 600000
   * hours wraps negative and is also rejected as not positive. When Flags.debug is set, the index
   * itself is returned.
   */
  public int toSeconds(int seconds)
  {
    int i = firstCombo.getSelectedIndex();
    if (!Flags.debug) {
      switch (i)
      {
      case 0: 
        return seconds;
      case 1: 
        return seconds * 60;
      case 2: 
        return seconds * 60 * 60;
      default: 
        i = 0;
      }
    }
    return i;
  }
  
  /**
   * Checks run in this order: the first field parses, converts to seconds and is positive; the
   * second field parses and is positive; each checked limit field parses as a positive int;
   * finally the converted value lies within 1 to 3600. For example, 30 in minutes (1800) passes,
   * while 90 in minutes (5400) fails only at the last step. Focus moves to the offending field
   * only for the first two fields.
   */
  private boolean validateInputs()
  {
    boolean bool = Flags.debug;
    int firstValue;
    try
    {
      firstValue = Integer.parseInt(firstField.getText());
    }
    catch (NumberFormatException ex)
    {
      JOptionPane.showMessageDialog(this, decodeText(""), decodeText(""), 0);
      firstField.requestFocus();
      return false;
    }
    firstValue = toSeconds(firstValue);
    if (!bool) {
      if (firstValue <= 0)
      {
        JOptionPane.showMessageDialog(this, decodeText(""), decodeText(""), 0);
        firstField.requestFocus();
        return false;
      }
    }
    int secondValue;
    try
    {
      secondValue = Integer.parseInt(secondField.getText());
    }
    catch (NumberFormatException ex)
    {
      JOptionPane.showMessageDialog(this, decodeText(""), decodeText(""), 0);
      secondField.requestFocus();
      return false;
    }
    if (!bool) {
      if (secondValue <= 0)
      {
        JOptionPane.showMessageDialog(this, decodeText(""), decodeText(""), 0);
        secondField.requestFocus();
        return false;
      }
    }
    try
    {
      if (bool) {
        // When Flags.debug is set, the result depends only on whether the second value is odd.
        return (secondValue & 1) != 0;
      }
      if (firstCheck.isSelected())
      {
        secondValue = Integer.parseInt(thirdField.getText());
        if (secondValue <= 0)
        {
          JOptionPane.showMessageDialog(this, decodeText(""), decodeText(""), 0);
          return false;
        }
      }
      if (secondCheck.isSelected())
      {
        secondValue = Integer.parseInt(fourthField.getText());
        if (secondValue <= 0)
        {
          JOptionPane.showMessageDialog(this, decodeText(""), decodeText(""), 0);
          return false;
        }
      }
    }
    catch (NumberFormatException ex)
    {
      JOptionPane.showMessageDialog(this, decodeText(""), decodeText(""), 0);
      return false;
    }
    // The range check comes last, so a value out of range is reported only after every field has
    // parsed.
    if (!Guard.isInRange(firstValue, 1, 3600))
    {
      JOptionPane.showMessageDialog(this, 
        new StringBuffer().append(decodeText("")).append(formatSeconds(1)).append(decodeText("")).append(formatSeconds(MAX_SECONDS)).append(decodeText("")).toString(), 
        decodeText(""), 
        0);
      return false;
    }
    return true;
  }
  
  /**
   * For 60 or fewer seconds, only seconds % 60 and its suffix are returned, so 60 itself yields 0.
   * Above 60, the minutes and the remainder are joined and the total is appended. For example,
   * 3600 gives minutes 60, remainder 0 and the total 3600.
   */
  private String formatSeconds(int seconds)
  {
    String result = new StringBuffer().append("").append(seconds % 60).append(decodeText("")).toString();
    if (!Flags.debug) {
      if (seconds <= 60) {
        return result;
      }
    }
    int minutes = seconds / 60;
    result = new StringBuffer().append(minutes).append(decodeText("")).append(result).toString();
    result = new StringBuffer().append(result).append(decodeText("")).append(seconds).append(decodeText("")).toString();
    return result;
  }
  
  protected void onRefreshClicked(ActionEvent e)
  {
    refresh();
  }
  
  /**
   * Empty, so onRefreshClicked currently has no effect.
   */
  public void refresh() {}
  
  // XOR-decodes an obfuscated string literal with a five-byte rolling key
  private static String decodeText(String value)
  {
    // The key is chosen by position modulo 5 and repeats every five characters. Running the result
    // through again gives back the input, because XOR is its own inverse.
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
          key = 0x58;
          break;
        case 1: 
          key = 0x6E;
          break;
        case 2: 
          key = 0x2F;
          break;
        case 3: 
          key = 0x20;
          break;
        default: 
          key = 0x41;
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
