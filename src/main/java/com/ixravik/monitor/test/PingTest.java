/*
 * Runs the operating system's ping command against one host and turns its output into a round-trip
 * time in milliseconds or a negative error code, then packs that outcome into a ProbeConfig.
 * test() calls convertJobDataToProp, and when ProbeConfig.debugFlag is 0 it first checks the
 * target with NetProbe.pingWithRetries before calling ping(). ping() checks the host text, picks a
 * command line from the os.name prefix, runs it in a PingThread, waits for it up to a timeout and
 * parses what it printed. Each ping() call overwrites the command, result and status fields, and
 * test() and main read them afterwards.
 */
package com.ixravik.monitor.test;

import com.ixravik.m.b.args.PingThread;
import com.ixravik.net.util.NetProbe;

import java.util.Properties;

/**
 * ping实现
 */
public class PingTest extends Settings {

	/* 用于选择命令格式和解析方式的系统属性 */
	private static String systemProperty = System
			.getProperty("os.name");

	/**
	 * Program name for the command line. The constructor and most os.name branches in ping() set
	 * it, but one branch reuses whatever value it already holds.
	 */
	private String command = null;

	/**
	 * Message from the most recent ping(). Failure paths set it to a message plus the host or to
	 * the error stream text, and success paths clear it. test() copies it into the config label.
	 */
	private String result = null;

	/**
	 * Error category from the most recent ping(). ping() sets it to 1, 4 or 5, while the
	 * constructor and test() reset it to -1. test() stores it in the config's timeout field on
	 * failure.
	 */
	private int status = 0;

	/**
	 * Appended only in the first os.name branch of ping(). It stays empty unless code outside this
	 * class changes it.
	 */
	private String extraArgs = null;

	// 默认构造函数
	public PingTest() {
		super();
		command = decode("");
		result = "";
		status = -1;
		extraArgs = "";
	}

	public void setUserTestProperties(Properties props) {
		this.userTestProperties = props;
	}

	/**
	 * Creates an empty Properties only when debugFlag is 0. With any other flag value this can
	 * return null.
	 */
	public Properties getUserTestProperties() {
		if (ProbeConfig.debugFlag == 0) {
			if (userTestProperties == null) {
				userTestProperties = new Properties();
			}
		}
		return userTestProperties;
	}

	/**
	 * 先重试探测目标地址，再执行ping并返回结果。
	 * 
	 * @return 监测结果
	 */
	public ProbeConfig test() {
		int offset = ProbeConfig.debugFlag;
		// 初始化
		convertJobDataToProp();
		if (offset == 0) {
			// Makes three probe attempts. If all fail, it returns a disabled config with type -1
			// and timeout 5 and never runs the ping command.
			if (!NetProbe.pingWithRetries(getTargetAddress(), 3)) {
				ProbeConfig probeConfig = new ProbeConfig();
				probeConfig.setLabel(decode(""));
				probeConfig.setEnabled(false);
				probeConfig.setType(-1);
				probeConfig.setTimeout(5);
				return probeConfig;
			}
			result = "";
		}

		// Reset here so that a status left by an earlier call cannot reach the new config.
		status = -1;
		ProbeConfig config = new ProbeConfig();

		int pingStatus = ping(super.getTargetAddress(), super.getTimeout());
		if (offset == 0) {
			// A non-negative value is the rounded time in milliseconds. For example, 13 gives an
			// enabled config with type 13 and label result.
			if (pingStatus >= 0) {
				result = decode("")
						+ pingStatus + decode("");
				config.setEnabled(true);
				if (offset == 0) {
					config.setType(pingStatus);
					config.setLabel(result);
					return config;
				}
			}
			// A negative code falls through to the lines below, which also set type and label. For
			// example, -8 with status 1 gives a disabled config with type -8 and timeout 1.
			config.setEnabled(false);
			config.setTimeout(status);
		}
		if (offset != 0) {
			return config;
		}

		if (result == "") {
			result = decode("");
		}
		config.setType(pingStatus);
		config.setLabel(result);
		return config;
	}

	public void setProperties(Properties props) {
		super.setProperties(props);
	}

