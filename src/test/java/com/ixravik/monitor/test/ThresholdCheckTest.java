/*
 * Calls the threshold and alarm methods of an EchoCheck directly, with hand-built threshold
 * records, results and alarm lists. A broken rule must fail the result and fill only the alarm
 * whose threshold name equals the record's full pure name. A kept rule must leave both untouched.
 */
package com.ixravik.monitor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Vector;

import org.junit.Test;

/** The threshold checks and alarm periods every scheduled test runs after its test. */
public class ThresholdCheckTest {

	/**
	 * The alarm list is searched by the full name responsetime-slow. The pure name responsetime
	 * picks the value that is compared.
	 */
	private static ResultRecord threshold(String rule, long value) {
		ResultRecord r = new ResultRecord("t");
		r.setPurename("responsetime");
		r.setPurenameFull("responsetime-slow");
		r.setRule(rule);
		r.setValue(value);
		r.setResponseType(1);
		r.setResponsemessage("too slow");
		return r;
	}

	private static ProbeConfig result(int ms) {
		ProbeConfig c = new ProbeConfig();
		c.setSuccess(true);
		c.setResponseTime(ms);
		return c;
	}

	@Test
	public void brokenRuleRaisesTheMatchingAlarm() {
		System.setProperty("java.awt.headless", "true");
		TestConfig other = new TestConfig();
		other.setThrasholdname("other");
		TestConfig alarm = new TestConfig();
		alarm.setThrasholdname("responsetime-slow");
		Vector alarms = new Vector();
		alarms.add(other);
		alarms.add(alarm);
		ProbeConfig c = result(500);

		// Trace: 500 > 200 breaks the rule, so the result fails. The responsetime-slow alarm takes
		// the message, response type 1, the 500 ms measured and the limit 200, while the alarm
		// named other stays empty.
		new EchoCheck().checkForThreshold(threshold(">", 200), "responsetime", c, alarms);

		assertFalse(c.isSuccess());
		assertEquals("too slow", alarm.getMessage());
		assertEquals(1, alarm.getType());
		assertEquals(500, alarm.getTestResponseTime());
		assertEquals(200f, alarm.getValue(), 0f);
		assertNull(other.getMessage());
	}

	@Test
	public void keptRuleOrValueFromTheResultRaisesNothing() {
		TestConfig alarm = new TestConfig();
		alarm.setThrasholdname("responsetime-slow");
		Vector alarms = new Vector();
		alarms.add(alarm);
		ProbeConfig fast = result(100);
		new EchoCheck().checkForThreshold(threshold(">", 200), "responsetime", fast, alarms);
		assertTrue(fast.isSuccess());
		assertNull(alarm.getMessage());

		// a value the test collected is compared in place of the response time
		ProbeConfig counted = result(100);
		// With this property set, 7 is compared with < 5 in place of the 100 ms response time.
		// Since 7 is not below 5, the result stays successful.
		counted.setProperty("responsetime", "7");
		new EchoCheck().checkForThreshold(threshold("<", 5), "responsetime", counted, alarms);
		assertTrue(counted.isSuccess());
	}

	@Test
	public void alarmOnlyWithinItsPeriod() {
		EchoCheck test = new EchoCheck();
		TestConfig alarm = new TestConfig();
		assertTrue(test.checkForAlarm(alarm));
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Trace at hour 14: 16:00 to 17:00 lies ahead, so no alarm, while 13:00 to 15:59 spans
		// now. The modulo keeps hours valid, and near midnight the second window wraps, which must
		// still count. An alarm with no period passes; null does not.
		alarm.setAlarmperiodstarttime(((hour + 2) % 24) + ":00");
		alarm.setAlarmperiodfinishtime(((hour + 3) % 24) + ":00");
		assertFalse(test.checkForAlarm(alarm));
		alarm.setAlarmperiodstarttime(((hour + 23) % 24) + ":00");
		alarm.setAlarmperiodfinishtime(((hour + 1) % 24) + ":59");
		assertTrue(test.checkForAlarm(alarm));
		assertFalse(test.checkForAlarm(null));
	}

	@Test
	public void alarmIsFoundByItsThresholdName() {
		EchoCheck test = new EchoCheck();
		test.setTargetAddress("127.0.0.1");
		TestConfig alarm = new TestConfig();
		alarm.setThrasholdname("x");
		Vector alarms = new Vector();
		alarms.add(alarm);
		assertSame(alarm, test.getResponseFromVector("x", alarms));
		// An unknown name gives a new alarm that carries that name and the test's target address.
		TestConfig made = test.getResponseFromVector("y", alarms);
		assertEquals("y", made.getThrasholdname());
		assertEquals("127.0.0.1", made.getIp());
	}
}
