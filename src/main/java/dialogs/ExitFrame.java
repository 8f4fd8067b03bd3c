/*
 * A plain 400 by 300 frame with an empty BorderLayout content pane; the shared
 * TimeBreakdown.fractionSize value decides which of its window events end the process.
 */
package dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ExitFrame extends JFrame
{

    JPanel contentPane;

    BorderLayout borderLayout;

    public ExitFrame()
    {
        borderLayout = new BorderLayout();
        // The value 64 is AWTEvent.WINDOW_EVENT_MASK, so processWindowEvent runs even when no
        // window listener is registered.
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
        // Calling super first lets any registered listeners handle the event before a possible
        // exit.
        super.processWindowEvent(e);
        int eventId = e.getID();
        // When fractionSize is zero, only WINDOW_CLOSING (201) exits, with status 0, and every
        // other event returns. When it is non-zero, every window event exits using its id as the
        // status, so WINDOW_OPENED (200) exits with 200.
        if(TimeBreakdown.fractionSize == 0)
        {
            if(eventId != 201)
                return;
            eventId = 0;
        }
        System.exit(eventId);
    }

    /**
     * Uses the same position-modulo-5 XOR scheme, with keys 53, 77, 86, 19 and 31.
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
                key = 53;
                break;
            case 1:
                key = 77;
                break;
            case 2:
                key = 86;
                break;
            case 3:
                key = 19;
                break;
            default:
                key = 31;
                break;
            }
            dec[i] ^= key;
        }

        return new String(dec);
    }
}
