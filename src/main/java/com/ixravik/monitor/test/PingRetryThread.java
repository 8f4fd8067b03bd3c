/*
 * Runs one server query for a ThresholdTestJob2 task on its own thread, stores the returned lines
 * on the task and reports the outcome through static ThresholdTestJob2 helpers. A null reply is
 * reported with code 1 and time -1. A reply is reported with code 2 and the elapsed milliseconds.
 * An IllegalArgumentException maps to code 3, and any other exception maps to code 1, with time -1
 * in both cases.
 */
package com.ixravik.monitor.test;

class PingRetryThread extends Thread {
	private final ThresholdTestJob2 task;

	public void run() {
		// The timer starts before the log line and the query, so the elapsed time covers both.
		long start = System.currentTimeMillis();
		try {
			System.out.println((new StringBuilder()).append(decode("")).append(task.serverName)
					.toString());
			task.lines = task.queryServer(task.getTargetAddress());
			if (task.lines == null) {
				ThresholdTestJob2.updateState(task, decode(""), 1, -1,
						true);
				return;
			}
			try {
				// A failure here is only printed; the success report below still runs.
				ThresholdTestJob2.setElapsed(task, System.currentTimeMillis() - start);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Elapsed time is measured again here, so it can be slightly larger than the value
			// passed to setElapsed.
			ThresholdTestJob2.updateState(task, decode(""), 2, (int) (System.currentTimeMillis() - start),
					true);
		} catch (IllegalArgumentException ex) {
			ThresholdTestJob2.updateState(task, ex.getMessage(), 3, -1, true);
		} catch (RuntimeException ex) {
			ThresholdTestJob2.updateState(task, ex.getMessage(), 1, -1, true);
		} catch (Exception ex) {
			String msg = ex.getMessage();
			if (msg == null)
				ThresholdTestJob2.updateState(task, decode(""), 1, -1, true);
			else
				ThresholdTestJob2.updateState(task,
						(new StringBuilder()).append(decode("")).append(msg)
								.toString(), 1, -1, true);
		}
	}

	PingRetryThread(ThresholdTestJob2 task) {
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
				xorJump = 0x17;
				break;
			case 1:
				xorJump = 0x2b;
				break;
			case 2:
				xorJump = 0x28;
				break;
			case 3:
				xorJump = 0x48;
				break;
			default:
				xorJump = 0x4c;
			}
			
			chars[i] = (char)(chars[i] ^ xorJump);
		}
		
		return new String(chars);
	}
}
