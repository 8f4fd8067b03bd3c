package comz.cbr.gui.dialogs;

/** Flag read by the scheduler and result windows; it stays false. */
public class Flags {
	public static boolean debug;
}
