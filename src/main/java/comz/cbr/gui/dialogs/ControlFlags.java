package comz.cbr.gui.dialogs;

/** Flag read by the main panel and its helpers; it stays false. */
public class ControlFlags {
	public static boolean flag;
}
