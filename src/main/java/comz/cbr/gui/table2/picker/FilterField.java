package comz.cbr.gui.table2.picker;

import javax.swing.JTextField;

/** The text field of the search and filter bars; its action listeners run the search. */
public class FilterField extends JTextField {

    public FilterField() {
        super();
    }
}
