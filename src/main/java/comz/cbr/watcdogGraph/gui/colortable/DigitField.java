package comz.cbr.watcdogGraph.gui.colortable;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.Document;

/** A text field that takes digits only (see DigitDocument) and holds a whole number. */
class DigitField extends JTextField {

    DigitField(int value, int columns) {
        super(columns);
        setValue(value);
    }

    protected Document createDefaultModel() {
        return new DigitDocument(this);
    }

    public int getValue() {
        try {
            return Integer.parseInt(getText());
        } catch (NumberFormatException e) {
            owner(this).beep();
            return 0;
        }
    }

    public void setValue(int value) {
        setText(String.valueOf(value));
    }

    /** The toolkit that beeps at a refused character. */
    static Toolkit owner(DigitField field) {
        return field.getToolkit();
    }
}
