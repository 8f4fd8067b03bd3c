/*
 * Builds a Swing panel that edits one stored configuration: name, host and user fields, an entry
 * field, and a list of items on the right, with an add/remove button column between them and
 * save/cancel buttons along the bottom. Construction reads a properties file into the fields and
 * the list model before any widget is laid out. The four listener classes at the end each forward
 * a button press to one handler: onSave, onCancel, onAdd or onRemove. Saving joins the list items
 * into one string, writes it with the field values to a file, then hides and disposes the
 * enclosing window; cancelling only closes the window.
 */
package com.ixravik.gui.dialogs;

import com.ixravik.layout.CellBounds;
import com.ixravik.layout.FixedSizeLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ConfigListPanel extends JPanel{
    /**
     * Backing model for itemList: filled by loadProperties, changed by onAdd and onRemove, and
     * read in order by containsItem and onSave.
     */
    DefaultListModel items = new DefaultListModel();
    /**
     * itemList is assigned only in createListPanel, which buildUi calls last, so it stays null if
     * construction fails before that point.
     */
    JList itemList, selectionList;
    BorderLayout layout = new BorderLayout();
    JPanel formPanel = new JPanel();
    FixedSizeLayout formLayout = new FixedSizeLayout();
    /**
     * Holds the save and cancel buttons at the bottom; it is a different panel from the local one
     * of the same name that createButtonPanel builds for the centre.
     */
    JPanel buttonPanel = new JPanel();
    JButton saveButton = new JButton();
    JLabel nameLabel = new JLabel();
    JTextField nameField = new JTextField();
    JLabel hostLabel = new JLabel();
    JTextField hostField = new JTextField();
    JLabel portLabel = new JLabel();
    /**
     * Sits in the form row of portLabel but is not written by onSave as a field; onAdd reads its
     * trimmed text as the new list entry and clears it afterwards.
     */
    JTextField newItemField = new JTextField();
    JLabel userLabel = new JLabel();
    JTextField userField = new JTextField();
    Border etchedBorder;
    Border listBorder;
    TitledBorder formBorder;
    TitledBorder listTitledBorder;
    JButton cancelButton = new JButton();
    
    /**
     * Any exception from buildUi is printed and swallowed, so a failure leaves a partly built
     * panel instead of reaching the caller.
     */
    public ConfigListPanel() {
        try {
          buildUi();
        }
        catch(Exception e) {
          e.printStackTrace();
        }
    }
    
    void buildUi() throws Exception {
        // Runs before any layout so the fields and list model already hold the stored values when
        // the widgets are placed.
        this.loadProperties();
        etchedBorder = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        formBorder = new TitledBorder(etchedBorder, decryptString(""));
        this.setLayout(layout);
        formPanel.setLayout(formLayout);
        saveButton.setVerifyInputWhenFocusTarget(true);   
        saveButton.setText(decryptString(""));
        saveButton.addActionListener(new ConfigSaveListener(this));
        nameLabel.setText(decryptString(""));
        hostLabel.setText(decryptString(""));
        portLabel.setVerifyInputWhenFocusTarget(true);
        portLabel.setText(decryptString(""));
        userLabel.setText(decryptString(""));
        formPanel.setBorder(formBorder);
        cancelButton.setText(decryptString(""));
        cancelButton.addActionListener(new ConfigCancelListener(this));
        // BorderLayout regions: form WEST, the add/remove column CENTER, the save/cancel row SOUTH
        // and the list EAST.
        this.add(formPanel, BorderLayout.WEST);
        this.add(createButtonPanel(), BorderLayout.CENTER);
        formPanel.add(nameLabel, new CellBounds(42, 28, -1, -1));
        formPanel.add(nameField, new CellBounds(124, 25, 167, -1));
        formPanel.add(hostLabel, new CellBounds(42, 71, -1, -1));
        formPanel.add(hostField, new CellBounds(124, 68, 167, -1));
        formPanel.add(portLabel, new CellBounds(42, 115, -1, -1));
        formPanel.add(newItemField, new CellBounds(124, 112, 167, -1));
        formPanel.add(userLabel, new CellBounds(42, 158, -1, -1));
        formPanel.add(userField, new CellBounds(124, 155, 167, -1));    
        this.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(saveButton, null);
        buttonPanel.add(cancelButton, null);
        // The list panel is added last, and that is when itemList is first created.
        this.add(createListPanel(), BorderLayout.EAST);
    }
    
    JPanel createListPanel() {
        // The preferred size of 250 by 200 is set on the list itself, not on the scroll pane that
        // wraps it.
        JPanel listPanel = new JPanel(new BorderLayout());
        itemList = new JList(items);
        itemList.setPreferredSize(new Dimension(250,200));   
        listBorder = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        listTitledBorder = new TitledBorder(listBorder, decryptString(""));
        listPanel.add(new JScrollPane(itemList), BorderLayout.CENTER);
        listPanel.setBorder(listTitledBorder);
        return listPanel;
    }
    
    boolean containsItem(String name) {
        // Compares each item's text to name ignoring case and stops at the first hit, returning
        // true; no match or an empty list gives false. Example: items [Alpha, beta] and name BETA
        // give false at index 0, then true at index 1, so true. If AppConfig.abortFlag is set,
        // only the first item is compared and that result is returned.
        boolean retVal = AppConfig.abortFlag;
        boolean match = false;
        for(int i = 0; i < items.getSize(); i++) {
            String item = items.elementAt(i).toString();
            match = item.equalsIgnoreCase(name);
            if(retVal){
                return match;
            }else if(!retVal){ 
                if(match) {
                    match = true;
                    if(!retVal) {
                        break;
                    }
                }else {
                    match = false;
                }
            }
            if(retVal){
                break;
            }
        }
        return match;
    }
    
    JPanel createButtonPanel() {
        // An 8-row, 1-column grid with three empty labels above and three below the two buttons (3
        // + 2 + 3 = 8) keeps the pair vertically centred. The first button reaches onAdd through
        // Gauge32Value, the second reaches onRemove through ListCancelListener.
        JPanel buttonPanel = new JPanel(new GridLayout(8, 1));
        JButton okButton = new JButton(decryptString(""));
        JButton cancelButton = new JButton(decryptString(""));
        okButton.addActionListener(new Gauge32Value(this));
        cancelButton.addActionListener(new ListCancelListener(this));
        buttonPanel.add(new JLabel(""));
        buttonPanel.add(new JLabel(""));
        buttonPanel.add(new JLabel(""));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(new JLabel(""));
        buttonPanel.add(new JLabel(""));    
        buttonPanel.add(new JLabel(""));
        return buttonPanel;
    }
    
    public static void main(String args[]) {
        // Shows the panel alone in a 250 by 250 frame.
        JFrame frame = new JFrame();
        ConfigListPanel panel = new ConfigListPanel();
        frame.getContentPane().add(panel);
        frame.setSize(250,250);
        frame.setVisible(true);    
    }

    private void loadProperties(){
        // Reads a properties file, puts three of its values into nameField, hostField and
        // userField, and splits value2 into tokens appended to the list model. An IOException is
        // printed and leaves the fields and list as they were. When AppConfig.abortFlag is set the
        // loop breaks before adding any token.
        boolean flag = AppConfig.abortFlag;
        File f = null;
        Properties props = null;
        Object value1=null,value2=null, value3=null,value4=null;
        try {
            f = new File(decryptString(""));
            props = new Properties();
            props.load(new FileInputStream(f));
            value1 = props.get(decryptString(""));
            value2 = props.get(decryptString(""));
            value3 = props.get(decryptString(""));
            value4 = props.get(decryptString(""));
            
            this.nameField.setText(value1.toString());
            this.hostField.setText(value3.toString());
            this.userField.setText(value4.toString());
            
            StringTokenizer tokenizer = new StringTokenizer(value2.toString(), "");
            int i =0;
            while(tokenizer.hasMoreTokens()) {   
                String token = tokenizer.nextToken();
                if(flag){
                    break;
                }else if(!flag){
                    if(token != null) {
                        // Index i counts tokens, so each one is inserted after the previous one
                        // and file order is kept.
                        items.add(i, token);
                    }
                }
                i++;
                if(flag){
                    break;
                }
            }
        }
        catch(IOException e){
            e.printStackTrace();
        }
           
    }
    
    void onAdd(ActionEvent ev) {
        this.nameField.getText().trim();
        // The item is appended only when containsItem finds no case-insensitive match; the entry
        // field is then cleared and the list repainted. With AppConfig.abortFlag set only validate
        // runs.
        String item = this.newItemField.getText().trim();
        this.hostField.getText().trim();
        boolean flag = AppConfig.abortFlag;
        if(!flag){
            if(!this.containsItem(item))
                items.add(items.getSize(), item);
            this.newItemField.setText("");
            itemList.repaint();
        }
        itemList.validate();
    }
    
    void onRemove(ActionEvent ev) {
        // getSelectedIndex returns -1 when nothing is selected, which the check skips; revalidate
        // and repaint still run unless AppConfig.abortFlag is set.
        int index = itemList.getSelectedIndex();
        if(!AppConfig.abortFlag){
            if(index > -1)
                items.remove(index);
            itemList.revalidate();
            itemList.repaint();
        }
    }

    void onSave(ActionEvent ev) {
        // Works in three steps: join every list item into itemString1, assemble four prefixed
        // lines (name, joined items, host, user), then write them to the file and close the
        // writer. The window is closed afterwards whatever the write outcome, because a write
        // failure is swallowed.
        boolean flag = AppConfig.abortFlag;
        FileWriter writer = null;
        try {
            writer = new FileWriter(decryptString(""));
        }
        catch(IOException ie) {
            ie.printStackTrace();
        }
        int size = items.getSize();
        String itemString1 = "";
        int i = 0;
        // Appends items in model order; with AppConfig.abortFlag set it breaks after the first
        // item and skips the print and trim below.
        while(true){
            if(i < size){
                String item = items.elementAt(i).toString();
                String inString = itemString1+item+"";
                itemString1 = inString;
                i++;
                if(flag){
                    break;
                }
                continue;
            }
            System.out.println(decryptString("")+itemString1);
            // drop the trailing separator, if anything was joined
            if(itemString1.length() > 0){
                itemString1 = itemString1.substring(0, itemString1.length()-1);
            }
            break;
        }
        // The JTextArea serves only as a buffer: append joins the lines and getText returns them
        // as one string, the last line without a trailing newline.
        JTextArea textArea = new JTextArea();
        textArea.append(decryptString("")+nameField.getText().trim()+"\n");
        textArea.append(decryptString("")+itemString1+"\n");
        textArea.append(decryptString("")+hostField.getText().trim()+"\n");
        textArea.append(decryptString("")+userField.getText().trim());
        String xml = textArea.getText();
        System.out.println(xml);
        try {
          writer.write(xml);
          writer.close();
        }
        catch(IOException ioe) {}
        textArea = null;
        // Closes the top-level window holding this panel; the root is cast to JFrame, so the panel
        // must sit inside a JFrame.
        SwingUtilities.getRoot(this).setVisible(false);
        ((JFrame)SwingUtilities.getRoot(this)).dispose();
        
    }
    
    void onCancel(ActionEvent ev) {
        // Discards the edits by closing the window; nothing is written.
        SwingUtilities.getRoot(this).setVisible(false);
        ((JFrame)SwingUtilities.getRoot(this)).dispose();
    }

    // Decodes a string literal XOR-ed with a five-value repeating key.
    private static String decryptString(String p){ 
        // Each character is XORed with a key picked by its position modulo 5, so index 7 gives 7 %
        // 5 = 2 and key 14; applying the method twice gives back the input.
        char[] chars = p.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch(i % 5){
                case 0: key = 28; break;
                case 1: key = 92; break;
                case 2: key = 14; break;
                case 3: key = 79; break;
                default: key = 18; break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}

// Adapters handing the events to their handlers.

class ConfigSaveListener implements java.awt.event.ActionListener {
    ConfigListPanel owner;

    ConfigSaveListener(ConfigListPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onSave(e);
    }
}

class ConfigCancelListener implements java.awt.event.ActionListener {
    ConfigListPanel owner;

    ConfigCancelListener(ConfigListPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onCancel(e);
    }
}

/**
 * Attached to the first button of createButtonPanel; forwards presses to onAdd.
 */
class Gauge32Value implements java.awt.event.ActionListener {
    ConfigListPanel owner;

    Gauge32Value(ConfigListPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onAdd(e);
    }
}

/**
 * Attached to the second button of createButtonPanel; forwards presses to onRemove.
 */
class ListCancelListener implements java.awt.event.ActionListener {
    ConfigListPanel owner;

    ListCancelListener(ConfigListPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onRemove(e);
    }
}
