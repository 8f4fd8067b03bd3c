/*
 * Runs SNMP queries for a ProbeJob task on its own thread and collects the results in task.values.
 * When no OID is set, it queries each entry of getOptions in turn; otherwise it queries the single
 * OID. A result whose first element matches a fixed marker sets values to null. After the queries,
 * the response time is set to the elapsed time, and then code 1 with time -1 is reported if values
 * is null, or code 2 otherwise. Every exception path reports code 1 and resets the response time
 * to -1.
 */
package com.ixravik.monitor.test;

import com.ixravik.gui.dialogs.SettingsManager;
import com.ixravik.gui.snmp.SnmpSession;

import java.util.Vector;

class SnmpTableThread extends Thread {
	private final ProbeJob task;

	public void run() {
		long start = System.currentTimeMillis();
		try {
			// Cleared at the start of each run so that results from an earlier run do not carry
			// over.
			task.values = new Vector<String>();
			SnmpSession s = new SnmpSession(
					task.getTargetAddress(), task
							.getCommunity(), task.getPort());
			// A null OID and an empty OID both take the option-list path.
			if (task.getOID() == null || task.getOID().equals("")) {
				for (int i = 0; i < task.getOptions().size(); i++) {
					s.query(task.getOptions().elementAt(i)
							.toString());
					Vector val = s.getResults();
					// Only element 0 of each result is compared with the marker, ignoring case; a
					// match throws away everything collected so far.
					if (((String) val.elementAt(0))
							.equalsIgnoreCase(decode(""))) {
						task.values = null;
						ProbeJob.setResponseTime(task, -1);
					} else {
						task.values.addAll(val);
					}
				}
				
			} else {
				s.query(task.getOID());
				Vector val = s.getResults();
				if (((String) val.elementAt(0))
						.equalsIgnoreCase(decode(""))) {
					task.values = null;
					ProbeJob.setResponseTime(task, -1);;
				} else {
					task.values.addAll(val);
				}
			}
			// The collected values are printed only when the settings manager reports that it is
			// enabled.
			boolean res = SettingsManager.getInstance().isEnabled();
			if (res) {
				System.out.println((new StringBuilder()).append(decode("")).append(task.values));
			}
			try {
				// This replaces any -1 set during the queries with the real elapsed time, which is
				// why the failure branch below sets -1 again.
				ProbeJob.setResponseTime(task, System.currentTimeMillis() - start);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (task.values == null) {
				ProbeJob.updateResultFor(task, decode(""),
						1, -1, true);
				ProbeJob.setResponseTime(task, -1);
				return;
			}
			// The success report passes -1 as its time argument; the elapsed time is kept only
			// through setResponseTime.
			ProbeJob.updateResultFor(task, decode(""), 2,
					-1, true);
		} catch (IllegalArgumentException ex) {
			ProbeJob.updateResultFor(task, ex.getMessage(), 1, -1, true);
			ProbeJob.setResponseTime(task, -1);
		} catch (RuntimeException ex) {
			ProbeJob.updateResultFor(task, ex.getMessage(), 1, -1, true);
			ProbeJob.setResponseTime(task, -1);
		} catch (Exception ex) {
			String msg = ex.getMessage();
			// A non-null message is reported on its own, so the prefixed form below runs only when
			// the message is null.
			if (msg != null) {
				ProbeJob.updateResultFor(task, ex.getMessage(), 1, -1, true);
				ProbeJob.setResponseTime(task, -1);
				return;
			}
			ProbeJob.updateResultFor(task, (new StringBuilder()).append(
					decode("")).append(msg)
					.toString(), 1, -1, true);
			ProbeJob.setResponseTime(task, -1);
		}
	}

	SnmpTableThread(ProbeJob task) {
		this.task = task;
	}
	
	// XORs the characters with a repeating five-value key; the first character is always processed
	private static String decode(String str) {
		char[] chars = str.toCharArray();
		int strLength = chars.length;
		
		for(int i = 0; i < strLength; i++) {
			int xorJump = 0;
			switch(i % 5) {
			case 0:
				xorJump = 0x6c;
				break;
			case 1:
				xorJump = 0x32;
				break;
			case 2:
				xorJump = 0x2d;
				break;
			case 3:
				xorJump = 0x36;
				break;
			default:
				xorJump = 0x38;
			}
			
			chars[i] = (char)(chars[i] ^ xorJump);
		}
		
		return new String(chars);
	}
}
