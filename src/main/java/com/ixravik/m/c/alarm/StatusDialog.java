/*
 * Swing dialog that holds header, subtitle, notes, message, owner and start and end times, and
 * writes them into a text area when asked. The constructor lays out the text area in the centre, a
 * status label at the top and a button panel at the bottom. That button's DialogActionListener is
 * given this dialog. Setters only store values, so they must be called before showDetails, which
 * reads the fields when it runs. The static instanceCount and Settings.enabled are read and
 * changed by the panel and border helpers, and these can affect other dialogs.
 */
package com.ixravik.m.c.alarm;

import com.ixravik.layout.FixedSizeLayout;
import com.ixravik.monitor.test.Settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

public class StatusDialog extends JDialog implements DialogContract {
  
  /**
   * Times are kept as raw longs and shown unformatted.
   */
  long startTime = 0;
  long endTime = 0;
  String header="";
  String subtitle="";
  String notes="";
  String message="";
  FixedSizeLayout helper = new FixedSizeLayout();

  JLabel titleLabel = new JLabel(StatusDialog.deXOR(""));
  JLabel subtitleLabel = new JLabel(StatusDialog.deXOR(""));
  JLabel messageLabel = new JLabel();
  BorderLayout layout = new BorderLayout();
  JTextArea outputArea = new JTextArea();
  JLabel  statusLabel = new JLabel();
  /**
   * Stays null until setOwner is called, and then shows as the text null in the details.
   */
  String owner =null;

  /**
   * Any layout exception is printed, and the dialog is left partly built instead of failing
   * construction.
   */
  public StatusDialog() throws HeadlessException {
    try {

      this.buildLayout();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  public String getOwnerName() {
    return owner;
  }
  public void setOwner(String owner) {
    this.owner = owner;
  }
  public void setStartTime(long st) {
    this.startTime = st;
  }
  
  public void setEndTime(long et) {
    this.endTime = et;
  }
  public void setMessage(String message) {
    this.message = message;
  }
  public void setHeader(String header) {
    this.header = header;
  }
  /**
   * This overrides Component.setName, so the value becomes the subtitle shown in the details and
   * is not stored as the component name.
   */
  public void setName(String n) {
    this.subtitle = n;
  }
  /**
   * Returns an empty, right-aligned FlowLayout panel. When Settings.enabled is true, it also
   * increments the instanceCount shared by all dialogs.
   */
  public JPanel createButtonPanel() {
    int counter = StatusDialog.instanceCount;   
    FlowLayout f = new FlowLayout();
    f.setAlignment(FlowLayout.RIGHT);
    JPanel panel = new JPanel(f);
    if (Settings.enabled) {
      StatusDialog.instanceCount ++;
    }
    return panel;
  }

  /**
   * Only hides the dialog, so it can be shown again. close also disposes it.
   */
  void onCloseAction(ActionEvent ae) {
  setVisible(false);
  }
  /**
   * Text is appended and never cleared, so each call adds another full block of lines. String
   * concatenation turns null fields into the text null.
   */
  public void showDetails(){
    try{
      messageLabel.setText(message);
      
      outputArea.append(StatusDialog.deXOR("")+header+"\n");
      outputArea.append(StatusDialog.deXOR("")+subtitle+"\n");
      outputArea.append(StatusDialog.deXOR("")+notes+"\n");
      outputArea.append(StatusDialog.deXOR("")+message+"\n");
      outputArea.append(StatusDialog.deXOR("")+owner+"\n");
      outputArea.append(StatusDialog.deXOR("")+startTime+"\n");
      outputArea.append(StatusDialog.deXOR("")+endTime+"\n");

    }catch(Exception throwErrorToWindow) {
      throwErrorToWindow.printStackTrace();
    }
  }
  /**
   * Builds a nested border. From the outside in it has a 5-pixel empty margin, a line in colour
   * (86,148,205), a lowered bevel, a raised bevel and 5-pixel inner padding. The label is drawn in
   * the same colour with the default font.
   */
  public Border createSectionBorder(String label) {
    int counter = StatusDialog.instanceCount;
   Border compound = BorderFactory.createCompoundBorder(
       BorderFactory.createLoweredBevelBorder(),
       BorderFactory.createRaisedBevelBorder()
       );
    Border outsideBorder = BorderFactory.createLineBorder(
        new Color(86,148,205));

    // Wrapping the bevel pair makes the coloured line sit outside them.
    compound = BorderFactory.createCompoundBorder(outsideBorder,compound);

    Border empty = BorderFactory.createEmptyBorder(5, 5, 5, 5);

    compound = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
                                                  BorderFactory.createCompoundBorder(compound, empty));

    Border innerSectionBorder = BorderFactory.createTitledBorder(compound,label,
                                                                 TitledBorder.DEFAULT_POSITION,TitledBorder.DEFAULT_JUSTIFICATION,
                                                                 null,new Color(86,148,205));
    // When instanceCount was nonzero on entry, each call flips the shared Settings.enabled. This
    // happens once createButtonPanel has counted at least once.
    if (counter != 0) {
      Settings.enabled = !Settings.enabled;
    }
    return innerSectionBorder;
  }
  /**
   * Static, so it is shared by every dialog. In the code shown it is only incremented in
   * createButtonPanel.
   */
  public static int instanceCount = 0;
  private void buildLayout() throws Exception {
    JPanel buttons = new JPanel();
    FlowLayout f = new FlowLayout();
    f.setAlignment(FlowLayout.RIGHT);
    buttons.setLayout(f);
    JButton button = new JButton(StatusDialog.deXOR(""));
    DialogActionListener listener = new DialogActionListener(this);
    button.addActionListener(listener);
    buttons.add(button);
    statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
    statusLabel.setText(StatusDialog.deXOR(""));
    getContentPane().add(outputArea,BorderLayout.CENTER);
    getContentPane().add(statusLabel,BorderLayout.NORTH);
    getContentPane().add(buttons,BorderLayout.SOUTH);
    // The dialog gets a fixed 450 by 170 size instead of pack, so longer details may not fit.
    this.setSize(450,170);
  }
  public void close() {
  setVisible(false);
  // Disposing after hiding releases the native window resources.
  dispose();
  }
public String getNotes() {
return notes;
}
public void setNotes(String notes) {
this.notes = notes;
}
// Decodes an obfuscated string by XOR with a repeating cycle of five keys.
private static String deXOR(String cipher) {
   int key1= 8; int key2= 51;  int key3=75;  int key4= 108;  int key5 = 15;
   char[] originalValue = cipher.toCharArray();
    int bufferSize =originalValue.length;
   // Same five-key XOR scheme as XmlStore but with different keys, so index 3 is XORed with key4
   // (108). Strings made for one class cannot be read back with the other's keys.
   for(int x=0; x <bufferSize ;x++){
     switch(x%5) {
       case 0: originalValue[x] = (char)(originalValue[x] ^ key1);break;
       case 1: originalValue[x] = (char)(originalValue[x] ^ key2);break;
       case 2: originalValue[x] = (char)(originalValue[x] ^ key3);break;
       case 3: originalValue[x] = (char)(originalValue[x] ^ key4);break;
       default:originalValue[x] = (char)(originalValue[x] ^ key5);
     }
   }

   return new String(originalValue);
 }
 
}
