/*
 * Runs a mail-protocol exchange for a DefaultTestProperties task on its own thread. It opens an
 * SmtpClient to the task's address, SMTP port and timeout, then sends HELO and then EHLO with the
 * task's hello name, or an empty name when none is set. When a command array exists, it sends each
 * command in order followed by the body, then disconnects and stores the total elapsed time. A run
 * that completes stores only the elapsed time and makes no updateState call. An
 * IllegalArgumentException maps to code 3 and any other exception to code 1, both with time -1.
 */
package com.ixravik.monitor.test;

class SnmpGetThread2 extends Thread {
	private final DefaultTestProperties task;

	public void run() {
		long start = System.currentTimeMillis();
		try {
			SmtpClient s = new SmtpClient(task.getTargetAddress(), task.getSmtpPort(), task
					.getTimeout());
			s.connect();
			long elapsed = System.currentTimeMillis() - start;
			s.sendHelo();
			if (DefaultTestProperties.getHelloName(task) != null) {
				s.sendEhlo(DefaultTestProperties.getHelloName(task));
			} else {
				s.sendEhlo("");
			}
			// The body is sent only when the command array is non-null; an empty array sends the
			// body with no commands before it.
			if (DefaultTestProperties.getCommands(task) != null) {
				for (int j = 0; j < DefaultTestProperties.getCommands(task).length; j++) {
					s.sendData(DefaultTestProperties.getCommands(task)[j]);
				}
				s.sendRaw(task.getBody());
			}
			s.disconnect();
			// The time is taken after disconnect, so it covers the whole session.
			DefaultTestProperties.setElapsed(task, System.currentTimeMillis()
					- start);
		} catch (IllegalArgumentException ex) {
			// Placed before the RuntimeException catch so that argument errors keep their separate
			// code 3.
			DefaultTestProperties.updateState(task, ex.getMessage(), 3, -1,
					true);
		} catch (RuntimeException ex) {
			DefaultTestProperties.updateState(task, ex.getMessage(), 1, -1,
					true);
		} catch (Exception ex) {
			String msg = ex.getMessage();
			// A checked exception with no message is reported with fixed text; otherwise its
			// message follows a fixed prefix.
			if (msg == null)
				DefaultTestProperties.updateState(task, decode(""), 1, -1, true);
			else
				DefaultTestProperties.updateState(task,
						(new StringBuilder()).append(decode("")).append(msg)
								.toString(), 1, -1, true);
		}
	}

	SnmpGetThread2(DefaultTestProperties task) {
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
				xorJump = 0x6b;
				break;
			case 1:
				xorJump = 0x1c;
				break;
			case 2:
				xorJump = 0x05;
				break;
			case 3:
				xorJump = 0x58;
				break;
			default:
				xorJump = 0x50;
			}
			
			chars[i] = (char)(chars[i] ^ xorJump);
		}
		
		return new String(chars);
	}
}
