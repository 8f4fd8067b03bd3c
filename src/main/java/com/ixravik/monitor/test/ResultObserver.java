package com.ixravik.monitor.test;

import java.util.Observable;
import java.util.Observer;

/**
 * An observer of a test that writes each run's result to the standard
 * output: the test's name, its target and the result.
 */
public class ResultObserver implements Observer {

	public void update(Observable test, Object event) {
		if (event instanceof TestEvent) {
			TestEvent e = (TestEvent) event;
			ProbeConfig r = e.getResult();
			System.out.println(e.getTestName() + ' ' + e.getTargetAddress() + ' '
					+ (r == null ? null : r.isSuccess() + " " + r.getResponseTime() + ' ' + r.getSeverity() + ' ' + r.getMessage()));
		}
	}
}
