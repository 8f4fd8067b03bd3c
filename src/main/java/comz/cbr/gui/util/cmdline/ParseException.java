package comz.cbr.gui.util.cmdline;

/** Thrown when a command line holds an unknown option or misses an option's value. */
public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }
}
