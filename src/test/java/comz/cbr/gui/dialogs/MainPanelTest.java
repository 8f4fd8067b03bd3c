package comz.cbr.gui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import comz.cbr.gui.chart.TaskWindow;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Test;

/**
 * The monitor desktop: the popup menu is read from the list file and its group
 * catalogue; choosing an item opens the scheduler dialog, whose Start builds the
 * live chart window of the run file's items, lists the run in the table and
 * puts the window on the desktop.
 */
public class MainPanelTest {

	private static void write(File f, String text) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}

	@Test
	public void menuItemStartsARunOnTheDesktop() throws Exception {
		File dir = Files.createTempDirectory("desk").toFile();
		File catalogue = new File(dir, "group");
		write(catalogue, "probe Probe run\nother Other run2\n");
		// the path parts are joined with the (blank) separator of the program
		write(new File(catalogue.getPath() + "run"), "Local\nme\n1\n127.0.0.1\n");
		write(new File(catalogue.getPath() + "run2"), "Local\nme\n1\nlocalhost\n");
		File list = new File(dir, "list");
		write(list, "Runs\nLocal " + catalogue.getPath() + " 1\n");

		MainPanel.main(new String[0]);
		MainPanel.setBaseDir(list.getPath());
		MainPanel panel = new MainPanel();
		panel.init();
		assertEquals(0, panel.addButton.getActionListeners().length); // neither twin gave add an action

		assertEquals("Runs", MainPanel.getMenuConfig(panel).getHeader());
		Field f = MainPanel.class.getDeclaredField("popupMenu");
		f.setAccessible(true);
		JMenu menu = (JMenu) ((JPopupMenu) f.get(panel)).getComponent(0);
		JMenu group = (JMenu) menu.getMenuComponent(0);
		assertEquals("Local", group.getText());
		JMenuItem item = (JMenuItem) group.getMenuComponent(0);
		assertEquals("Probe", item.getText());

		item.doClick();
		SchedulerDialog dialog = SchedulerDialog.instance;
		assertNotNull(dialog);
		assertNotNull(dialog.resultView);
		// an interval that is no number gets the dialog's message, and no run starts
		dialog.firstField.setText("abc");
		dialog.secondField.setText("30");
		Thread click = new Thread(dialog.firstButton::doClick);
		click.start();
		java.awt.Window message = null;
		for (int i = 0; i < 50 && message == null; i++) {
			Thread.sleep(100);
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing())
					message = w;
		}
		assertNotNull(message);
		message.dispose();
		click.join(5000);
		assertEquals(0, MainPanel.getTable(panel).getRowCount());
		dialog.firstField.setText("1");
		dialog.firstButton.doClick();
		// a second run of the same group
		((JMenuItem) group.getMenuComponent(1)).doClick();
		SchedulerDialog dialog2 = SchedulerDialog.instance;
		dialog2.firstField.setText("1");
		dialog2.secondField.setText("30");
		dialog2.firstButton.doClick();

		JInternalFrame[] frames = null;
		for (int i = 0; i < 50; i++) {
			frames = getDesktop(panel).getAllFrames();
			if (frames.length > 1 && MainPanel.getTable(panel).getRowCount() > 1)
				break;
			Thread.sleep(100);
		}
		assertEquals(2, frames.length);
		assertEquals(2, MainPanel.getTable(panel).getRowCount());
		javax.swing.JTable runs = MainPanel.getTable(panel);
		TaskWindow window = ((TimedEntry) ((EntryTableModel) runs.getModel()).getRow(0)).parent;
		assertTrue(window.getTasks().containsKey("127.0.0.1"));

		// a click on a run's row selects it
		runs.dispatchEvent(new java.awt.event.MouseEvent(runs, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1,
				false));
		assertEquals(0, MainPanel.getSelectedRow(panel));

		// the first row's View opens its result table, filled with that run's last round
		for (int i = 0; i < 100 && TaskWindow.fetchResults(window.getRunKey()).elementAt(5).equals(""); i++)
			Thread.sleep(100);
		MainPanel.setRowIndex(panel, 0);
		panel.viewSelected();
		JInternalFrame results = null;
		for (JInternalFrame frame : getDesktop(panel).getAllFrames())
			if (frame instanceof ToolFrame)
				results = frame;
		javax.swing.JTable table = findTable(results);
		assertEquals(1, table.getModel().getRowCount());
		assertEquals("127.0.0.1", table.getModel().getValueAt(0, 1));
		for (JInternalFrame frame : frames)
			((TaskWindow) frame).stopWorker();
		dialog.dispose();
		dialog2.dispose();
	}

	@Test
	public void aDoubleClickOnARowViewsItOnce() {
		final int[] views = {0};
		MainPanel panel = new MainPanel() {
			public void selectMatch() {
			}

			public void viewSelected() {
				views[0]++;
			}
		};
		panel.init();
		javax.swing.JTable runs = MainPanel.getTable(panel);
		((EntryTableModel) runs.getModel()).addEntry(new TimedEntry("run", 0, 0, 0, 0, "me", "path", null));
		runs.dispatchEvent(new java.awt.event.MouseEvent(runs, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 2,
				false));
		runs.dispatchEvent(new java.awt.event.MouseEvent(runs, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2,
				false));
		assertEquals(1, views[0]);
	}

	private static javax.swing.JTable findTable(java.awt.Container c) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof javax.swing.JTable)
				return (javax.swing.JTable) child;
			if (child instanceof java.awt.Container && findTable((java.awt.Container) child) != null)
				return findTable((java.awt.Container) child);
		}
		return null;
	}

	private static javax.swing.JDesktopPane getDesktop(MainPanel panel) throws Exception {
		Field f = MainPanel.class.getDeclaredField("desktopPane");
		f.setAccessible(true);
		return (javax.swing.JDesktopPane) f.get(panel);
	}
}
