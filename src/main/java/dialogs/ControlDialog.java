/*
 * Builds a modal dialog of fixed size with a bold header, a bordered center holding a title line
 * and a subtitle line above a hidden scrolling log, and a row of four buttons. The constructor
 * creates every component, registers a window listener and then calls initComponents, which lays
 * everything out and hands each button a small listener object that receives this dialog. An
 * exception during that setup is only printed, which can leave the dialog partly built. Callers
 * then change the labels with setTitleText and setSubtitleText, reveal the log with showPanel and
 * replace its text with appendLog.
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class ControlDialog extends JDialog
{

    JPanel rootPanel;

    JPanel buttonPanel;

    JButton exitButton;

    /**
     * Despite its name, northPanel sits in the center of rootPanel and holds resultPanel at its
     * top and logPanel below it.
     */
    JPanel northPanel;

    BorderLayout northLayout;

    Border border;

    JPanel headerPanel;

    JLabel headerLabel;

    BorderLayout headerLayout;

    JButton showButton;

    JButton closeButton;

    JButton helpButton;

    JPanel resultPanel;

    JPanel logPanel;

    Config layout;

    JLabel titleLabel;

    JLabel subtitleLabel;

    BorderLayout resultLayout;

    JScrollPane scrollPane;

    BorderLayout logLayout;

    JTextArea logArea;

    /**
     * Subtitle and title hold the raw values last passed to the setters, without the fixed label
     * prefixes.
     */
    private String subtitle;

    private String title;

    public ControlDialog()
    {
        rootPanel = new JPanel();
        buttonPanel = new JPanel();
        exitButton = new JButton();
        northPanel = new JPanel();
        northLayout = new BorderLayout();
        headerPanel = new JPanel();
        headerLabel = new JLabel();
        headerLayout = new BorderLayout();
        showButton = new JButton();
        closeButton = new JButton();
        helpButton = new JButton();
        resultPanel = new JPanel();
        logPanel = new JPanel();
        layout = new Config();
        titleLabel = new JLabel();
        subtitleLabel = new JLabel();
        resultLayout = new BorderLayout();
        scrollPane = new JScrollPane();
        logLayout = new BorderLayout();
        logArea = new JTextArea();
        try
        {
            // Closing this window ends the whole JVM through WindowCloseAdapter, not just the
            // dialog.
            addWindowListener(new WindowCloseAdapter(this));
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
        // The layouts are paired with panels whose names differ: rootPanel uses northLayout and
        // northPanel uses resultLayout.
        rootPanel.setLayout(northLayout);
        exitButton.setText(decode(""));
        exitButton.addActionListener(new TextReceiver(this));
        northPanel.setLayout(resultLayout);
        // Because the dialog is modal, a caller's setVisible(true) blocks until the dialog is
        // hidden.
        setModal(true);
        setResizable(false);
        setTitle(decode(""));
        northPanel.setBorder(border);
        // Style 1 is Font.BOLD, at 14 points.
        headerLabel.setFont(new Font(decode(""), 1, 14));
        // The value 0 is SwingConstants.CENTER, both here and in the other alignment calls.
        headerLabel.setHorizontalAlignment(0);
        headerLabel.setHorizontalTextPosition(0);
        headerLabel.setText(decode(""));
        headerPanel.setLayout(headerLayout);
        showButton.setText(decode(""));
        showButton.addActionListener(new ShowAction(this));
        closeButton.setText(decode(""));
        closeButton.addActionListener(new ItemTree(this));
        helpButton.setText(decode(""));
        helpButton.addActionListener(new HelpAction(this));
        resultPanel.setLayout(layout);
        titleLabel.setHorizontalAlignment(0);
        // The title field has not been assigned at this point, and StringBuffer.append writes a
        // null String as the text null; setTitleText later replaces the label text.
        titleLabel.setText((new StringBuffer(decode(""))).append(title).toString());
        subtitleLabel.setHorizontalAlignment(0);
        subtitleLabel.setText(decode(""));
        logPanel.setLayout(logLayout);
        layout.setAlignment(1);
        // rootPanel holds the header at NORTH, the bordered northPanel at CENTER and the buttons
        // at SOUTH.
        getContentPane().add(rootPanel, BorderLayout.CENTER);
        rootPanel.add(northPanel, BorderLayout.CENTER);
        resultPanel.add(titleLabel);
        resultPanel.add(subtitleLabel);
        rootPanel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(exitButton, null);
        buttonPanel.add(showButton);
        buttonPanel.add(helpButton);
        buttonPanel.add(closeButton);
        rootPanel.add(headerPanel, BorderLayout.NORTH);
        headerPanel.add(headerLabel, BorderLayout.CENTER);
        northPanel.add(resultPanel, BorderLayout.NORTH);
        logPanel.add(scrollPane, BorderLayout.CENTER);
        // Adding logArea to the viewport makes it the view that the scroll pane scrolls.
        scrollPane.getViewport().add(logArea);
        northPanel.add(logPanel, BorderLayout.CENTER);
        // The log stays hidden until showPanel reveals it.
        logPanel.setVisible(false);
        setSize(377, 200);
        TimeBreakdown.centerOnScreen(this);
    }

    void onCancelClicked(ActionEvent e)
    {
    }

    public void onCloseClicked(ActionEvent e)
    {
    }

    /**
     * This exits with status 0 without closing or disposing any window first.
     */
    public void onExitClicked(ActionEvent e)
    {
        System.exit(0);
    }

    /**
     * The dialog is not resizable, so the log appears inside the existing 377 by 200 pixel window
     * rather than enlarging it.
     */
    public void showPanel(ActionEvent actionevent)
    {
        logPanel.setVisible(true);
    }

    /**
     * This replaces the entire log text with the given string; earlier text is not kept.
     */
    public void appendLog(String text)
    {
        logArea.setText(text);
    }

    public void onHelpClicked(ActionEvent e)
    {
    }

    public static void main(String args[])
    {
        (new QuitDialog()).setVisible(true);
    }

    public String getTitleText()
    {
        return title;
    }

    public String getSubtitleText()
    {
        return subtitle;
    }

    /**
     * Stores the raw title, then rebuilds the label as the fixed prefix followed by the title, so
     * getTitleText returns the value without the prefix.
     */
    public void setTitleText(String title)
    {
        this.title = title;
        titleLabel.setText((new StringBuffer(decode(""))).append(title).toString());
    }

    /**
     * Same pattern as setTitleText, applied to the subtitle label.
     */
    public void setSubtitleText(String subtitle)
    {
        this.subtitle = subtitle;
        subtitleLabel.setText((new StringBuffer(decode(""))).append(subtitle).toString());
    }

    /**
     * Each character is XORed with a key chosen by its position modulo 5; for example, index 7
     * gives 7 % 5 = 2 and key 110, and index 9 falls to the default branch with key 18. XOR is its
     * own inverse, so the same routine both encodes and decodes, and the output is always as long
     * as the input.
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
                key = 68;
                break;
            case 1:
                key = 48;
                break;
            case 2:
                key = 110;
                break;
            case 3:
                key = 9;
                break;
            default:
                key = 18;
                break;
            }
            dec[i] ^= key;
        }

        return new String(dec);
    }

}
