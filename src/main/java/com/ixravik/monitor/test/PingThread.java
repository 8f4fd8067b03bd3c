/*
 * Queries a host for a UrlTest task on its own thread, stores the response vector on the task and
 * reports through UrlTest.recordResultOf. A null response gives code 1 with time -1. A response
 * gives code 2 with the elapsed milliseconds. Every exception, including IllegalArgumentException,
 * gives code 1 with time -1. The exception's message is passed as it is, and for checked
 * exceptions it is either replaced by fixed text when null or given a prefix.
 */
package com.ixravik.monitor.test;

class PingThread extends Thread {
	private final UrlTest task;

	public void run() {
		long start = System.currentTimeMillis();
		try {
			System.out.println((new StringBuilder()).append(decode("")).append(task.unit).toString());
			task.responses = task.queryHostVector(task.getTargetAddress());
			if (task.responses == null) {
				UrlTest.recordResultOf(task, decode(""), 1, -1, true);
				return;
			}
			try {
				// If storing the elapsed time fails, the trace is printed and the success report
				// still follows.
				UrlTest.setElapsedOf(task, System.currentTimeMillis() - start);
			} catch (Exception e) {
				e.printStackTrace();
			}
			UrlTest.recordResultOf(task, decode(""), 2, (int) (System.currentTimeMillis() - start), true);
		} catch (IllegalArgumentException ex) {
			// Unlike the other task threads, an IllegalArgumentException here reports code 1, the
			// same as other runtime exceptions.
			UrlTest.recordResultOf(task, ex.getMessage(), 1, -1, true);
		} catch (RuntimeException ex) {
			UrlTest.recordResultOf(task, ex.getMessage(), 1, -1, true);
		} catch (Exception ex) {
			String msg = ex.getMessage();
			if (msg == null)
				UrlTest
						.recordResultOf(
								task,
								decode(""),
								1, -1, true);
			else
				UrlTest
						.recordResultOf(
								task,
								(new StringBuilder()).append(
										decode("")).append(
										msg).toString(),
								1, -1, true);
		}
	}

	PingThread(UrlTest task) {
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
				xorJump = 0x39;
				break;
			case 1:
				xorJump = 0x42;
				break;
			case 2:
				xorJump = 0x19;
				break;
			case 3:
				xorJump = 0x3d;
				break;
			default:
				xorJump = 0x0c;
			}
			
			chars[i] = (char)(chars[i] ^ xorJump);
		}
		
		return new String(chars);
	}
}
