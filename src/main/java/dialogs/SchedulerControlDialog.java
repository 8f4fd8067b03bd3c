/*
 * Wraps the scheduler returned by JobScheduler.getInstance().getScheduler() in a modal dialog for
 * stopping it, closing the dialog, or exiting. The constructor adds a window listener and calls
 * initComponents. initComponents places a status label on top, job and trigger labels above a
 * hidden scrollable text area in a bordered center, and four buttons at the bottom, each wired to
 * its own listener. setJobName and setTriggerName refresh the labels, setMessage fills the text
 * area, and showDetails reveals it. stopScheduler shuts the scheduler down and disposes the
 * dialog, while removeListeners detaches scheduler listeners by name.
 */
package dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.quartz.SchedulerException;

import app.scheduling.JobScheduler;
import com.ixravik.layout.Config;

/**
 * A dialog to control scheduler activity.
 */

public class SchedulerControlDialog extends JDialog{
  JPanel mainPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton stopButton = new JButton();
  JPanel contentPanel = new JPanel();
  BorderLayout mainLayout = new BorderLayout();
  Border etchedBorder;
  JPanel statusPanel = new JPanel();
  JLabel statusLabel = new JLabel();
  BorderLayout statusLayout = new BorderLayout();
  JButton closeButton = new JButton();
  JButton detailsButton = new JButton();
  JButton exitButton = new JButton();
  JPanel infoPanel = new JPanel();
  JPanel detailsPanel = new JPanel();
  Config flowLayout = new Config();
  JLabel jobLabel = new JLabel();
  JLabel triggerLabel = new JLabel();
  /**
   * Null until setTriggerName is called; initComponents reads it before then, so triggerLabel's
   * text first ends in "null" from string concatenation.
   */
  private String triggerName;
  /**
   * Like triggerName, this is null at construction and changes only through setJobName, which also
   * refreshes jobLabel.
   */
  private String jobName;
  BorderLayout detailsLayout = new BorderLayout();
  JScrollPane scrollPane = new JScrollPane();
  BorderLayout scrollLayout = new BorderLayout();
  JTextArea messageArea = new JTextArea();

