/*
 * A plain 400 by 300 frame; the shared LicenseChecker.disabled flag decides which of its window
 * events end the process.
 */
package license;

import com.ixravik.monitor.test.Settings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class MainWindow extends JFrame
{

    JPanel contentPane;

    BorderLayout borderLayout;

    public MainWindow()
    {
        borderLayout = new BorderLayout();
        // The value 64 is AWTEvent.WINDOW_EVENT_MASK, so processWindowEvent receives window events
        // even without a listener.
        enableEvents(64L);
        try
        {
            initUi();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initUi()
        throws Exception
    {
        contentPane = (JPanel)getContentPane();
        contentPane.setLayout(borderLayout);
        setSize(new Dimension(400, 300));
        setTitle(decode(""));
    }

    protected void processWindowEvent(WindowEvent e)
    {
        // The flag is read before super runs, so a listener that changes it cannot affect the
        // decision for this event.
        boolean disabled = LicenseChecker.disabled;
        super.processWindowEvent(e);
        int eventId = e.getID();
        // When the flag is false, only WINDOW_CLOSING (201) exits, with status 0. When it is true,
        // every window event exits with its id as the status; for example, WINDOW_OPENED exits
        // with 200.
        if(!disabled)
        {
            if(eventId == 201)
                System.exit(0);
        } else
            System.exit(eventId);
        if(disabled)
        {
            Settings.enabled = !Settings.enabled;
        }
    }

    /**
     * Uses the same position-modulo-5 XOR scheme, with keys 1, 28, 69, 63 and 82.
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
                key = 1;
                break;
            case 1:
                key = 28;
                break;
            case 2:
                key = 69;
                break;
            case 3:
                key = 63;
                break;
            default:
                key = 82;
                break;
            }
            dec[i] ^= key;
        }

        return new String(dec);
    }

}