	/**
	 * 执行ping操作
	 * 
	 * @param ipAddress
	 *            IP地址或者可直接解析的域名
	 * @param timeOut
	 *            超时时间，以秒计算
	 * @return 往返时间（毫秒）；负值表示出错
	 */
	public int ping(String ipAddress, int timeOut) {
		int offset = ProbeConfig.debugFlag;
		String commandLine;
		// A host that fails the check never reaches the command line. For example, "-c" gives
		// status 4 and returns -3.
		if (!isHostAddress(ipAddress)) {
			status = 4;
			return -3;
		}
		if (offset == 0) {
			if (systemProperty.startsWith(decode(""))
					|| systemProperty.startsWith(decode(""))) {
				command = decode("");
				commandLine = new String(command + " " + ipAddress + " "
						+ decode("") + " " + extraArgs);
			} else if (systemProperty.startsWith(decode(""))) {
				command = decode("");
				commandLine = new String(command + " " + ipAddress);
			} else if (systemProperty.startsWith(decode(""))) {
				commandLine = new String(command + " " + ipAddress);
			} else {
				command = decode("");
				commandLine = new String(command + " " + ipAddress);
			}
		} else {
			if (!systemProperty.startsWith(decode(""))) {
				command = decode("");
			}
			commandLine = new String(command + " " + ipAddress);
		}

		PingThread pingThread = new PingThread(commandLine);
		pingThread.start();

		// 等待被中断时重新等待
		while (true) {
			try {
				pingThread.join(timeOut * 1000);
				break;
			} catch (Exception e) {
				if (offset != 0) {
					break;
				}
			}
		}

		String lineToParse;

		// If the thread is still alive after join, the command overran the timeout. The process is
		// destroyed and the call returns -1 with status 1.
		boolean alive = pingThread.isAlive();
		if (offset == 0) {
			if (alive) {
				try {
					result = decode("") + ipAddress;
					status = 1;

					pingThread.destroyProcess();

					return -1;
				} catch (Exception exc2) {

				}
			}

			if (systemProperty.startsWith(decode(""))) {
				if (pingThread.finished && pingThread.exitCode == 0) {
					lineToParse = pingThread.output.toString();
					if (lineToParse.indexOf(decode("")) != -1) {
						String time_ms = lineToParse
								.substring(lineToParse.toString().indexOf("") + 1);
						time_ms = time_ms.substring(0, time_ms
								.indexOf(decode("")));
						// The text between the two markers is rounded to the nearest whole
						// millisecond. For example, "12.6" becomes 13.
						float time_ms_f = Math.round(Float
								.valueOf(time_ms.trim()).floatValue());
						// Rounding can give 0, for example from "0.4". That result is raised to 1,
						// so a successful reply never returns 0.
						if (time_ms_f == 0) {
							time_ms_f = 1;
						}
						result = "";
						return (int) time_ms_f;
					}
					if (lineToParse.indexOf(decode("")) != -1
							|| lineToParse.indexOf(decode("")) != -1) {
						result = decode("") + ipAddress;
						status = 1;
						return -8;
					}
					if (lineToParse.indexOf(decode("")) != -1) {
						result = decode("") + ipAddress;
						status = 1;
						return -1;
					}
					return -1;
				}

				// This runs on a non-zero exit or an unfinished thread. It returns -8 with status
				// 1 for the reply markers, -3 with status 4 for the other marker, the error stream
				// text with status 5 if there is any, and -1 otherwise.
				lineToParse = pingThread.output.toString();
				String errInfo = pingThread.errorOutput.toString();
				if (lineToParse.indexOf(decode("")) != -1
						|| lineToParse.indexOf(decode("")) != -1
						|| (lineToParse.indexOf(decode("")) > 0
								&& lineToParse.indexOf(decode("")) == -1)
						|| (lineToParse.indexOf(decode("")) > 0
								&& lineToParse.indexOf(decode("")) == -1)) {
					result = decode("") + ipAddress;
					status = 1;
					return -8;
				}
				if (lineToParse.indexOf(decode("")) != -1) {
					result = decode("") + ipAddress;
					status = 4;
					return -3;
				}
				if (!errInfo.trim().equals("")) {
					result = pingThread.errorOutput.toString();
					status = 5;
					return -1;
				}
				result = decode("") + ipAddress;
				return -1;
			}

			if (systemProperty.startsWith(decode(""))) {
				if (pingThread.finished && pingThread.exitCode == 0) {
					lineToParse = pingThread.output.toString();
					if (lineToParse.indexOf(decode("")) != -1) {
						// Skips five characters from where the marker starts, then cuts the rest
						// at the first newline.
						String time_ms = lineToParse.substring(lineToParse
								.indexOf(decode("")) + 5);
						if (time_ms.indexOf("\n") != -1) {
							time_ms = time_ms.substring(0, time_ms.indexOf("\n"));
						}
						// A value with this suffix is divided by 1000 before rounding. For
						// example, 1500 becomes 1.5, which rounds to 2.
						if (time_ms.endsWith(decode(""))) {
							time_ms = String.valueOf(Float.valueOf(
									time_ms.substring(0, time_ms.indexOf(decode("")))
											.trim()).floatValue() / 1000.0F);
						} else {
							time_ms = time_ms.substring(0, time_ms.indexOf(decode("")));
						}
						float time_ms_f = Math.round(Float
								.valueOf(time_ms.trim()).floatValue());
						if (time_ms_f == 0) {
							time_ms_f = 1;
						}
						result = "";
						return (int) time_ms_f;
					}
					if (lineToParse.indexOf(decode("")) != -1) {
						result = decode("") + ipAddress;
						status = 1;
						return -1;
					}
					return -1;
				}

				lineToParse = pingThread.output.toString();
				String errInfo = pingThread.errorOutput.toString();
				if (lineToParse.indexOf(decode("")) != -1) {
					result = decode("") + ipAddress;
					status = 1;
					return -8;
				}
				// Any '?' in the output puts the result in the same class as a failed host check:
				// -3 with status 4.
				if (lineToParse.indexOf('?') != -1) {
					result = decode("") + ipAddress;
					status = 4;
					return -3;
				}
				if (!errInfo.trim().equals("")) {
					result = pingThread.errorOutput.toString();
					status = 5;
					return -1;
				}
				result = decode("") + ipAddress;
				status = 4;
				return -1;
			}

			// Any os.name that matches neither prefix returns 2 at once, without parsing output.
			if (!systemProperty.startsWith(decode(""))
					&& !systemProperty.startsWith(decode(""))) {
				return 2;
			}
			// alive is reused to mean the thread finished, which gates the shared parser below.
			alive = pingThread.finished;
		}

		if (alive) {
			if (offset != 0) {
				if (pingThread.output.toString().indexOf(decode("")) != -1) {
					result = decode("") + ipAddress;
					status = 1;
				}
				return -1;
			}
			if (pingThread.exitCode == 0) {
				lineToParse = pingThread.output.toString();
				if (lineToParse.indexOf(decode("")) != -1) {
					String time_ms = lineToParse.substring(lineToParse
							.indexOf(decode("")) + 5);
					if (time_ms.indexOf("\n") != -1) {
						time_ms = time_ms.substring(0, time_ms.indexOf("\n"));
					}
					// This branch strips the suffix without the division by 1000 used in the
					// earlier branch.
					if (time_ms.endsWith(decode(""))) {
						time_ms = time_ms.substring(0, time_ms.indexOf(decode("")));
					}
					float time_ms_f = Math.round(Float.valueOf(time_ms.trim())
							.floatValue());
					if (time_ms_f == 0) {
						time_ms_f = 1;
					}
					result = "";
					return (int) time_ms_f;
				}
				if (lineToParse.indexOf(decode("")) != -1) {
					result = decode("") + ipAddress;
					status = 1;
					return -1;
				}
				return -1;
			}
		}

		lineToParse = pingThread.output.toString();
		String errInfo = pingThread.errorOutput.toString();
		if (offset == 0) {
			if (lineToParse.indexOf(decode("")) != -1) {
				result = decode("") + ipAddress;
				status = 1;
				return -8;
			}
			if (lineToParse.indexOf('?') != -1) {
				result = decode("") + ipAddress;
				status = 4;
				return -3;
			}
			if (!errInfo.trim().equals("")) {
				result = pingThread.errorOutput.toString();
				status = 5;
				return -1;
			}
			result = decode("") + ipAddress;
			status = 4;
			return -1;
		}
		// On the debug path, the only marker test left gives -3. Otherwise the result is 1 when
		// the error stream is blank and 0 when it is not.
		if (lineToParse.indexOf(decode("")) != -1) {
			result = decode("") + ipAddress;
			status = 4;
			return -3;
		}
		return errInfo.trim().equals("") ? 1 : 0;
	}

