/*
 * Runs each network probe against a live server on this machine and checks the ProbeConfig it
 * returns: success, response time and severity. Two tests answer a single datagram from a
 * background thread on a loopback socket of their own, so they can shape the reply, and the link
 * check starts its own HTTP server. Those threads are joined with a 5-second limit and only print
 * their errors, so a failure in them shows up through the probe's result.
 */
package com.ixravik.monitor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

/**
 * The probes against the local servers that .ci/run starts: MariaDB (3306), dnsmasq (53), chrony (123),
 * postfix (25) with dovecot (110, 143) and the mailbox user probe/probe, vsftpd (21); the web server is the
 * test's own.
 */
public class LocalServerProbesTest {

	@Test
	public void databaseProbeConnectsAndQueries() {
		DbConnectionProbe db = new DbConnectionProbe();
		db.setTargetAddress("127.0.0.1");
		db.setTimeout(20);
		db.setDriverName("org.mariadb.jdbc.Driver");
		db.setCommand("SELECT 1");
		db.setUrl("jdbc:mariadb://127.0.0.1:3306/netmon?user=netmon&password=netmon");
		// The netmon user with password netmon must be able to log in and run SELECT 1.
		ProbeConfig ok = db.test();
		assertTrue(ok.isSuccess());
		assertTrue(ok.getResponseTime() >= 0);

		db.setUrl("jdbc:mariadb://127.0.0.1:3306/netmon?user=netmon&password=wrong");
		ProbeConfig refused = db.test();
		assertFalse(refused.isSuccess());
		// The same probe object is reused with only the URL changed; a refused login gives
		// response time -1 and severity 4.
		assertEquals(-1, refused.getResponseTime());
		assertEquals(4, refused.getSeverity());
	}

	/** Without the driver option the tool falls back to its default driver instead of failing. */
	@Test(timeout = 60000)
	public void databaseToolRunsWithoutTheDriverOption() throws Exception {
		// Runs with no arguments, and the 60-second limit turns a hang into a failure.
		DbConnectionProbe.main(new String[0]);
	}

	@Test
	public void dnsProbeGetsTheAddress() {
		DnsResolver dns = new DnsResolver();
		dns.setTargetAddress("127.0.0.1");
		dns.setTimeout(5);
		dns.setLookUpAddress("probe");
		ProbeConfig r = dns.test();
		assertTrue(r.isSuccess());
		assertEquals(2, r.getSeverity());
		// The local resolver must return exactly one address for the name probe.
		assertEquals(1, dns.getHostAddress().size());
	}

