/*
 * On a close request, notifies the application's current result listener with a ResultEvent,
 * refreshes the shared BrowsePanel and hides the main frame; the other window callbacks do
 * nothing.
 */
package comz.cbr.gui.browse;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import comz.cbr.gui.chart2.AppContext;
import comz.cbr.gui.chart2.ResultEvent;

class WindowCloseListener implements WindowListener {
	/**
	 * Fetched once when the listener is created, so it refers to whichever BrowsePanel instance
	 * existed then.
	 */
	BrowsePanel manager = BrowsePanel.getInstance();
	
	WindowCloseListener() {
		super();
	}
	
	public void windowClosing(WindowEvent windowevent) {
		try {
			// With no result listener registered nothing happens and the main frame stays visible.
			if (AppContext.current.resultListener != null) {
				ResultEvent resultevent = new ResultEvent(this);
				AppContext.current.resultListener.handleResult(resultevent);
				manager.refreshAll();
				// The frame is hidden only after both the notification and the refresh return.
				BrowsePanel.mainFrame.setVisible(false);
			}
		} catch (NullPointerException ex) {
			System.out.println(decode(""));
			BrowsePanel.mainFrame.setVisible(false);
		}
	}
	
	public void windowOpened(WindowEvent windowevent) {
	}
	
	public void windowClosed(WindowEvent windowevent) {
	}
	
	public void windowIconified(WindowEvent windowevent) {
	}
	
	public void windowDeiconified(WindowEvent windowevent) {
	}
	
	public void windowActivated(WindowEvent windowevent) {
	}
	
	public void windowDeactivated(WindowEvent windowevent) {
	}

	// XOR each character with a repeating five-value key
	private static String decode(String text) {
		char[] buffer = text.toCharArray();
		int length = buffer.length;
		for (int i = 0; i < length; i++) {
			char c = buffer[i];
			int key;
			// Keys 108, 95, 89, 120, 122 are picked by position modulo 5.
			switch (i % 5) {
			case 0:
				key = 108;
				break;
			case 1:
				key = 95;
				break;
			case 2:
				key = 89;
				break;
			case 3:
				key = 120;
				break;
			default:
				key = 122;
				break;
			}
			buffer[i] = (char) (c ^ key);
		}
		return new String(buffer);
	}
}
