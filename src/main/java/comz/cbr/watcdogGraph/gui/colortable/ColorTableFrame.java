/*
 * Builds a window holding a JTable over ColorTableModel and installs three cell handlers: a color
 * renderer, a color-button editor that opens a modal JColorChooser dialog, and a right-aligned
 * digit field editor for Integer cells. The handlers are keyed by class objects cached in the
 * static fields rendererClass and editorClass. The renderer setup and the color editor share the
 * rendererClass cache. The static checksDisabled flag is shared with the model and document
 * classes.
 */
package comz.cbr.watcdogGraph.gui.colortable;

import com.ixravik.monitor.test.Settings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/*
 * ColorTableFrame.java
 */

public class ColorTableFrame extends JFrame {
	private boolean logging = false;
	static Class rendererClass;
	static Class editorClass;
	public static boolean checksDisabled;

	public ColorTableFrame(){
		super(decode(""));
		// Captured before the model is built, because the model constructor and the end of this
		// constructor both act on it.
		boolean flag = checksDisabled;
		ColorTableModel mod=new ColorTableModel(this);

		JTable tab=new JTable(mod);
		tab.setPreferredScrollableViewportSize(new Dimension(500,70));

		JScrollPane pane=new JScrollPane(tab);

		// When checksDisabled is false, the renderer runs first and caches Color.class in
		// rendererClass, which setColorEditor then reads. Column 1 holds Color values, so both
		// handlers land on that column.
		setColorRenderer(tab);
		setColorEditor(tab);
		setCenteredEditor(tab);

		getContentPane().add(pane,java.awt.BorderLayout.CENTER);
		this.addWindowListener(new FrameCloseListener(this));
		if (Settings.enabled) {
			 // Sets the flag to the negation of its starting value, not its current one. For
			 // example, false at the start with Settings.enabled true leaves it true for later
			 // frames.
			 checksDisabled =!flag;
		}
		 
	}

	private void setColorRenderer(JTable tab){
	    Class type = ColorTableFrame.rendererClass;
		if (!checksDisabled) {
		    if (type == null) {
		        type =Color.class;
				ColorTableFrame.rendererClass = type;
		    } else {
		    	type = ColorTableFrame.rendererClass;
		    }
		} 
		tab.setDefaultRenderer(type,new ColorCellRenderer(this, true));    
	}

	private void setColorEditor(JTable tab){
		JButton button=new ColorButton(this, "");
		button.setBackground(Color.white);
		button.setBorderPainted(false);
		button.setMargin(new Insets(0,0,0,0));
		ColorButtonEditor editor=new ColorButtonEditor(this, button);
		Class type = ColorTableFrame.rendererClass;
		if (!checksDisabled) {
		    if (type == null) {
		        type =Color.class;
				ColorTableFrame.rendererClass = type;
		    } else {
		    	type = ColorTableFrame.rendererClass;
		    }
		} 
		tab.setDefaultEditor(type,editor);    

		JColorChooser chooser=new JColorChooser();
		ColorDialogListener dialogListener =new ColorDialogListener(this, editor, chooser);
		// Modal dialog owned by the button, with dialogListener for OK and no cancel listener.
		JDialog dialog=JColorChooser.createDialog(button, decode(""), true, chooser,dialogListener,null);

		button.addActionListener(new ColorButtonListener(this, button, editor, chooser, dialog));
	}

	private void setCenteredEditor(JTable tab){
		DigitField field=new DigitField(0,5);
		field.setHorizontalAlignment(field.RIGHT);
		LabelCellEditor editor=new LabelCellEditor(this, field,field);
		// A separate cache keyed on Integer.class, matching the Integer values in column 3.
		Class type = ColorTableFrame.editorClass;
		if (!checksDisabled) {
		    if (type == null) {
		        type =Integer.class;
				ColorTableFrame.editorClass = type;
		    } else {
		    	type = ColorTableFrame.editorClass;
		    }
		} 
		tab.setDefaultEditor(type,editor);    	

	}

	public static void main(String[] args){
		ColorTableFrame frame=new ColorTableFrame();
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * Static accessor so ColorTableModel.setValueAt can read this frame's private logging flag.
	 */
	static boolean isLogging(ColorTableFrame frame) {
		return frame.logging;
	}
	
	static Class loadClass(String s) {
	    try {
	        return Class.forName(s);
	    } catch(ClassNotFoundException e) {
	        // Turns the checked ClassNotFoundException into an unchecked Error carrying the same
	        // message.
	        throw new NoClassDefFoundError(e.getMessage());
	    }
	} // loadClass()

	// XOR-decodes the string with a five-value repeating key; the first character is always read
	private static String decode(String str) {
	    char[] chars = str.toCharArray();
	    int i = 0;
	    while (i < chars.length) {
	        int key;
	        // The key depends on position mod 5, so index 7 uses 97. Applying the same key twice
	        // restores a character, and empty input returns an empty string.
	        switch (i % 5) {
	            case 0:
	                key = 34;
	                break;
	            case 1:
	                key = 61;
	                break;
	            case 2:
	                key = 97;
	                break;
	            case 3:
	                key = 74;
	                break;
	            default:
	                key = 54;
	                break;
	        }
	        chars[i] = (char) (chars[i] ^ key);
	        i++;
	    }

	    return new String(chars);
	}
	
} // ColorTableFrame