	/** An answer whose additional section holds an IPv6 record before an address record is read record by record. */
	@Test
	public void dnsProbeSkipsRecordsOfOtherTypes() throws Exception {
		// Port 0 binds a free port on the loopback address, and its number reaches the probe
		// through setDnsPort.
		try (DatagramSocket server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			Thread dnsd = new Thread(() -> {
				try {
					DatagramPacket q = new DatagramPacket(new byte[512], 512);
					server.receive(q);
					byte[] header = { (byte) 0x81, (byte) 0x80, 0, 1, 0, 1, 0, 1, 0, 2 };
					byte[] a = { (byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 1 };
					byte[] ns = { (byte) 0xc0, 12, 0, 2, 0, 1, 0, 0, 0, 60, 0, 5, 2, 'n', 's', (byte) 0xc0, 12 };
					byte[] aaaa = { (byte) 0xc0, 12, 0, 28, 0, 1, 0, 0, 0, 60, 0, 16, 0x20, 1, 0x0d, (byte) 0xb8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };
					ByteArrayOutputStream reply = new ByteArrayOutputStream();
					// The reply reuses the query's first two bytes, its ID, and its question from
					// offset 12 onward, past the fixed 12-byte DNS header, so the probe can match
					// the answer to its query.
					reply.write(q.getData(), 0, 2);
					reply.write(header);
					reply.write(q.getData(), 12, q.getLength() - 12);
					// The records follow in the order a, ns, aaaa, a, so the address record is
					// written twice and the probe must still report exactly one address.
					reply.write(a);
					reply.write(ns);
					reply.write(aaaa);
					reply.write(a);
					server.send(new DatagramPacket(reply.toByteArray(), reply.size(), q.getSocketAddress()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			dnsd.start();
			DnsResolver dns = new DnsResolver();
			dns.setTargetAddress("127.0.0.1");
			dns.setDnsPort(server.getLocalPort());
			dns.setTimeout(5);
			dns.setLookUpAddress("probe");
			ProbeConfig r = dns.test();
			assertTrue(r.getMessage(), r.isSuccess());
			assertEquals(1, dns.getHostAddress().size());
			// Waits up to 5 seconds for the server thread before try-with-resources closes the
			// socket.
			dnsd.join(5000);
		}
	}

	@Test
	public void ntpProbeGetsAnAnswer() {
		NtpTest ntp = new NtpTest();
		ntp.setTargetAddress("127.0.0.1");
		ntp.setTimeout(5);
		ProbeConfig r = ntp.test();
		assertTrue(r.isSuccess());
		assertTrue(r.getResponseTime() >= 0);
	}

	/** A server that answers after 300 ms gives a round trip of at least 300 ms. */
	@Test
	public void ntpProbeMeasuresTheRoundTrip() throws Exception {
		try (DatagramSocket server = new DatagramSocket(0)) {
			Thread ntpd = new Thread(() -> {
				try {
					// 48 bytes is the size of a basic NTP packet.
					DatagramPacket p = new DatagramPacket(new byte[48], 48);
					server.receive(p);
					// Sending the received packet back after the delay makes it the answer, and
					// because receive set its address to the sender's, send returns it to the
					// probe.
					Thread.sleep(300);
					server.send(p);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			ntpd.start();
			NtpTest ntp = new NtpTest();
			ntp.setTargetAddress("127.0.0.1");
			ntp.setTimeout(5);
			ntp.setNtpPortNo(server.getLocalPort());
			ProbeConfig r = ntp.test();
			assertTrue(r.isSuccess());
			// The 300 ms sleep bounds the measured time from below, and the message shows the
			// measured value if the check fails.
			assertTrue(String.valueOf(r.getResponseTime()), r.getResponseTime() >= 300);
			ntpd.join(5000);
		}
	}

	@Test
	public void mailProbeSendsAndReadsBack() {
		MailServerTest mail = new MailServerTest();
		mail.setTargetAddress("127.0.0.1");
		mail.setTimeout(30);
		mail.setUsername("probe");
		mail.setPassWord("probe");
		ProbeConfig r = mail.test();
		assertTrue(r.getMessage(), r.isSuccess());
		assertTrue(r.getResponseTime() >= 0);

		// Only the password changes, so this failure comes from the login.
		mail.setPassWord("wrong");
		assertFalse(mail.test().isSuccess());
	}

	@Test
	public void linkCheckFetchesThePage() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path under / gets the same HTML page, which holds one link to /next.html.
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange x) throws IOException {
				byte[] page = "<html><body><a href=\"/next.html\">next</a></body></html>".getBytes();
				x.getResponseHeaders().add("Content-Type", "text/html");
				// Giving the length up front makes the server send a fixed-length body.
				x.sendResponseHeaders(200, page.length);
				x.getResponseBody().write(page);
				x.close();
			}
		});
		server.start();
		try {
			LinkCheckJob web = new LinkCheckJob();
			web.setTargetAddress("127.0.0.1");
			web.setTimeout(10);
			web.setHttpPort(server.getAddress().getPort());
			web.setUri("http://127.0.0.1:" + server.getAddress().getPort());
			// Depth 0 keeps the link on the page from being followed, so one page is fetched and
			// one entry recorded.
			web.setDepth(0);
			ProbeConfig r = web.test();
			assertTrue(r.isSuccess());
			// Stays under the 10-second timeout set above.
			assertTrue(r.getResponseTime() < 10000);
			assertEquals(1, web.getResultData().size());
		} finally {
			// stop(0) in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	/**
	 * JUnit fails the test if the probe runs past 30 seconds, ten times the probe's own 3-second
	 * timeout.
	 */
	@Test(timeout = 30000)
	public void ftpProbeEndsWithinItsTimeout() {
		FtpTransferTest ftp = new FtpTransferTest();
		ftp.setTargetAddress("127.0.0.1");
		ftp.setTimeout(3);
		ProbeConfig r = ftp.test();
		assertFalse(r.isSuccess());
		// The probe must come back failed with severity 1.
		assertEquals(1, r.getSeverity());
	}
}
