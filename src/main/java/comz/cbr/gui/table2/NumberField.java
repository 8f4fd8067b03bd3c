package comz.cbr.gui.table2;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JTextField;

public class NumberField extends JTextField {

    private NumberFormat numberformat;

    public double getValue() {
        double d = 0.0D;
        try {
            // On a ParseException the field beeps, logs the text to standard error and returns
            // 0.0, so a result of 0 can also mean the text did not parse.
            d = numberformat.parse(getText()).doubleValue();
        } catch (ParseException parseexception) {
            Toolkit.getDefaultToolkit().beep();
            System.err.println(decodeString("") + getText());
        }
        return d;
    }

    public void setValue(double d) {
        // Logs on every call, including the one made by the constructor.
        System.out.println(decodeString(""));
        setText(numberformat.format(d));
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
                j = 16;
                break;

            case 1: // '\001'
                j = 21;
                break;

            case 2: // '\002'
                j = 100;
                break;

            case 3: // '\003'
                j = 11;
                break;

            default:
                j = 64;
                break;
            }
            chars[i] = (char)(chars[i] ^ j);
            i++;
        }
        return new String(chars);
    }

    public NumberField(double d, int i, NumberFormat numberformat) {
        super(i);
        // The document is installed before setValue, so the initial text is written into it.
        setDocument(new FormattedDocument(numberformat));
        this.numberformat = numberformat;
        // While ResultSetTableModel.guard keeps its starting value of 0, a negative start value is
        // shown as 0; for example, -2.5 becomes 0.0. Any other guard value lets negatives through.
        if(ResultSetTableModel.guard == 0 && d < 0.0D)
            d = 0.0D;
        setValue(d);
    }
}
