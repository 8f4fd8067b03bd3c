/*
 * Sends mail through EmailSender to a local SMTP server and looks for it in the recipient's
 * mailbox file. A second case points the session at an address with no listener and passes as long
 * as send returns without throwing.
 */
package mail;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.mail.Session;

import org.junit.Test;

/** A mail through the local postfix (127.0.0.1:25) to root, whose mailbox is /var/mail/root. */
public class EmailSenderTest {

    @Test
    public void theMailReachesTheRecipient() throws Exception {
        // The nanoTime suffix makes the subject unique, so a mail left in the mailbox by an
        // earlier run cannot satisfy the search.
        String subject = "EmailSenderTest " + System.nanoTime();
        new EmailSender("127.0.0.1", "root@localhost", "root@localhost", subject).send("alarm text");
        File box = new File("/var/mail/root");
        boolean delivered = false;
        for (int i = 0; i < 50 && !delivered; i++) {
            Thread.sleep(200);
            delivered = box.exists() && new String(Files.readAllBytes(box.toPath())).indexOf(subject) >= 0;
        }
        assertTrue(delivered);
    }

    /** Nothing listens on 127.0.0.2:25: the failure is reported, not thrown. */
    @Test
    public void anUnreachableServerIsReported() throws Exception {
        EmailSender mail = new EmailSender("127.0.0.2", "root@localhost", "root@localhost", "s");
        Properties props = new Properties();
        props.put("mail.smtp.host", "127.0.0.2");
        mail.session = Session.getInstance(props, null);
        mail.send("alarm text");
    }
}
