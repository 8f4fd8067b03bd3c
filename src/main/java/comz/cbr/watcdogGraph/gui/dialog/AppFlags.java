package comz.cbr.watcdogGraph.gui.dialog;

/** Flags of the record dialogs (false in normal operation). */
public class AppFlags {

    public static boolean disabled;
}
