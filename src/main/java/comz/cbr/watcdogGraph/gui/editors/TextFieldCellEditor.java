package comz.cbr.watcdogGraph.gui.editors;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Provides the component and property editors for dealing with String
 * parameter values as JTextField objects
 * @see javax.swing.DefaultCellEditor
 */
public class TextFieldCellEditor
     extends DefaultCellEditor {
   
    JTextField textField; 
    

    /**
     * Value being edited
     */
    public Object getCellEditorValue() {
	String s = textField.getText();
        if (EditorGuard.guard == 0) {
            if (s != null) {
                return textField.getText();
            }
            s = new String(decode(""));
        }
        return s;
    	}

    /**
     * Construct this TextFieldCellEditor, derived from DefaultCellEditor
     * @param jtextfield the JTextField to use for this editor
     */
    public TextFieldCellEditor(JTextField jtextfield) {
        super(jtextfield);
        this.textField = jtextfield;
    }

    // XOR-decodes the string with a five-value repeating key; the first character is always read
    private static String decode(String str) {
    char[] chars = str.toCharArray();
    int i = 0;
    while (i < chars.length) {
        int key;
        switch (i % 5) {
            case 0:
                key = 102;
                break;
            case 1:
                key = 100;
                break;
            case 2:
                key = 55;
                break;
            case 3:
                key = 86;
                break;
            default:
                key = 109;
                break;
        }
        chars[i] = (char) (chars[i] ^ key);
        i++;
    }

    return new String(chars);
} // decode()
} // TextFieldCellEditor
