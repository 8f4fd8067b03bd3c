package comz.cbr.gui.browse;

import java.awt.Color;
import java.io.Serializable;

/**
 * One colour category of the charts: its id and its two colours (the line
 * and the area of a series). CategoryRegistry keeps them and saves them by
 * serialisation.
 */
public class Category implements Serializable, Cloneable {
	public int id;
	public Color primaryColor;
	public Color secondaryColor;

	public Category(int id, Color primaryColor, Color secondaryColor) {
		this.id = id;
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}

	public String toString() {
		return String.valueOf(id);
	}
}
