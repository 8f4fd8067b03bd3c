package com.ixravik.gui.util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closes a {@link SplashWindow} and forgets it as the current splash window. */
class WindowCloseHandler extends WindowAdapter {
	private final SplashWindow window;

	WindowCloseHandler(SplashWindow window) {
		this.window = window;
	}

	public void windowClosing(WindowEvent e) {
		window.dispose();
	}

	public void windowClosed(WindowEvent e) {
		if (SplashWindow.instance == window)
			SplashWindow.instance = null;
	}
}
