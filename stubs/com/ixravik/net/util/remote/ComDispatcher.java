/*
 * Stand-in for ComDispatcher, the bridge from the monitor's remote-counter tests to a Windows host's COM/WMI
 * classes and properties (the bridge and such a host are not here). invokeCom(target, command) is answered
 * from this machine's own state, whatever the target names: one "name=value" line per value (host name,
 * operating system, processors, load, memory), the form the tests split into result values.
 */
package com.ixravik.net.util.remote;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class ComDispatcher {

	public ComDispatcher() {
	}

	public String invokeCom(String target, String command) {
		OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
		StringBuffer out = new StringBuffer();
		String host;
		try {
			host = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			host = "localhost";
		}
		line(out, "Name", host);
		line(out, "Caption", os.getName());
		line(out, "Version", os.getVersion());
		line(out, "OSArchitecture", os.getArch());
		line(out, "NumberOfProcessors", String.valueOf(os.getAvailableProcessors()));
		line(out, "LoadAverage", String.valueOf(os.getSystemLoadAverage()));
		if (os instanceof com.sun.management.OperatingSystemMXBean) {
			com.sun.management.OperatingSystemMXBean sun = (com.sun.management.OperatingSystemMXBean) os;
			line(out, "TotalVisibleMemorySize", String.valueOf(sun.getTotalMemorySize() / 1024));
			line(out, "FreePhysicalMemory", String.valueOf(sun.getFreeMemorySize() / 1024));
			line(out, "TotalVirtualMemorySize", String.valueOf((sun.getTotalMemorySize() + sun.getTotalSwapSpaceSize()) / 1024));
			line(out, "FreeVirtualMemory", String.valueOf((sun.getFreeMemorySize() + sun.getFreeSwapSpaceSize()) / 1024));
		}
		return out.toString();
	}

	private static void line(StringBuffer out, String name, String value) {
		out.append(name).append('=').append(value).append('\n');
	}
}