  public SchedulerControlDialog() {
    try {
      this.addWindowListener(new SchedulerWindowListener(this));
      initComponents();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public static void main(String[] args) {
    new QuitDialog().setVisible(true);
  }

  private void initComponents() throws Exception {
    etchedBorder = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    mainPanel.setLayout(mainLayout);
    stopButton.setText(decode(""));
    stopButton.addActionListener(new StopButtonListener(this));
    // contentPanel uses BorderLayout, with infoPanel added NORTH and detailsPanel CENTER.
    contentPanel.setLayout(detailsLayout);
    this.setModal(true);
    this.setResizable(false);
    this.setTitle(decode(""));
    contentPanel.setBorder(etchedBorder);
    statusLabel.setFont(new java.awt.Font(decode(""),1,14));
    statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
    statusLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    statusLabel.setText(decode(""));
    statusPanel.setLayout(statusLayout);
    closeButton.setText(decode(""));
    closeButton.addActionListener(new CloseButtonListener(this));
    detailsButton.setText(decode(""));
    detailsButton.addActionListener(new DetailsButtonListener(this));
    exitButton.setText(decode(""));
    exitButton.addActionListener(new ExitButtonListener(this));
    infoPanel.setLayout(flowLayout);
    jobLabel.setHorizontalAlignment(SwingConstants.CENTER);
    // jobName is still null here, so concatenation appends "null" until setJobName runs.
    jobLabel.setText(decode("") + jobName);
    triggerLabel.setHorizontalAlignment(SwingConstants.CENTER);
    triggerLabel.setText(decode("") +triggerName);
    detailsPanel.setLayout(scrollLayout);
    flowLayout.setAlignment(FlowLayout.CENTER);
    this.getContentPane().add(mainPanel, BorderLayout.CENTER);
    mainPanel.add(contentPanel, BorderLayout.CENTER);
    infoPanel.add(jobLabel);
    infoPanel.add(triggerLabel);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(stopButton, null);
    buttonPanel.add(closeButton);
    buttonPanel.add(exitButton);
    buttonPanel.add(detailsButton);
    mainPanel.add(statusPanel, BorderLayout.NORTH);
    statusPanel.add(statusLabel, BorderLayout.CENTER);
    detailsPanel.add(scrollPane, BorderLayout.CENTER);
    // The text area becomes the scroll pane's viewport view, so long messages scroll inside
    // detailsPanel.
    scrollPane.getViewport().add(messageArea);
    contentPanel.add(infoPanel, BorderLayout.NORTH);
    contentPanel.add(detailsPanel, BorderLayout.CENTER);
    // Hidden at startup; showDetails is the only shown method that makes it visible.
    detailsPanel.setVisible(false);
    // The size stays fixed at 377 by 200 and the dialog is not resizable, so a revealed
    // detailsPanel shares this space with the other panels.
    this.setSize(377, 200);
    TimeBreakdown.center(this);
  }

  void stopScheduler(ActionEvent e) {
    try {
      // Shuts down the scheduler held by the JobScheduler singleton, so any other code using that
      // instance sees it stopped.
      JobScheduler.getInstance().getScheduler().shutdown();
    }
    catch(SchedulerException sce) {}
    // A SchedulerException from shutdown is swallowed, so the dialog is hidden and disposed
    // whether or not the shutdown succeeded.
    this.setVisible(false);
    this.dispose();
  }

  public void closeDialog(ActionEvent e) {
    this.setVisible(false);
    this.dispose();
  }

  public void exitApplication(ActionEvent e) {
    // Terminates the JVM with status 0 without calling stopScheduler first.
    System.exit(0);
  }

  public void showDetails(ActionEvent e) {
    detailsPanel.setVisible(true);
  }

  public void setMessage(String text) {
    // Replaces, rather than appends to, any earlier text in the area.
    messageArea.setText(text);
  }

  public void removeListeners(ActionEvent e) {
    // Each call removes one job or trigger listener by name; the first call that throws jumps to
    // the catch, and the removals after it are not attempted.
    try {
     // Remove all listeners
     JobScheduler.getInstance().getScheduler().removeJobListener(decode(""));
     JobScheduler.getInstance().getScheduler().removeTriggerListener(decode(""));
     JobScheduler.getInstance().getScheduler().removeJobListener(decode(""));
     JobScheduler.getInstance().getScheduler().removeTriggerListener(decode(""));
   }
   catch(Exception ex) {
     // The exception's message is shown in an error dialog parented to this one, and the method
     // then returns normally.
     JOptionPane.showMessageDialog(this, ex.getMessage(), decode(""), JOptionPane.ERROR_MESSAGE);
   }
  }

  public String getJobName() {
    return jobName;
  }
 public String getTriggerName() {
    return triggerName;
  }
  public void setJobName(String newJobName) {
    jobName = newJobName;
    // Keeps the label in step with the field, using the same prefix as initComponents.
    jobLabel.setText(decode("") + jobName);
  }
  public void setTriggerName(String newTriggerName) {
    triggerName = newTriggerName;
    // Refreshes triggerLabel exactly as initComponents built it, now with the new name in place of
    // null.
    triggerLabel.setText(decode("")  +triggerName);
  }

  // XORs each character with a key that repeats every five characters; the first character is always processed.
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    int length = chars.length;
    int index = 0;
    while (index < length) {
      int key;
      switch (index % 5) {
        case 0:
          key = 76;
          break;
        case 1:
          key = 12;
          break;
        case 2:
          key = 36;
          break;
        case 3:
          key = 115;
          break;
        default:
          key = 68;
          break;
      }
      // Example: index 2 gives key 36, and index 10 wraps to 10 % 5 = 0 and key 76.
      chars[index] = (char) (chars[index] ^ key);
      index++;
    }
    return new String(chars);
  }
}
