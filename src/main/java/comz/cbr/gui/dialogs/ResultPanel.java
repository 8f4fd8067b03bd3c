/*
 * A panel that fetches a result vector by name through TaskWindow.fetchResults and shows it in a
 * four-column table, with caption/value label pairs and Refresh and Close buttons below. The
 * constructor builds the widgets and then loads data once, synchronously. The vector holds an
 * Integer status at index 0, the row and column counts at indexes 1 and 2, and string cells row by
 * row from index 3. On STATE_OK the table is rebuilt and the result label gets the current date
 * and time; any other status goes to DialogUtil.showStatus. Every method reads the shared
 * ConfigFlags.flowFlag to pick its path.
 */
package comz.cbr.gui.dialogs;

import comz.cbr.gui.chart.TaskWindow;
import comz.cbr.gui.table.TableRow;
import comz.cbr.gui.table.RowTableModel;
import comz.cbr.gui.util.DialogUtil;

import com.ixravik.monitor.test.Settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ResultPanel extends JPanel {
   /**
    * Status codes are compared with the Integer at index 0 of the fetched vector. Only STATE_OK is
    * tested here; any other value is passed on to DialogUtil.showStatus.
    */
   public static final int STATE_TIMEOUT = -3;
   public static final int STATE_FAILED = -4;
   public static final int STATE_DENIED = -5;
   public static final int STATE_CANCELLED = -6;
   public static final int STATE_OK = 0;
   public static final int STATE_PENDING = -2;
   public static final int STATE_UNKNOWN = -1;
   public static final int STATE_READY = 2;
   public static final int STATE_RUNNING = 1;
   private JLabel resultCaption;
   private RowTableModel tableModel;
   private JTable table;
   private String name;
   private JLabel resultLabel;
   private JLabel titleLabel;
   private JLabel titleCaption;
   private JLabel nameLabel;
   private JLabel elapsedLabel;
   private JLabel countLabel;
   private String title;
   private JLabel nameCaption;
   /**
    * Public so the owning container can attach its own close handling; ToolFrame does this.
    */
   public JButton closeButton;
   private final int minWidthPrimary = 138;
   private final int minWidthSecondary = 135;
   private final int minHeightPrimary = 134;
   private final int minHeightSecondary = 131;
   private final int minHeightTertiary = 130;
   private final int minHeightQuaternary = 129;
   private final int defaultOffset = 0;
   private final int maxWidth = 180;
   private final int maxHeight = 133;

   /**
    * name is the key passed to fetchResults on every refresh; title is shown in titleLabel.
    */
   public ResultPanel(String name, String title) {
      this.name = name;
      this.title = title;
      buildUi();
      refreshData();
   }

   /**
    * All fields used by refreshData are built here, so this must run before refreshData.
    */
   public void buildUi() {
      boolean c = ConfigFlags.flowFlag;
      setLayout(new BorderLayout());
      table = new JTable();
      // Widths are 180, 300, 200 and 170 pixels. Alignment 2 is SwingConstants.LEFT.
      ColumnInfo[] columnDefs = { new ColumnInfo(decodeString(""), 180, 2),
            new ColumnInfo(decodeString(""), 300, 2),
            new ColumnInfo(decodeString(""), 200, 2),
            new ColumnInfo(decodeString(""), 170, 2) };
      tableModel = new RowTableModel(columnDefs);
      // Mode 0 is ListSelectionModel.SINGLE_SELECTION.
      table.setSelectionMode(0);
      // Disabling automatic column creation keeps the hand-built columns below. Without it,
      // setModel would replace them with default columns, losing the widths and renderers.
      table.setAutoCreateColumnsFromModel(false);
      table.setModel(tableModel);
      table.setPreferredScrollableViewportSize(new Dimension(400, 200));
      int i = 0;
      while (i < tableModel.columns.length) {
         DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
         tcr.setHorizontalAlignment(tableModel.columns[i].alignment);
         // Each column uses model index i, the width from its definition and a left-aligned
         // renderer. A null editor lets JTable fall back to its default editor.
         TableColumn col = new TableColumn(i, tableModel.columns[i].width, tcr,
               null);
         table.addColumn(col);
         // While flowFlag is set, only the first column is added.
         if (c)
            break;
         else
            i++;
      }
      JScrollPane scrollpane = new JScrollPane(table);
      add(scrollpane, BorderLayout.CENTER);
      JPanel labelPanel = new JPanel();
      JPanel mainpanelUp = new JPanel();
      JPanel mainpanelUp2 = new JPanel();
      this.resultLabel = new JLabel("");
      this.nameLabel = new JLabel(this.name);
      this.titleLabel = new JLabel(this.title);
      this.resultCaption = new JLabel(decodeString(""));
      this.resultCaption.setForeground(Color.blue);
      this.resultCaption.setLabelFor(this.resultLabel);
      this.nameCaption = new JLabel(decodeString(""));
      this.nameCaption.setForeground(Color.blue);
      this.nameCaption.setLabelFor(this.nameLabel);
      this.titleCaption = new JLabel(decodeString(""));
      this.titleCaption.setForeground(Color.blue);
      this.titleCaption.setLabelFor(this.titleLabel);
      this.elapsedLabel = new JLabel("");
      this.countLabel = new JLabel("");
      this.elapsedLabel.setForeground(new Color(0, 150, 0));
      this.countLabel.setForeground(new Color(0, 150, 0));
      GridBagLayout gridBag = new GridBagLayout();
      GridBagConstraints gridCons = new GridBagConstraints();
      labelPanel.setLayout(gridBag);
      {
         // Pairs the result caption with the result label in the first subpanel.
         JLabel[] labls = { resultLabel };
         JLabel[] caps = { resultCaption };
         GridBagLayout gbag = new GridBagLayout();
         mainpanelUp.setLayout(gbag);
         layoutPairs(caps, labls, gbag, mainpanelUp);
      }
      {
         // The second subpanel gets two rows: name caption with name, then elapsedLabel with
         // countLabel. These last two are the labels LoadingAnimator receives.
         JLabel labls[] = { nameLabel, countLabel };
         JLabel[] caps = { nameCaption, elapsedLabel };
         GridBagLayout gbag = new GridBagLayout();
         mainpanelUp2.setLayout(gbag);
         layoutPairs(caps, labls, gbag, mainpanelUp2);
      }
      // layout panels here
      gridCons.fill = GridBagConstraints.NONE;
      gridCons.weightx = 1.0f;
      gridCons.gridwidth = 1;
      gridCons.anchor = GridBagConstraints.NORTH;
      // Row 0 of the label panel is laid out as: 5-pixel strut, first subpanel, 20-pixel strut,
      // second subpanel, 20-pixel strut. Each has gridwidth 1 and weightx 1.
      labelPanel.add(Box.createHorizontalStrut(5), gridCons);
      gridCons.anchor = GridBagConstraints.NORTHWEST;
      gridBag.setConstraints(mainpanelUp, gridCons);
      labelPanel.add(mainpanelUp);
      gridCons.anchor = GridBagConstraints.NORTH;
      labelPanel.add(Box.createHorizontalStrut(20), gridCons);
      gridCons.anchor = GridBagConstraints.NORTHWEST;
      gridBag.setConstraints(mainpanelUp2, gridCons);
      labelPanel.add(mainpanelUp2);
      gridCons.anchor = GridBagConstraints.NORTH;
      labelPanel.add(Box.createHorizontalStrut(20), gridCons);
      JPanel buttonpanel = new JPanel();
      JButton refreshButton = new JButton(decodeString(""));
      refreshButton.addActionListener(new RefreshAction(this));
      closeButton = new JButton(decodeString(""));
      buttonpanel.add(refreshButton);
      buttonpanel.add(Box.createHorizontalStrut(10));
      buttonpanel.add(closeButton);
      // The 10-pixel vertical strut is added with gridy 1. The button panel's constraints are then
      // set again with gridy 2, so the buttons sit in row 2 below the spacer.
      gridCons.gridy = 1;
      gridCons.anchor = GridBagConstraints.CENTER;
      gridCons.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(buttonpanel, gridCons);
      labelPanel.add(Box.createVerticalStrut(10), gridCons);
      gridCons.gridy = 2;
      gridCons.anchor = GridBagConstraints.CENTER;
      gridCons.gridwidth = GridBagConstraints.REMAINDER;
      gridBag.setConstraints(buttonpanel, gridCons);
      labelPanel.add(buttonpanel);
      // add to main panel
      add(labelPanel, BorderLayout.SOUTH);
      setSize(450, 300);
      setVisible(true);
      // When Settings.enabled is true, every build flips the shared flowFlag, which changes the
      // path the other methods take.
      if (Settings.enabled) {
         ConfigFlags.flowFlag = !c ? true : false;
      }
   }

   /**
    * The flag is read once into c, so this whole refresh follows one path even if the flag changes
    * meanwhile.
    */
   public void refreshData() {
      boolean c = ConfigFlags.flowFlag;
      LoadingAnimator animator = new LoadingAnimator(this, elapsedLabel, countLabel);
      // The animator starts before the fetch. It is stopped on the early-return path and again at
      // the end, and the end is also reached after a caught exception.
      animator.start();
      System.out.println(decodeString(""));
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      try {
         Vector datt = TaskWindow.fetchResults(name);
         // With the flag clear, a null result prints a message, stops the animator, shows an error
         // dialog and returns before any table change.
         if (!c && datt == null) {
            System.out.println(decodeString(""));
         }
         if (c||datt != null){
         System.out.println(decodeString("") + datt.size());}
         if (!c && datt == null) {
            animator.stopAnimation();
            JOptionPane.showMessageDialog(this, decodeString(""),
                  decodeString(""), JOptionPane.ERROR_MESSAGE);
            return;
         }
         // The index evaluates to 0, the status slot. A non-Integer at that slot throws
         // ClassCastException, which the catch below prints.
         int st = ((Integer) datt.elementAt(minWidthPrimary
               - minWidthPrimary)).intValue();
         System.out.println(decodeString("") + st);
         // Date (SHORT style) and time (MEDIUM style) both come from the single Date d, so they
         // describe the same instant.
         Locale locale = new Locale(decodeString(""), decodeString(""));
         Date d = new Date();
         String date = DateFormat.getDateInstance(DateFormat.SHORT, locale)
               .format(d);
         String time = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale)
               .format(d);
         // The table is cleared and a change event is fired before refilling, so the view drops
         // the old rows first.
         if (!c && st == STATE_OK) {
            tableModel.clear();
            table.tableChanged(new TableModelEvent(tableModel));
            // parseRows returns one Vector of String cells per row, and each row is copied cell by
            // cell into a new TableRow.
            Vector vec = parseRows(datt);
            for (int i = minWidthPrimary - minWidthPrimary; i < vec.size(); i++) {
               Vector col = (Vector) vec.elementAt(i);
               TableRow rowa = new TableRow();
               if (c) {
                  break;
               } else {
                  for (int j = 0; j < col.size(); j++) {
                     String cellval = (String) col.elementAt(j);
                     rowa.add(cellval);
                     if (c) {
                        break;
                     }
                  }
               }
               tableModel.addRow(rowa);
            }
            resultLabel.setText(date + decodeString("") + time);
            table.tableChanged(new TableModelEvent(tableModel));
         } else {
            // Reached for any status other than STATE_OK, or whenever the flag is set. The dialog
            // is parented on this panel.
            DialogUtil.showStatus(st, this);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      animator.stopAnimation();
   }

   /**
    * Reads the row count sr from index 1 and the column count sc from index 2. Cell (i, j) is at j
    * + i * sc + 3. For example, with sc = 4, row 2, column 1 is at 1 + 8 + 3 = 12. A vector
    * shorter than 3 + sr * sc throws an index exception, which refreshData catches.
    */
   private Vector parseRows(Vector res) {
      boolean c = ConfigFlags.flowFlag;
      int sr = ((Integer) res.elementAt(1)).intValue();
      int sc = ((Integer) res.elementAt(2)).intValue();
      System.out.println(decodeString("") + sr + decodeString("")
            + sc);
      // The initial capacity is set to the expected row count.
      Vector v = new Vector(sr);
      for (int i = 0; i < sr; i++) {
         Vector record = new Vector();
         if (c) {
            return record;
         }
         for (int j = 0; j < sc; j++) {
            String cellTemp = (String) res
                  .elementAt(j + i * sc + 3);
            if (c) {
               break;
            }
            // The first cell of each row must be an integer string, or parseInt throws
            // NumberFormatException. Values 1 and 2 are replaced by fixed text; any other value
            // keeps its digits.
            if (j == 0) {
               int stateval = Integer.parseInt(cellTemp);
               if (c) {
                  break;
               }
               switch (stateval) {
               case 1:
                  cellTemp = decodeString("");
                  break;
               case 2:
                  cellTemp = decodeString("");
                  if (c) {
                     cellTemp = decodeString("");
                  }
                  break;
               default:
               }
            }
            record.addElement(cellTemp);
            System.out.println(cellTemp);
         }
         v.addElement(record);
         if (c) {
            break;
         }
      }
      return v;
   }

   /**
    * Each caption takes gridwidth RELATIVE with no fill and weight 0. Its value then takes
    * REMAINDER with horizontal fill and weight 1, ending the row, so each pair sits on one line
    * with the value stretched. The loop runs over labels.length, so compos must be at least as
    * long. Callers pass captions as labels and values as compos.
    */
   private void layoutPairs(JLabel[] labels, JLabel[] compos,
         GridBagLayout gbag, Container cont) {
      GridBagConstraints gc = new GridBagConstraints();
      gc.anchor = GridBagConstraints.WEST;
      gc.ipadx = 5;
      for (int i = 0, len = labels.length; i < len; i++) {
         gc.gridwidth = GridBagConstraints.RELATIVE;
         gc.fill = GridBagConstraints.NONE;
         gc.weightx = 0;
         gbag.setConstraints(labels[i], gc);
         cont.add(labels[i]);
         gc.gridwidth = GridBagConstraints.REMAINDER;
         gc.fill = GridBagConstraints.HORIZONTAL;
         gc.weightx = 1;
         gbag.setConstraints(compos[i], gc);
         cont.add(compos[i]);
         if (ConfigFlags.flowFlag)
            break;
      }
   }

   // XOR-decodes an embedded string with a repeating five-value key
   private static String decodeString(String str) {
      // Same scheme as the other copies, but with this class's own key. Index 4 uses key 90, and
      // index 5 goes back to 45.
      char result[] = str.toCharArray();
      int len = result.length;
      int i = 0;
      while (i < len) {
         int key;
         switch (i % 5) {
         case 0:
            key = 45;
            break;
         case 1:
            key = 121;
            break;
         case 2:
            key = 27;
            break;
         case 3:
            key = 60;
            break;
         default:
            key = 90;
         }
         result[i] = (char) (result[i] ^ key);
         i++;
      }
      return new String(result);
   }
}
