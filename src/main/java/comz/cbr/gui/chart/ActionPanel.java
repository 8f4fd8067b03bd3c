package comz.cbr.gui.chart;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A panel with two buttons, a slider panel and a tooltip panel.
 */
public class ActionPanel extends JPanel {

  protected JButton actionButton;
  protected JButton cancelButton;
  protected SliderPanel listPanel;
  protected TooltipPanel editorPanel;
  protected String[] items;
  protected String title;
  protected int columns;
  public static ActionPanel instance = null;
  public TaskListener listener = null;


  /**
   * Builds the panel.
   */
  public ActionPanel( String[] items, String title, int columns) {
		this.items = items;
		this.title = title;
		this.columns = columns;
		buildUi();
		instance =this;
  }

  /**
   * Returns the slider panel.
   */
  public SliderPanel getListPanel() {
		return listPanel;
  }

  /**
   * Returns the tooltip panel.
   */
  public TooltipPanel getEditorPanel() {
		return editorPanel;
  }
    public TaskListener getListener()
  {
	  return listener;
  }
  
  public void addListener(TaskListener a)
  {
  listener = a;
  }
  /**
   * Builds the underlying user interface.
   */
  protected void buildUi() {
		cancelButton = new JButton();
		listPanel = new SliderPanel(title, columns);
		actionButton = new JButton();
		editorPanel = new TooltipPanel(items);
		
		this.setLayout(new GridBagLayout()); 

		cancelButton.setText(decodeString(""));
		cancelButton.addActionListener(new CancelButtonListener(this));
		GridBagConstraints gridBagConstraints1 =
	 	 new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.insets = new Insets(5, 2, 3, 5);
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		this.add(cancelButton, gridBagConstraints1); 

		GridBagConstraints gridBagConstraints2 =
	 	 new GridBagConstraints();
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new Insets(5, 20, 3, 5);
		gridBagConstraints2.anchor = GridBagConstraints.NORTHEAST;
		this.add(listPanel, gridBagConstraints2); 

		actionButton.setText(decodeString(""));
		actionButton.addActionListener(new ActionButtonListener(this));
		GridBagConstraints gridBagConstraints3 =
	 	 new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.insets = new Insets(5, 5, 3, 5);
		gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints3.weightx = 1D;
		this.add(actionButton, gridBagConstraints3); 
		GridBagConstraints gridBagConstraints4 =
	 	 new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.gridwidth = 3;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints4.weighty = 1D;
		this.add(editorPanel, gridBagConstraints4); 
  }

  /**
   * Behavior when the Select/Apply button is clicked.
   */
  protected void onActionButton(ActionEvent e) {
		 if (listener !=null) {
		 	System.out.println(decodeString(""));
		 	System.out.println(decodeString(""));
		 	System.out.println(decodeString(""));
		  final ChartEvent ev = new ChartEvent(this);
		  listener.onStart(ev); 
		}
  }

	/**
	 * Behavior when the Cancel button is clicked.
	 */
	protected void onCancelButton(ActionEvent e) {
		if (listener !=null) {
		  final ChartEvent ev = new ChartEvent(this);
		  listener.onStop(ev);
		}
		comz.cbr.watcdogGraph.gui.main.WatchdogGraph.onCancel();
	}

  public static void main(String[] args) {
		JFrame frame =  new JFrame(decodeString(""));
		JTextArea item2 = new JTextArea();
		
		String[] items = {decodeString("")};
		ActionPanel p1 = new ActionPanel(items, SliderPanel.pathSeparator, 10);
		frame.getContentPane().add(p1, java.awt.BorderLayout.CENTER);
		frame.getContentPane().add(item2, java.awt.BorderLayout.SOUTH);
		frame.pack();
		frame.show();
  }

	// Decodes an obfuscated string constant.
	private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;
    while (index < length) {
      chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 28 :
			(index % 5 == 1 ? 23 : (index % 5 == 2 ? 67 :
			(index % 5 == 3 ? 66 : 84)))));
      index++;
    }
    return new String(chars);
  }
}
