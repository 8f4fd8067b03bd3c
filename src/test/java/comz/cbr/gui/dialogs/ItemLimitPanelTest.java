/*
 * Finds the panel's list, check boxes and text fields by their order in a depth-first walk of its
 * components, then drives them as a user would. Choosing an item loads its limits into the boxes
 * and fields. Leaving a field is simulated by calling its focus listeners, which writes the
 * checked limits to the selected item and clears the unchecked ones to -1.
 */
package comz.cbr.gui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import comz.cbr.gui.chart.ChartItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The item limits panel: choosing an item shows its limits, a checked limit
 * entered in its field is set on the item when the field is left, an
 * unchecked one is cleared.
 */
public class ItemLimitPanelTest {

	/**
	 * Depth-first walk: each component is added before its own children, so matches come out in
	 * the order the containers hold them.
	 */
	private static void collect(Container c, List out) {
		for (Component child : c.getComponents()) {
			out.add(child);
			if (child instanceof Container)
				collect((Container) child, out);
		}
	}

	/**
	 * Returns the n-th match, counted from 0; the post-decrement compares n before lowering it, so
	 * n = 1 skips the first match and returns the second, and the result is null when there are
	 * fewer matches.
	 */
	private static Object find(List all, Class type, int n) {
		for (Object o : all)
			if (type.isInstance(o) && n-- == 0)
				return o;
		return null;
	}

	/**
	 * Calls focusLost on every listener directly, so the field's commit runs without a real focus
	 * change or a showing window.
	 */
	private static void leave(JTextField field) {
		for (FocusListener l : field.getFocusListeners())
			l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
	}

	@Test
	public void limitsAreShownAndSetPerItem() {
		ChartItem web = new ChartItem("web", "web", 1000L, Color.blue, Color.gray);
		ChartItem mail = new ChartItem("mail", "mail", 1000L, Color.red, Color.gray);
		web.setMinimum(5);
		HashMap items = new HashMap();
		items.put("web", web);
		items.put("mail", mail);
		ItemLimitPanel panel = new ItemLimitPanel(items);
		List all = new ArrayList();
		collect(panel, all);
		JList list = (JList) find(all, JList.class, 0);
		// Index 0 is taken as the minimum pair and index 1 as the maximum pair, which assumes the
		// panel adds the minimum controls first.
		JCheckBox minCheck = (JCheckBox) find(all, JCheckBox.class, 0);
		JTextField minField = (JTextField) find(all, JTextField.class, 0);
		JCheckBox maxCheck = (JCheckBox) find(all, JCheckBox.class, 1);
		JTextField maxField = (JTextField) find(all, JTextField.class, 1);
		assertEquals(2, list.getModel().getSize());

		list.setSelectedValue(web, false);
		assertTrue(minCheck.isSelected());
		assertEquals("5", minField.getText());
		assertFalse(maxCheck.isSelected());

		maxCheck.setSelected(true);
		assertTrue(maxField.isEnabled());
		maxField.setText("70");
		// The minimum is unchecked before the maximum field is left, so that single focus loss
		// sets the maximum to 70 and clears the minimum to -1.
		minCheck.setSelected(false);
		leave(maxField);
		assertEquals(70.0, web.getMaximum(), 0.0);
		assertEquals(-1.0, web.getMinimum(), 0.0);

		// Switching to another item and back reloads the fields from the item, so "70" shows that
		// the value was stored on the item itself.
		list.setSelectedValue(mail, false);
		assertFalse(maxCheck.isSelected());
		list.setSelectedValue(web, false);
		assertEquals("70", maxField.getText());
	}
}
