/*
 * Lays out a panel with a list in the centre, a clear button above it, and remove and add buttons
 * below it in a Config layout. buildUi creates the widgets and wires three small adapter classes
 * that forward events back to the panel. The add button goes to onAction, the remove button to
 * onOtherAction, and clicks on the list to onListClick. setItems replaces the list contents, and
 * onListClick records the chosen entry in selectedItem.
 */
package com.ixravik.gui.dialogs;

import com.ixravik.layout.Config;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;

public class ItemListPanel extends JPanel
{
  BorderLayout mainLayout = new BorderLayout();
  JPanel listPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton clearButton = new JButton();
  JList itemList = new JList();
  BorderLayout listLayout = new BorderLayout();
  JPanel southPanel = new JPanel();
  JButton addButton = new JButton();
  JButton removeButton = new JButton();
  Config southLayout = new Config();
  int addCode = 1004;
  int removeCode = 1005;
  /**
   * Left null by the no-argument constructor.
   */
  MainWindow owner;
  String selectedItem = null;
  
  public ItemListPanel(MainWindow owner)
  {
    this.owner = owner;
    try {
      // Failures while building are printed and swallowed, so the constructor still returns a
      // possibly partly built panel.
      buildUi();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public ItemListPanel() {
    try {
      buildUi();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  void buildUi()
    throws Exception
  {
    setLayout(mainLayout);
    this.clearButton.setText(decode(""));
    this.listPanel.setLayout(this.listLayout);
    this.addButton.setText(decode(""));
    
    this.addButton.addActionListener(new AddListener(this));
    this.removeButton.setText(decode(""));
    this.removeButton.addActionListener(new RemoveListener(this));
    this.southPanel.setLayout(this.southLayout);
    add(this.listPanel, BorderLayout.CENTER);
    add(this.buttonPanel, BorderLayout.NORTH);
    
    this.buttonPanel.add(this.clearButton, null);
    this.listPanel.add(this.itemList, BorderLayout.CENTER);
    add(this.southPanel, BorderLayout.SOUTH);
    
    this.southPanel.add(this.removeButton, null);
    this.southPanel.add(this.addButton, null);
    
    this.itemList.addMouseListener(new ListMouseListener(this));
  }
  
  void onAction(ActionEvent e) {}
  
  /**
   * Every element must be a String, or the cast throws ClassCastException. An empty vector
   * installs an empty list. If the abort flag is set during the loop, the method returns before
   * setModel and the list keeps its previous contents.
   */
  protected void setItems(Vector v) {
    DefaultListModel model = new DefaultListModel();
    for (int x = 0; x < v.size(); x++) {
      String item = (String)v.elementAt(x);
      model.addElement(item);
      if (AppConfig.abortFlag)
        return;
    }
    this.itemList.setModel(model);
  }
  
  // A single click without Ctrl on the already selected entry remembers it.
  void onListClick(MouseEvent e) {
    // With the abort flag clear, double clicks return at once and clicks is reused as a Ctrl
    // marker, 1 with Ctrl and 0 without, so only plain single clicks go on. With the flag set,
    // clicks keeps the raw count, and any click with a count above zero returns.
    int clicks = e.getClickCount();
    if (!AppConfig.abortFlag) {
      if (clicks > 1) {
        return;
      }
      boolean ctrlPressed = e.isControlDown();
      clicks = ctrlPressed ? 1 : 0;
    }
    
    if (clicks != 0)
    {
      return;
    }
    
    JList l = (JList)e.getSource();
    // locationToIndex gives the nearest entry, or -1 for an empty list. Because getSelectedIndex
    // is also -1 with no selection, a click on an empty list stores null.
    int idx = l.locationToIndex(e.getPoint());
    if (idx == l.getSelectedIndex()) {
      this.selectedItem = ((String)l.getSelectedValue());
    }
  }
  
  void onOtherAction(ActionEvent e) {}
  
  // XORs each character with a repeating five-character key.
  private static String decode(String _str) {
    // The key is applied by index modulo 5, so the same input character maps to different output
    // at different positions.
    char[] tmp = _str.toCharArray();
    int i = 0;
    while (i < tmp.length) {
      switch (i % 5)
      {
      case 0: 
        tmp[i] ^= 't';
        break;
      
      case 1: 
        tmp[i] ^= 't';
        break;
      
      case 2: 
        tmp[i] ^= 't';
        break;
      
      case 3: 
        tmp[i] ^= '\n';
        break;
      
      default: 
        tmp[i] ^= '\032';
      }
      
      i++;
    }
    return new String(tmp);
  }
}

// Adapters handing the events to their handlers.

class AddListener implements java.awt.event.ActionListener {
    ItemListPanel owner;

    AddListener(ItemListPanel owner) {
        this.owner = owner;
    }

    /**
     * Every add-button press is passed to onAction.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onAction(e);
    }
}

class RemoveListener implements java.awt.event.ActionListener {
    ItemListPanel owner;

    RemoveListener(ItemListPanel owner) {
        this.owner = owner;
    }

    /**
     * The remove button is routed to onOtherAction.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onOtherAction(e);
    }
}

class ListMouseListener extends java.awt.event.MouseAdapter {
    ItemListPanel owner;

    ListMouseListener(ItemListPanel owner) {
        this.owner = owner;
    }

    /**
     * Only completed clicks reach the panel, because MouseAdapter's other callbacks do nothing by
     * default.
     */
    public void mouseClicked(java.awt.event.MouseEvent e) {
        owner.onListClick(e);
    }
}
