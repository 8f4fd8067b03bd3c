package comz.cbr.gui.browse;

/**
 * A monitored item of the item trees, read from the category XML: its name,
 * its path (shown as tool tip), its label, the name of its owner (its state
 * code) and its interval. It remembers whether it is scheduled and whether its result
 * window is open.
 */
public class CacheOwner extends Flags {
	protected String label;
	protected String ownerName;
	protected boolean scheduled;
	protected boolean open;

	public CacheOwner(String name, String detail, String label, String ownerName, int interval) {
		super(name, detail);
		this.label = label;
		this.ownerName = ownerName;
		this.info = interval;
	}

	public String getDetail() {
		return key;
	}

	public int getDetails() {
		return info;
	}

	public String getLabel() {
		return label;
	}

	public String getOwnerName() {
		return ownerName;
	}

	/** True while the item is scheduled or its result window is open. */
	public boolean isActive() {
		return scheduled || open;
	}

	/** The state code of the item, as the category XML gives it (its owner's field). */
	public String getState() {
		return ownerName;
	}

	public void setScheduled(boolean scheduled) {
		this.scheduled = scheduled;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}
}
