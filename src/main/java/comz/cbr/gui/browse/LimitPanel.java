/*
 * Shows the CacheEntry values of a map in a list and lets the user edit two numeric limits for one
 * entry, each turned on by its own check box that enables or disables the matching text field.
 * Listener objects are built with this panel and call back into its protected methods. showValues
 * loads an entry into the controls, clearValues resets them, and applyValues writes them into
 * selectedFilter. In the controls, a limit of zero or less shows as unchecked, and an unchecked
 * limit is stored as -1.0.
 */
package comz.cbr.gui.browse;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import comz.cbr.gui.chart2.CacheEntry;

public class LimitPanel extends JPanel
{
    /**
     * Map whose values must all be CacheEntry objects; only the values are listed, and a null map
     * gives an empty list.
     */
    protected HashMap items;
	/**
	 * Entry that applyValues writes into; it starts null and must be set before applyValues runs.
	 */
	protected CacheEntry selectedFilter;
	private JScrollPane listScroll;
	private JTextField secondValueField;
	private JList itemList;
	private JCheckBox secondCheck;
	private JTextField firstValueField;
	private JCheckBox firstCheck;
	private JPanel valuesPanel;

    public LimitPanel(HashMap items)
    {
        this.items = items;
        // initComponents has to run first because it creates every control that the following
        // lines use.
        initComponents ();
        itemList.setCellRenderer (new StatusCellRenderer (this));
        itemList.addListSelectionListener(new ListSelectionHandler (this));
        //disable the value fields until their check box is selected
        this.secondValueField.setEnabled (false);
        this.firstValueField.setEnabled (false);
        this.selectedFilter = null;
        this.firstValueField.addFocusListener (new FirstValueFocusListener (this));
        this.secondValueField.addFocusListener (new SecondValueFocusListener (this));
        populateList ();
    }


    /**
     * Puts the list in cell (0,0), stretching vertically, and the titled values panel in (0,1),
     * filling horizontally. Inside the values panel, each check box sits in column 0 with its text
     * field beside it in column 1, one row per limit.
     */
    private void initComponents() {
        listScroll = new JScrollPane();
        itemList = new JList<>();
        valuesPanel = new JPanel();
        firstCheck = new JCheckBox();
        firstValueField = new JTextField();
        secondCheck = new JCheckBox();
        secondValueField = new JTextField();

        setLayout(new GridBagLayout());

        itemList.setFont(new Font(decodeString(""), 0, 12));
        listScroll.setViewportView(itemList);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints1.weighty = 1.0;
        add(listScroll, gridBagConstraints1);

        valuesPanel.setLayout(new GridBagLayout());

        valuesPanel.setBorder(new TitledBorder(null, decodeString(""), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(decodeString(""), 0, 10)));
        firstCheck.setFont(new Font(decodeString(""), 0, 12));
        firstCheck.setText(decodeString(""));
        firstCheck.addChangeListener(new FirstCheckListener(this));
        // gridx and gridy are left at RELATIVE, so the first check box lands in row 0, column 0,
        // and the first field, also RELATIVE, lands next to it.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(5,0,5,0);
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = 1.0;
        valuesPanel.add(firstCheck, gridBagConstraints2);

        firstValueField.setColumns(6);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = new Insets (5,5,5,5);
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 1.0;

        valuesPanel.add(firstValueField, gridBagConstraints3);

        secondCheck.setFont(new Font(decodeString(""), 0, 12));
        secondCheck.setText(decodeString(""));
        secondCheck.addChangeListener(new SecondCheckListener(this));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weighty = 1.0;
        valuesPanel.add(secondCheck, gridBagConstraints4);

        secondValueField.setColumns(6);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.insets = new Insets(0,5,0,5);
        gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.weighty = 1.0;

        valuesPanel.add(secondValueField, gridBagConstraints5);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints6.weightx = 1.0;
        add(valuesPanel, gridBagConstraints6);

    }

    /**
     * Keeps the second field enabled exactly when its check box is selected; this also runs when
     * setSelected is called from code.
     */
    protected void onSecondCheckChanged (ChangeEvent e)
    {
        if(secondCheck.isSelected ())
            secondValueField.setEnabled (true);
        else
            secondValueField.setEnabled (false);
    }

    /**
     * Keeps the first field enabled exactly when its check box is selected.
     */
    protected void onFirstCheckChanged (ChangeEvent e)
    {
        if(firstCheck.isSelected ())
            firstValueField.setEnabled (true);
        else
            firstValueField.setEnabled (false);
    }

