/*
 * A top-level window holding a desktop pane and a button strip. launchPanel builds a
 * TimedResultPanel from a fixed configuration of two CacheOwner entries, runs it on its own thread
 * and adds it to the desktop. The static flag is shared with SamplingThread and TimedResultPanel,
 * which take their normal paths while it is 0.
 */
package comz.cbr.gui.wager.frame;

import com.ixravik.monitor.test.Settings;

import comz.cbr.gui.browse.CacheOwner;
import comz.cbr.gui.browse.CacheSource;
import comz.cbr.gui.browse.CategoryRegistry;

import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class MainFrame extends JFrame {
	protected JDesktopPane desktop;

	public MainFrame() {
		super(decryptString(""));
		desktop = new JDesktopPane();
		getContentPane().add(desktop, decryptString(""));
		JPanel strip = new JPanel(new FlowLayout());
		JButton launchButton = new JButton(decryptString(""));
		launchButton.addActionListener(new RowData(this));
		strip.add(launchButton);
		JButton okButton = new JButton(decryptString(""));
		okButton.addActionListener(new HostDialog(this));
		strip.add(okButton);
		getContentPane().add(strip, decryptString(""));
		// pack() sizes the frame from the preferred sizes of the desktop and the button strip.
		pack();
	}

	protected void launchPanel() {
		int flag = MainFrame.flag;
		Vector morefields = new Vector();
		morefields.addElement(new CacheOwner(decryptString(""), "", decryptString(""), decryptString(""), 0));
		morefields.addElement(new CacheOwner(decryptString(""), "", decryptString(""), decryptString(""), 0));
		CacheSource settings = new CacheSource(decryptString(""), decryptString(""), 1, 3);
		settings.setPages(morefields);
		settings.dumpFrequency = -1L;
		settings.retryFrequency = -1L;
		System.out.println(new StringBuffer(decryptString("")).append(settings.getTimeoutMillis()).toString());
		// The panel gets null for its chart context, table and model source. Its row keys are a
		// copy from CategoryRegistry.copyAll().
		TimedResultPanel panel = new TimedResultPanel(null, settings, morefields, null, null, CategoryRegistry.copyAll());
		// Running the panel on a separate thread lets its run() create and start the
		// SamplingThread without holding up this caller.
		Thread panelThread = new Thread(panel);
		panelThread.start();
		desktop.add(panel);
		// In any mode other than 0, each launch flips Settings.enabled.
		if (flag != 0) {
			Settings.enabled = !(Settings.enabled);
		}
	}

	protected void exitApp() {
		setVisible(false);
		dispose();
		// System.exit ends the JVM, so any running sampling thread stops with it.
		System.exit(0);
	}

	public static void main(String[] args) {
		new MainFrame().setVisible(true);
	}

	/**
	 * Read by SamplingThread and TimedResultPanel to choose their branches. SamplingThread raises
	 * it by one after a report whenever Settings.enabled is true.
	 */
	public static int flag = 0;

	private static String decryptString(String text) {
		char[] buf = text.toCharArray();
		int endIndex = buf.length;
		int i = 0;
		// XOR each character with a repeating five-value key
		while (i < endIndex) {
			int bigInt;
			switch (i % 5) {
				case 0:
					bigInt = 61;
					break;
				case 1:
					bigInt = 56;
					break;
				case 2:
					bigInt = 93;
					break;
				case 3:
					bigInt = 93;
					break;
				default:
					bigInt = 85;
					break;
			}
			buf[i] = (char) (buf[i] ^ bigInt);
			i++;
		}
		return new String(buf);
	}
}
