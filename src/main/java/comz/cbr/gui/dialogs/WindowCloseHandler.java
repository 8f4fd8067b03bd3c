/*
 * A window listener that acts only when a window is closing. If ActionPanel's shared instance has
 * a listener, the handler sends it an onStop ChartEvent whose source is this handler, refreshes
 * the MainPanel and hides the shared frame. The other window callbacks do nothing.
 */
package comz.cbr.gui.dialogs;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import comz.cbr.gui.chart.ActionPanel;
import comz.cbr.gui.chart.ChartEvent;

class WindowCloseHandler implements WindowListener
{
	/**
	 * The MainPanel is looked up when the handler is created, not at close time.
	 */
	MainPanel app = MainPanel.getInstance();

	public void windowClosing(WindowEvent e)
	{
		try {
			// A null listener leaves the frame visible. A NullPointerException anywhere in the
			// block, such as a null ActionPanel.instance, is caught and logged, and the frame is
			// hidden anyway.
			if (ActionPanel.instance.listener != null) {
				ChartEvent closeEvent = new ChartEvent(this);
				ActionPanel.instance.listener.onStop(closeEvent);
				app.refreshAll();
				// The frame is hidden only after onStop and refreshAll have returned.
				MainPanel.frame.setVisible(false);
			}
		} catch(NullPointerException nuex) {
			System.out.println(WindowCloseHandler.decrypt(""));
			MainPanel.frame.setVisible(false);
		}
	}

	public void windowOpened(WindowEvent e)  {}
	public void windowClosed(WindowEvent e)	 {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}

	// XOR-decodes the string with a five-character key; the first character is always processed
	private static String decrypt(String inStr) {
		char[] chars = inStr.toCharArray();
		int len = chars.length;
		int i = 0;
		while (i < len) {
            char key;
            switch (i % 0x5) {
            case 0: key = 'w'; break;
            case 1: key = 'u'; break;
            case 2: key = 0x0001; break;
            case 3: key = 'f'; break;
            default: key = 0x0014; break;
            }
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}

		return new String(chars);
	}


}
