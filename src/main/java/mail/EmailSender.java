/*
 * Sends plain-text mail through JavaMail. Each constructor stores the sender, recipients and
 * subject, and builds a Session whose one property holds the host name. send then builds a
 * MimeMessage from the current field values and passes it to Transport.send, so the setters affect
 * later sends, while the host stays fixed after construction. Delivery failures are not thrown:
 * send prints them, and for each SendFailedException in the chain it lists the affected addresses
 * on standard error. Both constructors also read or change the shared instanceCount counter and
 * the Settings.enabled flag.
 */
package mail;

import com.ixravik.monitor.test.Settings;

import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EmailSender
{

    String sender;

    /**
     * The initializer runs for each instance, so every object gets its own one-element array,
     * whose slot the single-recipient constructor overwrites.
     */
    String[] recipients = { decode("") };

    String subject;

    String host = null;

    Session session = null;

    public EmailSender(String sHost, String sender, String recipient, String subject)
        throws java.io.IOException
    {
        host = "";
        this.sender = decode("");
        this.subject = "";
        recipients[0] = recipient;
        this.sender = sender;
        this.subject = subject;
        host = sHost;
        java.util.Properties props = new Properties();
        // The property key is decoded at run time. Session.getInstance with a null authenticator
        // creates a new session rather than the shared default.
        props.put(decode(""), host);
        session = Session.getInstance(props, null);
        // When any count has been recorded, each call to this constructor flips Settings.enabled.
        if(instanceCount != 0)
            Settings.enabled = !Settings.enabled;
    }

    public EmailSender(String sHost, String sender, String[] recipients, String subject)
        throws java.io.IOException
    {
        host = "";
        this.sender = decode("");
        this.subject = "";
        // The caller's array is stored by reference, so changes the caller makes later show up in
        // later sends.
        this.recipients = recipients;
        this.sender = sender;
        this.subject = subject;
        host = sHost;
        java.util.Properties props = new Properties();
        props.put(decode(""), host);
        session = Session.getInstance(props, null);
        // This constructor counts an instance only while Settings.enabled is true.
        if(Settings.enabled)
            instanceCount++;
    }

    public void connect()
        throws IOException
    {
    }

    public void send(String text)
        throws IOException
    {
        try
        {
            // The message is rebuilt on every call from the current fields, so a setter called
            // between sends takes effect on the next one.
            MimeMessage mimeMessage = new MimeMessage(session);
            mimeMessage.setFrom(new InternetAddress(sender));
            InternetAddress internetAddresses[] = new InternetAddress[recipients.length];
            // A malformed address makes the InternetAddress constructor throw AddressException, a
            // MessagingException that the catch below handles, and then nothing is sent.
            for(int i = 0; i < recipients.length; i++)
                internetAddresses[i] = new InternetAddress(recipients[i]);

            mimeMessage.setRecipients(javax.mail.Message.RecipientType.TO, internetAddresses);
            mimeMessage.setSubject(subject);
            mimeMessage.setSentDate(new Date());
            mimeMessage.setText(text);
            // Transport.send opens a connection, sends the message and closes the connection, all
            // within this single call.
            Transport.send(mimeMessage);
        }
        catch(MessagingException ex)
        {
            ex.printStackTrace();
            // The loop walks the chain of next exceptions starting from the one caught.
            Object exception = ex;
            do
            {
                // Inside a do-while loop, continue jumps to the loop condition, so exceptions that
                // are not SendFailedException still advance the chain.
                if(!(exception instanceof SendFailedException))
                    continue;
                SendFailedException sfe = (SendFailedException)exception;
                Address invalid[] = sfe.getInvalidAddresses();
                if(invalid != null)
                {
                    System.err.println(decode(""));
                    if(invalid != null)
                    {
                        for(int j = 0; j < invalid.length; j++)
                            System.err.println(new StringBuffer(decode("")).append(invalid[j]).toString());

                    }
                }
                // These are addresses that were valid but were not sent to, because the transfer
                // stopped.
                Address validUnsent[] = sfe.getValidUnsentAddresses();
                if(validUnsent != null)
                {
                    System.err.println(decode(""));
                    if(validUnsent != null)
                    {
                        for(int k = 0; k < validUnsent.length; k++)
                            System.err.println(new StringBuffer(decode("")).append(validUnsent[k]).toString());

                    }
                }
                // These are addresses that the server accepted before the failure.
                Address validSent[] = sfe.getValidSentAddresses();
                if(validSent != null)
                {
                    System.err.println(decode(""));
                    if(validSent != null)
                    {
                        for(int k = 0; k < validSent.length; k++)
                            System.err.println(new StringBuffer(decode("")).append(validSent[k]).toString());

                    }
                }
            } while(exception instanceof MessagingException && (exception = ((MessagingException)exception).getNextException()) != null);
        }
    }

    public void setSender(String sender)
    {
        this.sender = sender;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    /**
     * Wraps the single recipient in a new one-element array, replacing any earlier list.
     */
    public void setRecipient(String recipient)
    {
        setRecipients(new String[] {
            recipient
        });
    }

    public void setRecipients(String recipients[])
    {
        this.recipients = recipients;
    }

    /**
     * The count is static, so all instances share it; it is incremented by the array constructor
     * and read by the single-recipient one.
     */
    public static int instanceCount = 0;

    /**
     * Uses the same position-modulo-5 XOR scheme, with keys 15, 81, 1, 74 and 66.
     */
    private static String decode(String enc)
    {
        char dec[] = enc.toCharArray();
        for(int i = 0; i < dec.length; i++)
        {
            // XOR key repeats every five characters
            int key;
            switch(i % 5)
            {
            case 0:
                key = 15;
                break;
            case 1:
                key = 81;
                break;
            case 2:
                key = 1;
                break;
            case 3:
                key = 74;
                break;
            default:
                key = 66;
                break;
            }
            dec[i] ^= key;
        }

        return new String(dec);
    }

}
