/*
 * Builds a Swing applet that shows one of six demo components in the upper pane of a vertical
 * split and, in the lower pane, an editor row for each writable property of that component whose
 * type is in a fixed list. init creates the demos first, because the menu bar and the toolbar each
 * loop over the demos array to make one entry per demo. After that it lays out the split pane and
 * fills it for the first demo. populateProperties introspects the chosen component and builds a
 * checkbox, integer editor, text field, color preview, spinner or color button per matching
 * property, passing the property's write method and the bean to a listener. main runs the same
 * init inside a JFrame so the applet also works as a desktop program.
 */
package com.aldaza;

import com.aldaza.widgets.ColorPreview;
import com.aldaza.widgets.IntegerEditor;
import com.aldaza.widgets.LabelledPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Registers itself as a PropertyChangeListener; the pane fields below are refilled by
 * populateProperties each time another demo is shown.
 */
public class PropertyEditorApplet extends JApplet implements PropertyChangeListener
{
  private JSplitPane splitPane;
  private JPanel panel;
  /**
   * Six components in the order used for toolbar buttons and menu items; index 0 is the one shown
   * at start.
   */
  private JComponent[] demos;
  /**
   * Cleared and given a fresh GridBagLayout on every call to populateProperties.
   */
  private JPanel propertyPanel;
  private LabelledPanel bottomPane;
  private LabelledPanel topPane;
  /**
   * Holds only the demo currently shown; populateProperties empties it before adding the new one.
   */
  private JPanel previewPanel;
  private JToolBar toolBar;
  
  public void init()
  {
    prepare();
    
    // The array must be filled before createMenuBar and createToolBar run, since both iterate over
    // demos.
    demos = new JComponent[6];
    demos[0] = new ButtonDemo();
    demos[1] = new SpinnerDemo();
    demos[2] = new ProgressDemo();
    demos[3] = new TableDemo();
    demos[4] = new TreeDemo();
    // The integer editor is set up before the tree demo, because the tree takes its value source
    // from that editor before its own setup runs.
    demos[5] = new IntegerEditor();
    ((IntegerEditor)demos[5]).setup();
    ((TreeDemo)demos[4]).setValueSource(((IntegerEditor)demos[5]).getValueSource());
    ((TreeDemo)demos[4]).setup();
    
    getContentPane().setLayout(new BorderLayout());
    setJMenuBar(createMenuBar());
    toolBar = createToolBar();
    getContentPane().add(toolBar, BorderLayout.NORTH);
    
    // The divider is narrowed to 4 pixels and loses its border, so only the gray outer line frames
    // the two panes; the null check covers a UI that reports no divider.
    splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    splitPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    splitPane.setDividerSize(4);
    BasicSplitPaneDivider divider =
    ((BasicSplitPaneUI)splitPane.getUI()).getDivider();
    if (divider != null)
    {
      divider.setBorder(null);
    }
    propertyPanel = new JPanel();
    previewPanel = new JPanel();
    
    // The icon path is the first demo's name between two fixed strings, resolved relative to that
    // demo's class.
    java.net.URL imgURL = demos[0].getClass().getResource(
                                                          decode("") +
                                                          demos[0].getName() + decode(""));
    ImageIcon bs = new ImageIcon(imgURL);
    // The bottom pane frames the property editors with no icon; the top pane frames the preview
    // with the first demo's icon and no bottom inset.
    bottomPane = new LabelledPanel(
                                   decode(""), null, propertyPanel,
                                   BorderFactory.createEmptyBorder(4, 4, 4, 4));
    topPane = new LabelledPanel(
                                decode(""), bs, previewPanel,
                                BorderFactory.createEmptyBorder(4, 4, 0, 4));
    splitPane.setBottomComponent(bottomPane);
    splitPane.setTopComponent(topPane);
    // Shows demo 0 and fills its property rows before the split pane is added to the content pane.
    populateProperties(demos[0]);
    getContentPane().add(splitPane, BorderLayout.CENTER);
  }
  
