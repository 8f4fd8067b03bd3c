package com.ixravik.monitor.test;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds, for each test name, the observers to notify after each run of that
 * test. The scheduler registers them; the tests look them up when they run.
 */
public class ObserverRegistry {

	private static ObserverRegistry instance = null;

	private final Hashtable observers = new Hashtable();

	private ObserverRegistry() {
	}

	public static synchronized ObserverRegistry getInstance() {
		if (instance == null) {
			instance = new ObserverRegistry();
		}
		return instance;
	}

	public void register(String testName, Vector testObservers) {
		observers.put(testName, testObservers);
	}

	/** The observers of the test, an empty Vector if none is registered. */
	public Object getObservers(String testName) {
		Object found = testName == null ? null : observers.get(testName);
		return found == null ? new Vector() : found;
	}
}
