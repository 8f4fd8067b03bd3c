package comz.cbr.gui.dialogs;

/** Name, width and alignment of one column of a result table. */
public class ColumnInfo {
	public String name;
	public int width;
	public int alignment;

	public ColumnInfo(String name, int width, int alignment) {
		this.name = name;
		this.width = width;
		this.alignment = alignment;
	}
}