  public final void prepare()
  {
  }
  
  /**
   * Makes one rollover, non-floatable button per demo in array order and also stores the bar in
   * the toolBar field, which init then sets to the same object.
   */
  public JToolBar createToolBar()
  {
    toolBar = new JToolBar();
    toolBar.putClientProperty(decode(""), decode(""));
    toolBar.setRollover(true);
    toolBar.setFloatable(false);
    for ( int i = 0; i < demos.length; i++)
    {
      JButton button;
      
      // Any exception while loading the icon falls back to a button labelled with the demo's name;
      // that fallback button gets no action listener.
      try
      {
        JComponent component = demos[i];
        java.net.URL imgURL = component.getClass().getResource(
                                                               decode("") +
                                                               component.getName() +
                                                               decode(""));
        javax.swing.ImageIcon bs = new ImageIcon(imgURL);
        button = new JButton(bs);
        button.addActionListener(new ComponentIcon(this, component));
      }
      catch (Exception e)
      {
        button = new JButton(demos[i].getName());
      }
      button.setFocusPainted(false);
      toolBar.add(button);
    }
    return toolBar;
  }
  
  /**
   * Builds three menus: one item per demo, one radio item per installed look and feel except one
   * whose name matches a fixed string, and a help menu.
   */
  public JMenuBar createMenuBar()
  {
    JMenuBar menuBar = new JMenuBar();
    menuBar.putClientProperty(decode(""), decode(""));
    
    JMenu dMenu = new JMenu(decode(""));
    dMenu.setMnemonic('C');
    menuBar.add(dMenu);
    for ( int i = 0; i < demos.length; i++)
    {
      JMenuItem item;
      // As in the toolbar, a failed icon load falls back to a text item, but here the listener is
      // attached in both cases.
      try
      {
        java.net.URL imgURL = demos[i].getClass().getResource(
                                                              decode("") +
                                                              demos[i].getName() + decode(""));
        javax.swing.ImageIcon bs = new ImageIcon(imgURL);
        item = new JMenuItem(demos[i].getName(), bs);
      }
      catch (Exception e)
      {
        item = new JMenuItem(demos[i].getName());
      }
      dMenu.add(item);
      JComponent component = demos[i];
      item.addActionListener(new MenuAction(this, component));
    }
    UIManager.LookAndFeelInfo lafs[] = UIManager.getInstalledLookAndFeels();
    ButtonGroup bGroup = new ButtonGroup();
    JMenu vMenu = new JMenu(decode(""));
    vMenu.setMnemonic('L');
    menuBar.add(vMenu);
    // Each look-and-feel item keeps its LookAndFeelInfo as a client property for its item
    // listener, starts selected only if it names the current look and feel, and joins one
    // ButtonGroup, so at most one stays selected.
    for ( int i = 0; i < lafs.length; i++)
    {
      if (!lafs[i].getName().equals(decode("")))
      {
        JRadioButtonMenuItem vItem = new JRadioButtonMenuItem(lafs[i]
                                                              .getName());
        vMenu.add(vItem);
        vItem.setSelected(UIManager.getLookAndFeel().getName().equals(
                                                                      lafs[i].getName()));
        vItem.putClientProperty(decode(""), lafs[i]);
        vItem.addItemListener(new TitledPanel(this));
        bGroup.add(vItem);
      }
    }
    
    JMenu hMenu = new JMenu(decode(""));
    hMenu.setMnemonic('H');
    JMenuItem aboutMenuItem = hMenu.add(new HelpAction(this, this));
    aboutMenuItem.setMnemonic('A');
    // Ctrl+A triggers the help action, in addition to the A mnemonic inside the menu.
    aboutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
                                                        ActionEvent.CTRL_MASK));
    menuBar.add(hMenu);
    return menuBar;
  }
  
  public void propertyChange(PropertyChangeEvent e)
  {
    if (panel != null && e.getPropertyName().equals(decode("")))
    {
    }
  }
  
  /**
   * With no applet container, init is called directly, and the frame is placed at 200,200 with its
   * packed preferred size.
   */
  public static void main(String[] args)
  {
    WindowCloser wc = new WindowCloser();
    JFrame frame = new JFrame(decode(""));
    frame.addWindowListener(wc);
    PropertyEditorApplet editor = new PropertyEditorApplet();
    editor.init();
    frame.getContentPane().add(editor);
    frame.pack();
    frame.setBounds(200, 200, (int)frame.getPreferredSize().getWidth(),
                    (int)frame.getPreferredSize().getHeight());
    frame.setVisible(true);
  }
  
  /**
   * Replaces the preview with com and rebuilds every row of the property panel from com's bean
   * properties.
   */
  private void populateProperties(JComponent com)
  {
    try
    {
      previewPanel.removeAll();
      previewPanel.add(com);
      // Passing the superclass as the stop class returns only properties that com's own class
      // adds; those of the superclass and above get no rows.
      BeanInfo info = Introspector.getBeanInfo(com.getClass(),
                                               com.getClass()
                                               .getSuperclass());
      PropertyDescriptor[] props = info.getPropertyDescriptors();
      propertyPanel.removeAll();
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
      c.fill = GridBagConstraints.BOTH;
      propertyPanel.setLayout(gridbag);
      int r = 0;
      // The outer loop walks these type names in order, so rows are grouped by type in this order
      // rather than in descriptor order; a property whose type matches none gets no row.
      String[] types = {decode(""),
        decode(""), decode(""),
        decode(""),
        decode(""),
        decode("")};
      for (int i = 0; i < types.length; i++)
      {
        for ( int ii = 0; ii < props.length; ii++)
        {
          // Read-only properties are skipped, so every row below has a setter to call.
          if (props[ii].getWriteMethod()==null)
          {
            continue;
          }
          // Class.toString gives forms such as "int" for primitives and "class " plus the full
          // name for classes; this string is what each type name is compared against.
          String type = props[ii].getPropertyType().toString();
          PropertyDescriptor propDesc = props[ii];
          JComponent bean = com;
          Method getMethod = propDesc.getReadMethod();
          Method setMethod = propDesc.getWriteMethod();
          if (type.equals(types[i]))
          {
            // The setter is already known to be non-null here, so a property gets a row if it has
            // a getter, or if its type equals the name in the second operand.
            if ((getMethod != null && setMethod != null) ||
                decode("").equals(type))
            {
              if (decode("").equals(type))
              {
                boolean cond = false;
                try
                {
                  // If the getter throws, the checkbox starts unchecked and the error is only
                  // printed.
                  cond = ((Boolean) getMethod.invoke(com, null)).booleanValue();
                }
                catch (Exception e)
                {
                  e.printStackTrace();
                }
                JCheckBox checkBox = new JCheckBox("", cond);
                checkBox.addActionListener(new CheckBoxListener(this, checkBox, setMethod,
                                                                bean));
                addPropertyRow(props[ii], checkBox, gridbag);
                r++;
              }
              else if (decode("").equals(type))
              {
                // The setter listener is registered before the getter's value is loaded into the
                // editor.
                IntegerEditor integerEditor = new IntegerEditor();
                integerEditor.addPropertyChangeListener(new TextEditListener(this, setMethod, bean));
                try
                {
                  integerEditor.setIntValue(((Integer) getMethod.invoke(com,
                                                                       null)).intValue());
                }
                catch (Exception e)
                {
                  e.printStackTrace();
                }
                addPropertyRow(props[ii],
                               integerEditor, gridbag);
                r++;
              }
              else if (decode("").equals(type))
              {
                String text = "";
                try
                {
                  text = (String) getMethod.invoke(com, null);
                }
                catch (Exception e)
                {
                  e.printStackTrace();
                }
                // A getter failure leaves the field empty; the listener fires on action events,
                // which a JTextField sends when Enter is pressed.
                JTextField textField = new JTextField(text);
                textField.addActionListener(new FieldListener(this, setMethod, bean));
                addPropertyRow(props[ii], textField, gridbag);
                r++;
              }
              else if (decode("")
                       .equals(type))
              {
                // The preview is given the bean itself and a fixed 200-pixel preferred width,
                // keeping its own preferred height.
                ColorPreview cPreview =
                  new ColorPreview(com);
                cPreview.setPreferredSize(new Dimension(200, cPreview
                                                        .getPreferredSize().height));
                addPropertyRow(props[ii], cPreview, gridbag);
                r++;
              }
              else if (decode("")
                       .equals(type))
              {
                SpinnerDemo sDemo = new SpinnerDemo();
                // The bean itself listens to the new spinner, so this row passes no setter to any
                // listener.
                sDemo.addPropertyChangeListener((PropertyChangeListener)com);
                addPropertyRow(props[ii], sDemo, gridbag);
                r++;
              }
              else if (decode("")
                       .equals(type))
              {
                // The button shows the current color as its background; if the getter throws, the
                // button is still added, but with no text, color or listener.
                JButton colorButton = new JButton();
                try
                {
                  Object object = getMethod.invoke(com, null);
                  Color color = (Color)object;
                  colorButton.setText(decode(""));
                  colorButton.setBackground(color);
                  colorButton.addActionListener(new ColorListener(this, color,
                                                                  colorButton,
                                                                  setMethod, bean));
                }
                catch (Exception e)
                {
                  e.printStackTrace();
                }
                addPropertyRow(props[ii], colorButton, gridbag);
                r++;
              }
            }
          }
        }
      }
      // The title and the validate calls come after all rows are added, so the layouts take in the
      // new children.
      topPane.setTitle(com.getName());
      com.validate();
      propertyPanel.validate();
      previewPanel.validate();
    }
    catch (IntrospectionException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Adds one grid row: a right-aligned label with weightx 1, then the editor with gridwidth
   * REMAINDER so that it ends the row.
   */
  private void addPropertyRow(PropertyDescriptor prop,
                              JComponent editor, GridBagLayout gridbag)
  {
    // Puts a space before each capital and uppercases the first character; for "rowHeight", i=0
    // gives " R", "ow" is appended, 'H' gives " H", and the result is " Row Height", with a
    // leading space.
    String Name = prop.getDisplayName();
    String n = "";
    for ( int i = 0; i < Name.length(); i++)
    {
      char c = Name.charAt(i);
      if ((c >= 'A' && c <= 'Z') || i == 0)
      {
        if (i == 0)
        {
          c = Character.toUpperCase(c);
        }
        n += " " + c;
      }
      else
      {
        n += c;
      }
    }
    JLabel label = new JLabel(n + decode(""), null,
                              SwingConstants.RIGHT);
    GridBagConstraints c = new GridBagConstraints();
    c.weightx = 1.0;
    c.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(label, c);
    propertyPanel.add(label);
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(editor, c);
    propertyPanel.add(editor);
  }
  
  /**
   * Package-level static access that lets code outside this class call populateProperties and read
   * the private splitPane field.
   */
  static void showProperties(PropertyEditorApplet applet, JComponent component)
  {
    applet.populateProperties(component);
  }
  
  static JSplitPane getSplitPane(PropertyEditorApplet applet)
  {
    return applet.splitPane;
  }
  
  // Reverses the XOR encoding of the string literals.
  private static String decode(String encodedString)
  {
    // Each character is XORed with one of five keys chosen by index mod 5, so index 7 uses the
    // third key; XOR undoes itself and output length equals input length.
    char[] chars = encodedString.toCharArray();
    for ( int i = 0, l = chars.length; i < l; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 75;
          break;
        case 1:
          key = 28;
          break;
        case 2:
          key = 115;
          break;
        case 3:
          key = 101;
          break;
        default:
          key = 110;
          break;
      }
      chars[i] ^= (char) key;
    }
    return new String(chars);
  }
}
