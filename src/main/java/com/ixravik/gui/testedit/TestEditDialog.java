/*
 * Lets the user copy an existing monitoring test with new values. A dialog with two labelled text
 * fields and an OK button looks up the chosen test's Settings by key. On OK it builds a fresh
 * Settings object of the same concrete class, carrying a clone of the original properties with two
 * entries replaced by the field values, plus threshold records and response configs rebuilt from
 * the alarm readers and renamed with the first field's text. The copy is handed to the MainWindow
 * through one of two registration calls chosen by its node selection criteria; RowData forwards
 * the button click to the handler. A static cancelled flag, copied at the start of each step,
 * stops the OK handler from sending any test while it is set.
 */
package com.ixravik.gui.testedit;

import com.ixravik.gui.dialogs.MainWindow;
import com.ixravik.gui.editors.ApplicationValue;
import com.ixravik.monitor.test.ArpTest;
import com.ixravik.monitor.test.ResultRecord;
import com.ixravik.monitor.test.Settings;
import com.ixravik.monitor.test.SnmpTest;
import com.ixravik.monitor.test.SnmpTestJob;
import com.ixravik.monitor.test.DnsTest;
import com.ixravik.monitor.test.DnsResolver;
import com.ixravik.monitor.test.FtpTransferTest;
import com.ixravik.monitor.test.ImapTest;
import com.ixravik.monitor.test.MailServerTest;
import com.ixravik.monitor.test.NtpTest;
import com.ixravik.monitor.test.PingTest;
import com.ixravik.monitor.test.PopTester;
import com.ixravik.monitor.test.DefaultTestProperties;
import com.ixravik.monitor.test.ProbeJob;
import com.ixravik.monitor.test.PortCheck;
import com.ixravik.monitor.test.DbConnectionProbe;
import com.ixravik.monitor.test.TcpLatencyCheck;
import com.ixravik.monitor.test.EchoCheck;
import com.ixravik.monitor.test.LinkCheckJob;
import com.ixravik.monitor.test.ResponseTestJob;
import com.ixravik.monitor.test.TestConfig;
import com.ixravik.alarm.parse.AlarmConfigReader;
import com.ixravik.alarm.parse.AlarmValueReader;
import com.ixravik.alarm.parse.TestScheduler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * The dialog shows itself during construction, and all later work happens on the OK click, so the
 * constructor must set testKey and manager before anything else.
 */
