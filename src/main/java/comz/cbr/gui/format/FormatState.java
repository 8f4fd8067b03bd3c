package comz.cbr.gui.format;

/** State shared by the formatters of this package (0 in normal operation). */
public class FormatState {

    public static int state;
}
