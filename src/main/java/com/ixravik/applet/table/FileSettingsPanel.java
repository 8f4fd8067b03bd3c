package com.ixravik.applet.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A property editor that shows file paths in a panel.
 */
public class FileSettingsPanel implements PropertyEditor {
	// The current text setting of the string
	protected String text = null;

	// File chooser
	JFileChooser fileChooser = null;
	
	// Default text and the text area of the custom editor
	String defaultText = null;
	JTextArea textArea = null;
	
	/**
	 * Used to fire property changes
	 */
	protected PropertyChangeSupport changeSupport = null;

	/**
	 * Provides the property editor with a new value that it can operate on.
	 *
	 * @param value  The new value (ignored unless it is a string)
	 */
	public void setValue(Object value) {
		if (value instanceof String) {
			text = (String)value;
		}
	}
	
	/**
	 * This will return the text field
	 */
	public Object getValue() {
		return text;
	}

  /**
     * Set this property's value as text.
     * @param text  the string to use
     */
   public void setAsText(String text) {
   		this.text = text;
   		changeSupport.firePropertyChange(null, null, null);
   }

  /**
     * @return this property's value as text.
     */
   public String getAsText() {
   	return text;
   }

  /**
     * If the property value must be one of a set of known tagged values,
     * then this method should return an array of the tags.  This can
     * be used to represent (for example) enum values.  If a PropertyEditor
     * supports tags, then it should support the use of setAsText with
     * a tag value as a way of setting the value and the use of getAsText
     * to identify the current value.
     *
     * @return  The tag values for this property.  May be null if this
     *   property cannot be represented as a tagged value.
     *
     */
   public String [] getTags() {
   	return null;
   }

   /**
     * Supports custom editors
     */
   public boolean supportsCustomEditor() {
   	return true;
   }
   
   /**
   * Builds the custom editor panel.
   */
   public Component getCustomEditor() {
	   JPanel buttons = new JPanel();
	   JPanel mainPanel = new JPanel();

	   // Add components in the two panels..
	   mainPanel.setLayout(new BorderLayout());
	   buttons.setLayout(new BorderLayout());
	   
	   JLabel l1 = new JLabel(decode(""));
	   mainPanel.add(BorderLayout.NORTH, l1);
	   
	   JButton escapeButton = new JButton(decode(""));
	   escapeButton.setToolTipText(decode(""));
	   JButton browseButton = new JButton(decode(""));
	   browseButton.setToolTipText(decode(""));
	   
	   textArea = new JTextArea(this.text, 3, 30);
	   textArea.setToolTipText(decode(""));
	   mainPanel.add(BorderLayout.CENTER, new JScrollPane(textArea));

	   buttons.add(BorderLayout.WEST, escapeButton);
	   buttons.add(BorderLayout.EAST, browseButton);

	   mainPanel.add(BorderLayout.SOUTH, buttons);

	   // Add listeners
	   escapeButton.addActionListener(new BackslashEscapeListener(this));
	   browseButton.addActionListener(new BrowseButtonListener(this));
	   mainPanel.setSize(500, 300);
	   return mainPanel;
   }
   
   /**
    * Get the preferred size
    */
   public Dimension getPreferredSize() {
   	return new Dimension(500, 200);
   }

   /** 
    * Return true if this class can be painted
    */
   public boolean isPaintable() {
   	return true;
   }

   /**
    * Paint this object on the canvas
    * 
    * @param gfx the graphics instance
    * @param box the rectangle to draw on
    */
   public void paintValue(Graphics gfx, Rectangle box) {
	   gfx.setClip(box);
	   
	   // Draw the default text
	   if (text == null) {
		   gfx.drawString(decode(""), box.x + 5, box.y + 15);
		   return;
	   }
	   
	   gfx.drawString(text, box.x + 5, box.y + 15);
   }

	/**
	 * @return the code
	 */
   public String getJavaInitializationString() {
	   return "" + text + "";
   }

   public void addPropertyChangeListener(PropertyChangeListener l) {
   	changeSupport.addPropertyChangeListener(l);
   }

   public void removePropertyChangeListener(PropertyChangeListener l) {
   	changeSupport.removePropertyChangeListener(l);
   }

	/**
	 * Create a new Editor
	 */
	public FileSettingsPanel() {
		defaultText = ""; //$NON-NLS-1$
		// Create a support object
		changeSupport = new PropertyChangeSupport(this);
	}
	   
	/**
	 * Decodes a string encoded with a repeating five-value XOR key.
	 * @param data the encoded string
	 * @return the decoded string
	 */
	private static String decode(String data) {
		char[] buf = data.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 126;
				break;
				case 1:
					key = 28;
				break;
				case 2:
					key = 88;
				break;
				case 3:
					key = 90;
				break;
				default:
					key = 30;
				break; 
			}
			buf[i] = (char)(buf[i] ^ key);
		}
		return new String(buf);
	}

}
