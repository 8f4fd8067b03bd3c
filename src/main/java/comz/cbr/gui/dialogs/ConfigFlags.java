package comz.cbr.gui.dialogs;

/** Flags read by the list readers, renderers and tree classes; they stay false. */
public class ConfigFlags {
	public static boolean aborted;
	public static boolean flowFlag;
}
