package comz.cbr.gui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import comz.cbr.gui.browse.ColorTableDialog;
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
		write(catalogue, "probe Probe run\n");
		// the path parts are joined with the (blank) separator of the program
		write(new File(catalogue.getPath() + "run"), "Local\nme\n1\n127.0.0.1\n");
		File list = new File(dir, "list");
		write(list, "Runs\nLocal " + catalogue.getPath() + " 1\n");

		MainPanel.main(new String[0]);
		MainPanel.setBaseDir(list.getPath());
		MainPanel panel = new MainPanel();
		panel.init();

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
		dialog.firstField.setText("1");
		dialog.secondField.setText("30");
		dialog.firstButton.doClick();

		JInternalFrame[] frames = null;
		for (int i = 0; i < 50; i++) {
			frames = getDesktop(panel).getAllFrames();
			if (frames.length > 0 && MainPanel.getTable(panel).getRowCount() > 0)
				break;
			Thread.sleep(100);
		}
		assertEquals(1, frames.length);
		assertTrue(frames[0] instanceof TaskWindow);
		TaskWindow window = (TaskWindow) frames[0];
		assertTrue(window.getTasks().containsKey("127.0.0.1"));
		assertEquals(1, MainPanel.getTable(panel).getRowCount());

		// the row's View opens its result table, filled with the run's last round
		for (int i = 0; i < 100 && TaskWindow.fetchResults(window.getQueue().getName()).elementAt(5).equals(""); i++)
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
		window.stopWorker();
		dialog.dispose();
	}

	@Test
	public void addButtonOpensTheColourTable() throws Exception {
		MainPanel panel = new MainPanel();
		Thread click = new Thread(() -> panel.addButton.doClick());
		click.start();
		ColorTableDialog shown = null;
		for (int i = 0; i < 50 && shown == null; i++) {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof ColorTableDialog && w.isShowing())
					shown = (ColorTableDialog) w;
			Thread.sleep(100);
		}
		assertNotNull(shown);
		shown.dispose();
		click.join(5000);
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
