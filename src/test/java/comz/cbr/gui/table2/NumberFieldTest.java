package comz.cbr.gui.table2;

import static org.junit.Assert.assertEquals;

import java.text.NumberFormat;
import java.util.Locale;

import org.junit.Test;

public class NumberFieldTest {

    /** The value given to the constructor is the one the field starts with. */
    @Test
    public void startsWithTheGivenValue() {
        NumberField field = new NumberField(42, 5, NumberFormat.getNumberInstance(Locale.US));
        assertEquals(42.0, field.getValue(), 0.0);
    }
}
