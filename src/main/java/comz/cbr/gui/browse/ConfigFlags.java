package comz.cbr.gui.browse;

/** Flags read by the label UI and the table classes; they stay false. */
public class ConfigFlags {
	public static boolean skipChecks;
}
