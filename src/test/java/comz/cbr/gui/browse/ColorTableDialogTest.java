/*
 * Each test starts from reloaded registry defaults, then checks the dialog's list against the
 * registry and the registry's add and remove-and-shift rules.
 */
package comz.cbr.gui.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.Before;
import org.junit.Test;

/**
 * The colour table: it lists the categories of the registry in id order, each
 * drawn in its own colour; the registry keeps ids unique and closes the gap
 * when a category above the five defaults is removed.
 */
public class ColorTableDialogTest {

	@Before
	public void defaults() {
		CategoryRegistry.loadDefaults();
	}

	/**
	 * Depth-first search of the component tree for the first JList. It returns null when there is
	 * none, and the caller would then fail on the null list.
	 */
	private static JList findList(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JList)
				return (JList) child;
			if (child instanceof Container) {
				JList l = findList((Container) child);
				if (l != null)
					return l;
			}
		}
		return null;
	}

	@Test
	public void listsTheCategoriesInTheirColours() {
		Category extra = new Category(CategoryRegistry.nextId(), Color.cyan, Color.black);
		assertTrue(CategoryRegistry.addIfAbsent(extra));
		ColorTableDialog dialog = new ColorTableDialog(new JFrame(), false);
		JList list = findList(dialog.getContentPane());
		// Five defaults plus the extra give six rows, and the extra, holding the highest id, comes
		// last.
		assertEquals(6, list.getModel().getSize());
		assertEquals(1, ((Category) list.getModel().getElementAt(0)).id);
		assertSame(extra, list.getModel().getElementAt(5));
		Component cell = list.getCellRenderer().getListCellRendererComponent(list, extra, 5, false, false);
		assertEquals(Color.cyan, cell.getForeground());
		dialog.dispose();
	}

	@Test
	public void registryKeepsIdsUniqueAndCloseTheGap() {
		// Trace: id 3 already exists, so adding fails. Removing 5, a default, fails. Removing 6
		// shifts 7 down to 6, so id 6 now gives blue, id 7 gives null and the next id is 7.
		assertFalse(CategoryRegistry.addIfAbsent(new Category(3, Color.red, Color.red)));
		CategoryRegistry.addIfAbsent(new Category(6, Color.red, Color.red));
		CategoryRegistry.addIfAbsent(new Category(7, Color.blue, Color.blue));
		assertFalse(CategoryRegistry.removeAndShift(5));
		assertTrue(CategoryRegistry.removeAndShift(6));
		assertEquals(Color.blue, CategoryRegistry.getColor(6, 1));
		assertNull(CategoryRegistry.getColor(7, 1));
		assertEquals(7, CategoryRegistry.nextId());
	}
}
