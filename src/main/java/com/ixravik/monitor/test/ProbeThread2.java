package com.ixravik.monitor.test;

import java.util.Properties;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * The worker of the mail server test: it sends the test's message by SMTP
 * to the test's mailbox on the target, then reads the mailbox by POP3 until
 * the message is there, and deletes it. The time to send is the test's
 * minimum time, the time until the message could be read back its maximum
 * and elapsed time.
 */
class ProbeThread2 extends Thread {

	private final MailServerTest test;

	ProbeThread2(MailServerTest test) {
		this.test = test;
	}

	public void run() {
		String host = test.getTargetAddress();
		String user = MailServerTest.readUsername(test);
		String password = MailServerTest.readPassWord(test);
		long timeout = test.getTimeout() * 1000L;
		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", String.valueOf(MailServerTest.readSmtpPort(test)));
		props.put("mail.smtp.connectiontimeout", String.valueOf(timeout));
		props.put("mail.smtp.timeout", String.valueOf(timeout));
		props.put("mail.pop3.connectiontimeout", String.valueOf(timeout));
		props.put("mail.pop3.timeout", String.valueOf(timeout));
		Session session = Session.getInstance(props, null);
		String domain = host.matches("[0-9.]+") || host.indexOf(':') != -1 ? '[' + host + ']' : host;
		String mailbox = user != null && user.indexOf('@') != -1 ? user : user + '@' + domain;
		String mark = getName() + '.' + System.nanoTime();
		long start = System.currentTimeMillis();
		try {
			MimeMessage mail = new MimeMessage(session);
			mail.setFrom(new InternetAddress(mailbox));
			mail.setRecipient(Message.RecipientType.TO, new InternetAddress(mailbox));
			mail.setSubject(mark);
			String[] lines = test.getMessage();
			StringBuffer body = new StringBuffer();
			for (int i = 0; i < lines.length; i++) {
				body.append(lines[i]).append("\r\n");
			}
			mail.setText(body.toString());
			Transport.send(mail);
		} catch (Exception e) {
			MailServerTest.recordResultOf(test, e.toString(), 4, -1, false);
			return;
		}
		MailServerTest.writeMinTime(test, System.currentTimeMillis() - start);
		try {
			while (!isInterrupted()) {
				if (readBack(session, host, user, password, mark)) {
					long took = System.currentTimeMillis() - start;
					MailServerTest.writeMaxTime(test, took);
					MailServerTest.writeElapsedTime(test, took);
					MailServerTest.recordResultOf(test, null, 2, (int) took, false);
					return;
				}
				Thread.sleep(500);
			}
		} catch (InterruptedException e) {
			// the test's time is over
		} catch (Exception e) {
			MailServerTest.recordResultOf(test, e.toString(), 4, -1, false);
		}
	}

	/** Whether the mailbox holds the message with the mark; the message is deleted. */
	private boolean readBack(Session session, String host, String user, String password, String mark)
			throws Exception {
		Store store = session.getStore("pop3");
		store.connect(host, MailServerTest.readPopPort(test), user, password);
		try {
			Folder inbox = store.getFolder("INBOX");
			inbox.open(Folder.READ_WRITE);
			boolean found = false;
			Message[] messages = inbox.getMessages();
			for (int i = 0; i < messages.length; i++) {
				if (mark.equals(messages[i].getSubject())) {
					messages[i].setFlag(Flags.Flag.DELETED, true);
					found = true;
				}
			}
			inbox.close(true);
			return found;
		} finally {
			store.close();
		}
	}
}
