package ui;

import app.settings.TreeItemField;
import app.settings.XmlFileStore;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jdom.Document;
import org.jdom.Element;

public class MainFrame extends JFrame {
	
	// UI components.
	private JPanel contentPane;
	private BorderLayout layout = new BorderLayout();
	private JButton button = new JButton();
	
	// Objects used for storage.
	HashMap entries = new HashMap();
	
	// Used to store an exit mode status.
	public static int exitMode = 0;
	
	/**
	 * Constructor for the frame.
	 */
	public MainFrame() {
		// Force the window events to be enabled.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Initialise the UI components
		try {
			buildUi();
		} catch(Exception e) {			
			e.printStackTrace();
		}
	}
	
	/**
	 * Build the visual interface.
	 * @throws Exception
	 */
	private void buildUi() throws Exception {
		// Initialise the interface components.
		contentPane = (JPanel)getContentPane();
		button.setText(decodeString(""));
		button.addActionListener(new ButtonListener(this));
		contentPane.setLayout(layout);
		this.setSize(new Dimension(400, 300));
		this.setTitle(decodeString(""));
		contentPane.add(button, BorderLayout.CENTER);
	}
	
	/**
	 * Overridden function to trap a close event.
	 * @param e
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		int code = e.getID();
		// Check the status of the window...
		if(exitMode == 0) {
			switch(code) {
				case WindowEvent.WINDOW_CLOSING:
					code = 0;
					break;
				default:
					// Ignore every other window event.
					return;
			}
		}
		System.exit(code);
	}
		
	/**
	 * Event handler for the button component
	 * @param e
	 */
	void onAction(ActionEvent e) {
		// Loads the config for use in the app.
		loadConfig();
	}
	
	/**
	 * Loads a config from the XML file.
	 */
	public void loadConfig() {
		// Read the XML configuration file.
		Document doc = null;
		try {
			XmlFileStore xml = new XmlFileStore(null);
			doc = xml.load();
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Load all trees from the XML file.
		if(doc != null) {
			List controllers = doc.getRootElement().getChildren();
			Element controller;
			for(int i = 0; i < controllers.size(); i++) {
				controller = (Element)controllers.get(i);
				String trees = controller.getAttributeValue(decodeString(""));
				// Obtain all the list items from the current tree
				readEntries(controller, entries);
			}			
		} else {
			System.out.println(decodeString(""));
		}
	}
	
	/**
	 * Reads data from the XML file.
	 * @param root
	 * @param store
	 */
	private void readEntries(Element root, HashMap store) {
		// Variable declarations
		String id, value, notes, extra, entryType;
		TreeItemField field;
		// Read each of the list entries in the XML file one by one.
		List items = root.getChildren();
		Element item;
		for(int i = 0; i < items.size(); i++) {
			item = (Element)items.get(i);
			id = item.getAttributeValue(decodeString(""));
			System.out.println(id);
			value = item.getChild(decodeString("")).getText();
			System.out.println(value);
			notes = item.getChild(decodeString("")).getText();
			System.out.println(notes);
			extra = item.getChild(decodeString("")).getText();
			System.out.println(extra);
			entryType = item.getChild(decodeString("")).getText();
			if(entryType.equals(decodeString(""))) {
				field = new TreeItemField();			
				field.setValue(value);
				field.setNotes(notes);
				store.put(id, field);
			}
		}
	}
	
	private static String decodeString(String s)
	{
		char[] c = s.toCharArray();
		int len = c.length;
		int n = 0;
		while (n < len)
		{
			c[n] ^= (n % 5) == 1 ? 13 : (n % 5) == 2 ? 50 : ((n % 5) == 0) ? 88 :((n % 5) == 3) ? 54 : 54;
			n++;
		}
		return new String(c);
	}
}
