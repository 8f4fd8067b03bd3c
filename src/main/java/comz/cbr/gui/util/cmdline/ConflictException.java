package comz.cbr.gui.util.cmdline;

/** Thrown when the same option name is declared both as a switch and as a value option. */
public class ConflictException extends ParseException {

    public ConflictException(String message) {
        super(message);
    }
}
