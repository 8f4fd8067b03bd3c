package comz.cbr.gui.browse;

import javax.swing.Icon;

/** The user object of a tree node: the held object with its closed and open icons. */
public class NodeData {
	protected Icon collapsedIcon;
	protected Icon expandedIcon;
	protected Object data;

	public NodeData(Icon collapsedIcon, Icon expandedIcon, Object data) {
		this.collapsedIcon = collapsedIcon;
		this.expandedIcon = expandedIcon;
		this.data = data;
	}

	public Object getData() {
		return data;
	}

	public Icon getCollapsedIcon() {
		return collapsedIcon;
	}

	public Icon getExpandedIcon() {
		return expandedIcon != null ? expandedIcon : collapsedIcon;
	}

	public String toString() {
		return String.valueOf(data);
	}
}
