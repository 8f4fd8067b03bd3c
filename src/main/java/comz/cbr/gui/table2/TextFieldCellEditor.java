package comz.cbr.gui.table2;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class TextFieldCellEditor extends DefaultCellEditor {

    /**
     * The same field passed to the superclass, kept here so its text can be read.
     */
    JTextField textField;

    @Override
    public Object getCellEditorValue() {
        String s = textField.getText();
        // Falls back to a decoded string when getText yields null; otherwise getText is called a
        // second time for the result.
        return s != null ? textField.getText() : new String(decodeString(""));
    }

    /**
     * XOR with five keys chosen by index modulo 5.
     */
    private static String decodeString(String s) {
        int i = 0;
        char chars[] = s.toCharArray();
        while (i < chars.length) {
            int j;
            switch(i % 5) {
            case 0: // '\0'
                j = 15;
                break;

            case 1: // '\001'
                j = 77;
                break;

            case 2: // '\002'
                j = 78;
                break;

            case 3: // '\003'
                j = 97;
                break;

            default:
                j = 113;
                break;
            }
            chars[i] = (char)(chars[i] ^ j);
            i++;
        }
        return new String(chars);
    }


    public TextFieldCellEditor(JTextField jTextField) {
        super(jTextField);
        // Stored after the super call, so getCellEditorValue reads the same field the superclass
        // edits with.
        textField = jTextField;
    }
}
