package app.settings;

/**
 * One field entry of a configuration tree: its value and its notes.
 */
public class TreeItemField {
	private String value;
	private String notes;

	public void setValue(String value) {
		this.value = value;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