    /**
     * Builds a new list model on each call, in the map's iteration order. A value that is not a
     * CacheEntry makes the cast throw ClassCastException.
     */
    protected void populateList ()
    {
        DefaultListModel model = new DefaultListModel ();
        if (items != null)
        {
            for (Object keyObject: items. keySet ())
            {
                model. addElement ((CacheEntry) items. get (keyObject));
            }
        }
        itemList. setModel (model);
    }

    /**
     * Each limit is cut to an int, so a first value of 12.7 shows as 12 with its box checked,
     * while 0 or -1.0 clears the field and unchecks the box. Because setSelected fires the change
     * listeners, the fields are enabled or disabled here as well.
     */
    protected void showValues (CacheEntry selectedFilter)
    {
        //show the first value of the entry
        //in the first value field
        int tempInt = (int) selectedFilter.getFirstValue ();
        if (tempInt > 0)
        {
            this.firstCheck. setSelected (true);
            this.firstValueField. setText (String. valueOf (tempInt));
        }
        else
        {
            this.firstValueField. setText ("");
            this.firstCheck. setSelected (false);
        }
        int tempInt2 = (int) selectedFilter.getSecondValue ();
        if (tempInt2 > 0)
        {
            this.secondCheck. setSelected (true);
            this.secondValueField. setText (String. valueOf (tempInt2));
        }
        else
        {
            this.secondValueField. setText ("");
            this.secondCheck. setSelected (false);
        }
    }

    /**
     * Unchecking both boxes also disables both fields through the change listeners.
     */
    protected void clearValues ()
    {
        this.firstValueField. setText ("");
        this.firstCheck. setSelected (false);
        this.secondValueField. setText ("");
        this.secondCheck. setSelected (false);
    }

    /**
     * Writes the second limit before the first. An unchecked box writes -1.0, and text that fails
     * to parse shows an error dialog, moves focus back to that field and leaves that limit
     * unchanged. The other limit is still processed, so bad text in the second field with "5" in
     * the first still sets the first limit to 5.
     */
    protected void applyValues ()
    {
        if(this.secondCheck. isSelected ())
        {
            try
            {
                String value = this.secondValueField. getText ();
                this.selectedFilter. setSecondValue (Integer. parseInt (value));
            }
            catch (NumberFormatException excep)
            {
                JOptionPane. showMessageDialog (this, decodeString (""),
                        decodeString (""), JOptionPane. ERROR_MESSAGE);
                this.secondValueField. requestFocus ();
            }
        }
        else
        {
            this.selectedFilter. setSecondValue (-1.0); //disable filtering
        }
        if(this.firstCheck. isSelected ())
        {
            try
            {
                String value = this.firstValueField. getText ();
                this.selectedFilter. setFirstValue (Integer. parseInt (value));
            }
            catch (NumberFormatException excep)
            {
                JOptionPane. showMessageDialog (this, decodeString (""),
                        decodeString (""), JOptionPane. ERROR_MESSAGE);
                this.firstValueField. requestFocus ();
            }
        }
        else
        {
            this.selectedFilter. setFirstValue (-1.0); //disable filtering
        }
    }

    /**
     * Opens the panel with a null map, so the list is empty and there is no entry to edit.
     */
    public static void main(String args[]) {
        JFrame frame = new JFrame (decodeString (""));
        LimitPanel panel = new LimitPanel (null);
        frame. setContentPane (panel);
        frame. setSize (400,168);
        frame. setVisible (true);
    }

    /**
     * Same per-index XOR walk as in ItemTree but with its own five key values; index 7 uses the
     * case-2 value 68.
     */
    private static String decodeString(String text)
    {
        if (text.length() == 0) return text;
        char[] chars = text.toCharArray();
        int len = chars.length, i = 0;
        boolean condition = len > 1;
        while(true) {
            if(condition) {
                if (i >= len)
                    break;
                else
                    condition = false;
                continue;
            }
            char[] buffer = chars;
            int pos = i;
            do
            {
                char c = buffer[pos];
                switch (i % 5) {
                case 0:
                    c ^= 9;
                    break;
                case 1:
                    c ^= 15;
                    break;
                case 2:
                    c ^= 68;
                    break;
                case 3:
                    c ^= 110;
                    break;
                default:
                    c ^= 88;
                }
                buffer[pos] = c;
                i++;
            } while (len == 0);
            condition = true;
        }
        return new String(chars);
    }


}