	/**
	 * Uses a default timeout of five seconds.
	 */
	public int ping(String ipAddress) {
		return this.ping(ipAddress, 5);
	}

	private static boolean isHostAddress(String host) {
		// Null, empty and leading '-' are rejected, so the host text cannot be read as a command
		// option.
		if (host == null || host.length() == 0 || host.charAt(0) == '-') {
			return false;
		}
		// Allows only letters, digits and . - : _ %. For example, "fe80::1%eth0" passes, while "a
		// b" fails at the space.
		for (int i = 0; i < host.length(); i++) {
			char c = host.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '.' && c != '-'
					&& c != ':' && c != '_' && c != '%') {
				return false;
			}
		}
		return true;
	}

	// for testing
	public static void main(String args[]) {

		// Needs one argument, the host. It prints the return code, then result, then status.
		PingTest pTest = new PingTest();

		System.out.println(decode("") + pTest.ping(args[0]));
		System.out.println(decode("") + pTest.result);

		System.out.println(decode("") + pTest.status);

	}

	/**
	 * XOR is its own inverse, so applying this twice returns the input unchanged.
	 */
	private static String decode(String value) {
		char str[] = value.toCharArray();
		int t = 0;

		// 每个字符与循环的五位密钥异或
		while (t < str.length) {
			int key;
			switch (t % 5) {
			case 0:
				key = 62;
				break;
			case 1:
				key = 12;
				break;
			case 2:
				key = 71;
				break;
			case 3:
				key = 1;
				break;
			default:
				key = 46;
				break;
			}
			str[t] = (char) (str[t] ^ key);
			t++;
		}

		return new String(str);
	}

}
