package com.ixravik.net.util;

import java.applet.Applet;

/**
 * Holds the applet the suite runs in; null when it runs as an application.
 */
public class AppletHolder {

	public static Applet applet = null;
}
