/*
 * Shows a modal dialog of fixed size in which a headline and a detail text are joined into one
 * centered message line, followed by two fixed lines, under a bold header and above one button
 * that hides it. The constructor stores both strings before initComponents reads them, and the
 * message label is built only once, at that point. Exceptions during construction are printed, not
 * thrown.
 */
package dialogs;

import com.ixravik.layout.Config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class InfoDialog extends JDialog
{

    JPanel rootPanel;

    JPanel buttonPanel;

    JButton okButton;

    JPanel centerPanel;

    JLabel topLabel;

    JLabel bottomLabel;

    BorderLayout rootLayout;

    Border border;

    Config centerLayout;

    JPanel footerPanel;

    JLabel footerLabel;

    BorderLayout footerLayout;

    JLabel messageLabel;

    /**
     * Headline and detail start as empty strings and are then replaced by the constructor
     * arguments; a null argument is kept and appended as the text null.
     */
    String headline;

    String detail;

    public InfoDialog(String headline, String detail)
    {
        rootPanel = new JPanel();
        buttonPanel = new JPanel();
        okButton = new JButton();
        centerPanel = new JPanel();
        topLabel = new JLabel();
        bottomLabel = new JLabel();
        rootLayout = new BorderLayout();
        centerLayout = new Config();
        footerPanel = new JPanel();
        footerLabel = new JLabel();
        footerLayout = new BorderLayout();
        messageLabel = new JLabel();
        this.headline = "";
        this.detail = "";
        try
        {
            // These assignments must come before initComponents, because the message label is
            // built only there; changing the fields afterwards does not update it.
            this.headline = headline;
            this.detail = detail;
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initComponents()
        throws Exception
    {
        border = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        rootPanel.setLayout(rootLayout);
        okButton.setText(decode(""));
        okButton.addActionListener(new StartupCounter(this));
        centerPanel.setLayout(centerLayout);
        topLabel.setHorizontalAlignment(0);
        topLabel.setText(decode(""));
        bottomLabel.setHorizontalAlignment(0);
        bottomLabel.setText(decode(""));
        // As a modal dialog, showing it blocks the caller until onOkClicked hides it.
        setModal(true);
        setResizable(false);
        setTitle(decode(""));
        centerPanel.setBorder(border);
        // This uses a bold (style 1), 14 point font for the header label.
        footerLabel.setFont(new Font(decode(""), 1, 14));
        footerLabel.setHorizontalAlignment(0);
        footerLabel.setHorizontalTextPosition(0);
        footerLabel.setText(decode(""));
        footerPanel.setLayout(footerLayout);
        centerLayout.setAlignment(1);
        messageLabel.setHorizontalAlignment(0);
        // The message reads as a prefix, then the headline, then a separator, then the detail, in
        // one label. For example, with a headline of Saved and a detail of 3 files, both values
        // appear in that order between the fixed pieces.
        messageLabel.setText((new StringBuffer(decode(""))).append(headline).append(decode("")).append(detail).toString());
        getContentPane().add(rootPanel, BorderLayout.CENTER);
        rootPanel.add(centerPanel, BorderLayout.CENTER);
        // The Config layout places the labels in the order they are added: message first, then the
        // two fixed lines.
        centerPanel.add(messageLabel, null);
        centerPanel.add(topLabel, null);
        centerPanel.add(bottomLabel, null);
        rootPanel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(okButton, null);
        rootPanel.add(footerPanel, BorderLayout.NORTH);
        footerPanel.add(footerLabel, BorderLayout.CENTER);
        // The size is fixed at 377 by 200 pixels, and the dialog is not resizable, so long
        // messages are not given more room.
        setSize(377, 200);
        TimeBreakdown.centerOnScreen(this);
    }

    /**
     * This only hides the dialog; it is not disposed, so the same instance can be shown again.
     */
    void onOkClicked(ActionEvent e)
    {
        setVisible(false);
    }

    public static void main(String args[])
    {
        (new InfoDialog(decode(""), "")).setVisible(true);
    }

    /**
     * Uses the same position-modulo-5 XOR scheme, with keys 116, 113, 111, 88 and 13.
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
                key = 116;
                break;
            case 1:
                key = 113;
                break;
            case 2:
                key = 111;
                break;
            case 3:
                key = 88;
                break;
            default:
                key = 13;
                break;
            }
            dec[i] ^= key;
        }

        return new String(dec);
    }
}