public class TestEditDialog
  extends JDialog
{
  /**
   * Key into TestScheduler's test table; onOkClicked looks it up again on every click.
   */
  String testKey;
  JButton okButton = new JButton();
  JLabel firstLabel = new JLabel(decode(""));
  JLabel secondLabel = new JLabel(decode(""));
  /**
   * Its trimmed text replaces one property of the copied test in sendTest; only getText is relied
   * on.
   */
  public JTextField secondField = new ApplicationValue();
  /**
   * Its trimmed text becomes a property value of the copy and the prefix of every rebuilt
   * threshold record name, so changing it renames all thresholds.
   */
  public JTextField firstField = new JTextField();
  /**
   * Receives the finished test through addTestForSelection or addTestForTarget.
   */
  MainWindow manager;
  /**
   * Static, so every dialog shares one value; onOkClicked, sendTest, buildThresholds and
   * buildResponses each copy it into a local on entry and branch on that copy.
   */
  public static boolean cancelled = false;
  
  public TestEditDialog(MainWindow paramFormListener, String paramString)
  {
    try
    {
      this.manager = paramFormListener;
      this.testKey = paramString;
      JPanel localJPanel = buildInputPanel();
      getContentPane().add(localJPanel, BorderLayout.CENTER);
      getContentPane().add(buildButtonPanel(), BorderLayout.SOUTH);
      // The dialog is made visible before it is sized, so it is laid out again with validate and
      // repaint after setSize; resize is the older spelling of setSize.
      setVisible(true);
      setSize(550, 230);
      validate();
      repaint();
      resize(550, 230);
    }
    catch (Exception localException)
    {
      // A failure while building is printed and swallowed, leaving a partly built dialog instead
      // of failing the caller.
      localException.printStackTrace();
    }
  }
  
  private JPanel buildInputPanel()
  {
    JPanel localJPanel1 = new JPanel();
    // Each row is an independent horizontal Box, so fixed widths of 170 for labels and 120 for
    // fields keep the two rows' columns lined up.
    this.firstLabel.setPreferredSize(new Dimension(170, 20));
    this.secondLabel.setPreferredSize(new Dimension(170, 20));
    this.firstField.setPreferredSize(new Dimension(120, 20));
    this.secondField.setPreferredSize(new Dimension(120, 20));
    Box[] arrayOfBox1 = new Box[2];
    Box[] arrayOfBox2 = new Box[1];
    arrayOfBox2[0] = Box.createVerticalBox();
    arrayOfBox1[0] = Box.createHorizontalBox();
    arrayOfBox1[0].add(this.firstLabel);
    arrayOfBox1[0].add(this.firstField);
    // A zero-width vertical strut keeps the row at least 15 pixels tall.
    arrayOfBox1[0].add(Box.createVerticalStrut(15));
    
    arrayOfBox2[0].add(arrayOfBox1[0]);
    
    arrayOfBox1[1] = Box.createHorizontalBox();
    arrayOfBox1[1].add(this.secondLabel);
    arrayOfBox1[1].add(this.secondField);
    arrayOfBox1[1].add(Box.createVerticalStrut(15));
    
    arrayOfBox2[0].add(arrayOfBox1[1]);
    
    arrayOfBox2[0].add(Box.createVerticalStrut(15));
    
    localJPanel1.add(arrayOfBox2[0]);
    FlowLayout localFlowLayout = new FlowLayout();
    // 0 is FlowLayout.LEFT, so the boxed rows sit at the left of the titled panel.
    localFlowLayout.setAlignment(0);
    JPanel localJPanel2 = new JPanel(localFlowLayout);
    localJPanel2.setBorder(createBorder(decode("")));
    localJPanel2.setPreferredSize(new Dimension(800, 100));
    localJPanel2.add(localJPanel1);
    return localJPanel2;
  }
  
  public JPanel buildButtonPanel()
  {
    FlowLayout localFlowLayout = new FlowLayout();
    // 2 is FlowLayout.RIGHT, placing the OK button at the right edge.
    localFlowLayout.setAlignment(2);
    JPanel localJPanel = new JPanel(localFlowLayout);
    this.okButton.setText(decode(""));
    // RowData routes the click to onOkClicked; it is the only listener added to the button.
    this.okButton.addActionListener(new RowData(this));
    localJPanel.add(this.okButton);
    return localJPanel;
  }
  
  /**
   * Reads the edited test and its alarm values and configs by test name. It then calls sendTest
   * with an empty instance of the test's own class, so the copy keeps its concrete type.
   */
  void onOkClicked(ActionEvent paramActionEvent)
  {
    boolean bool = cancelled;
    new Vector();
    // If the lookup yields null, the getTestName call below throws a NullPointerException.
    Settings localSettings = (Settings)TestScheduler.getInstance().getTests().get(this.testKey.toString());
    
    // Alarm values become the threshold records, later cast to ResultRecord, and alarm configs the
    // response templates, later cast to TestConfig; both are selected by the test name.
    Vector localVector2 = new AlarmValueReader().getByKeySuffix(localSettings.getTestName());
    Vector localVector1 = new AlarmConfigReader().getByKeySuffix(localSettings.getTestName());
    System.out.println(decode("") + localSettings.getType());
    System.out.println(decode("") + localSettings.getTestType());
    // a fresh test of the same kind is built from the edited values
    boolean matches = localSettings instanceof SnmpTest;
    // Checks run in the listed order, and the block is left at the first instanceof match. A
    // settings object whose class extends SnmpTest therefore matches the first check and is copied
    // as a plain SnmpTest.
    dispatch:
    {
      // While cancelled was set on entry, every branch is skipped and no test is sent.
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new SnmpTest());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof ProbeJob;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new ProbeJob());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof DnsTest;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new DnsTest());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof DnsResolver;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new DnsResolver());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof FtpTransferTest;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new FtpTransferTest());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof ImapTest;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new ImapTest());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof MailServerTest;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new MailServerTest());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof NtpTest;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new NtpTest());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof PopTester;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new PopTester());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof DefaultTestProperties;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new DefaultTestProperties());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof DbConnectionProbe;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new DbConnectionProbe());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof TcpLatencyCheck;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new TcpLatencyCheck());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof LinkCheckJob;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new LinkCheckJob());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof PingTest;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new PingTest());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof PortCheck;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new PortCheck());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof EchoCheck;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new EchoCheck());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof ArpTest;
      }
      if (!bool)
      {
        if (matches)
        {
          sendTest(localVector2, localVector1, localSettings, new ArpTest());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof SnmpTestJob;
      }
      if (!bool)
      {
        if (matches)
        {
          System.out.println(decode(""));
          sendTest(localVector2, localVector1, localSettings, new SnmpTestJob());
          if (!bool) {
            break dispatch;
          }
        }
        matches = localSettings instanceof ResponseTestJob;
      }
      // A ResponseTestJob is recognised but only reported on the console; no copy of it is sent.
      if (matches) {
        System.out.println(decode(""));
      }
    }
    // The dialog is hidden in every case, whether or not a test was sent; it is not disposed.
    setVisible(false);
    // cancelled changes here only when Settings.toggle is set, and then becomes the opposite of
    // its value on entry.
    if (Settings.toggle) {
      cancelled = !bool;
    }
  }
  
  /**
   * Fills the empty target with the source's properties, rebuilt thresholds and rebuilt responses,
   * then registers it with the manager. As passed by onOkClicked, paramVector1 holds the alarm
   * value records and paramVector2 the alarm configs.
   */
  public void sendTest(Vector paramVector1, Vector paramVector2, Settings paramSettings1, Settings paramSettings2)
  {
    boolean bool = cancelled;
    String str1 = this.secondField.getText().trim();
    String str2 = this.firstField.getText().trim();
    // Properties.clone copies the table of entries, so the removals and replacements below leave
    // the source test's own properties unchanged.
    Object localObject = (Properties)paramSettings1.getProperties().clone();
    ((Properties)localObject).remove(decode(""));
    ((Properties)localObject).remove(decode(""));
    ((Properties)localObject).setProperty(decode(""), str2);
    ((Properties)localObject).setProperty(decode(""), str1);
    paramSettings2.setProperties((Properties)localObject);
    // Thresholds must be built first, because buildResponses matches configs against the rebuilt
    // records' pure names and names its results after them.
    localObject = buildThresholds(paramVector1, paramVector2);
    Vector localVector = buildResponses((Vector)localObject, paramVector2);
    paramSettings2.setResponVector(localVector);
    paramSettings2.setThresholdVector((Vector)localObject);
    // If the criteria equals neither constant compared below, the test is built but not registered
    // with the manager.
    String str3 = paramSettings2.getTestednodeselectioncreteria();
    // the node selection criteria decides how the manager registers the test
    boolean matches = str3.equals(decode(""));
    if (!bool)
    {
      if (matches)
      {
        // On this path addTestForSelection is the only registration, and the method returns right
        // after it.
        this.manager.addTestForSelection((Vector)localObject, localVector, paramSettings2, paramSettings2.getTestInterval(), paramSettings2.getTargetAddress(), paramSettings2.getTestName(), paramSettings2.getOID());
        if (!bool) {
          return;
        }
        Settings.toggle = (!Settings.toggle);
      }
      matches = str3.equals(decode(""));
    }
    if (matches) {
      // Same arguments as the selection call, registered through addTestForTarget instead.
      this.manager.addTestForTarget((Vector)localObject, localVector, paramSettings2, paramSettings2.getTestInterval(), paramSettings2.getTargetAddress(), paramSettings2.getTestName(), paramSettings2.getOID());
    }
  }
  
  /**
   * Makes one renamed copy of each alarm value record, keeping input order. Each copy's name is
   * the first field's trimmed text followed by either a constant (when the record's pure name
   * equals a constant) or the part of the original name after its last separator. Example: with
   * hostB in the first field and a split tail of cpu, the copy is named hostBcpu with pure name
   * cpu.
   */
  private Vector buildThresholds(Vector paramVector1, Vector paramVector2)
  {
    boolean bool = cancelled;
    
    Vector localVector = new Vector();
    int i = 0;
    Vector localObject1;
    while (i < paramVector1.size())
    {
      ResultRecord localResultRecord1 = (ResultRecord)paramVector1.elementAt(i);
      localObject1 = paramVector2;
      if (bool) {
        return localObject1;
      }
      TestConfig localTestConfig = i < localObject1.size() ? (TestConfig)localObject1.elementAt(i) : null;
      ResultRecord localResultRecord2 = localResultRecord1;
      // The labelled blocks act as an if/else: breaking out of pureName selects the split-name
      // branch, and breaking out of handled skips that branch.
      handled:
      {
        pureName:
        {
          if (!bool)
          {
            if (!localResultRecord2.getPurename().equals(decode(""))) {
              break pureName;
            }
            // Records with the constant pure name are renamed to the first field's text plus a
            // constant, and keep a constant as their pure name.
            localResultRecord2 = new ResultRecord(this.firstField.getText().trim() + decode(""));
          }
          ResultRecord localResultRecord3 = localResultRecord2;
          System.out.println(decode("") + this.firstField.getText().trim() + decode("") + decode("") + localResultRecord1.getName());
          // Message, response time and type, value, rule and trigger time are copied unchanged in
          // both branches; only the name and pure name differ from the source.
          localResultRecord3.setResponsemessage(localResultRecord1.getResponsemessage());
          localResultRecord3.setResponseTime(localResultRecord1.getResponseTime());
          localResultRecord3.setResponseType(localResultRecord1.getResponseType());
          localResultRecord3.setValue(localResultRecord1.getValue());
          localResultRecord3.setPurename(decode(""));
          localResultRecord3.setRule(localResultRecord1.getRule());
          localResultRecord3.setTriggertime(localResultRecord1.getTriggertime());
          localVector.addElement(localResultRecord3);
          if (!bool) {
            break handled;
          }
        }
        // Only the second element, the text after the last separator, is used. It becomes the pure
        // name that buildResponses searches for in config names.
        String[] localObject2 = splitName(localResultRecord1.getName());
        ResultRecord localResultRecord4 = new ResultRecord(this.firstField.getText().trim() + "" + localObject2[1]);
        
        System.out.println(decode("") + this.firstField.getText().trim() + decode("") + localObject2[1]);
        localResultRecord4.setPurename(localObject2[1]);
        localResultRecord4.setResponsemessage(localResultRecord1.getResponsemessage());
        localResultRecord4.setResponseTime(localResultRecord1.getResponseTime());
        localResultRecord4.setResponseType(localResultRecord1.getResponseType());
        localResultRecord4.setValue(localResultRecord1.getValue());
        localResultRecord4.setTriggertime(localResultRecord1.getTriggertime());
        localResultRecord4.setRule(localResultRecord1.getRule());
        localVector.addElement(localResultRecord4);
      }
      i++;
      if (bool) {
        break;
      }
    }
    localObject1 = localVector;
    return localObject1;
  }
  
  /**
   * Returns the text before the first occurrence of the separator and the text after its last
   * occurrence; anything between them is dropped.
   */
  public String[] splitName(String paramString)
  {
    String str1 = paramString.substring(0, paramString.indexOf(""));String str2 = paramString.substring(paramString.lastIndexOf("") + 1, paramString.length());
    
    return new String[] { str1, str2 };
  }
  
  /**
   * Pairs each rebuilt threshold record with every config whose name contains the record's pure
   * name. One record can yield several responses, and one config can serve several records.
   * Results follow record order, then config order within a record.
   */
  private Vector buildResponses(Vector paramVector1, Vector paramVector2)
  {
    boolean bool = cancelled;
    Vector localVector = new Vector();
    int i = 0;
    outer:
    while (true)
    {
      // On each pass of the outer loop, k and limit are reloaded from i and the record count; once
      // i reaches the count, the accumulated list is returned.
      int k = i;
      int limit = paramVector1.size();
      Vector localVector2;
      records:
      while (k < limit)
      {
        localVector2 = paramVector1;
        if (bool) {
          return localVector2;
        }
        ResultRecord localResultRecord1 = (ResultRecord)localVector2.elementAt(i);
        int j = 0;
        while (j < paramVector2.size())
        {
          TestConfig localTestConfig1 = (TestConfig)paramVector2.elementAt(j);
          if (!bool)
          {
            // Inside the loop, k and limit are reused for the indexOf result and -1, which is why
            // the continue outer below is needed to reset them before the next record.
            k = localTestConfig1.getName().indexOf(localResultRecord1.getPurename());
            limit = -1;
            if (bool) {
              continue records;
            }
            // A match anywhere in the config name counts, so pure name cpu matches configs named
            // cpuHigh and maxcpu alike.
            if (k != limit)
            {
              System.out.println(decode(""));
              System.out.println(decode("") + localTestConfig1.getName() + decode("") + localResultRecord1.getPurename());
              int m = localTestConfig1.getType();
              String localObject2 = localTestConfig1.getMessage();
              TestConfig localTestConfig2 = new TestConfig();
              // Example: record name hostBcpu with message High and type 2 gives the name
              // hostBcpuHigh2, since the int type is appended as decimal text.
              localTestConfig2.setName(localResultRecord1.getName() + (Object)localObject2 + m);
              localTestConfig2.setType(m);
              localTestConfig2.setMessage(localObject2.toString());
              localVector.addElement(localTestConfig2);
            }
            j++;
          }
          if (bool) {
            break;
          }
        }
        i++;
        if (bool) {
          break;
        }
        continue outer;
      }
      localVector2 = localVector;
      return localVector2;
    }
  }
  
  /**
   * Builds the frame from the outside in: 5 pixels of padding, a blue line, a lowered bevel around
   * a raised bevel, then 5 more pixels of padding, with the title drawn in the same blue. The two
   * zeros select the default title justification and position, and the null font keeps the default
   * title font.
   */
  public Border createBorder(String paramString)
  {
    CompoundBorder localCompoundBorder1 = BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), BorderFactory.createRaisedBevelBorder());
    
    CompoundBorder localCompoundBorder2 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(86, 148, 205)), localCompoundBorder1);
    
    Border localBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    
    return BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createCompoundBorder(localCompoundBorder2, localBorder)), paramString, 0, 0, null, new Color(86, 148, 205));
  }
  
  // XOR-decodes an obfuscated string constant with a five-value repeating key
  private static String decode(String paramString)
  {
    // The empty string is returned at once; otherwise the loop alternates between a bound check
    // and one XOR step.
    if (paramString.length() == 0) return paramString;
    char[] chars = paramString.toCharArray();
    int length = chars.length;
    int i = 0;
    int check;
    if (length <= 1) {
      check = 0;
    } else {
      check = 1;
    }
    // check is 1 when the next pass should test i against length, and 0 when it should transform
    // chars[i]. Each step sets it back to 1, so every character is XORed exactly once, in order.
    while (true)
    {
      if (check != 0)
      {
        if (i >= length) {
          return new String(chars);
        }
        check = 0;
        continue;
      }
      char[] target = chars;
      int pos = i;
      while (true)
      {
        char c = target[pos];
        int key;
        // The key depends only on the position modulo 5, so XOR with the same key at the same
        // position restores the input, and applying decode twice returns the original string.
        switch (i % 5)
        {
          case 0:
            key = 37;
            break;
          case 1:
            key = 26;
            break;
          case 2:
            key = 49;
            break;
          case 3:
            key = 93;
            break;
          default:
            key = 39;
            break;
        }
        target[pos] = (char)(c ^ key);
        i++;
        // length is never zero here, so this inner loop always ends after one character.
        if (length != 0)
        {
          check = 1;
          break;
        }
        target = chars;
        pos = length;
      }
    }
  }
}

// Adapters handing the events to their handlers.

class RowData implements java.awt.event.ActionListener {
    /**
     * Dialog whose OK handler receives the forwarded events.
     */
    TestEditDialog owner;

    RowData(TestEditDialog owner) {
        this.owner = owner;
    }

    /**
     * Forwards each action event to onOkClicked, which does not read the event.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onOkClicked(e);
    }
}
